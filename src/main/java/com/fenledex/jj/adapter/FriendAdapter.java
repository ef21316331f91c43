/*
 * Binds each new-friend entry to a row through the common adapter's convert hook, filling the
 * username and a head image.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.NewFriendBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FriendAdapter extends CommonAdapter<NewFriendBean> {

    public FriendAdapter(Context context, int layoutId, List<NewFriendBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NewFriendBean trueFriendInfoSubject, int position) {
        //显示图片的配置
        ImageView imageView=holder.getView(R.id.photo);
        TextView username = holder.getView(R.id.username);
        if (trueFriendInfoSubject!= null) {
            // The username field is read directly from the bean; nothing is written when the bean
            // is null.
            username.setText(trueFriendInfoSubject.username);

            // Always loads the bundled default head image, whatever friend the row shows.
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.default_headimg)
                    .into(imageView);
        }
    }
}
