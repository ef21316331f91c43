/*
 * Lists the user's uploaded answer books with the cover, book details, uploader, review status and
 * reject note. onBindViewHolder fills each row from a NeedAnswerBean and maps its status code to a
 * badge, a word and a reject box. It forwards row taps and cover taps to an optional
 * OnItemClickListener. The data comes in through setAnswers, and a null list shows no rows.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.NeedAnswerBean;
import com.taltetia.common.parent.utils.UserManager;

import java.util.List;

/**
 * 上传回答列表
 *
 */
public class UploadAnswerListAdapter extends RecyclerView.Adapter<UploadAnswerListAdapter.ViewHolder> {

    /**
     * Kept by reference; setAnswers swaps it without notifying, so the caller refreshes the
     * RecyclerView afterwards.
     */
    private List<NeedAnswerBean> mAnswers;  //回答列表数据

    private OnItemClickListener mListener;

    /**
     * The listener may be left null; both click handlers check it before calling.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setAnswers(List<NeedAnswerBean> answers) {
        this.mAnswers = answers;
    }

    public List<NeedAnswerBean> getAnswers() {
        return mAnswers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, so the adapter needs no Context of its own.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_upload_answer_list, parent, false);  //加载Item试图界面
        ViewHolder viewHolder = new ViewHolder(rootView);  //新建ViewHolder
        return viewHolder;
    }

    /**
     * Every view and both click listeners are set on each bind, because a recycled holder still
     * carries the previous row's values and handlers.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //item的数据
        final NeedAnswerBean bean = mAnswers.get(position);

        //绑定数据
        holder.mTvBookName.setText(bean.bookname);
        holder.mTvGrade.setText(bean.grade_name);
        holder.mTvSubject.setText(bean.subject_name);
        holder.mTvVersion.setText(bean.version_name);
        holder.mTvVolume.setText(bean.volumes_name);
        // The uploader label shows the logged-in user's name for every row, not a field of the
        // bean; an empty or null name leaves just "上传者:".
        String userName = UserManager.getInstance().getUsername();
        userName = TextUtils.isEmpty(userName) ? "" : userName;

        // uptime and note fill the reject box, which the status switch below shows or hides.
        holder.mTvRejectTime.setText(bean.uptime);
        holder.mTvRejectReason.setText(bean.note);
        holder.mTvUploader.setText("上传者:" + userName);
        // The placeholder fills the image view while the cover loads, so a recycled holder does
        // not keep showing the previous book's cover.
        Glide.with(holder.itemView.getContext())
                .load(bean.cover)
                .placeholder(R.drawable.img_choose_book_loading)
                .into(holder.mIvBookCover);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    // getLayoutPosition is read at tap time, so the reported position follows
                    // later inserts or removals instead of the bind-time position.
                    mListener.onItemClick(bean, holder.getLayoutPosition());
                }
            }
        });

        holder.mIvBookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Cover taps go to a separate callback that also receives the ImageView;
                    // because the cover consumes its own click, tapping it does not raise
                    // onItemClick.
                    mListener.onCoverItemClick(holder.mIvBookCover, bean);
                }
            }
        });

        // The status mapping is 0 for awaiting review, 1 for passed and 2 to 4 for failed. Any
        // other value is shown like 0. The reject box is visible for 1 to 4 and hidden otherwise.
        // Every branch sets the badge, its word and the visibility because holders are recycled.
        switch (bean.status) {
            case 0://等待审核
                Glide.with(holder.itemView.getContext())
                        .load(R.drawable.img_answer_status_verifing)
                        .into(holder.mIvStatus);
                // The badge and the word are set in the same case, so the two always agree for a
                // given code.
                holder.mTvStatus.setText("审核中");
                holder.mllRejectRoot.setVisibility(View.GONE);  //拒绝原因视图隐藏
                break;
            case 1://审核通过
                Glide.with(holder.itemView.getContext())
                        .load(R.drawable.img_answer_status_pass)
                        .into(holder.mIvStatus);
                holder.mTvStatus.setText("已通过");
                holder.mllRejectRoot.setVisibility(View.VISIBLE);  //拒绝原因显示
                break;
            case 2:
            case 3:
            case 4://审核失败
                Glide.with(holder.itemView.getContext())
                        .load(R.drawable.img_answer_status_failed)
                        .into(holder.mIvStatus);
                holder.mTvStatus.setText("未通过");
                holder.mllRejectRoot.setVisibility(View.VISIBLE);   //拒绝原因显示
                break;
            default:
                Glide.with(holder.itemView.getContext())
                        .load(R.drawable.img_answer_status_verifing)
                        .into(holder.mIvStatus);
                holder.mTvStatus.setText("审核中");
                holder.mllRejectRoot.setVisibility(View.GONE);  //拒绝原因视图隐藏
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; no constructor sets the list, so this keeps the adapter
        // usable before setAnswers is called.
        return mAnswers == null ? 0 : mAnswers.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; click handlers are attached in
     * onBindViewHolder instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_upload_answer_list_iv_bookcover)
        ImageView mIvBookCover;
        @BindView(R.id.item_upload_answer_list_tv_bookname)
        TextView mTvBookName;
        @BindView(R.id.item_upload_answer_list_tv_subject)
        TextView mTvSubject;
        @BindView(R.id.item_upload_answer_list_tv_grade)
        TextView mTvGrade;
        @BindView(R.id.item_upload_answer_list_tv_version)
        TextView mTvVersion;
        @BindView(R.id.item_upload_answer_list_tv_volume)
        TextView mTvVolume;
        @BindView(R.id.item_upload_answer_list_tv_uploader)
        TextView mTvUploader;
        @BindView(R.id.item_upload_answer_list_iv_status)
        ImageView mIvStatus;
        @BindView(R.id.item_upload_answer_list_tv_status)
        TextView mTvStatus;
        @BindView(R.id.item_upload_answer_list_ll_reject_root)
        LinearLayout mllRejectRoot;
        @BindView(R.id.item_upload_answer_list_tv_reject_reason)
        TextView mTvRejectReason;
        @BindView(R.id.item_upload_answer_list_tv_reject_time)
        TextView mTvRejectTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The fields are filled by ButterKnife and then reassigned by findViewById with the
            // same ids.
            initViewBinder(itemView);
        }

        private void initViewBinder(View rootView) {
            mIvBookCover = rootView.findViewById(R.id.item_upload_answer_list_iv_bookcover);
            mTvBookName = rootView.findViewById(R.id.item_upload_answer_list_tv_bookname);
            mTvSubject = rootView.findViewById(R.id.item_upload_answer_list_tv_subject);
            mTvGrade = rootView.findViewById(R.id.item_upload_answer_list_tv_grade);
            mTvVersion = rootView.findViewById(R.id.item_upload_answer_list_tv_version);
            mTvVolume = rootView.findViewById(R.id.item_upload_answer_list_tv_volume);
            mTvUploader = rootView.findViewById(R.id.item_upload_answer_list_tv_uploader);
            mIvStatus = rootView.findViewById(R.id.item_upload_answer_list_iv_status);
            mTvStatus = rootView.findViewById(R.id.item_upload_answer_list_tv_status);
            mllRejectRoot = rootView.findViewById(R.id.item_upload_answer_list_ll_reject_root);
            mTvRejectReason = rootView.findViewById(R.id.item_upload_answer_list_tv_reject_reason);
            mTvRejectTime = rootView.findViewById(R.id.item_upload_answer_list_tv_reject_time);
        }
    }

    /**
     * onItemClick gets the row's layout position at tap time, and onCoverItemClick gets the tapped
     * cover view with its bean.
     */
    public interface OnItemClickListener {
        void onItemClick(NeedAnswerBean bean, int position);
        void onCoverItemClick(ImageView ivBookCover, NeedAnswerBean bean);
    }
}
