/*
 * Shows the subject names in a bottom-sheet dialog as a four-column grid. The caller supplies the
 * list and the listener before showing it. Confirming reports the chosen subject string with
 * position -1 and remembers its index, so a reused instance preselects that choice. Cancelling
 * dismisses without reporting anything.
 */
package com.taltetia.common.homework.ui;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.taltetia.common.homework.adapter.SubjectItemAdapter;

import java.util.List;

public class MyHomeworkSubjectFilterDialog extends BottomFragmentDialog {

    private List<String> mSubjects;
    /**
     * Starts at 0, the first entry, which is "全部" in the list the activity builds.
     */
    private int mSelectedIndex = 0;

    private OnItemClickListener<String> mListener;

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        mListener = listener;
    }

    public void setDatas(List<String> subjects) {
        mSubjects = subjects;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    /**
     * Creates a new SubjectItemAdapter seeded with mSelectedIndex each time the view is
     * initialised, over the same subject list reference.
     */
    @Override
    protected void init(View v) {
        View btnCancel = v.findViewById(R.id.setting_subject_dialog_tv_cancel);//取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        View btnOK = v.findViewById(R.id.setting_subject_dialog_tv_ok);//确定
        //初始化subject
        RecyclerView rv = v.findViewById(R.id.collection_filter_dialog_rv_subjectType);
        final SubjectItemAdapter subjectTypeAdapter = new SubjectItemAdapter(mSelectedIndex);
        subjectTypeAdapter.setDatas(mSubjects);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.setAdapter(subjectTypeAdapter);

        // The index is stored and reported only when a listener is set, with -1 passed as the
        // position. The dialog is dismissed either way.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    Integer selectedPos = subjectTypeAdapter.getSelectedPos();
                    mSelectedIndex = selectedPos;
                    mListener.onItemClick(mSubjects.get(selectedPos), -1);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_homework_subject_filter;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }
}
