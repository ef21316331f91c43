/*
 * Lists notifications with the sender's avatar, an action line built from the type, a source line
 * with the book name, a relative time and an unread dot, and lets rows slide open to reveal a
 * delete button. onAttachedToRecyclerView stores the RecyclerView and hooks an ItemSlideHelper to
 * it; the helper calls back into getHorizontalRange, getChildViewHolder and findTargetView, and
 * the last two need that stored view. Taps on a row or its delete button reach the listener with
 * the current layout position. A partial bind with a String payload marks an unread item read and
 * switches its dot off without a full rebind.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.jj.o5wang.utils.ItemSlideHelper;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 消息中心-消息列表适配器2
 *
 */
public class Message2Adapter extends RecyclerView.Adapter<Message2Adapter.ViewHolder>
        implements ItemSlideHelper.Callback {
    /**
     * 消息类型-作业被评分
     */
    public static final String TYPE_RATE = "rate";
    /**
     * 消息类型-问题被回答
     */
    public static final String TYPE_REPLY = "reply";
    /**
     * 消息类型-作业被收藏
     */
    public static final String TYPE_COLLECT = "collect";
    /**
     * 消息类型-作业被评价
     */
    public static final String TYPE_COMMMENT = "comment";
    /**
     * 消息来源
     */
    public static final String SOURCE = "《测试课本》";
    /**
     * Held by reference; setDatas replaces it without notifying, so callers must notify
     * afterwards.
     */
    private List<NotificationSubject> mDatas;
    private OnItemClickListener<NotificationSubject> mListener;
    /**
     * Set only in onAttachedToRecyclerView; the slide callbacks dereference it, so they depend on
     * the adapter being attached first.
     */
    private RecyclerView mRecyclerView;

    public Message2Adapter(List<NotificationSubject> datas) {
        this.mDatas = datas;
    }

    public void setDatas(List<NotificationSubject> datas) {
        this.mDatas = datas;
    }

    public List<NotificationSubject> getDatas() {
        return mDatas;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Each attach adds a new ItemSlideHelper touch listener, with this adapter as its
        // callback.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message2_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final NotificationSubject notify = mDatas.get(position);
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // The position is read at tap time, so after a row above has been removed the
                    // listener gets the shifted index, not the one from binding.
                    mListener.onItemClick(notify, holder.getLayoutPosition());
                }
            }
        });
        holder.mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemDelete(notify, holder.getLayoutPosition());
                }
            }
        });

        // The avatar path is built from the sender's uid, and the placeholder shows until the
        // image loads.
        Glide.with(holder.mItemView.getContext())
                .load(Util.createUserIconPath(notify.uid))
                .placeholder(R.drawable.img_head_small).into(holder.mCivAvator);
        String msgType = "";
        String msgSource = "来源《";
        // An unknown type leaves msgType empty, so the line shows only the username. A null type
        // throws in the switch.
        switch (notify.type) {
            case TYPE_RATE:
                msgType = "对您的作业进行了评分";
                break;
            case TYPE_REPLY:
                msgType = "回答了您的问题";
                break;
            case TYPE_COLLECT:
                msgType = "收藏了您的作业";
                break;
            case TYPE_COMMMENT:
                msgType = "评价了您的作业秀";
                break;
            default:
                break;
        }
        // The dot is enabled only for has_read 0, so any other value shows as read.
        holder.mDot.setEnabled(notify.has_read == 0);
        holder.mTvMsgType.setText(notify.username + "  " + msgType);

        msgSource += notify.bookname;
        // "来源《" is 3 characters, so a 20-character book name gives 23; that is cut to the first 18
        // (the prefix plus 15 name characters) and "..." is added before "》". A length of exactly
        // 18 also gets "...".
        if (msgSource.length() >= 18) {
            msgSource = msgSource.substring(0, 18) + "...";
        }
        holder.mTvMsgSource.setText(msgSource + "》");
        holder.mTvTime.setText(DateUtil.getInstance().friendlyTimeFormat(notify.add_time));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        NotificationSubject subject = mDatas.get(position);
        // A String first payload counts as a mark-read request; has_read is set to 1 on the data
        // item as well, so a later full bind keeps the dot off. A payload of any other type
        // changes nothing.
        if (payloads != null && payloads.size() > 0) {
            if (payloads.get(0) instanceof String) {
                if (subject.has_read == 0) {
                    subject.has_read = 1;
                    holder.mDot.setEnabled(false);
                }
            }
        } else {
            // An empty payload list falls back to the base method, which runs the full
            // two-argument bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof LinearLayout) {
            // The slide range is the layout width of the row's second child, the part a swipe
            // reveals; a row whose root is not a LinearLayout gets range 0.
            return ((ViewGroup) holder.itemView).getChildAt(1).getLayoutParams().width;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

    @Override
    public void touched() {
    }

    public interface OnItemClickListener<T> {
        void onItemClick(final T t, final int position);

        void onItemDelete(final T t, final int position);
    }

    public void setOnItemClickListener(OnItemClickListener<NotificationSubject> listener) {
        this.mListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 消息发送者头像
         */
        @BindView(R.id.item_message2_rv_avator)
        CircleImageView mCivAvator;
        /**
         * 消息类型
         */
        @BindView(R.id.item_message2_rv_tv_type)
        TextView mTvMsgType;
        /**
         * 消息来源
         */
        @BindView(R.id.item_message2_rv_tv_source)
        TextView mTvMsgSource;
        /**
         * 消息时间
         */
        @BindView(R.id.item_message2_rv_tv_time)
        TextView mTvTime;
        /**
         * 删除消息
         */
        @BindView(R.id.item_message2_rv_tv_delete)
        TextView mTvDelete;
        /**
         * 未读消息标志
         */
        @BindView(R.id.item_message2_rv_v_dot)
        View mDot;
        View mItemView;

        private void initViewBinder(View itemView) {
            mCivAvator = (CircleImageView) itemView.findViewById(R.id.item_message2_rv_avator);
            mTvMsgType = (TextView) itemView.findViewById(R.id.item_message2_rv_tv_type);
            mTvTime = (TextView) itemView.findViewById(R.id.item_message2_rv_tv_time);
            mTvMsgSource = (TextView) itemView.findViewById(R.id.item_message2_rv_tv_source);
            mDot = itemView.findViewById(R.id.item_message2_rv_v_dot);
            mTvDelete = (TextView) itemView.findViewById(R.id.item_message2_rv_tv_delete);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            // ButterKnife binds the annotated fields, then initViewBinder looks them up again, so
            // each field ends on the view found by findViewById.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }
}
