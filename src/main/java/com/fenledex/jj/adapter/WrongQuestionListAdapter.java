/*
 * Lists wrong-answer questions in a RecyclerView, one card per question showing the book name, a
 * subject tag, a friendly time and a thumbnail sized to the screen width. The data list and
 * subject names come from the caller; setQuestionList only stores the list, so the caller must
 * notify the adapter after changing it. Taps go to an OnItemClickListener with the bound model and
 * its position.
 */
package com.fenledex.jj.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.WrongQuestionBean;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class WrongQuestionListAdapter extends RecyclerView.Adapter<WrongQuestionListAdapter.ViewHolder> {
    private OnItemClickListener<WrongQuestionBean> mListener;
    private List<WrongQuestionBean> mQuestionList;
    private List<String> mSubjects;
    /**
     * Indexed by subjectIndex minus one; the last entry also serves any subject past the end of
     * this array and any index of 0 or below.
     */
    private int[] mSubjectBackgroundRes = new int[]{
            R.drawable.item_wrong_question_subject_bg_chinese,
            R.drawable.item_wrong_question_subject_bg_math,
            R.drawable.item_wrong_question_subject_bg_english,
            R.drawable.item_wrong_question_subject_bg_other,
    };

    /**
     * Subject names in subjectIndex order, where index 1 is the first name; a null list shows
     * every subject as "其他".
     */
    public WrongQuestionListAdapter(List<String> subjects) {
        mSubjects = subjects;
    }

    public void setOnItemClickListener(OnItemClickListener<WrongQuestionBean> listener) {
        mListener = listener;
    }

    public void setQuestionList(List<WrongQuestionBean> datas) {
        mQuestionList = datas;
    }

    public List<WrongQuestionBean> getQuestionList() {
        return mQuestionList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_question_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final WrongQuestionBean model = mQuestionList.get(position);
        holder.mTvBookName.setText(TextUtils.isEmpty(model.getBookName()) ? "其他" : model.getBookName());
        // Names over 19 characters are cut to 19 and followed by "...", so a 25-character name
        // shows as 22 characters.
        if (holder.mTvBookName.getText().length() > 19) {
            holder.mTvBookName.setText(holder.mTvBookName.getText().subSequence(0, 19) + "...");
        }
        // A null subject list or an index past its end shows "其他". A subjectIndex of 0 or below
        // also shows "其他", with the last background.
        if (mSubjects == null || model.getSubjectIndex() - 1 >= mSubjects.size()) {
            // This branch sets only the text; the background stays as it was last bound on this
            // row.
            holder.mTvSubject.setText("其他");
        } else {
            if ((model.getSubjectIndex() - 1) >= 0) {
                holder.mTvSubject.setText(mSubjects.get(model.getSubjectIndex() - 1));
                // Subjects beyond the known ones use the last background
                int resIndex = (model.getSubjectIndex() >= mSubjectBackgroundRes.length) ?
                        mSubjectBackgroundRes.length : model.getSubjectIndex();

                // For example, subjectIndex 2 uses background 1, while subjectIndex 6 clamps
                // resIndex to 4 and uses the last background.
                holder.mTvSubject.setBackgroundResource(mSubjectBackgroundRes[resIndex - 1]);
            } else {
                holder.mTvSubject.setText("其他");
                holder.mTvSubject.setBackgroundResource(mSubjectBackgroundRes[mSubjectBackgroundRes.length - 1]);
            }
        }
        // When createTime is empty the time text is cleared, so a recycled row does not keep its
        // earlier text.
        if (!TextUtils.isEmpty(model.getCreateTime())) {
            holder.mTvTime.setText(DateUtil.getInstance().friendlyTimeFormat(model.getCreateTime()));
        } else {
            holder.mTvTime.setText("");
        }

        // The thumbnail goes through GlideUrlTransfer before loading and is decoded as a Bitmap so
        // its pixel size can be read.
        Glide.with(holder.itemView.getContext())
                .asBitmap()
                .load(GlideUrlTransfer.transfer(model.getQuestion_thumb()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> Transition) {
                        if (resource == null) {
                            return;
                        }
                        final int bitmapWidth = resource.getWidth();
                        final int bitmapHeight = resource.getHeight();

                        // Fit the image to the screen width, keeping its aspect ratio
                        ViewGroup.LayoutParams imageViewParams = holder.mIvQuestion.getLayoutParams();
                        imageViewParams.width = ScreenUtil.getScreenWidth(MyApp.getAppContext()) - ScreenUtil.dp2px(24);
                        // The height keeps the bitmap's ratio: an 800 by 400 bitmap in a view 1008
                        // pixels wide gets a height of 504.
                        imageViewParams.height = (int) ((bitmapHeight * 1.0 / bitmapWidth) * imageViewParams.width);
                        holder.mIvQuestion.setLayoutParams(imageViewParams);
                        holder.mIvQuestion.setImageBitmap(resource);
                    }
                });

        // model and position are captured at bind time and handed to the listener; a dropped fast
        // tap or a missing listener does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickChecker.check()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onItemClick(model, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // 0 until setQuestionList supplies a non-null list.
        return mQuestionList == null ? 0 : mQuestionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_wrong_question_iv_question)
        ImageView mIvQuestion;
        @BindView(R.id.item_wrong_question_tv_subject)
        TextView mTvSubject;
        @BindView(R.id.item_wrong_question_tv_bookname)
        TextView mTvBookName;
        @BindView(R.id.item_wrong_question_tv_time)
        TextView mTvTime;

        /**
         * Assigns the same four views by id lookup after ButterKnife's binding in the constructor.
         */
        private void initViewBinder(View rootView) {
            mIvQuestion = rootView.findViewById(R.id.item_wrong_question_iv_question);
            mTvSubject = rootView.findViewById(R.id.item_wrong_question_tv_subject);
            mTvBookName = rootView.findViewById(R.id.item_wrong_question_tv_bookname);
            mTvTime = rootView.findViewById(R.id.item_wrong_question_tv_time);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }

    /**
     * Receives the tapped item's model and its position as it was bound.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T model, int pos);
    }
}
