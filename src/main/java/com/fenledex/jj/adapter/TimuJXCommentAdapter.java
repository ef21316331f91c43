/*
 * Lists comments under a question, each row showing the author's avatar and name plus either a
 * picture or the text. onBindViewHolder picks picture mode when the comment carries a non-empty
 * image URL and loads it with Glide; otherwise it shows the text. The holder's setUserIcon chooses
 * the avatar source by comparing the author id with the logged-in user.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.jiexianwer.JAComment;
import com.fenledex.jj.util.AvatorGenerator;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.Util;
import com.taltetia.common.parent.utils.UserManager;

import java.util.List;

/**
 * 提问评论的adapter
 *
 */
public class TimuJXCommentAdapter extends RecyclerView.Adapter<TimuJXCommentAdapter.ViewHolder> {

    private Activity context;
    private List<JAComment> comments;

    public List<JAComment> getComments() {
        return comments;
    }

    /**
     * context must be an Activity, because rows are inflated through its layout inflater and Glide
     * loads are tied to it.
     */
    public TimuJXCommentAdapter(Activity context, List<JAComment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public TimuJXCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TimuJXCommentAdapter.ViewHolder(context.getLayoutInflater().inflate(R.layout.item_timu_jx_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(TimuJXCommentAdapter.ViewHolder holder, int position) {
        JAComment comment = comments.get(position);
        holder.content.setText(comment.getContent());
        // The text is set in both cases, but visibility decides which view shows; both views are
        // reset on every bind because holders are reused.
        if (comment.getImg() != null && !comment.getImg().equals("")) {
            Glide.with(context).load(comment.getImg()).into(holder.img);
            holder.content.setVisibility(View.GONE);
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
        }
        holder.setUserIcon(comment.getUid());
        holder.username.setText(comment.getUsername());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any comments arrive.
        return comments == null ? 0 : comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.profile_image)
        ImageView profile_image;
        @BindView(R.id.username)
        TextView username;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each row is stretched to at least the screen width, and the transparent background
            // is applied after the views are bound.
            itemView.setMinimumWidth(ScreenUtil.getScreenWidth(context));
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
            itemView.setBackgroundResource(R.drawable.recycler_transparent_bg);
        }

        private void initViewBinder(View rootView) {
            img = rootView.findViewById(R.id.img);
            content = rootView.findViewById(R.id.content);
            profile_image = rootView.findViewById(R.id.profile_image);
            username = rootView.findViewById(R.id.username);
        }

        /**
         * The current user's avatar comes from AvatorGenerator, and any other user's comes from a
         * path built from the id; both fall back to the head_hand image if Glide fails to load.
         */
        public void setUserIcon(int userId){
            if(userId == UserManager.getInstance().getUid()){
                String image = AvatorGenerator.getInstance().getAvatorUrl();
                Glide.with(context).load(image)
                        .error(R.mipmap.head_hand).into(profile_image);
            } else {
                String image = Util.createUserIconPath(userId);
                Glide.with(context).load(image).error(R.mipmap.head_hand).into(profile_image);
            }
        }
    }

}
