/*
 * Bottom dialog that lists options, marks one as chosen, and reports the choice to an
 * OnItemClickListener<Integer>. The setters only store fields, and init reads them when the view
 * is built, so they must be called before the dialog is shown. With performClickWhenChoosed and a
 * listener both set, the actions bar is hidden and tapping an item reports it and dismisses.
 * Otherwise Cancel dismisses and OK reports the adapter's current selection.
 */
package com.fenledex.jj.other.arithmetic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.adapter.SubjectAdapter;
import com.fenledex.jj.util.ScreenUtil;

import java.util.Arrays;
import java.util.List;

public class SettingArithmeticRecordOrderFragmentDialog extends BottomFragmentDialog {

    private String mTitle;
    private List<String> mSubjects;
    private int mSelectedIndex;

    private OnItemClickListener<Integer> mListener;

    private boolean mPerformClickWhenChoosed = false;
    /**
     * Stays -1 until setChoosedSubjects is called and is passed as-is to the adapter as the
     * initial selection.
     */
    private int mChoosedSubject = -1;

    public void setOnItemClickListener(OnItemClickListener<Integer> mListener) {
        this.mListener = mListener;
    }

    public void performClickWhenChoosed(boolean performClickWhenChoosed) {
        this.mPerformClickWhenChoosed = performClickWhenChoosed;
    }

    public void setChoosedSubjects(int choosedSubjects) {
        this.mChoosedSubject = choosedSubjects;
    }

    public void title(String title){
        this.mTitle = title;
    }

    public void setSubjects(List<String> subjects) {
        this.mSubjects = subjects;
    }

    public void setSelectedIndex(int selectedIndex){
        this.mSelectedIndex = selectedIndex;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_homework_setting_subject;
    }

    @Override
    protected void init(View view) {
        view.findViewById(R.id.setting_subject_dialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        View okView = view.findViewById(R.id.setting_subject_dialog_tv_ok);

        // An empty or null title keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(mTitle)) {
            TextView titleTv = view.findViewById(R.id.setting_subject_dialog_tv_title);
            titleTv.setText(mTitle);
        }

        RecyclerView recyclerView = view.findViewById(R.id.setting_subject_dialog_rv_subjects);
        SubjectAdapter adapter = new SubjectAdapter();

        // With no list supplied, three default ordering labels are used and kept in the field.
        if (mSubjects == null) {
            mSubjects = Arrays.asList("默认顺序", "单题时间升序", "单题时间降序");
        }

        adapter.setDatas(mSubjects);
        adapter._setSelectedPos(mChoosedSubject);

        // Both conditions are needed: with the flag set but no listener, the dialog stays in
        // OK/Cancel mode.
        if (mPerformClickWhenChoosed && mListener != null) {
            view.findViewById(R.id.setting_subject_dialog_v_actions).setVisibility(View.GONE);

            TextView tvTitle = view.findViewById(R.id.setting_subject_dialog_tv_title);
            // The cast expects the title's parent to give it margin layout params; when none are
            // set, the 16dp top margin is skipped.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = ScreenUtil.dp2px(16);
                tvTitle.setLayoutParams(layoutParams);
            }


            adapter._setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer integer, int pos) {
                    // Reports the tapped item and then closes the dialog without waiting for OK.
                    if (mListener != null) {
                        mListener.onItemClick(integer, pos);
                    }
                    dismissAllowingStateLoss();
                }
            });

        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Sends the adapter's current selection with pos always 0, then dismisses; with no
        // listener it only dismisses.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(adapter._getSelectedPos(), 0);
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
