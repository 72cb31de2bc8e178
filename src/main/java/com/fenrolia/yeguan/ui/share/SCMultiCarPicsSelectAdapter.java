/*
 * Binds the share-selection tiles to a RecyclerView grid, one tile per SCMultiShareSelectModel in
 * the caller's list. Each tile shows a picture loaded by URL, or qrCodeBitmap for the "sccache"
 * marker, plus a selected-state indicator. Taps are passed by position to the CallbackListener,
 * which owns the selection logic and calls notifyDataSetChanged.
 */
package com.fenrolia.yeguan.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.model.SCMultiShareSelectModel;
import com.fenrolia.yeguan.util.GlideUtil;

import java.util.List;

public class SCMultiCarPicsSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public static final int ITEM_NORMAL = 1;
    public static final int ITEM_CAMERA = 2;
    /**
     * The caller's list itself, not a copy. Changes made by the caller appear only after a notify
     * call.
     */
    private List<SCMultiShareSelectModel> datas;
    private LayoutInflater mInflater;

    public CallbackListener callListener;
    private Bitmap qrCodeBitmap;

    public SCMultiCarPicsSelectAdapter(Context mContext, List<SCMultiShareSelectModel> datas, Bitmap qrCodeBitmap) {
        this.context = mContext;
        this.datas = datas;
        this.mInflater = LayoutInflater.from(mContext);
        this.qrCodeBitmap = qrCodeBitmap;
    }

    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        //根据viewType加载不同的布局文件
        if (viewType == ITEM_CAMERA) {
            View view = mInflater.inflate(R.layout.sc_item_upload_picture_add_grid, viewGroup, false);
            holder = new ViewHolderCAMERA(view);
        } else {
            View view = mInflater.inflate(R.layout.sc_item_multi_share_select_grid, viewGroup, false);
            holder = new ViewHolderPics(view);
        }
        return holder;
    }

    //绑定监听
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only picture holders are bound. A ViewHolderCAMERA would get the click listener alone.
        if (!(holder instanceof ViewHolderCAMERA)) {
            String uri = datas.get(position).getUrl();
            // The "sccache" marker is not loaded as a URL. It shows the QR snapshot handed in at
            // construction.
            if ("sccache".equals(uri)) {
                ((ViewHolderPics) holder).image.setImageBitmap(qrCodeBitmap);
            } else {
                // Local images load without an error placeholder, while remote ones fall back to
                // R.mipmap.default_error.
                if (datas.get(position).isLocal()) {
                    GlideUtil.loadImg(uri, ((ViewHolderPics) holder).image);
                } else {
                    GlideUtil.loadImg(context, uri, ((ViewHolderPics) holder).image, R.mipmap.default_error);
                }
            }

            ((ViewHolderPics) holder).ivSelect.setSelected(datas.get(position).isSelect());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callListener must be set through setCallbackListener before any tap, or this
                // call throws. The position is the one captured at bind time.
                callListener.itemClick(position);
            }
        });

    }

    public int getCount() {
        return datas.size();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the grid shows nothing instead of failing.
        return datas != null ? datas.size() : 0;
    }

    public void setCallbackListener(CallbackListener listener) {
        this.callListener = listener;
    }

    //定义回调接口
    public interface CallbackListener {
        void itemClick(int position);
    }

    public static class ViewHolderCAMERA extends RecyclerView.ViewHolder {
        ImageView iv;

        public ViewHolderCAMERA(View view) {
            super(view);
            iv = view.findViewById(R.id.iv);
        }
    }

    //重写方法，返回itemView类型
    @Override
    public int getItemViewType(int position) {
        // Every position reports ITEM_NORMAL, so onCreateViewHolder always builds ViewHolderPics.
        return ITEM_NORMAL;
    }

    public static class ViewHolderPics extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView ivSelect;

        public ViewHolderPics(View view) {
            super(view);
            image = view.findViewById(R.id.imageView);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }

}
