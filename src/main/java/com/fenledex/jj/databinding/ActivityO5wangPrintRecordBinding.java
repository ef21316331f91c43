/*
 * Turns the print record layout into an object with typed fields for its eight child views: a
 * SmartRefreshLayout wrapping a RecyclerView, a subject filter row, a toolbar and an empty-data
 * view. The inflate overloads create the view tree, and bind fills the fields by looking up each
 * ID under the root. A missing view aborts bind with an exception naming it, so a returned binding
 * always has every field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityO5wangPrintRecordBinding implements ViewBinding {
  /**
   * This private root is read only through getRoot, which is typed as LinearLayout to match the
   * cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView printRecordIvFilterSubject;

  @NonNull
  public final SmartRefreshLayout printRecordRefreshLayout;

  @NonNull
  public final RecyclerView printRecordRvRecords;

  @NonNull
  public final ImageView printRecordToolbarIvBack;

  @NonNull
  public final TextView printRecordToolbarTvTitle;

  @NonNull
  public final TextView printRecordTvFilterSubject;

  @NonNull
  public final LinearLayout printRecordVFilterSubject;

  @NonNull
  public final LinearLayout printRecordVNoData;

  /**
   * The constructor is private and does no checks of its own. It relies on bind having rejected
   * any null view before it is called.
   */
  private ActivityO5wangPrintRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView printRecordIvFilterSubject,
      @NonNull SmartRefreshLayout printRecordRefreshLayout,
      @NonNull RecyclerView printRecordRvRecords, @NonNull ImageView printRecordToolbarIvBack,
      @NonNull TextView printRecordToolbarTvTitle, @NonNull TextView printRecordTvFilterSubject,
      @NonNull LinearLayout printRecordVFilterSubject, @NonNull LinearLayout printRecordVNoData) {
    this.rootView = rootView;
    this.printRecordIvFilterSubject = printRecordIvFilterSubject;
    this.printRecordRefreshLayout = printRecordRefreshLayout;
    this.printRecordRvRecords = printRecordRvRecords;
    this.printRecordToolbarIvBack = printRecordToolbarIvBack;
    this.printRecordToolbarTvTitle = printRecordToolbarTvTitle;
    this.printRecordTvFilterSubject = printRecordTvFilterSubject;
    this.printRecordVFilterSubject = printRecordVFilterSubject;
    this.printRecordVNoData = printRecordVNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangPrintRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching. The returned root then has no
    // LayoutParams taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangPrintRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root. A true value would make inflate
    // return the parent, which is not the view bind expects.
    View root = inflater.inflate(R.layout.activity_o5wang_print_record, parent, false);
    // Attaching after inflation means a true flag with a null parent fails in addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangPrintRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order shown, and the first one to come back null ends the block with
    // id still holding its ID. If both the refresh layout and the RecyclerView are missing, only
    // print_record_refresh_layout is reported.
    missingId: {
      id = R.id.print_record_iv_filter_subject;
      ImageView printRecordIvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (printRecordIvFilterSubject == null) {
        break missingId;
      }

      id = R.id.print_record_refresh_layout;
      SmartRefreshLayout printRecordRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (printRecordRefreshLayout == null) {
        break missingId;
      }

      id = R.id.print_record_rv_records;
      RecyclerView printRecordRvRecords = ViewBindings.findChildViewById(rootView, id);
      if (printRecordRvRecords == null) {
        break missingId;
      }

      id = R.id.print_record_toolbar_iv_back;
      ImageView printRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (printRecordToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.print_record_toolbar_tv_title;
      TextView printRecordToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (printRecordToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.print_record_tv_filter_subject;
      TextView printRecordTvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (printRecordTvFilterSubject == null) {
        break missingId;
      }

      id = R.id.print_record_v_filter_subject;
      LinearLayout printRecordVFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (printRecordVFilterSubject == null) {
        break missingId;
      }

      id = R.id.print_record_v_no_data;
      LinearLayout printRecordVNoData = ViewBindings.findChildViewById(rootView, id);
      if (printRecordVNoData == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout; a different root type throws a
      // ClassCastException.
      return new ActivityO5wangPrintRecordBinding((LinearLayout) rootView,
          printRecordIvFilterSubject, printRecordRefreshLayout, printRecordRvRecords,
          printRecordToolbarIvBack, printRecordToolbarTvTitle, printRecordTvFilterSubject,
          printRecordVFilterSubject, printRecordVNoData);
    }
    // The failure is reported as a NullPointerException carrying the full resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
