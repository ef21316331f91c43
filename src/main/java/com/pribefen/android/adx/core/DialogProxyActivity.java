/*
 * Hosts either a download dialog or a deep-link confirmation dialog on an invisible full-screen
 * activity, chosen by the mode extra in onCreate. Callers hand over listeners through the static
 * pending fields before starting the activity. Each show method moves those listeners into
 * instance fields and clears the static. Every exit path, whether a dismiss, a button tap or
 * missing input, goes through finishActivity, which finishes at most once and without a transition
 * animation.
 */
package com.pribefen.android.adx.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pribefen.android.adx.AdxSdkConfig;
import com.pribefen.android.adx.R;
import com.pribefen.android.adx.api.ConfirmCallback;
import com.pribefen.android.adx.download.dialog.DownloadDialog;
import com.pribefen.android.adx.download.infs.DownloadListener;
import com.pribefen.android.adx.service.AdxSdkService;
import com.pribefen.android.adx.utils.AdxLog;
import com.pribefen.android.custom.view.CustomDialog;

/**
 * 透明代理 Activity。
 *
 * <p>按 Intent 中的 mode 展示下载弹窗或 deeplink 确认弹窗：
 * <ul>
 *   <li>业务回调（{@link DownloadListener} / {@link ConfirmCallback}）经静态 pending 字段传入，
 *       取出后即清空</li>
 *   <li>Activity 窗口背景透明、零动画，弹窗关闭后随即 finish</li>
 * </ul>
 */
public class DialogProxyActivity extends Activity {

    /**
     * Values of the "mode" intent extra. Any other value, or none, finishes the activity right
     * away.
     */
    private static final String MODE_DOWNLOAD = "download";
    private static final String MODE_DEEPLINK_CONFIRM = "deeplink_confirm";

    /**
     * Intent extra key for the Bundle that showDownloadDialog passes on to DownloadDialog.show.
     */
    private static final String EXTRA_DOWNLOAD_BUNDLE = "download_bundle";

    /**
     * Set by the caller before launch and cleared by the next matching show method, so each value
     * reaches at most one activity instance.
     */
    public static DownloadDialogArgs pendingDownloadArgs;
    public static ConfirmCallback pendingConfirmCallback;

    public String mode;
    /**
     * Guards finishActivity so that finish and the transition override run only once, even when a
     * button tap and the dismiss callback both end the activity.
     */
    public boolean finished;

    // 业务回调：弹窗关闭或 Activity onDestroy 时清空
    public DownloadListener downloadDialog;
    public DownloadDialog.DismissListener downloadCallback;
    public CustomDialog confirmDialog;
    public ConfirmCallback confirmCallback;

    /**
     * 启动 Activity，失败时返回 true。
     */
    public static boolean startActivitySafely(Context context, Intent intent, String tag) {
        // Returns true on failure and false on success. Any Throwable from the launch is logged
        // and not rethrown.
        try {
            // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added for that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // Suppresses the launch animation so the transparent activity appears with no visible
            // transition.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            return false;
        } catch (Throwable t) {
            AdxLog.error("DialogTransparentActivity " + tag + " start failed: "
                    + t.getMessage());
            return true;
        }
    }

    public static final class DownloadDialogArgs {
        public final DownloadListener listener;
        public final DownloadDialog.DismissListener dialogListener;

