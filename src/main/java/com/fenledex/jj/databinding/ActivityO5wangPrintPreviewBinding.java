/*
 * Builds the print preview screen from its layout resource and keeps typed handles to nine child
 * views, including a WebView and a loading FrameLayout, under a LinearLayout root. Both inflate
 * overloads end in bind, which resolves each child by ID in a fixed order. bind returns a fully
 * populated object or throws on the first view that is absent, so callers never see a partly
 * filled binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangPrintPreviewBinding implements ViewBinding {
  /**
   * This is the LinearLayout returned by getRoot. It is the object that callers pass to
   * setContentView or add to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout printPreviewRlLoading;

  @NonNull
  public final ImageView printPreviewToolbarIvBack;

  @NonNull
  public final TextView printPreviewToolbarTvCount;

  @NonNull
  public final TextView printPreviewToolbarTvStyle;

  @NonNull
  public final TextView printPreviewToolbarTvTitle;

  @NonNull
  public final WebView printPreviewToolbarWvContent;

  @NonNull
  public final TextView printPreviewTvPrint;

  @NonNull
  public final TextView printPreviewTvShare;

  @NonNull
  public final LinearLayout printPreviewVFunc;

  private ActivityO5wangPrintPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout printPreviewRlLoading, @NonNull ImageView printPreviewToolbarIvBack,
      @NonNull TextView printPreviewToolbarTvCount, @NonNull TextView printPreviewToolbarTvStyle,
      @NonNull TextView printPreviewToolbarTvTitle, @NonNull WebView printPreviewToolbarWvContent,
      @NonNull TextView printPreviewTvPrint, @NonNull TextView printPreviewTvShare,
      @NonNull LinearLayout printPreviewVFunc) {
    this.rootView = rootView;
    this.printPreviewRlLoading = printPreviewRlLoading;
    this.printPreviewToolbarIvBack = printPreviewToolbarIvBack;
    this.printPreviewToolbarTvCount = printPreviewToolbarTvCount;
    this.printPreviewToolbarTvStyle = printPreviewToolbarTvStyle;
    this.printPreviewToolbarTvTitle = printPreviewToolbarTvTitle;
    this.printPreviewToolbarWvContent = printPreviewToolbarWvContent;
    this.printPreviewTvPrint = printPreviewTvPrint;
    this.printPreviewTvShare = printPreviewTvShare;
    this.printPreviewVFunc = printPreviewVFunc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is for callers with no container, such as an activity that sets the returned
    // root as its content view. No LayoutParams come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated LinearLayout rather than the parent.
    // The parent is still used so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_o5wang_print_preview, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangPrintPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break exits the labelled block with id set to the view just searched for. For example,
    // if the title and everything after it are absent, the error names
    // print_preview_toolbar_tv_title, not a later ID.
    missingId: {
      id = R.id.print_preview_rl_loading;
      FrameLayout printPreviewRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (printPreviewRlLoading == null) {
        break missingId;
      }

      id = R.id.print_preview_toolbar_iv_back;
      ImageView printPreviewToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (printPreviewToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.print_preview_toolbar_tv_count;
      TextView printPreviewToolbarTvCount = ViewBindings.findChildViewById(rootView, id);
      if (printPreviewToolbarTvCount == null) {
        break missingId;
      }

      id = R.id.print_preview_toolbar_tv_style;
      TextView printPreviewToolbarTvStyle = ViewBindings.findChildViewById(rootView, id);
      if (printPreviewToolbarTvStyle == null) {
        break missingId;
      }

      id = R.id.print_preview_toolbar_tv_title;
      TextView printPreviewToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (printPreviewToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.print_preview_toolbar_wv_content;
      WebView printPreviewToolbarWvContent = ViewBindings.findChildViewById(rootView, id);
      if (printPreviewToolbarWvContent == null) {
        break missingId;
      }

      id = R.id.print_preview_tv_print;
      TextView printPreviewTvPrint = ViewBindings.findChildViewById(rootView, id);
      if (printPreviewTvPrint == null) {
        break missingId;
      }

      id = R.id.print_preview_tv_share;
      TextView printPreviewTvShare = ViewBindings.findChildViewById(rootView, id);
      if (printPreviewTvShare == null) {
        break missingId;
      }

      id = R.id.print_preview_v_func;
      LinearLayout printPreviewVFunc = ViewBindings.findChildViewById(rootView, id);
      if (printPreviewVFunc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException before any
      // binding is returned.
      return new ActivityO5wangPrintPreviewBinding((LinearLayout) rootView, printPreviewRlLoading,
          printPreviewToolbarIvBack, printPreviewToolbarTvCount, printPreviewToolbarTvStyle,
          printPreviewToolbarTvTitle, printPreviewToolbarWvContent, printPreviewTvPrint,
          printPreviewTvShare, printPreviewVFunc);
    }
    // The resource's full name is put in the message so a mismatch between the layout XML and this
    // class can be traced. The exception type is NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
