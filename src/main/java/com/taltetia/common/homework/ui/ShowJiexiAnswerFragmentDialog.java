/*
 * Full-height bottom dialog that shows one answer image in a zoomable PhotoView, loaded with Glide
 * from the URL given to loadAnswer, with a close button and a dismiss callback forwarded to an
 * outside listener.
 */
package com.taltetia.common.homework.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;

public class ShowJiexiAnswerFragmentDialog extends BottomFragmentDialog {
    private DialogInterface.OnDismissListener onDismissListener;
    private String mAnswerUrl;

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_jiexi_answer;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dl) {
        onDismissListener = dl;
    }

    /**
     * Only stores the URL; call it before the view is created, because init hands the URL to Glide
     * once.
     */
    public void loadAnswer(String jiexiAnswer) {
        mAnswerUrl = jiexiAnswer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            // The listener receives null in place of the dialog, so it cannot rely on its
            // argument.
            onDismissListener.onDismiss(null);
        }
    }

    @Override
    protected void init(View view) {
        View ivClose = view.findViewById(R.id.dialog_show_jiexi_answer_iv_close);
        view.findViewById(R.id.dialog_show_jiexi_answer_fl_content);
        PhotoView pv = view.findViewById(R.id.dialog_show_jiexi_answer_pv);
        ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        Glide.with(this)
                .load(mAnswerUrl)
                .into(pv);
    }
}
