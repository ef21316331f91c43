/*
 * Holds direct references to R.layout.activity_zy_answer_jx: a LinearLayout root with a progress
 * bar, a ProgressWebView, an AppCompat Toolbar, a title text and two image views. inflate creates
 * the tree and passes its root to bind. bind resolves all six children in declaration order and
 * builds the binding only when every one is found; otherwise it throws, naming the first id that
 * is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;

public final class ActivityZyAnswerJxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressWebView progressWebView;

  /**
   * Declared as the AppCompat Toolbar. The generic result of findChildViewById is cast on
   * assignment, so a view with id tool_bar of another class fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView zyjxAdd;

  @NonNull
  public final ImageView zyjxShare;

  private ActivityZyAnswerJxBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull ProgressWebView progressWebView, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle, @NonNull ImageView zyjxAdd, @NonNull ImageView zyjxShare) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressWebView = progressWebView;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
    this.zyjxAdd = zyjxAdd;
    this.zyjxShare = zyjxShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZyAnswerJxBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, leaving it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZyAnswerJxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; if attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_zy_answer_jx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZyAnswerJxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when more than one view is
      // absent.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressWebView;
      ProgressWebView progressWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressWebView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.zyjx_add;
      ImageView zyjxAdd = ViewBindings.findChildViewById(rootView, id);
      if (zyjxAdd == null) {
        break missingId;
      }

      id = R.id.zyjx_share;
      ImageView zyjxShare = ViewBindings.findChildViewById(rootView, id);
      if (zyjxShare == null) {
        break missingId;
      }

      // The root cast comes last, so a lookup failure is reported before a wrong root type would
      // be.
      return new ActivityZyAnswerJxBinding((LinearLayout) rootView, progress, progressWebView,
          toolBar, toolbarTitle, zyjxAdd, zyjxShare);
    }
    // id still holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
