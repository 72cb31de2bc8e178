/*
 * RecyclerView adapter for a grid of picture tiles, held in a list owned by the caller, where the
 * string "add" marks the add tile. onBindViewHolder shows the add icon without a delete button for
 * that entry and loads any other path through GlideUtil. Clicks are forwarded to an
 * OnItemClickListener with the tile's current adapter position. swapItems and removeItem change
 * the shared list in place and then notify the view, so the caller's list matches what is shown.
 */
package com.fenrolia.yeguan.ui.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrolia.yeguan.R;
import com.fenrolia.yeguan.databinding.ItemCarPictureBinding;
import com.fenrolia.yeguan.util.GlideUtil;

import java.util.Collections;
import java.util.List;

/**
 * Grid of picture paths; the entry "add" is the tile that adds pictures and stays last. Works on
 * the caller's list, so the caller reads the current order from it.
 */
public class CarPictureAdapter extends RecyclerView.Adapter<CarPictureAdapter.ViewHolder> {
    private final Context mContext;
    private final List<String> mPictures;
    /**
     * Set by setOnItemClickListener; it must be set before any tile is clicked, since both click
     * handlers call it directly.
     */
    private OnItemClickListener mListener;

    public CarPictureAdapter(Context context, List<String> pictures) {
        this.mContext = context;
        this.mPictures = pictures;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCarPictureBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        String path = mPictures.get(position);
        if ("add".equals(path)) {
            holder.binding.ivCarPicture.setImageResource(R.mipmap.addpic);
            holder.binding.btnDelete.setVisibility(View.GONE);
        } else {
            GlideUtil.loadImg(mContext, path, holder.binding.ivCarPicture);
            holder.binding.btnDelete.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, so a tile
                // moved by swapItems reports where it is now.
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onDeleteClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPictures.size();
    }

    /** Moves a picture one place while dragging; the add tile neither moves nor is passed. */
    public void swapItems(int from, int to) {
        // A drag onto or from the add tile is ignored, which keeps the tile at the end. For
        // example, in [a, b, add] swapping 1 and 2 does nothing, while swapping 0 and 1 gives [b,
        // a, add].
        if ("add".equals(mPictures.get(from)) || "add".equals(mPictures.get(to))) {
            return;
        }
        Collections.swap(mPictures, from, to);
        notifyItemMoved(from, to);
    }

    /** Removes a picture; a full grid (no add tile) gets the tile back. */
    public void removeItem(int position) {
        mPictures.remove(position);
        // The tile is appended when the list is left empty or no longer ends in "add". For
        // example, a full [a, b, c] minus b becomes [a, c, add], while [a, add] minus a becomes
        // [add].
        if (mPictures.isEmpty() || !"add".equals(mPictures.get(mPictures.size() - 1))) {
            mPictures.add("add");
        }
        // The whole grid is redrawn because the removal and a possibly appended tile both shift
        // positions.
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of a tapped tile or of its delete button; the add tile hides
     * its delete button, so onDeleteClick comes from picture tiles.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemCarPictureBinding binding;

        ViewHolder(ItemCarPictureBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
