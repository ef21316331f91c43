package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;

import java.util.List;

/**
 * The horizontal strip of images of one help request (qiuzhu) row.
 */
public class QiuzhuDetailItemAdapter extends RecyclerView.Adapter<QiuzhuDetailItemAdapter.ViewHolder> {
    private List<String> mImgs;

    public QiuzhuDetailItemAdapter(List<String> imgs) {
        mImgs = imgs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qiuzhu_detail_item_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(mImgs.get(position)).into(holder.mIv);
    }

    @Override
    public int getItemCount() {
        return mImgs == null ? 0 : mImgs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIv;

        ViewHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.item_qiuzhu_detail_item_rv_iv);
        }
    }
}
