/*
 * Lists collected books from OnlyBook records. Each cover URL passes through GlideUrlTransfer
 * before Glide loads it, and grade and subject names are taken directly from each record. The flow
 * follows PersonalCollectAdapter: the delete icon is shown only in the user's own space, and
 * clicks on the icon and on the row go to two optional listeners with the bound position and book.
 * Setting data does not notify the RecyclerView, so the caller must refresh afterwards.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;

import java.util.List;

public class PersonalCollectAdapter2 extends RecyclerView.Adapter<PersonalCollectAdapter2.PersonalCollectViewHolder> {
    private static final String TAG = "PersonalCollectAdapter";
    private List<OnlyBook> mSubjectLists;
    private OnDeleteBtnClickListener mDeleteClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * Application context taken from the passed activity, used for the Glide loads in
     * onBindViewHolder.
     */
    private Context mContext;
    private boolean isMySpace;

    public PersonalCollectAdapter2(List<OnlyBook> subjectList, Activity mContext, boolean isMySpace) {
        this.mSubjectLists = subjectList;
        this.mContext = mContext.getApplicationContext();
        this.isMySpace = isMySpace;
    }

    public void setOnDeleteBtnClickListener(OnDeleteBtnClickListener l) {
        this.mDeleteClickListener = l;
    }

    public void setOnItemClickListeners(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @NonNull
    @Override
    public PersonalCollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout attributes on the item's root are not applied
        // here.
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_center2_collect_rv_item, null);

        return new PersonalCollectViewHolder(inflater);
    }

    public void setSubjectDatas(List<OnlyBook> subjectDatas) {
        this.mSubjectLists = subjectDatas;
    }

    public List<OnlyBook> getSubjectDatas() {
        return mSubjectLists;
    }

    @Override
    public void onBindViewHolder(@NonNull final PersonalCollectViewHolder holder, final int position) {
        final OnlyBook subject = mSubjectLists.get(position);
        // The raw cover string is converted by GlideUrlTransfer before Glide loads it into the
        // cover view.
        Glide.with(mContext).load(GlideUrlTransfer.transfer(subject.getCover())).into(holder.mBookImg);
        holder.mBookName.setText(subject.bookname);
        // Grade and subject names come straight from the record, with no provider or map lookup.
        holder.mGrade.setText(subject.getGrade_name());
        holder.mSubject.setText(subject.getSubject_name());

        // The icon is hidden but keeps its space when the adapter is not for the user's own space.
        if (isMySpace) {
            holder.mDeleteImg.setVisibility(View.VISIBLE);
        } else {
            holder.mDeleteImg.setVisibility(View.INVISIBLE);
        }

        holder.mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    // Reports the position captured at bind time together with the book bound to
                    // this row.
                    mDeleteClickListener.onDeleteBtnClickListener(position, subject);
                }
            }
        });
        holder.mTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The whole row view is passed as the target view, along with the bind-time
                    // position and book.
                    mItemClickListener.onItemClick(position, subject, holder.mTarget);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is logged only when the debug flag is set; the returned count treats a null
        // list as empty.
        if (MyApp.isInDebug) {
            Log.i(TAG, "getItemCount: =" + (mSubjectLists == null ? 0 : mSubjectLists.size()));
        }
        return mSubjectLists != null ? mSubjectLists.size() : 0;
    }

    static class PersonalCollectViewHolder extends RecyclerView.ViewHolder {

        View mTarget;
        ImageView mBookImg;
        TextView mBookName;
        TextView mGrade;
        TextView mColNumber;
        ImageView mDeleteImg;
        TextView mSubject;

        public PersonalCollectViewHolder(View itemView) {
            super(itemView);
            this.mTarget = itemView;
            mBookImg = (ImageView) itemView.findViewById(R.id.personal_center2_collect_rv_item_bookimg);
            mBookName = (TextView) mTarget.findViewById(R.id.personal_center2_collect_tv_item_bookname);
            mGrade = (TextView) mTarget.findViewById(R.id.personal_center2_collect_rv_item_tv_grade);
            mColNumber = (TextView) mTarget.findViewById(R.id.personal_center2_collect_rv_item_tv_colnumber);
            mDeleteImg = (ImageView) mTarget.findViewById(R.id.personal_center2_collect_rv_item_iv_delete);
            mSubject = (TextView) mTarget.findViewById(R.id.personal_center2_collect_rv_item_tv_subject);
        }
    }

    public interface OnDeleteBtnClickListener {
        void onDeleteBtnClickListener(int position, OnlyBook subject);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, OnlyBook subject, View targetView);
    }
}
