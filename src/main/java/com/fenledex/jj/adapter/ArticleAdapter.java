/*
 * Binds a list of ArticleInfo items into RecyclerView rows and picks one of two row layouts for
 * each item from its type string. getItemViewType maps the type to TYPE_DOC or TYPE_VIDEO,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the category,
 * view count, title, author and an optional thumbnail. The list passed to setDatas is read
 * directly, so callers change it and then notify the adapter. Clicks go to the listener registered
 * with setOnItemClickListener.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.ArticleInfo;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {
    private List<ArticleInfo> mDatas;

    private OnItemClickListener<ArticleInfo> mListener;

    public void setDatas(List<ArticleInfo> datas) {
        mDatas = datas;
    }

    /**
     * Creates an empty list when none was set, so callers always get a non-null list;
     * getItemViewType also reads through this method.
     */
    public List<ArticleInfo> getDatas() {
        if(mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener<ArticleInfo> listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        Logger.d("onCreateViewHolder");
        View view = null;
        // Every view type other than TYPE_VIDEO, including TYPE_DOC, uses the picture layout.
        if(viewType != TYPE_VIDEO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_article_adapter_pic, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_article_adapter_video, parent, false);
        }
        vh = new ViewHolder(view, viewType);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ArticleInfo articleInfo = mDatas.get(position);
        holder.mTvType.setText(articleInfo.cat);
        holder.mTvCount.setText(articleInfo.count + " 浏览");
        // A pinned item (ontop above zero) gets a red title with a fixed prefix. The else branch
        // restores the default colour because a recycled holder keeps the previous row's colour.
        if(articleInfo.ontop > 0) {
            holder.mTvTitle.setTextColor(Color.RED);
            holder.mTvTitle.setText("[置顶] " + articleInfo.title);
        } else {
            holder.mTvTitle.setTextColor(Color.parseColor("#333333"));
            holder.mTvTitle.setText(articleInfo.title);
        }

        holder.mTvAuthor.setText(articleInfo.author);
        // The title's right margin is 84dp when a thumbnail is shown, leaving room beside it, and
        // 0 when the image is hidden. It is recomputed on every bind so a recycled row never keeps
        // the previous item's margin.
        int newMargin = 0;
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mTvTitle.getLayoutParams();
        if(!TextUtils.isEmpty(articleInfo.imageUrl)) {
            holder.mIv.setVisibility(View.VISIBLE);
            newMargin = ScreenUtil.dp2px(84);
            Glide.with(holder.itemView.getContext()).load(articleInfo.imageUrl).into(holder.mIv);
        } else {
            holder.mIv.setVisibility(View.GONE);
        }
        // The layout params are reassigned only when the margin actually changes, which avoids a
        // new layout request on rows that already match.
        if(layoutParams != null && layoutParams.rightMargin != newMargin) {
            layoutParams.rightMargin = newMargin;
            holder.mTvTitle.setLayoutParams(layoutParams);
        }
        if(mListener != null) {
            // The click passes the item and the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(articleInfo, position);
                }
            });
        }
        Logger.d("onBindViewHolder pos=" + position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the type string: doc and question give TYPE_DOC, and video gives TYPE_VIDEO. An
        // empty, null or unknown type keeps the TYPE_DOC default, so a type of podcast renders
        // with the picture layout.
        ArticleInfo info = getDatas().get(position);
        int type = TYPE_DOC;
        if(!TextUtils.isEmpty(info.type)) {
            switch(info.type) {
                case "doc":
                    type = TYPE_DOC;
                    break;
                case "video":
                    type = TYPE_VIDEO;
                    break;
                case "question":
                    type = TYPE_DOC;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvType;
        TextView mTvCount;
        TextView mTvTitle;
        TextView mTvAuthor;
        ImageView mIv;
        int type;

        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            this.type = type;
            mTvType = itemView.findViewById(R.id.article_item_tv_type);
            mTvCount = itemView.findViewById(R.id.article_item_tv_count);
            mTvTitle = itemView.findViewById(R.id.article_item_tv_title);
            mTvAuthor = itemView.findViewById(R.id.article_item_tv_author);
            mIv = itemView.findViewById(R.id.article_item_iv);
        }
    }

    public static final int TYPE_DOC = 2;
    public static final int TYPE_VIDEO = 3;
}
