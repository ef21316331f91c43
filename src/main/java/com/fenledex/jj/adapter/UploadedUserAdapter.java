/*
 * Binds each uploaded-homework entry into a card in a grid whose cell width is the screen width
 * divided by the column count. The page number, recommend flag, reward list and note are set
 * through setters and read during bind, so they apply to whichever cells bind after they are set.
 * An img value equal to the literal string "null" marks an entry without a picture: with is_top 2
 * it shows the note text, otherwise an upload-button drawable chosen by the recommend flag.
 * Rewards, tags, friend, excellent and like counts are shown or hidden per entry.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.other_homework.RewardUser;
import com.fenledex.jj.bean.other_homework.UploadedUserInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;


public class UploadedUserAdapter extends GenericAdapter<UploadedUserInfo> {

    private int mItemWidth;
    private int mItemHeight;
    private int mColumn;

    /**
     * Static, so all instances share it; the constructor reads the width again if it is still 0.
     */
    private static int mScreenWidth = ScreenUtil.getScreenWidth();

    /**
     * Shown only on the first cell as the page label.
     */
    private int mPage;

    private boolean mRecommend;
    /**
     * Matched against each entry by uid to show how many beans that user was rewarded.
     */
    private List<RewardUser> mRewardUsers;

    public void setPage(int page) {
        mPage = page;
    }
    private String mNote;

    public void hasRecommend(boolean recommend) {
        mRecommend = recommend;
    }

    public void setRewardUsers(List<RewardUser> rewardUsers) {
        mRewardUsers = rewardUsers;
    }

    public void setNote(String note) {
        mNote = note;
    }

    /**
     * With columns 0 or less, mItemWidth stays 0 and the card and image sizes come from
     * subtracting the 8 dp margin from 0.
     */
    public UploadedUserAdapter(int columns) {
        super(R.layout.item_rv_uploaded_user);
        mColumn = columns;
        if(mScreenWidth == 0){
            mScreenWidth = ScreenUtil.getScreenWidth();
        }
        if(mColumn >0){
            mItemWidth = mScreenWidth/mColumn;
        }
    }

    @Override
    protected void bind(final GenericViewHolder holder, UploadedUserInfo uploadedUserInfo, int position) {
        final CardView root = holder.get(R.id.item_rv_uploaded_user_cv_root);
        final ImageView ivPic = holder.get(R.id.item_rv_uploaded_user_iv_img);
        final TextView tvTag = holder.get(R.id.item_rv_uploaded_user_tv_tag);
        RelativeLayout rl_img = holder.get(R.id.item_rv_uploaded_user_rl_img);
        final TextView tvNickname = holder.get(R.id.item_rv_uploaded_user_tv_nickname);
        TextView mTvReward = holder.get(R.id.item_rv_uploaded_user_tv_reward);
        if (mRewardUsers != null) {
            RewardUser rewardUser = null;
            // A uid match counts only when the entry has a real image, and the loop stops at the
            // first counted match; e.g. qingdou 5 shows "已奖励5青豆".
            for (RewardUser user : mRewardUsers) {
                if (TextUtils.equals(user.uid, uploadedUserInfo.uid)) {
                    if(!TextUtils.equals(uploadedUserInfo.img,"null")) {
                        rewardUser = user;
                    }
                }
                if (rewardUser != null) {
                    break;
                }
            }
            if (rewardUser != null) {
                mTvReward.setText("已奖励" + rewardUser.qingdou + "青豆");
                mTvReward.setVisibility(View.VISIBLE);
            } else {
                mTvReward.setVisibility(View.GONE);
            }
        } else {
            mTvReward.setVisibility(View.GONE);
        }
        // The image area is the cell width minus 8 dp and 1.4 times as tall: with a 360 px cell
        // and dp2px(8) returning 24, it is 336 by 470.
        int picWidth =  (mItemWidth-ScreenUtil.dp2px(8));
        //设置图片
        int picheight = (int) (picWidth*1.4);
        ViewGroup.LayoutParams picLayoutParam = rl_img.getLayoutParams();
        if(picLayoutParam != null){
            picLayoutParam.width = picWidth;
            picLayoutParam.height = picheight;
            rl_img.setLayoutParams(picLayoutParam);
        }
        TextView mTvNote = holder.get(R.id.item_rv_uploaded_user_tv_note);

        // The note shows only for picture-less entries with is_top 2, the same case in which its
        // text is set below.
        if(TextUtils.equals(uploadedUserInfo.img,"null") && uploadedUserInfo.is_top == 2){
            mTvNote.setVisibility(View.VISIBLE);
            Logger.d("page="+(position+1)+",visible！");
        }else {
            mTvNote.setVisibility(View.GONE);
            Logger.d("page="+(position+1)+",gone！");
        }
          TextView mTvPageIndicator = holder.get(R.id.item_rv_uploaded_user_tv_pageIndicator);
        mTvPageIndicator.setText("第"+mPage+"页");
        // Only position 0 shows the page label, so the label appears once at the top of the list.
        mTvPageIndicator.setVisibility(position == 0?View.VISIBLE:View.GONE);
        if (TextUtils.equals(uploadedUserInfo.img, "null")) {
            if (uploadedUserInfo.is_top == 2) {//无作业图片
                mTvNote.setText(mNote);
                // Clearing the Glide request and the drawable keeps a recycled cell from showing
                // an earlier user's picture.
                Glide.with(holder.itemView.getContext()).clear(ivPic);
                ivPic.setImageDrawable(null);
                Logger.d("page="+(position+1)+",mTvNote.setText:"+mNote);
            } else {
                if (mRecommend) {
                    Glide.with(holder.itemView.getContext()).load(R.drawable.img_btn_upload_homework22).into(ivPic);
                } else {
                    Glide.with(holder.itemView.getContext()).load(R.drawable.img_btn_upload_homework997).into(ivPic);
                }
            }
        } else {
             Glide.with(holder.itemView.getContext()).load(GlideUrlTransfer.transfer(uploadedUserInfo.img)).into(ivPic);
            Logger.d("uploadedUserInfo.img"+uploadedUserInfo.img);
        }
        final TextView tvRecommend = holder.get(R.id.item_rv_uploaded_user_iv_recommend);
        // The answer-analysis label needs both is_top 2 and a real image; the typename, when
        // present, is put in front of the label text.
        if (uploadedUserInfo.is_top == 2 && !TextUtils.equals(uploadedUserInfo.img, "null")) {
            //解析答案 显示标签
            tvRecommend.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(uploadedUserInfo.typename)) {
                tvRecommend.setText("解析答案");
            } else {
                tvRecommend.setText(uploadedUserInfo.typename + "解析答案");
            }
        } else {
            tvRecommend.setVisibility(View.GONE);
        }

        //标注
        uploadedUserInfo.cai_num = 0;//不显示踩
        View mLlMarkContainer = holder.get(R.id.item_rv_uploaded_user_ll_mark_container);
        if ((uploadedUserInfo.zan_num + uploadedUserInfo.cai_num) > 0) {
            mLlMarkContainer.setVisibility(View.VISIBLE);
            //赞
            View mLlMarkZan = holder.get(R.id.item_rv_uploaded_user_ll_mark_zan);
            if (uploadedUserInfo.zan_num > 0) {
                TextView mTivMarkZanNum = holder.get(R.id.item_rv_uploaded_user_tv_mark_zan_num);
                mTivMarkZanNum.setText(Integer.toString(uploadedUserInfo.zan_num));
                mLlMarkZan.setVisibility(View.VISIBLE);
            } else {
                mLlMarkZan.setVisibility(View.GONE);
            }
            //踩
            View mLlMarkCai = holder.get(R.id.item_rv_uploaded_user_ll_mark_cai);
            mLlMarkCai.setVisibility(View.GONE);
        } else {
            mLlMarkContainer.setVisibility(View.GONE);
        }
        // The card gets the same width as the image area, so both line up inside the cell.
        int cardWidth = (mItemWidth-ScreenUtil.dp2px(8));
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        if(layoutParams != null){
            layoutParams.width = cardWidth;
            root.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(uploadedUserInfo.showTags)) {

            tvTag.setText(uploadedUserInfo.showTags);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        final TextView tvFriend = holder.get(R.id.item_rv_uploaded_user_tv_friend);
        if (uploadedUserInfo.isConcern > 0) {
            tvFriend.setVisibility(View.VISIBLE);
        } else {
            tvFriend.setVisibility(View.GONE);
        }

        final TextView mTVexcellentUser = holder.get(R.id.item_rv_uploaded_user_tv_excellent);
        if (uploadedUserInfo.isExcellent > 0) {
            mTVexcellentUser.setVisibility(View.VISIBLE);
        } else {
            mTVexcellentUser.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the nickname's space, so cards stay the same height
        // whether the name shows or not; picture-less entries also hide it.
        if(TextUtils.isEmpty(uploadedUserInfo.nickname)){
            tvNickname.setVisibility(View.INVISIBLE);
        }else {
            if (!TextUtils.equals(uploadedUserInfo.img, "null")) {
                tvNickname.setText(uploadedUserInfo.nickname);
                tvNickname.setVisibility(View.VISIBLE);
            } else {
                tvNickname.setVisibility(View.INVISIBLE);
            }
        }
    }

}
