/*
 * Shows a list of UploadAnswer records in a RecyclerView, one row per answer. Each row has the
 * book name, the award, the date, a note drawn in red and a cover loaded by Glide. The list is
 * supplied through setAnswers, and getItemCount reports zero until one is set. Each ViewHolder
 * looks up its views once when it is created, so binding only copies fields into them.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.UploadAnswer;

import java.util.List;

public class QbInfoListAdapter extends RecyclerView.Adapter<QbInfoListAdapter.ViewHolder> {
    private List<UploadAnswer> mAnswers;

    /**
     * Only the list reference is replaced and nothing here notifies the RecyclerView, so the rows
     * change only after the adapter is told about the new data.
     */
    public void setAnswers(List<UploadAnswer> answers) {
        mAnswers = answers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_qbinfo_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UploadAnswer answer = mAnswers.get(position);

        holder.mTvBookname.setText(answer.bookname);
        holder.mTvRewardNumber.setText(answer.award);
        holder.mTvTime.setText(answer.add_date);
        // The colour is set on every bind, so a recycled row always shows its note in red.
        holder.mTvRewardWay.setTextColor(Color.RED);
        holder.mTvRewardWay.setText(answer.note);
        // The placeholder shows while the cover loads. Loading into the holder's own ImageView
        // lets Glide drop an earlier request for that view when the row is recycled.
        Glide.with(holder.itemView.getContext())
                .load(answer.cover)
                .placeholder(R.drawable.img_choose_book_loading)
                .into(holder.mIvBookCover);
    }

    @Override
    public int getItemCount() {
        return mAnswers == null ? 0 : mAnswers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_qbinfo_list_iv_bookcover)
        ImageView mIvBookCover;

        @BindView(R.id.item_qbinfo_list_tv_bookname)
        TextView mTvBookname;

        @BindView(R.id.item_qbinfo_list_tv_reward_way)
        TextView mTvRewardWay;

        @BindView(R.id.item_qbinfo_list_tv_time)
        TextView mTvTime;

        @BindView(R.id.item_qbinfo_list_tv_reward_number)
        TextView mTvRewardNumber;

        @BindView(R.id.item_qbinfo_list_iv_has_got)
        ImageView mIvHasGot;

        private void initViewBinder(View rootView) {
            mIvBookCover = rootView.findViewById(R.id.item_qbinfo_list_iv_bookcover);
            mTvBookname = rootView.findViewById(R.id.item_qbinfo_list_tv_bookname);
            mTvRewardWay = rootView.findViewById(R.id.item_qbinfo_list_tv_reward_way);
            mTvTime = rootView.findViewById(R.id.item_qbinfo_list_tv_time);
            mTvRewardNumber = rootView.findViewById(R.id.item_qbinfo_list_tv_reward_number);
            mIvHasGot = rootView.findViewById(R.id.item_qbinfo_list_iv_has_got);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields first. initViewBinder then assigns the same
            // fields again with findViewById on the same root view, using the ids from the
            // annotations.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }
}
