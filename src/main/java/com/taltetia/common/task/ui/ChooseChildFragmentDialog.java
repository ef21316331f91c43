/*
 * A bottom dialog that lists the user's own children in a three-column grid and reports the chosen
 * one to a listener. The list is copied once from UserManager, and the preselected child defaults
 * to the current one, which the adapter starts out highlighting. Tapping a child reports it at
 * once and closes the dialog. The OK button reports whatever position the adapter marks as
 * selected, and cancel only closes.
 */
package com.taltetia.common.task.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.taltetia.common.parent.bean.Child;
import com.taltetia.common.parent.utils.UserManager;
import com.taltetia.common.task.adapter.ChildAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseChildFragmentDialog extends BottomFragmentDialog {

    private List<Child> mChildren;
    private OnItemClickListener<Child> mListener;

    private Child mChoosedChild;

    public void setOnItemClickListener(OnItemClickListener<Child> listener) {
        mListener = listener;
    }

    /**
     * Set before the dialog is shown to preselect a child; if left null, initGradeInfos falls back
     * to UserManager's current child.
     */
    public void setChoosedChil(Child child) {
        mChoosedChild = child;
    }

    /**
     * mChildren is built only while null, so the dialog reuses the same copied list each time init
     * runs.
     */
    private void initGradeInfos() {
        if (mChildren == null) {
            mChildren = new ArrayList<>();
            List<Child> allSelfChild = UserManager.getInstance().getAllSelfChild();
            mChildren.addAll(allSelfChild);
        }
        if (mChoosedChild == null) {
            mChoosedChild = UserManager.getInstance().getChild();
        }
    }

    @Override
    protected void init(View view) {
        view.findViewById(R.id.choose_children_dialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        final View btnOk = view.findViewById(R.id.choose_children_dialog_tv_ok);
        TextView tvDesc = view.findViewById(R.id.choose_children_dialog_tv_desc);
        String desc = "请选择孩子";
        tvDesc.setText(desc);
        final RecyclerView rvChildren = view.findViewById(R.id.choose_children_dialog_rv_children);
        initGradeInfos();
        // indexOf gives -1 when the chosen child is null or not among the user's own children, and
        // the adapter receives that value as it is.
        int selectedPos = mChildren.indexOf(mChoosedChild);
        final ChildAdapter childAdapter = new ChildAdapter(selectedPos);
        childAdapter.setDatas(mChildren);
        childAdapter.enableInnerClick(false);
        childAdapter.setOnItemClickListener(new OnItemClickListener<Child>() {
            @Override
            public void onItemClick(Child child, int pos) {
                if (mListener != null) {
                    // The listener receives the tapped child with position 0, not the grid
                    // position.
                    mListener.onItemClick(child, 0);
                }
                dismissAllowingStateLoss();
            }
        });
        rvChildren.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvChildren.setAdapter(childAdapter);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    int selectedPos = childAdapter.getSelectedPos();
                    // The bounds check skips the callback when the selection is not a valid index,
                    // such as a starting value of -1. The dialog is dismissed either way.
                    if (selectedPos >= 0 && selectedPos < mChildren.size()) {
                        mListener.onItemClick(mChildren.get(selectedPos), 0);
                    }
                }

                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_children;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }
}
