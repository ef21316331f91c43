/*
 * Inflates the daily report homework item layout and binds its FrameLayout root, five TextViews
 * and one inner LinearLayout into public final fields. Callers use either inflate overload or call
 * bind on a view they already have. Every path ends in bind, which checks the six child IDs in a
 * fixed order and throws on the first one absent, so a returned binding never holds a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutO5wangDailyReportHomeworkInfoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView layoutDailyReportHomeworkInfoItemTvPageCount;

  @NonNull
  public final TextView layoutDailyReportHomeworkInfoItemTvSubject;

  @NonNull
  public final TextView layoutDailyReportHomeworkInfoItemTvTimuCount;

  @NonNull
  public final TextView layoutDailyReportHomeworkInfoItemTvTimuRightPer;

  @NonNull
  public final TextView layoutDailyReportHomeworkInfoItemTvTimuState;

  @NonNull
  public final LinearLayout layoutDailyReportHomeworkInfoItemVRoot;

  /**
   * Only stores the views; the null checks happen in bind before this runs.
   */
  private LayoutO5wangDailyReportHomeworkInfoItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView layoutDailyReportHomeworkInfoItemTvPageCount,
      @NonNull TextView layoutDailyReportHomeworkInfoItemTvSubject,
      @NonNull TextView layoutDailyReportHomeworkInfoItemTvTimuCount,
      @NonNull TextView layoutDailyReportHomeworkInfoItemTvTimuRightPer,
      @NonNull TextView layoutDailyReportHomeworkInfoItemTvTimuState,
      @NonNull LinearLayout layoutDailyReportHomeworkInfoItemVRoot) {
    this.rootView = rootView;
    this.layoutDailyReportHomeworkInfoItemTvPageCount = layoutDailyReportHomeworkInfoItemTvPageCount;
    this.layoutDailyReportHomeworkInfoItemTvSubject = layoutDailyReportHomeworkInfoItemTvSubject;
    this.layoutDailyReportHomeworkInfoItemTvTimuCount = layoutDailyReportHomeworkInfoItemTvTimuCount;
    this.layoutDailyReportHomeworkInfoItemTvTimuRightPer = layoutDailyReportHomeworkInfoItemTvTimuRightPer;
    this.layoutDailyReportHomeworkInfoItemTvTimuState = layoutDailyReportHomeworkInfoItemTvTimuState;
    this.layoutDailyReportHomeworkInfoItemVRoot = layoutDailyReportHomeworkInfoItemVRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes from the XML are dropped and the caller must add the view itself.
   */
  @NonNull
  public static LayoutO5wangDailyReportHomeworkInfoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutO5wangDailyReportHomeworkInfoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_o5wang_daily_report_homework_info_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutO5wangDailyReportHomeworkInfoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if page count is found but subject is not, id already holds
    // layout_daily_report_homework_info_item_tv_subject at the break. The message names that ID
    // even if the count, rate or state views are missing too.
    missingId: {
      id = R.id.layout_daily_report_homework_info_item_tv_page_count;
      // The lookup result is cast to the declared type on assignment, so a view of another class
      // at this ID throws ClassCastException instead of being treated as missing.
      TextView layoutDailyReportHomeworkInfoItemTvPageCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyReportHomeworkInfoItemTvPageCount == null) {
        break missingId;
      }

      id = R.id.layout_daily_report_homework_info_item_tv_subject;
      TextView layoutDailyReportHomeworkInfoItemTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyReportHomeworkInfoItemTvSubject == null) {
        break missingId;
      }

      id = R.id.layout_daily_report_homework_info_item_tv_timu_count;
      TextView layoutDailyReportHomeworkInfoItemTvTimuCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyReportHomeworkInfoItemTvTimuCount == null) {
        break missingId;
      }

      id = R.id.layout_daily_report_homework_info_item_tv_timu_right_per;
      TextView layoutDailyReportHomeworkInfoItemTvTimuRightPer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyReportHomeworkInfoItemTvTimuRightPer == null) {
        break missingId;
      }

      id = R.id.layout_daily_report_homework_info_item_tv_timu_state;
      TextView layoutDailyReportHomeworkInfoItemTvTimuState = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyReportHomeworkInfoItemTvTimuState == null) {
        break missingId;
      }

      id = R.id.layout_daily_report_homework_info_item_v_root;
      LinearLayout layoutDailyReportHomeworkInfoItemVRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyReportHomeworkInfoItemVRoot == null) {
        break missingId;
      }

      // Five of these arguments share the TextView type, so a swap in their order would still
      // compile and quietly bind the wrong views; keep the order matching the constructor.
      return new LayoutO5wangDailyReportHomeworkInfoItemBinding((FrameLayout) rootView,
          layoutDailyReportHomeworkInfoItemTvPageCount, layoutDailyReportHomeworkInfoItemTvSubject,
          layoutDailyReportHomeworkInfoItemTvTimuCount, layoutDailyReportHomeworkInfoItemTvTimuRightPer,
          layoutDailyReportHomeworkInfoItemTvTimuState, layoutDailyReportHomeworkInfoItemVRoot);
    }
    // getResourceName gives the full name in the form package:id/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
