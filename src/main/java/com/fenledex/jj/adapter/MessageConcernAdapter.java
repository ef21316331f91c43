/*
 * Binds a list of NewFriendBean users into RecyclerView rows with an avatar, a name, a follow
 * button and a date header. The header shows only where a row's formatted day differs from the row
 * above it, so the order of the list decides where the groups break. A uid list supplied by the
 * caller decides how the follow button looks. Row and button clicks go to a listener, and the
 * Context is held weakly so avatar loads are skipped once it is gone.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.NewFriendBean;
import com.fenledex.jj.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageConcernAdapter extends RecyclerView.Adapter<MessageConcernAdapter.MessageConcernViewHolder> {

    //进行分组悬浮标题用
    public static final int FIRST_STICKY_VIEW = 1;          //第一项，显示吸附title
    public static final int HAS_STICKY_VIEW = 2;       //与上一项日期不同，显示吸附title
    public static final int NONE_STICKY_VIEW = 3;       //当前的不是吸附title，
    private List<NewFriendBean> mmConcernedToday;
    private List<NewFriendBean> mmConcernedYesterdayy;
    public String mStickyString = "";
    private List<NewFriendBean> mDatas;
    private WeakReference<Context> mContextRefs;
    private List<String> mTestDatas;         //测试数据 title
    private FansAdapter.OnItemClickListener mListener;

    private ArrayList<String> mMyConcernUid;    //我关注用户的uid，用于判断是否展现“关注”

    public void setOnItemClickListener(FansAdapter.OnItemClickListener listener){
        this.mListener = listener;
    }

    public MessageConcernAdapter(List<NewFriendBean> datas, Context mContext) {
        mContextRefs = new WeakReference<>(mContext);
        mDatas = datas;
        initDatas();
    }

    /**
     * Replaces the list without calling any notify method, so the caller must ask the RecyclerView
     * to refresh.
     */
    public void setDataSource(List<NewFriendBean> datas){
        mDatas = datas;
        initDatas();
    }

    public void setMyConcernUid(ArrayList<String> uid){
        mMyConcernUid = uid;
    }
    public ArrayList<String> getMyConcernUid()
    { return mMyConcernUid; }

    /**
     * Fills mTestDatas with 25 fixed strings: indexes 0–5 get one value, 6–15 a second and 16–24 a
     * third.
     */
    private void initDatas() {
        mTestDatas = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            if (i < 6) {
                mTestDatas.add("2017.12.19");
            } else if(i < 16){
                mTestDatas.add("2017.12.18");
            }else {
                mTestDatas.add("2017.12.17");
            }
        }
    }

    @Override
    public MessageConcernViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_concern_rv, parent, false);
        return new MessageConcernViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageConcernViewHolder holder, final int position) {
        final NewFriendBean bean = mDatas.get(position);
        String testDate = position < mTestDatas.size() ? mTestDatas.get(position) : null;
        // The first row always shows its day, and later rows show it only when their day differs
        // from the previous item's. Example: if rows 0 and 1 fall on one day and row 2 on the
        // next, row 0 is tagged FIRST_STICKY_VIEW, row 1 NONE_STICKY_VIEW (hidden) and row 2
        // HAS_STICKY_VIEW.
        if(position == 0){
            holder.mItemHeader.setVisibility(View.VISIBLE);
            holder.mItemHeader.setText(dateFormat(bean.dateline));
            holder.mItemHeader.setTag(FIRST_STICKY_VIEW);
        }else {
            // TextUtils.equals treats two nulls as equal, so adjacent rows whose dateline is empty
            // or non-numeric fall into one group with the header hidden.
            if (TextUtils.equals(dateFormat(bean.dateline),dateFormat(mDatas.get(position-1).dateline))) {
                holder.mItemHeader.setVisibility(View.GONE);
                holder.mItemHeader.setTag(NONE_STICKY_VIEW);
            } else {
                holder.mItemHeader.setVisibility(View.VISIBLE);
                holder.mItemHeader.setText(dateFormat(bean.dateline));
                holder.mItemHeader.setTag(HAS_STICKY_VIEW);
            }
        }
        holder.mItemView.setContentDescription(holder.mItemHeader.getText().toString());

        // Both click handlers capture the position from this bind and look the item up again in
        // mDatas when clicked.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mDatas.get(position));
                }
            }
        });

        holder.mTvConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onConcernClick(mDatas.get(position), position);
                }
            }
        });

        // A uid found in the list shows the button disabled with a followed label, and any other
        // uid shows it enabled with a follow label. With a null list the button keeps the text and
        // state it already had.
        if(mMyConcernUid != null){
            if(mMyConcernUid.contains(bean.uid)){
                holder.mTvConcern.setEnabled(false);
                holder.mTvConcern.setText("已关注");
            }else {
                holder.mTvConcern.setEnabled(true);
                holder.mTvConcern.setText("+关注");
            }
        }

        holder.mName.setText(bean.username);
        // The avatar path is built from the uid parsed as an int, and the fallback head image
        // shows if the load fails.
        if(mContextRefs.get() != null){
            Glide.with(mContextRefs.get()).load(Util.createUserIconPath(Integer.parseInt(bean.uid))).
                    error(R.mipmap.head_hand).into(holder.mAvator);
        }
    }

    /**
     * Returns null for empty input or anything that is not all digits. A digit string longer than
     * 10 characters is read as milliseconds, and one of 10 or fewer as seconds multiplied by 1000.
     * The result is formatted as yyyy-MM-dd in the default time zone, so an 11-digit value takes
     * the millisecond branch.
     */
    private String dateFormat(String dateStr) {
        if (TextUtils.isEmpty(dateStr))
            return null;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        if (dateStr.matches("[0-9]{1,}") == false) // non-numerical
            return null;

        String timeStr;
        if (dateStr.length() > 10)
            timeStr = fmt.format(new Date(Long.parseLong(dateStr))); // from a string format like "1388632549000"
        else
            timeStr = fmt.format(new Date(new Long(dateStr) * 1000L));  // from a string format like "1388632549"

        return timeStr;
    }
    @Override
    public int getItemCount() {
        // A null list makes this throw NullPointerException.
        return mDatas.size();
    }

    static class MessageConcernViewHolder extends RecyclerView.ViewHolder{
        public View mItemView;
        public CircleImageView mAvator;
        public TextView mName;
        public TextView mItemHeader;
        public TextView mTvConcern;

        public MessageConcernViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAvator = (CircleImageView) itemView.findViewById(R.id.item_message_concern_rv_avator);
            mName = (TextView) mItemView.findViewById(R.id.item_message_concern_tv_name);
            mItemHeader = (TextView) itemView.findViewById(R.id.item_message_concern_rv_header);
            mTvConcern = (TextView) itemView.findViewById(R.id.item_message_concern_tv_toConcern);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(NewFriendBean bean);
        void onConcernClick(NewFriendBean bean, int position);
    }
}
