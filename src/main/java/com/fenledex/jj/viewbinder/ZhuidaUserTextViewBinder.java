/*
 * Binds a user's text message row in a follow-up question thread, the counterpart of the teacher
 * row with its own layout and view IDs. onBindViewHolder takes the message from UserTextMsgWrapper
 * and fills the content, a formatted send time, the username and a round avatar loaded through
 * Glide. ViewHolder finds its four views once at creation.
 */
package com.fenledex.jj.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.UserTextMsgWrapper;
import com.fenledex.jj.util.DateUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import me.drakeet.multitype.ItemViewBinder;

public class ZhuidaUserTextViewBinder extends ItemViewBinder<UserTextMsgWrapper, ZhuidaUserTextViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rv_pigai_zhuida_user_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserTextMsgWrapper item) {
        // Every field comes from item.getMsg(), so the wrapper must hold a message when this runs.
        holder.mTvContent.setText(item.getMsg().text);
        // When addtime is empty the time view is cleared, so a reused holder does not keep
        // its last text.
        if (!TextUtils.isEmpty(item.getMsg().addtime)) {
            // The shared DateUtil instance formats the raw addtime string for display.
            holder.mTvTime.setText(DateUtil.getInstance().formatTieSimilarToQQ(item.getMsg().addtime));
        } else {
            holder.mTvTime.setText("");
        }
        holder.mTvUsername.setText(item.getMsg().username);
        // Glide loads headimg into the avatar with the item view's context.
        Glide.with(holder.itemView.getContext()).load(item.getMsg().headimg).into(holder.mIvAvator);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.zhuida_text_tv_time)
        TextView mTvTime;
        @BindView(R.id.zhuida_text_tv_content)
        TextView mTvContent;
        @BindView(R.id.zhuida_text_tv_userName)
        TextView mTvUsername;
        @BindView(R.id.zhuida_text_ic_avator)
        CircleImageView mIvAvator;

        private void initViewBinder(View rootView) {
            mIvAvator = (CircleImageView) rootView.findViewById(R.id.zhuida_text_ic_avator);
            mTvUsername = (TextView) rootView.findViewById(R.id.zhuida_text_tv_userName);
            mTvTime = (TextView) rootView.findViewById(R.id.zhuida_text_tv_time);
            mTvContent = (TextView) rootView.findViewById(R.id.zhuida_text_tv_content);
        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the fields before initViewBinder assigns them again.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }
}
