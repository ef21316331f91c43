/*
 * Shows a list of image URLs as square thumbnails, each sized to the width given at construction
 * and loaded through Glide with a loading placeholder. Taps pass the URL and the holder's current
 * layout position to a listener, which is read at click time and so can be set or replaced after
 * binding.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;

import java.util.List;

public class HomeworkCorrectingPicAdapter extends RecyclerView.Adapter<HomeworkCorrectingPicAdapter.ViewHolder> {
    private List<String> mPics;
    /**
     * Pixel edge length used for both the width and height of every thumbnail, so each cell is
     * square whatever the item layout declares.
     */
    private int mWidth;
    private OnItemClickListener<String> mListener;

    public HomeworkCorrectingPicAdapter(List<String> pics, int width) {
        mPics = pics;
        mWidth = width;
    }

    public void setOnClickListener(OnItemClickListener<String> l) {
        this.mListener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_homework_correcting_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String url = mPics.get(position);
        // Layout params are rewritten on every bind because holders are recycled, and setting them
        // back makes the new size take effect.
        ViewGroup.LayoutParams layoutParams = holder.mIvPic.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mWidth;
        holder.mIvPic.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing; the position is read now rather than at
                // bind, so it follows any shift in the list since then.
                if (null != HomeworkCorrectingPicAdapter.this.mListener) {
                    HomeworkCorrectingPicAdapter.this.mListener.onItemClick(url, holder.getLayoutPosition());
                }
            }
        });
        Glide.with(holder.itemView.getContext()).load(url)
                .placeholder(R.drawable.img_choose_book_loading)
                .into(holder.mIvPic);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mPics == null ? 0 : mPics.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvPic;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPic = (ImageView) itemView.findViewById(R.id.item_iv_pic);
        }
    }
}
