/*
 * Lists system messages in a RecyclerView with an avatar, sender name, time and text, and reports
 * row clicks together with the message and its position. The message list is built inside the
 * adapter at construction and has no setter. The Context is held weakly, so avatar loading is
 * skipped once it has been collected.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.SystemMessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MessageSystemMsgAdapter extends RecyclerView.Adapter<MessageSystemMsgAdapter.SystemMessageViewHolder> {

    private List<SystemMessageBean> mMessages = new ArrayList<>();
    private WeakReference<Context> mContextRef;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
    /**
     * The constructor fills the list with three generated messages. Each name gets its index 0–2
     * appended, and each time string ends in 7 minus the index, so the final digits run 7, 6, 5.
     */
    public MessageSystemMsgAdapter(Context context){
        mContextRef = new WeakReference<>(context);
        initSystemMessagesTest();
    }

    private void initSystemMessagesTest() {
        for (int i = 0; i < 3; i++){
            mMessages.add(new SystemMessageBean("123", "作业精灵" +i, "2017-12-2"+ (7-i), "新版更新啦!"));
        }
    }

    @Override
    public SystemMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system_msg_rv, parent, false);
        return new SystemMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemMessageViewHolder holder, final int position) {
        final SystemMessageBean message = mMessages.get(position);
        holder.mTvMessage.setText(message.getMessage());
        holder.mTvName.setText(message.getName());
        holder.mTvTime.setText(message.getTime());
        // Skips the Glide call when the Context is gone, and the fallback head image appears if
        // loading fails.
        if (!isContextRecycled()){
            Glide.with(mContextRef.get()).load(message.getAvator()).error(R.mipmap.head_hand).into(holder.mAvator);
        }
        // The listener is read at click time, so one set after binding still receives clicks. The
        // position passed on is the one from this bind.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onItemClick(message, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, although the field is initialised where it is declared.
        return mMessages == null ? 0 : mMessages.size();
    }

    /**
     * Returns true when either the reference itself or the Context it points to is null.
     */
    private boolean isContextRecycled(){
        return mContextRef == null || mContextRef.get() == null ? true : false;
    }

    static class SystemMessageViewHolder extends RecyclerView.ViewHolder{

        public View mItemView;
        public CircleImageView mAvator;
        public TextView mTvName;
        public TextView mTvTime;
        public TextView mTvMessage;

        public SystemMessageViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAvator = (CircleImageView) itemView.findViewById(R.id.item_message_system_rv_avator);
            mTvName = (TextView) itemView.findViewById(R.id.item_message_system_tv_name);
            mTvTime = (TextView) itemView.findViewById(R.id.item_message_system_tv_time);
            mTvMessage = (TextView) itemView.findViewById(R.id.item_message_system_tv_msg);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(SystemMessageBean bean, int position);
    }
}
