/*
 * Binds a list of NewFriendBean fans into rows with an avatar, a name, a follow button and an
 * optional section header. On every bind, analysisFansData rescans the whole list. It rebuilds
 * mConcernedToday from fans whose dateline falls on the current calendar day, and it marks beans
 * whose uid is in mMyConcernUid as followed. The header shown at position 0 and at position
 * todaySize is chosen from that count. setMyConcernUid must be called before the first bind
 * because binding reads mMyConcernUid with no null check.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the fans list. Each row may show a header: position 0 always does, and one more row
 * can show "全部粉丝"; mHasShow records whether that header has been set.
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansViewHolder> {
    /**
     * Uids the current user follows; read by analysisFansData and by the follow-button branch of
     * onBindViewHolder.
     */
    private ArrayList<String> mMyConcernUid;
    /**
     * Rows are indexed straight into this list; setDataSource replaces the reference rather than
     * copying it.
     */
    private List<NewFriendBean> mDatas;
    /**
     * Cleared and refilled on every bind, so its size is always the count for the list as last
     * scanned.
     */
    private List<NewFriendBean> mConcernedToday;
    private OnItemClickListener mListener;

    /**
     * Held weakly so the adapter does not keep the Context alive; avatar loading is skipped once
     * it has been collected.
     */
    private WeakReference<Context> mContextRefs;

    public String mStickyString = "";
    /**
     * Cleared by setDataSource and getMyConcernUid, and set to true whenever a "全部粉丝" header is
     * bound.
     */
    public boolean mHasShow = false;


    /**
     * onConcernClick receives the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(NewFriendBean friendInfoBean);

        void onConcernClick(NewFriendBean friendInfoBean, int mPosition);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The list is stored as given and is not sorted here; only setDataSource sorts.
     */
    public FansAdapter(List<NewFriendBean> datas, Context context) {
        this.mContextRefs = new WeakReference<>(context);
        this.mDatas = datas;
        this.mConcernedToday = new ArrayList<>();
    }


    public void setMyConcernUid(ArrayList<String> myConcernUid) {
        this.mMyConcernUid = myConcernUid;
    }

    /**
     * Besides returning the uid list, this clears mHasShow, so calling it also resets the header
     * flag.
     */
    public ArrayList<String> getMyConcernUid() {
        //重置表示符
        mHasShow = false;
        return mMyConcernUid;
    }

    public List<NewFriendBean> getFriendDatas() {
        return this.mDatas;
    }

    /**
     * Sorts the caller's list in place by NewFriendBean's natural order and does not notify, so
     * the caller must refresh the view.
     */
    public void setDataSource(List<NewFriendBean> mDatas) {
        this.mDatas = mDatas;
        this.mHasShow = false;
        this.mConcernedToday.clear();
        Collections.sort(this.mDatas);
    }

    @Override
    public @NonNull
    FansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_concern_rv, parent, false);
        return new FansViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull FansViewHolder holder, final int position) {
        final NewFriendBean friendInfoBean = mDatas.get(position);

        // The whole list is rescanned on each row bind, so the hasConcerned flags are current
        // before the button branch below reads them.
        analysisFansData(this.mDatas);  //分析数据，用来处理显示文字啊的逻辑

        final int todaySize = this.mConcernedToday.size();

        if (mConcernedToday != null ) {
            // The labeled block lets each header case break out early and skip the hide-header
            // default at the end.
            setData:{
                // The first row always shows a header: with 2 fans today it reads "今日新增(2人)", and
                // with none it reads "全部粉丝" because no today section exists.
                if(position == 0) {
                    holder.mItemHeader.setVisibility(View.VISIBLE);
                    if (mConcernedToday.size() > 0) {
                        holder.mItemHeader.setText("今日新增(" + todaySize + "人)");
                    } else {
                        holder.mItemHeader.setText("全部粉丝");
                        this.mHasShow = true;
                    }
                    // The tag records which header kind this row shows, using the constants
                    // declared at the end of the class.
                    holder.mItemHeader.setTag(FIRST_STICKY_VIEW);
                    break setData;
                }
                // With fans from today, the first older fan, at position todaySize, gets the
                // "全部粉丝" header, e.g. todaySize 3 gives position 3.
                if(position == todaySize) {
                    holder.mItemHeader.setVisibility(View.VISIBLE);
                    if(mConcernedToday != null) {
                        this.mHasShow = true;
                        holder.mItemHeader.setText("全部粉丝");
                    }
                    holder.mItemHeader.setTag(HAS_STICKY_VIEW);
                    break setData;
                }
                // Recycled holders may still show an earlier header, so every other row must hide
                // it explicitly.
                holder.mItemHeader.setVisibility(View.GONE);
                holder.mItemHeader.setTag(NONE_STICKY_VIEW);
            }
        }

        holder.mItemView.setContentDescription(holder.mItemHeader.getText().toString());

        // A new listener is made on each bind so that it captures this row's bean.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(friendInfoBean);
                }
            }
        });

        holder.mTvConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onConcernClick(friendInfoBean, position);
            }
        });


        // 有关 关注/已关注 按钮
        if (!friendInfoBean.hasConcerned && !mMyConcernUid.contains(friendInfoBean.uid)) {
            //未关注
            holder.mTvConcern.setBackgroundResource(R.drawable.fragment_message_concern_rv_item_btn_enable);
            // Shown as not followed only when neither the bean flag nor the uid list marks this
            // fan.
            holder.mTvConcern.setText("+关注");
        } else {
            holder.mTvConcern.setText("已关注");
            holder.mTvConcern.setBackgroundResource(R.drawable.fragment_message_concern_rv_item_btn_disable);

            Logger.d("FansAdapter", "已关注!粉丝UID=" + friendInfoBean.uid + " 用户名=" + friendInfoBean.username);
        }

        holder.mName.setText(friendInfoBean.username);
        // Glide runs only while the Context is still alive.
        if (mContextRefs.get() != null) {
            // The uid is parsed as an int to build the avatar path, so a non-numeric uid throws
            // NumberFormatException; img_head_small is shown if the load fails.
            Glide.with(mContextRefs.get()).load(Util.createUserIconPath(Integer.parseInt(friendInfoBean.uid))).error(R.drawable.img_head_small).into(holder.mAvator);
        }
    }

    /**
     * A partial bind that changes only the follow button and the bean's hasConcerned, without
     * rescanning the list. "follow" sets the flag to false and shows "+关注", "unfollow" sets it to
     * true and shows "已关注", and any other string changes nothing. A first payload that is not a
     * String throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull FansViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads != null && payloads.size() > 0) {
            String object = (String) payloads.get(0);
            if (TextUtils.equals(object, "follow")) {
                mDatas.get(position).hasConcerned = false;
                holder.mTvConcern.setBackgroundResource(R.drawable.fragment_message_concern_rv_item_btn_enable);
                holder.mTvConcern.setText("+关注");
            } else if (TextUtils.equals(object, "unfollow")) {
                mDatas.get(position).hasConcerned = true;
                holder.mTvConcern.setText("已关注");
                holder.mTvConcern.setBackgroundResource(R.drawable.fragment_message_concern_rv_item_btn_disable);
            }
        } else {
            // With no payload, RecyclerView's default sends this to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads);
        }

    }


    /**
     * 分析粉丝数据：收集“今日新增”的粉丝，并标记已关注的粉丝
     *
     * @param list 粉丝数据
     */
    private void analysisFansData(List<NewFriendBean> list) {
        // Cleared first so that repeated binds do not pile up duplicates.
        mConcernedToday.clear();
        for (NewFriendBean info : list) {
            // The current time in milliseconds has 13 digits, so dateFormat treats it as
            // milliseconds.
            String todayDateString = dateFormat("" + new Date().getTime());//现在时间
            String itemDateString = dateFormat(info.dateline);//粉丝时间

            // Dates are compared as yyyy-MM-dd strings; an item whose date gives null never
            // matches.
            if (todayDateString.equals(itemDateString)) {//是否是今天的“今日新增”
                mConcernedToday.add(info);
            }
            // This only ever sets the flag; a flag that is already true is never cleared here.
            if (this.mMyConcernUid.contains(info.uid)) {
                info.hasConcerned = true;
            }
        }
    }

    /**
     * 将秒/毫秒 转换成“年-月-日的格式”
     *
     * @param time 指定的秒/毫秒
     * @return 返回此时间：格式为 “2018-01-01”
     */
    private String dateFormat(String time) {
        // A null or empty time returns null.
        if (TextUtils.isEmpty(time)) {
            return null;
        }

        // A new formatter is made on each call and uses the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Anything other than plain digits, such as "-5" or "12a", returns null.
        if (!time.matches("[0-9]{1,}")) {
            return null;
        }

        // More than 10 digits is read as milliseconds; 10 digits or fewer is read as seconds and
        // multiplied by 1000 below.
        if (time.length() > 10) {
            long l = Long.parseLong(time);
            return dateFormat.format(new Date(l));
        }

        long l = new Long(time).longValue();
        return dateFormat.format(new Date(l * 1000L));
    }


    /**
     * Caches the four row views so binds do not look them up again.
     */
    static class FansViewHolder extends RecyclerView.ViewHolder {
        public View mItemView;
        /**
         * 头像
         */
        public CircleImageView mAvator;
        /**
         * 名字
         */
        public TextView mName;
        /**
         * 今日新增
         */
        public TextView mItemHeader;
        /**
         * 关注、已关注
         */
        public TextView mTvConcern;

        public FansViewHolder(View itemView) {
            super(itemView);

            mItemView = itemView;
            mAvator = itemView.findViewById(R.id.item_message_concern_rv_avator);
            mName = mItemView.findViewById(R.id.item_message_concern_tv_name);
            mItemHeader = itemView.findViewById(R.id.item_message_concern_rv_header);
            mTvConcern = itemView.findViewById(R.id.item_message_concern_tv_toConcern);
        }
    }



    /**
     * Header-kind tags: the first row's header, a later "全部粉丝" header, or no header.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
