/*
 * Bottom-sheet dialog that lists subjects in a four-column grid and reports the chosen position to
 * a listener. Callers configure it through its setters before it is shown, because init reads
 * those fields when the view is built. There are two modes. When auto-click is enabled and a
 * listener is set, tapping a subject reports it at once and closes the dialog, and the action row
 * is hidden. Otherwise a tap only changes the selection, and the confirm button reports the
 * adapter's selected position. Cancel closes the dialog without any callback.
 */
package com.fenledex.jj.remedial.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.adapter.SubjectAdapter;
import com.fenledex.jj.util.ScreenUtil;

import java.util.Arrays;
import java.util.List;

public class SettingSubjectFragmentDialog extends BottomFragmentDialog {

    private OnItemClickListener<Integer> mListener;
    private boolean mPerformClickWhenChoosed;
    private int mChoosedSubject;
    private String mTitle;
    private List<String> mSubjects;
    private int mSelectedIndex;

    {
        mPerformClickWhenChoosed = false;
        mChoosedSubject = -1;
        mSelectedIndex = 0;
    }

    public SettingSubjectFragmentDialog() {
    }

    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        mListener = listener;
    }

    /**
     * Only takes effect together with a listener; without one, init keeps the button mode.
     */
    public void performClickWhenChoosed(boolean performClickWhenChoosed) {
        mPerformClickWhenChoosed = performClickWhenChoosed;
    }

    public void setChoosedSubjects(int choosedSubjects) {
        mChoosedSubject = choosedSubjects;
    }

    public void title(String title) {
        mTitle = title;
    }

    public void setSubjects(List<String> subjects) {
        mSubjects = subjects;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    @Override
    protected void init(View view) {
        View tvCancel = view.findViewById(R.id.setting_subject_dialog_tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses even after the host state has been saved, where a plain dismiss would
                // throw.
                dismissAllowingStateLoss();
            }
        });

        View tvOk = view.findViewById(R.id.setting_subject_dialog_tv_ok);
        if (!TextUtils.isEmpty(mTitle)) {
            TextView mTvTitle = (TextView) view.findViewById(R.id.setting_subject_dialog_tv_title);
            mTvTitle.setText(mTitle);
        }
        RecyclerView mRvSubjects = (RecyclerView) view.findViewById(R.id.setting_subject_dialog_rv_subjects);
        SubjectAdapter adapter = new SubjectAdapter();

        // Without a caller-supplied list, eleven built-in subject names are shown. Reported
        // positions index into whichever list is used.
        if (mSubjects == null) {
            mSubjects = Arrays.asList("语文", "数学", "英语", "政治", "历史", "地理", "物理", "化学", "生物", "科学", "其他");
        }
        adapter.setDatas(mSubjects);
        adapter._setSelectedPos(mChoosedSubject);
        // In auto mode the action row is hidden. The title gets a 16 dp top margin to take up the
        // space the row leaves.
        if (mPerformClickWhenChoosed && mListener != null) {
            View vActions = view.findViewById(R.id.setting_subject_dialog_v_actions);
            vActions.setVisibility(View.GONE);
            TextView tvTitle = (TextView) view.findViewById(R.id.setting_subject_dialog_tv_title);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
            // The margin is changed only when the title's layout params already exist.
            if (layoutParams != null) {
                layoutParams.topMargin = ScreenUtil.dp2px(16);
                tvTitle.setLayoutParams(layoutParams);
            }

            adapter._setOnItemClickListener(new OnItemClickListener<Integer>() {
                @Override
                public void onItemClick(Integer integer, int pos) {
                    if (mListener != null) {
                        mListener.onItemClick(integer, pos);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }
        mRvSubjects.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvSubjects.setAdapter(adapter);

        // Reports the adapter's current selection as the item with position 0, then closes.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(adapter._getSelectedPos(), 0);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_homework_setting_subject;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