        public DownloadDialogArgs(DownloadListener listener, DownloadDialog.DismissListener dialogListener) {
            this.listener = listener;
            this.dialogListener = dialogListener;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent background and match-parent size let the dialog show over the caller's
        // screen with no visible activity behind it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        Intent intent = getIntent();
        mode = intent.getStringExtra("mode");
        if (MODE_DOWNLOAD.equals(mode)) {
            showDownloadDialog();
        } else if (MODE_DEEPLINK_CONFIRM.equals(mode)) {
            showDeepLinkConfirmDialog();
        } else {
            finishActivity();
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the listeners without calling them, so a dialog torn down with the activity
        // reports nothing more.
        if (MODE_DOWNLOAD.equals(mode)) {
            // 未触发的 dismiss 不再补发业务回调
            downloadDialog = null;
            downloadCallback = null;
        } else if (MODE_DEEPLINK_CONFIRM.equals(mode)) {
            confirmDialog = null;
            confirmCallback = null;
        }
        super.onDestroy();
    }

    public final void showDownloadDialog() {
        // The pending arguments are taken and cleared before the bundle check, so a missing bundle
        // still consumes them. Null arguments leave both listeners null.
        DownloadDialogArgs args = pendingDownloadArgs;
        pendingDownloadArgs = null;
        downloadDialog = args != null ? args.listener : null;
        downloadCallback = args != null ? args.dialogListener : null;

        Bundle bundle = getIntent().getBundleExtra(EXTRA_DOWNLOAD_BUNDLE);
        if (bundle == null) {
            AdxLog.error("DialogTransparentActivity showDownloadDialog bundle is null.");
            finishActivity();
            return;
        }

        DownloadDialog dialog = new DownloadDialog(downloadDialog);
        dialog.show(this, bundle, dialogInterface -> {
            AdxLog.debug("DialogTransparentActivity currentDownloadDialogInterface onDismiss "
                    + dialogInterface);
            // Nulling the listener after the call keeps a repeated dismiss from reaching the
            // caller twice.
            if (downloadCallback != null) {
                downloadCallback.onDismiss(dialogInterface);
                downloadCallback = null;
            }
            downloadDialog = null;
            finishActivity();
        });
    }

    public final void showDeepLinkConfirmDialog() {
        confirmCallback = pendingConfirmCallback;
        pendingConfirmCallback = null;

        // Without a callback there is nothing to report to, so the dialog is never shown.
        if (confirmCallback == null) {
            AdxLog.error("DialogTransparentActivity showDeepLinkConfirmDialog callback is null.");
            finishActivity();
            return;
        }

        Intent intent = getIntent();
        final String appName = intent.getStringExtra("confirm_app_name");

        // Builds a bottom-anchored, wrap-content dialog with a Y offset of 30. The view passed to
        // bindData is filled by bindConfirmDialog.
        confirmDialog = new CustomDialog.CustomDialogBuilder()
                .setLayoutId(R.layout.adx_dialog_confirm_layout)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOffsetY(30)
                .setGravity(Gravity.BOTTOM)
                .build()
                .bindData(view -> bindConfirmDialog(appName, view));
        confirmDialog.setCancelable(true);
        // A dismiss with no button tap reports onCancel, then clears the callback.
        confirmDialog.setDismiss(() -> {
            if (confirmCallback != null) {
                confirmCallback.onCancel();
            }
            confirmCallback = null;
            confirmDialog = null;
            finishActivity();
        });
        confirmDialog.show(getFragmentManager(), "confirm");
    }

    public final void bindConfirmDialog(String appName, View view) {
        TextView tvOpen = view.findViewById(R.id.adx_open_other_app);
        AdxSdkConfig config = AdxSdkService.sdkConfig;
        // Missing SDK config leaves the host app name empty.
        String hostAppName = config != null ? config.appName : "";
        // With appName "Foo" the second format argument is "Foo" wrapped in quotes. An empty or
        // null appName uses the adx_other_app string instead.
        String other = TextUtils.isEmpty(appName) ? getString(R.string.adx_other_app) : "\"" + appName + "\"";
        tvOpen.setText(getString(R.string.adx_open_other_app, hostAppName, other));
        view.findViewById(R.id.adx_cancel).setOnClickListener(v -> {
            // Each button reports once and then nulls the callback, so if the dialog's dismiss
            // runs afterwards it does not also report onCancel.
            if (confirmCallback != null) {
                confirmCallback.onCancel();
                confirmCallback = null;
            }
            finishActivity();
        });
        view.findViewById(R.id.adx_sure).setOnClickListener(v -> {
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
                confirmCallback = null;
            }
            finishActivity();
        });
    }

    public final void finishActivity() {
        if (finished) return;
        finished = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
