/*
 * Binds a user ranking list in which each row shows an avatar, a rank, a nickname and a follow
 * button. Levels 0 to 2 get rank icons and every other level shows the row's 1-based position.
 * concernStatus updates one row's follow flag by uid and refreshes it, and a payload bind whose
 * first payload is a String shows an in-progress follow state.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.other_homework.UserRankItem;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserRankingAdapter extends GenericAdapter<UserRankItem> {

    public UserRankingAdapter() {
        super(R.layout.item_dialog_user_ranking_item);
    }

    @Override
    protected void bind(GenericViewHolder holder, UserRankItem userRankItem, int position) {
        ImageView ivRankingIcon = holder.get(R.id.item_dialog_user_ranking_item_iv_ranking);
        TextView tvRanking = holder.get(R.id.item_dialog_user_ranking_item_tv_ranking);
        TextView tvNickname = holder.get(R.id.item_dialog_user_ranking_item_tv_nickname);
        TextView tvConcern = holder.get(R.id.item_dialog_user_ranking_item_tv_concern);
        CircleImageView civPortrait = holder.get(R.id.item_dialog_user_ranking_item_civ_avator);
        //加载头像
        Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(userRankItem.headimg)).into(civPortrait);
        int resId = -1;
        // Any level outside 0 to 2 shows the text rank and hides the icon; resId stays -1 so the
        // icon branch below is skipped.
        switch (userRankItem.level) {
            case 0:
                resId = R.drawable.icon_game_rank_1;
                break;
            case 1:
                resId = R.drawable.icon_game_rank_2;
                break;
            case 2:
                resId = R.drawable.icon_game_rank_3;
                break;
            default:
                tvRanking.setText(Integer.toString(position + 1));
                tvRanking.setVisibility(View.VISIBLE);
                ivRankingIcon.setVisibility(View.GONE);
                break;
        }
        if (resId != -1) {
            ivRankingIcon.setImageResource(resId);
            ivRankingIcon.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        }
        tvNickname.setText(userRankItem.nickname);
        //关注状态
        tvConcern.setEnabled(userRankItem.has_concern<=0);
        tvConcern.setText(userRankItem.has_concern>0 ? "已关注" : "关注");
    }

    @Override
    protected void bind(GenericViewHolder holder, UserRankItem userRankItem, int position, List<Object> payloads) {
        super.bind(holder, userRankItem, position, payloads);
        if (payloads != null && payloads.size()>0 && payloads.get(0) instanceof  String) {
            TextView tvConcern = holder.get(R.id.item_dialog_user_ranking_item_tv_concern);
            tvConcern.setText("关注中");
            tvConcern.setEnabled(false);
        }
    }

    /**
     * A uid that is empty or not all digits is ignored. The row is found with indexOf on a probe
     * carrying only the uid, so a match depends on how UserRankItem.equals compares items, and
     * only that row is refreshed.
     */
    public void concernStatus(String uid, boolean has_concern) {
        List<UserRankItem> datas = getDatas();
        if (datas != null && datas.size()>0) {
            if (!TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid)) {
                int intUid = Integer.parseInt(uid);
                UserRankItem userRankItem = new UserRankItem();
                userRankItem.uid = intUid;
                int index = datas.indexOf(userRankItem);
                if (index >= 0) {
                    datas.get(index).has_concern = has_concern? 1 :0;
                    notifyItemChanged(index);
                }
            }
        }
    }
}
