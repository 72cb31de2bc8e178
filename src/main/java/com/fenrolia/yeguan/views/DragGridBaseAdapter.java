package com.fenrolia.yeguan.views;

/**自定义拖动排序效果，必须重写的接口**/
public interface DragGridBaseAdapter {
	/**交换数据**/
	void reorderItems(int originalPosition, int newPosition);
	/**标记不显示item，即移动时隐藏的item**/
	void setHideItem(int hidePosition);
	/**删除按钮所在的item**/
	void removeItem(int position);
}
