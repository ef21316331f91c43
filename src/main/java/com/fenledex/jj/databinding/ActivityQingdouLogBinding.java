/*
 * Holds the tab strip, toolbar and ViewPager of a LinearLayout-rooted layout as final fields,
 * resolved once. inflate creates the tree and passes it to bind; bind returns a binding only when
 * all three views are found and otherwise throws, naming the first one missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;

public final class ActivityQingdouLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout qingdouLogTablayout;

  @NonNull
  public final Toolbar qingdouLogToolbar;

  @NonNull
  public final ViewPager qingdouLogViewPager;

  private ActivityQingdouLogBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout qingdouLogTablayout, @NonNull Toolbar qingdouLogToolbar,
      @NonNull ViewPager qingdouLogViewPager) {
    this.rootView = rootView;
    this.qingdouLogTablayout = qingdouLogTablayout;
    this.qingdouLogToolbar = qingdouLogToolbar;
    this.qingdouLogViewPager = qingdouLogViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the new tree detached.
   */
  @NonNull
  public static ActivityQingdouLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQingdouLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects; the
    // parent, if any, only supplies layout params, and attaching happens just below when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qingdou_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQingdouLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Checks run tab layout, toolbar, then view pager; with only qingdou_log_viewPager absent, the
    // first two pass, id keeps the view pager's id, and the break reaches the throw, whose message
    // names it.
    missingId: {
      id = R.id.qingdou_log_tablayout;
      TabLayout qingdouLogTablayout = ViewBindings.findChildViewById(rootView, id);
      if (qingdouLogTablayout == null) {
        break missingId;
      }

      id = R.id.qingdou_log_toolbar;
      Toolbar qingdouLogToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qingdouLogToolbar == null) {
        break missingId;
      }

      id = R.id.qingdou_log_viewPager;
      ViewPager qingdouLogViewPager = ViewBindings.findChildViewById(rootView, id);
      if (qingdouLogViewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown.
      return new ActivityQingdouLogBinding((LinearLayout) rootView, qingdouLogTablayout,
          qingdouLogToolbar, qingdouLogViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
