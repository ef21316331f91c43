/*
 * Gives typed access to the activity_show_collect layout: its `LinearLayout` root plus the
 * `NormalToolBar`, `TabLayout` and `ViewPager` found inside it. Callers can inflate the layout
 * through `inflate`, which delegates to `bind`, or call `bind` on a root that was inflated
 * elsewhere.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityShowCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager vp;

  private ActivityShowCollectBinding(@NonNull LinearLayout rootView, @NonNull NormalToolBar ntb,
      @NonNull TabLayout tablayout, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.ntb = ntb;
    this.tablayout = tablayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowCollectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with `id` still
    // holding the id that failed. Checks run in field order, so if both `tablayout` and `vp` are
    // absent, only `tablayout` is reported.
    missingId: {
      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a `LinearLayout`. Any other root type throws
      // `ClassCastException` here, after all three lookups have succeeded.
      return new ActivityShowCollectBinding((LinearLayout) rootView, ntb, tablayout, vp);
    }
    // `getResourceName` turns the numeric id into its full package:type/entry name, so the
    // exception message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
