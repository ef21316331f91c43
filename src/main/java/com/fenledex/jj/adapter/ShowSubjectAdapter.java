/*
 * Shows a list of subject names as single-choice items in a RecyclerView, with the selection held
 * in the adapter as positions and not in the data. A click moves the selection through
 * changeSelectStatus, which sends partial updates with a string payload. The payload overload of
 * onBindViewHolder then changes only the selected state and text colour of the old and new rows,
 * and the listener is told the subject and position. setAllowChange can freeze the selection. When
 * setNeedTeacher(true) and an allowed-subject list are both set, rows whose position+1 is not in
 * that list ignore clicks and are drawn in a separate colour.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;

import java.util.List;

public class ShowSubjectAdapter extends RecyclerView.Adapter<ShowSubjectAdapter.ViewHolder> {
    private static final String FLAG_SELECTED = "selected";
    private static final String FLAG_UNSELECT = "unselect";
    private static final String FLAG_ENABLE = "enable";
    private static final String FLAG_DISABLE = "disable";
    /**
     * Held by reference; getItemCount treats a null list as empty.
     */
    private List<String> mSubjects;
    //    上一次被选过的位置
    private int mLastSelectedPos = -1;
    //    默认选择的位置
    private int mDefaultSelectedPos = -1;
    //    是否需要老师的科目信息
    private boolean mNeedTeacher = false;
    //    是否允许改变当前选中状态,默认允许
    private boolean mAllowChange = true;
    //    允许使用的科目信息
    private List<Integer> mAllowSubjects;
    private OnItemClickListener<String> mListener;

    public ShowSubjectAdapter(List<String> subjects) {
        mSubjects = subjects;
    }

    /**
     * Only stores the position as mLastSelectedPos and notifies nothing, so rows that are already
     * bound keep their look until they are bound again. A later click on this same position is
     * ignored because it counts as unchanged.
     */
    public void setDefaultSelection(int defaultSelection) {
        this.mLastSelectedPos = defaultSelection;
    }

    public void setAllowChange(boolean allowChange) {
        mAllowChange = allowChange;
    }

    public void setNeedTeacher(boolean needTeacher) {
        // Returns early so an unchanged flag does not trigger a full refresh.
        if (mNeedTeacher == needTeacher) return;
        mNeedTeacher = needTeacher;
        notifyDataSetChanged();
    }

    /**
     * Always refreshes because the allowed colour of every row depends on this list; a null list
     * turns the allowed check off.
     */
    public void setAllowSubjects(List<Integer> allowSubjects) {
        mAllowSubjects = allowSubjects;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.mListener = listener;
    }

    @Override
    public ShowSubjectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_question_search_result_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvSubjectName.setText(mSubjects.get(position));
        if (mDefaultSelectedPos == position || mLastSelectedPos == position) {
            holder.mTvSubjectName.setSelected(true);
            holder.mTvSubjectName.setTextColor(Color.parseColor("#1295DA"));
        } else {
            holder.mTvSubjectName.setSelected(false);
            holder.mTvSubjectName.setTextColor(Color.parseColor("#A0A0A0"));
        }
        // The click handler uses the position captured at bind time. The allowed list holds
        // 1-based numbers, so with [1, 3] the rows at positions 0 and 2 accept clicks and the row
        // at position 1 does not. Selection state changes before the listener is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                不允许改变当前选中状态,直接返回
                if (!mAllowChange) return;
//                当需要老师信息并且传入的允许的科目列表不为空时,点击之前先进行科目检查判断
                if (mNeedTeacher && mAllowSubjects != null
                        && !mAllowSubjects.contains(position + 1)) return;
//                与上次选中位置相同,不刷新
                if (mLastSelectedPos == position) return;
//                之前有选中的项,则刷新对应项
                changeSelectStatus(mLastSelectedPos, position);
//                变更当前选中的位置
                mLastSelectedPos = position;
                if (mListener != null) mListener.onItemClick(mSubjects.get(position), position);
            }
        });

        // This runs after the selection styling and recolours only rows other than
        // mLastSelectedPos. The selected row keeps its highlight, and each other row gets either
        // the not-allowed colour or the normal colour.
        if (mLastSelectedPos != position) {
            if (mNeedTeacher && mAllowSubjects != null && !mAllowSubjects.contains(position + 1)) {
                holder.mTvSubjectName.setTextColor(Color.parseColor("#E7E7E7"));
            } else {
                holder.mTvSubjectName.setTextColor(Color.parseColor("#A0A0A0"));
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, super performs a full bind through the two-argument onBindViewHolder.
        // Otherwise the first payload is cast to String, and any flag other than selected or
        // unselect leaves the row as it is.
        if (payloads == null || payloads.size() <= 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            String flag = (String) payloads.get(0);
            if (TextUtils.equals(flag, FLAG_SELECTED)) {
                holder.mTvSubjectName.setSelected(true);
                holder.mTvSubjectName.setTextColor(Color.parseColor("#1295DA"));
            } else if (TextUtils.equals(flag, FLAG_UNSELECT)) {
                holder.mTvSubjectName.setSelected(false);
                holder.mTvSubjectName.setTextColor(Color.parseColor("#A0A0A0"));
            }
        }
    }

    /**
     * A last position below zero means nothing was selected before, so only one update is sent.
     * For example, moving from -1 to 2 notifies row 2 alone, while moving from 0 to 2 notifies
     * both rows.
     */
    private void changeSelectStatus(int lastSelectedPos, int currentSelectedPos) {
        if (lastSelectedPos >= 0) {
            notifyItemChanged(lastSelectedPos, FLAG_UNSELECT);
        }
        notifyItemChanged(currentSelectedPos, FLAG_SELECTED);
    }

    @Override
    public int getItemCount() {
        return mSubjects == null ? 0 : mSubjects.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvSubjectName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder and reused on every bind.
            mTvSubjectName = (TextView) itemView
                    .findViewById(R.id.item_question_search_result_tv_subjectName);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position);
    }
}
