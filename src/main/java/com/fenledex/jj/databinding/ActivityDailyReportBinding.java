/*
 * Binds the activity_daily_report layout: a loading FrameLayout and a WebView, both found by ID,
 * plus a main field for the root. inflate creates the tree and calls bind. A missing loading view
 * or WebView makes bind throw a NullPointerException naming the ID. The root itself is not looked
 * up, so only the two children can be reported missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityDailyReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dailyReportWebVLoading;

  @NonNull
  public final WebView dailyReportWebWv;

  /**
   * Refers to the same FrameLayout object that getRoot returns.
   */
  @NonNull
  public final FrameLayout main;

  private ActivityDailyReportBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dailyReportWebVLoading, @NonNull WebView dailyReportWebWv,
      @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.dailyReportWebVLoading = dailyReportWebVLoading;
    this.dailyReportWebWv = dailyReportWebWv;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it returns the FrameLayout root, not the parent. Attaching is
    // done by the addView below.
    View root = inflater.inflate(R.layout.activity_daily_report, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyReportBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Only the two child lookups can leave this block early, so id always names one of them when
    // the error path runs.
    missingId: {
      id = R.id.daily_report_web_v_loading;
      FrameLayout dailyReportWebVLoading = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportWebVLoading == null) {
        break missingId;
      }

      id = R.id.daily_report_web_wv;
      WebView dailyReportWebWv = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportWebWv == null) {
        break missingId;
      }

      // main is the root cast again rather than a child lookup. Its ID is on the root element, so
      // no null check applies, and main and getRoot() are the same object.
      FrameLayout main = (FrameLayout) rootView;

      // The root must be a FrameLayout, or ClassCastException is thrown, as it is on the line
      // above.
      return new ActivityDailyReportBinding((FrameLayout) rootView, dailyReportWebVLoading,
          dailyReportWebWv, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
