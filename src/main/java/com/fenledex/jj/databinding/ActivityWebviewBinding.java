/*
 * Inflates or wraps the activity_webview layout and exposes its LinearLayout root and six
 * children, including the app's ProgressWebView and NormalToolBar, as typed fields. Both inflate
 * overloads end in bind, which finds each child by ID, stops at the first one missing and reports
 * its resource name, and otherwise hands all views to the private constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWebView progressWebView;

  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final ImageView toolBarIvShare;

  @NonNull
  public final TextView webviewBtnCommit;

  @NonNull
  public final EditText webviewEtCommit;

  @NonNull
  public final LinearLayout webviewLlCommit;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWebView progressWebView, @NonNull NormalToolBar toolBar,
      @NonNull ImageView toolBarIvShare, @NonNull TextView webviewBtnCommit,
      @NonNull EditText webviewEtCommit, @NonNull LinearLayout webviewLlCommit) {
    this.rootView = rootView;
    this.progressWebView = progressWebView;
    this.toolBar = toolBar;
    this.toolBarIvShare = toolBarIvShare;
    this.webviewBtnCommit = webviewBtnCommit;
    this.webviewEtCommit = webviewEtCommit;
    this.webviewLlCommit = webviewLlCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root instead of parent, which bind needs;
    // parent still lends LayoutParams, and attachToParent true requires it non-null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Order here decides which ID a failure reports: a layout lacking both tool_bar_iv_share and
    // webview_et_commit reports tool_bar_iv_share, since the search stops at the first.
    missingId: {
      id = R.id.progressWebView;
      ProgressWebView progressWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressWebView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // The generic lookup casts to NormalToolBar on assignment, so a view of another class under
      // tool_bar fails with ClassCastException.
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_iv_share;
      ImageView toolBarIvShare = ViewBindings.findChildViewById(rootView, id);
      if (toolBarIvShare == null) {
        break missingId;
      }

      id = R.id.webview_btn_commit;
      TextView webviewBtnCommit = ViewBindings.findChildViewById(rootView, id);
      if (webviewBtnCommit == null) {
        break missingId;
      }

      id = R.id.webview_et_commit;
      EditText webviewEtCommit = ViewBindings.findChildViewById(rootView, id);
      if (webviewEtCommit == null) {
        break missingId;
      }

      id = R.id.webview_ll_commit;
      LinearLayout webviewLlCommit = ViewBindings.findChildViewById(rootView, id);
      if (webviewLlCommit == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, progressWebView, toolBar,
          toolBarIvShare, webviewBtnCommit, webviewEtCommit, webviewLlCommit);
    }
    // Only reached through a break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
