/*
 * Serves a drag-to-reorder grid of photo URLs, with an optional camera tile at the end while the
 * list is below MAXSIZE. getCount, getItem and getItemViewType use the same rule: the camera tile
 * exists only when showCamera is true and the list is not full, and it is always the last
 * position. getView draws each photo with Glide and a close button that passes the position to
 * deleteCallBackListener. This adapter never removes entries itself. The drag grid calls
 * reorderItems to move entries in the list shared with the caller, and setHideItem to blank the
 * cell being dragged.
 */
package com.fenrolia.yeguan.ui.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.util.DeviceHelper;
import com.fenrolia.yeguan.views.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * [点击上传照片 Adapter]
 */
public class SCCarEditUploadPicAdapter extends BaseAdapter implements DragGridBaseAdapter {
    /**
     * View type of the trailing add-photo tile, returned by getItemViewType and checked in
     * getView.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_NORMAL = 1;
    deleteCallBackListener listener;
    /**
     * Position of the cell getView draws invisible during a drag; -1 matches no position, so no
     * cell is hidden.
     */
    private int mHidePosition = -1;
    private ArrayList<String> listUrls;
    private LayoutInflater inflater;
    private Context mContext;
    private boolean showCamera = true;
    /**
     * Photo cap, defaulting to 16 and overwritten by the constructor; at this size the camera tile
     * disappears.
     */
    public int MAXSIZE = 16;

    /**
     * maxSize becomes the photo cap and showCamera toggles the trailing camera tile plus the delete buttons.
     * A null list is replaced with an empty one; otherwise the caller's list is stored as is, so
     * edits made here and by the caller are shared.
     */
    public SCCarEditUploadPicAdapter(Context mContext, ArrayList<String> listUrls, int maxSize, boolean showCamera) {
        if (listUrls == null) {
            listUrls = new ArrayList<String>();
        }
        this.showCamera = showCamera;
        this.listUrls = listUrls;
        this.mContext = mContext;
        MAXSIZE = maxSize;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * With MAXSIZE 9: three photos and showCamera give 4 cells, nine photos give 9 with no camera
     * tile, and three photos without showCamera give 3.
     */
    public int getCount() {
        if (listUrls.size() == MAXSIZE) {
            return MAXSIZE;
        }
        return (showCamera ? listUrls.size() + 1 : listUrls.size());
    }

    /**
     * Returns null for the camera tile, which is the last position only while the list is below
     * the cap; every other position maps straight into listUrls.
     */
    public String getItem(int i) {
        if (showCamera && listUrls.size() < MAXSIZE) {
            if (i == getCount() - 1) {
                return null;
            }
        }
        return listUrls.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * A full list is checked first because it has no camera tile, so its last position is a real
     * photo.
     */
    public int getItemViewType(int position) {
        if (listUrls.size() == MAXSIZE) {
            return TYPE_NORMAL;
        }

        if (showCamera) {
            return (position == (getCount() - 1)) ? TYPE_CAMERA : TYPE_NORMAL;
        }

        return TYPE_NORMAL;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (viewType == TYPE_CAMERA) {
            // The camera tile is inflated fresh each time, and its tag is cleared.
            convertView = inflater.inflate(R.layout.sc_item_upload_picture_car_add_grid, parent, false);
            convertView.setTag(null);
        } else if (viewType == TYPE_NORMAL) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sc_item_upload_picture_grid, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.sc_item_upload_picture_grid, parent, false);
            }
            ImageView imageView = convertView.findViewById(R.id.imageView);
            final RelativeLayout rl_close = convertView.findViewById(R.id.rl_close);

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The image height follows the screen width, about a quarter of it minus 50 px; for
            // example, 1080 px wide gives 270 - 50 = 220 px.
            params.height = DeviceHelper.getScreenWidthPx(mContext) / 4 - 50;
            imageView.setLayoutParams(params);
            // Normal positions are all below listUrls.size() because the camera tile, when
            // present, comes last.
            final String url = listUrls.get(position);

            // The close button appears only in editable mode, the same flag that shows the camera
            // tile.
            if (!showCamera) {
                rl_close.setVisibility(View.GONE);
            } else {
                rl_close.setVisibility(View.VISIBLE);
            }

            rl_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The position is captured when the view is bound and is handed to the
                    // listener, which must be set before a tap.
                    listener.delete(position);
                }
            });


            // The default_error image is both the placeholder and the error image; DATA caches the
            // original downloaded bytes on disk.
            Glide.with(mContext)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);
        }
        // Only the dragged position is hidden, and the other cells are newly inflated and visible
        // by default.
        if (position == mHidePosition) {
            convertView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * 拖拽的处理
     */
    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Moves to or from the trailing camera tile are ignored so it stays last. A full list has
        // no camera tile.
        if (showCamera && listUrls.size() < MAXSIZE && (oldPosition == getCount() - 1 || newPosition == getCount() - 1)) {
            return;
        }
        // The swaps move the dragged entry step by step: [A,B,C,D] from 0 to 2 becomes [B,C,A,D],
        // and the set then writes A at index 2, where it already is.
        String temp = listUrls.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(listUrls, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(listUrls, i, i - 1);
            }
        }
        listUrls.set(newPosition, temp);
    }

    /**
     * Required by DragGridBaseAdapter and empty here, so photos are removed only through
     * deleteCallBackListener.
     */
    @Override
    public void removeItem(int position) {
    }

    @Override
    public void setHideItem(int hidePosition) {
        // Redrawing lets getView apply the new hidden position.
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    public deleteCallBackListener getListener() {
        return listener;
    }

    public void setListener(deleteCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the grid position of the photo whose close button was tapped.
     */
    public interface deleteCallBackListener {
        void delete(int position);
    }
}
