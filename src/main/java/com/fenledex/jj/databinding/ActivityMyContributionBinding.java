/*
 * Binds the activity_my_contribution layout, whose root must be a RelativeLayout, to three
 * required descendant views held in public final fields. The inflate overloads delegate to bind,
 * so an inflated tree and an existing tree go through the same id lookups. bind returns an
 * instance only if fl, ntb and vp are all found, in that order, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityMyContributionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final ViewPager vp;

  private ActivityMyContributionBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fl,
      @NonNull NormalToolBar ntb, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.fl = fl;
    this.ntb = ntb;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and its layout_ attributes get no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyContributionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast to RelativeLayout throws
      // ClassCastException for a root of any other class.
      return new ActivityMyContributionBinding((RelativeLayout) rootView, fl, ntb, vp);
    }
    // If vp is the first view absent, the message ends with com.fenledex.jj:id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
