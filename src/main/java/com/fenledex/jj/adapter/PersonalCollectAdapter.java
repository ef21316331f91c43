/*
 * Lists a user's collected books from CollectSubject records, showing the cover, name, collect
 * count, a grade name looked up by grade id and a subject name looked up in the app-wide subject
 * map. The delete icon is visible only when the adapter was created for the user's own space, but
 * its click handler is attached in every case. Clicks on the delete icon and on the whole row go
 * to two optional listeners, along with the bound position and record. Setting new data does not
 * notify the RecyclerView, so the caller must refresh afterwards.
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
import com.fenledex.jj.helper.httphelper.Subject.CollectSubject;
import com.fenledex.jj.provider.GradeProvider;

import java.util.List;

@Deprecated
public class PersonalCollectAdapter extends RecyclerView.Adapter<PersonalCollectAdapter.PersonalCollectViewHolder> {
    private static final String TAG = "PersonalCollectAdapter";
    private List<CollectSubject> mSubjectLists;
    private OnDeleteBtnClickListener mDeleteClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * Application context taken from the activity passed in; Glide loads use it, so image requests
     * are tied to the application rather than the activity.
     */
    private Context mContext;
    private boolean isMySpace;

    public PersonalCollectAdapter(List<CollectSubject> subjectList, Activity mContext, boolean isMySpace) {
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
        // Inflated with no parent, so the layout attributes on the item's root are not applied at
        // this point.
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_center2_collect_rv_item, null);

        return new PersonalCollectViewHolder(inflater);
    }

    public void setSubjectDatas(List<CollectSubject> subjectDatas) {
        this.mSubjectLists = subjectDatas;
    }

    public List<CollectSubject> getSubjectDatas() {
        return mSubjectLists;
    }

    @Override
    public void onBindViewHolder(@NonNull final PersonalCollectViewHolder holder, final int position) {
        final CollectSubject subject = mSubjectLists.get(position);
        String url = subject.getCover();
        Glide.with(mContext).load(url).into(holder.mBookImg);
        holder.mBookName.setText(subject.bookname);
        // Appending an empty string turns the count into text; an int passed directly to setText
        // would be treated as a resource id.
        holder.mColNumber.setText(subject.getCollect_count() + "");
        holder.mGrade.setText(GradeProvider.getInstance().getGradeByPosition(subject.getGrade_id()));
        // The subject name comes from a map keyed by subject id; an id with no entry yields null
        // from the map.
        holder.mSubject.setText(MyApp.getAppContext().getSubject_map().get(subject.getSubject_id()));

        if (isMySpace) {
            holder.mDeleteImg.setVisibility(View.VISIBLE);
        } else {
            holder.mDeleteImg.setVisibility(View.INVISIBLE);
        }

        // The handler is set whatever the visibility; an INVISIBLE icon still keeps its space in
        // the layout.
        holder.mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    // The position captured at bind time is passed, not the holder's current
                    // adapter position, so it reflects the row's last bind.
                    mDeleteClickListener.onDeleteBtnClickListener(position, subject);
                }
            }
        });
        holder.mTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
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
        void onDeleteBtnClickListener(int position, CollectSubject subject);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, CollectSubject subject, View targetView);
    }
}
