/*
 * Builds and shows a set of fixed-layout dialogs about uploading homework and unlocking its
 * analysis, through the DialogFactory custom builder. Each method starts a new builder and sets a
 * layout resource, a corner radius of 12, click listeners on button ids in that layout and
 * cancelable(false). It then shows the dialog on the Context given to the constructor. Only
 * showContinueUploadHomeworkDialog fills in text at runtime, from its two page counts.
 */
package com.taltetia.common.help;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.newutils.dialog.CustomDialogBuilder;
import com.fenledex.jj.newutils.dialog.DialogFactory;

public class DialogCollection {

    /**
     * Every dialog is shown on this Context, and this object keeps a strong reference to it.
     */
    private Context ctx;

    public DialogCollection(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A single-button dialog; the commit button id is the only view given a listener.
     */
    public void showNeedUploadHomeworkForUnlockAnalysisDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_need_upload_homework_for_unlock_analysis)
                .roundedRadius(12)
                .addListener(R.id.dialog_common_btn_tv_commit,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .cancelable(false)
                .show(ctx);
    }

    /**
     * Has the same single-button form as the unlock-analysis dialog, with its own layout.
     */
    public void showNeedUploadHomeworkDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_need_upload_homework)
                .roundedRadius(12)
                .addListener(R.id.dialog_common_btn_tv_commit,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .cancelable(false)
                .show(ctx);
    }

    /**
     * Its only listener is attached to the close button id rather than the commit id.
     */
    public void showChoosePageForUploadHomeworkDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_homework_record4_choose_page_for_upload)
                .roundedRadius(12)
                .addListener(R.id.dialog_common_btn_tv_close,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .cancelable(false)
                .show(ctx);
    }

    public void showContinueUploadHomeworkDialog(
            final int processed, final int remain
    ) {
        // Example: processed 3 and remain 2 put 3 into the sentence as the pages already shot and
        // 2 as the pages still needed.
        DialogFactory.custom()
                .layout(R.layout.dialog_homework_record4_need_continue_upload)
                .roundedRadius(12)
                .action(R.id.dialog_common_btn_tv_content,
                        new CustomDialogBuilder.ViewAction<TextView>() {

                            @Override
                            public void call(TextView view) {
                                // The action receives the view found under the content id, and the
                                // text is skipped when that view is null.
                                if (view != null) {
                                    view.setText("你已完成 " + processed + " 页内容拍摄，再拍 " + remain + "页即可解锁批改结果！");
                                }
                            }
                        })
                .addListener(R.id.dialog_common_btn_tv_left,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .addListener(R.id.dialog_common_btn_tv_right,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .cancelable(false)
                .show(ctx);
    }

    /**
     * A two-button dialog with listeners on the left and right ids, built like the continue-upload
     * dialog but without runtime text.
     */
    public void showUnlockHomeworkAnalysisDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_homework_record4_unlock_homework_analysis)
                .roundedRadius(12)
                .addListener(R.id.dialog_common_btn_tv_left,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .addListener(R.id.dialog_common_btn_tv_right,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .cancelable(false)
                .show(ctx);
    }

}
