/*
 * Binds the fragment_jindou_record layout: a FrameLayout root holding a SmartRefreshLayout, a
 * RecyclerView and a second FrameLayout. inflate creates the view tree and hands it to bind. bind
 * resolves the three children in a fixed order and returns a binding holding all of them, or
 * throws as soon as one is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Binding for Jindou record page showing records and empty state.
public final class FragmentJindouRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout jindouRecordRefreshLayout;

  @NonNull
  public final RecyclerView jindouRecordRvRecords;

  @NonNull
  public final FrameLayout jindouRecordVNoRecord;

  private FragmentJindouRecordBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout jindouRecordRefreshLayout,
      @NonNull RecyclerView jindouRecordRvRecords, @NonNull FrameLayout jindouRecordVNoRecord) {
    this.rootView = rootView;
    this.jindouRecordRefreshLayout = jindouRecordRefreshLayout;
    this.jindouRecordRvRecords = jindouRecordRvRecords;
    this.jindouRecordVNoRecord = jindouRecordVNoRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJindouRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJindouRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; parent only informs its
    // layout params until addView runs.
    View root = inflater.inflate(R.layout.fragment_jindou_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJindouRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id always holds the id just
    // searched. With the refresh layout present but jindou_record_rv_records absent, the message
    // names jindou_record_rv_records and the third lookup never runs.
    missingId: {
      id = R.id.jindou_record_refreshLayout;
      SmartRefreshLayout jindouRecordRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (jindouRecordRefreshLayout == null) {
        break missingId;
      }

      id = R.id.jindou_record_rv_records;
      RecyclerView jindouRecordRvRecords = ViewBindings.findChildViewById(rootView, id);
      if (jindouRecordRvRecords == null) {
        break missingId;
      }

      id = R.id.jindou_record_v_no_record;
      FrameLayout jindouRecordVNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (jindouRecordVNoRecord == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a root of the wrong type surfaces as
      // ClassCastException, not as a missing-view error.
      return new FragmentJindouRecordBinding((FrameLayout) rootView, jindouRecordRefreshLayout,
          jindouRecordRvRecords, jindouRecordVNoRecord);
    }
    // getResourceName turns the int id into its "package:type/entry" name for the message. This
    // line is reached only through a break, because success returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
