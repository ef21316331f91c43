/*
 * Lists help replies. Each row shows the replier's avatar, name, a type badge, the reply text and
 * a horizontal strip of images. Every bind builds a new QiuzhuDetailItemAdapter for the reply's
 * images and attaches a fresh layout manager, touch listener and click listener to the holder, so
 * nothing tied to a recycled row's previous item stays attached. A tap on the row, or on the image
 * strip while it is not scrolling, reaches the OnItemClickListener with the bound item and the
 * holder's layout position. A null list shows no rows.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.qiuzhudetail.QiuzhuUploadBean;
import com.fenledex.jj.interf.OnItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QiuzhuDetailAdapter extends RecyclerView.Adapter<QiuzhuDetailAdapter.ViewHolder> {
    private OnItemClickListener<QiuzhuUploadBean> mListener;
    private List<QiuzhuUploadBean> mDatas;
    private String mBookname, mBookCover;

    public void setBookInfos(String bookname, String bookcover) {
        mBookCover = bookcover;
        mBookname = bookname;
    }

    public void setOnItemClickListener(OnItemClickListener<QiuzhuUploadBean> listener) {
        mListener = listener;
    }

    /**
     * Only the reference is stored, and nothing here notifies the RecyclerView of the change.
     */
    public void setDatas(List<QiuzhuUploadBean> datas) {
        mDatas = datas;
    }

    public List<QiuzhuUploadBean> getDatas() {
        return mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qiuzhu_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Declared final so the click listener below captures this bind's item.
        final QiuzhuUploadBean current = mDatas.get(position);
        Glide.with(holder.itemView.getContext())
                .load(current.getHeadimg())
                .placeholder(R.drawable.default_headimg)
                .into(holder.mCivAvator);
        QiuzhuDetailItemAdapter adapter = new QiuzhuDetailItemAdapter(current.getImgs());
        // The image strip scrolls sideways. With nested scrolling off, it does not hand its
        // scrolls to an enclosing scrolling parent. setHasFixedSize tells it that changes to its
        // content do not change its own size.
        holder.mRvList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.mRvList.setNestedScrollingEnabled(false);
        holder.mRvList.setHasFixedSize(true);
        holder.mRvList.setAdapter(adapter);
        // An ACTION_UP on the image strip that did not end a scroll is turned into a click on the
        // whole item, so tapping the images acts like tapping the row. Returning false leaves the
        // gesture to the strip, so it still scrolls.
        holder.mRvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        && holder.mRvList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    holder.itemView.performClick();
                }
                return false;
            }
        });

        holder.mTvType.setText(current.getType_name());
        // A type of 1 gets the answer badge shape, and every other value, 0 included, gets the
        // content shape.
        holder.mTvType.setBackgroundResource(current.getType() == 1 ? R.drawable.shape_qiuzhu_type_answer : R.drawable.shape_qiuzhu_type_content);
        holder.mTvUsername.setText(current.getUsername());
        holder.mTvReply.setText(current.getNote());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set. getLayoutPosition gives the position
                // as currently laid out, not the one passed to this bind.
                if (mListener != null) {
                    mListener.onItemClick(current, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_qiuzhu_iv_avator)
        CircleImageView mCivAvator;

        @BindView(R.id.item_qiuzhu_tv_username)
        TextView mTvUsername;

        @BindView(R.id.item_qiuzhu_rl_list)
        RelativeLayout mRlList;

        @BindView(R.id.item_qiuzhu_rv_list)
        RecyclerView mRvList;

        @BindView(R.id.item_qiuzhu_tv_type)
        TextView mTvType;

        @BindView(R.id.item_qiuzhu_tv_reply)
        TextView mTvReply;

        private void initViewBinder(View rootView) {
            mCivAvator = rootView.findViewById(R.id.item_qiuzhu_iv_avator);
            mTvUsername = rootView.findViewById(R.id.item_qiuzhu_tv_username);
            mRlList = rootView.findViewById(R.id.item_qiuzhu_rl_list);
            mRvList = rootView.findViewById(R.id.item_qiuzhu_rv_list);
            mTvType = rootView.findViewById(R.id.item_qiuzhu_tv_type);
            mTvReply = rootView.findViewById(R.id.item_qiuzhu_tv_reply);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields, then initViewBinder looks up the same ids
            // again and overwrites the fields with the views that findViewById returns.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }
}
