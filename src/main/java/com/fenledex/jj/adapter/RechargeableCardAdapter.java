/*
 * Shows RechargeCardInfo cards, each with an image loaded by Glide, a name and a password. Taps on
 * the row or on its help text go to an OnItemClickListener. setCards keeps the caller's list by
 * reference and does not notify RecyclerView, so the caller must trigger a refresh after setting
 * or changing it.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.RechargeCardInfo;

import java.util.List;

public class RechargeableCardAdapter extends RecyclerView.Adapter<RechargeableCardAdapter.ViewHolder> {

    /**
     * The list is null until setCards; getItemCount then reports 0, so no bind runs against it.
     */
    private List<RechargeCardInfo> mCards;
    private OnItemClickListener<RechargeCardInfo> mListener;

    public RechargeableCardAdapter() {
    }

    public void setCards(List<RechargeCardInfo> cards) {
        mCards = cards;
    }

    public List<RechargeCardInfo> getCards() {
        return mCards;
    }

    public void setOnItemClickListener(OnItemClickListener<RechargeCardInfo> listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rechargeable_card_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        RechargeCardInfo info = mCards.get(position);
        Glide.with(holder.itemView.getContext()).load(info.getCardImage()).into(holder.mIvAvator);
        holder.mTvCardName.setText(info.getCardName());
        holder.mTvCardPassword.setText(info.getCardPassword());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The item is read from mCards again at click time, using the bind-time
                    // position. If the list was replaced since binding, whatever now sits at that
                    // index is reported.
                    mListener.onItemClick(mCards.get(position), position);
                }
            }
        });

        // The help text has its own listener, so its taps go to onUseHelpClick and do not also
        // trigger onItemClick.
        holder.mTvUseHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUseHelpClick(mCards.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCards == null ? 0 : mCards.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_card_rv_tv_card_avator)
        ImageView mIvAvator;
        @BindView(R.id.item_card_rv_tv_card_name)
        TextView mTvCardName;
        @BindView(R.id.item_card_rv_tv_card_password)
        TextView mTvCardPassword;
        @BindView(R.id.item_card_rv_tv_help)
        TextView mTvUseHelp;

        private void initViewBinder(View rootView) {
            mIvAvator = (ImageView) rootView.findViewById(R.id.item_card_rv_tv_card_avator);

            mTvCardName = (TextView) rootView.findViewById(R.id.item_card_rv_tv_card_name);

            mTvCardPassword = (TextView) rootView.findViewById(R.id.item_card_rv_tv_card_password);

            mTvUseHelp = (TextView) rootView.findViewById(R.id.item_card_rv_tv_help);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds the annotated fields, then initViewBinder looks up the same four
            // views by id and reassigns them.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }

    /**
     * Here T is RechargeCardInfo; both callbacks receive the card and its bind-time position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T info, int position);

        void onUseHelpClick(T info, int position);
    }

}
