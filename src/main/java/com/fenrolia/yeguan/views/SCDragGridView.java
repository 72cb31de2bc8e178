/*
 * Drag state lives in the fields: dragPosition is the item being moved (INVALID_POSITION when
 * idle), dragBitmap is its snapshot, and touchX/touchY hold the latest finger point, which
 * onTouchEvent records on every event so the long-press handler can use it. While a drag runs,
 * onTouchEvent takes all events itself and dispatchDraw paints the snapshot over the grid.
 */
package com.fenrolia.yeguan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * GridView whose items can be reordered: a long press lifts the item (drawn under the finger),
 * moving over another item moves it there through the DragGridBaseAdapter, lifting the finger
 * drops it. Items whose getItem is null (an add tile) are not dragged.
 */
public class SCDragGridView extends GridView {
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private int offsetX;
    private int offsetY;
    private int touchX;
    private int touchY;

    public SCDragGridView(Context context) {
        this(context, null);
    }

    public SCDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A long press starts a drag only when the adapter is a DragGridBaseAdapter and the item
        // is not null; returning false otherwise lets the press go on as usual.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!(getAdapter() instanceof DragGridBaseAdapter) || getAdapter().getItem(position) == null) {
                    return false;
                }
                startDrag(view, position);
                return true;
            }
        });
    }

    private void startDrag(View view, int position) {
        view.setDrawingCacheEnabled(true);
        dragBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        // The finger's offset inside the item keeps the snapshot under the point where it was
        // grabbed: a press at (150, 220) on an item at (100, 200) gives an offset of (50, 20).
        offsetX = touchX - view.getLeft();
        offsetY = touchY - view.getTop();
        dragPosition = position;
        // Stops an enclosing scrolling parent from taking the move events while the item is
        // dragged.
        getParent().requestDisallowInterceptTouchEvent(true);
        ((DragGridBaseAdapter) getAdapter()).setHideItem(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition(touchX, touchY);
                // Each time the finger enters another item that is not null, the adapter moves the
                // dragged item there and hides it at its new place.
                if (position != INVALID_POSITION && position != dragPosition && getAdapter().getItem(position) != null) {
                    adapter.reorderItems(dragPosition, position);
                    adapter.setHideItem(position);
                    dragPosition = position;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                dragBitmap = null;
                adapter.setHideItem(INVALID_POSITION);
                super.onTouchEvent(ev);
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, null);
        }
    }
}
