/*
 * Binds each KousuanInfo row in a generic adapter, loading its image through GlideUrlTransfer into
 * the picture view and showing a relative time for its creation stamp.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.kousuan.KousuanInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.DateUtil;

public class KousuanInfoAdatepr extends GenericAdapter<KousuanInfo> {

    public KousuanInfoAdatepr(){
        super(R.layout.layout_item_rv_kousuan_info);
    }

    @Override
    protected void bind(GenericViewHolder holder, KousuanInfo kousuanInfo, int position) {
        ImageView ivPic = (ImageView) holder.get(R.id.item_rv_kousuan_info_iv_pic);
        TextView tvTime = (TextView) holder.get(R.id.item_rv_kousuan_info_tv_time);

        Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(kousuanInfo.image)).into(ivPic);

        // The 1000L factor makes the product a long, so a created_at of 1,500,000,000 becomes
        // 1,500,000,000,000 without int overflow.
        String time = DateUtil.getInstance().friendlyTimeFormat(kousuanInfo.created_at * 1000L);
        // An empty formatted result falls back to a fixed unknown-time label.
        tvTime.setText(TextUtils.isEmpty(time) ? "未知时间" : time);
    }
}
