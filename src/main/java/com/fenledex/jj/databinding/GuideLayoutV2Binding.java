/*
 * Wraps an inflated guide_layout_v2 tree whose root is a FrameLayout, and holds its eight required
 * children as public final fields, among them a MyViewPager, a GuideIndicator and three TextViews.
 * Both inflate overloads funnel into bind, which is also the entry point for a tree that is
 * already inflated. Because bind checks all eight children before construction, a returned binding
 * has every field set, and a layout lacking any of them raises an exception instead of leaving a
 * null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.widget.GuideBackgroundView;
import com.taltetia.common.base.widget.GuideIndicator;

public final class GuideLayoutV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout guideContent;

  @NonNull
  public final GuideBackgroundView guideGbv;

  @NonNull
  public final GuideIndicator guideGiIndicator;

  @NonNull
  public final ImageView guideIvTop;

  @NonNull
  public final MyViewPager guideMvp;

  @NonNull
  public final TextView guideTvContine;

  @NonNull
  public final TextView guideTvSkip;

  @NonNull
  public final TextView guideTvTitle;

  /**
   * Takes views that bind has already found and checked, and stores them without further checks.
   */
  private GuideLayoutV2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout guideContent,
      @NonNull GuideBackgroundView guideGbv, @NonNull GuideIndicator guideGiIndicator,
      @NonNull ImageView guideIvTop, @NonNull MyViewPager guideMvp,
      @NonNull TextView guideTvContine, @NonNull TextView guideTvSkip,
      @NonNull TextView guideTvTitle) {
    this.rootView = rootView;
    this.guideContent = guideContent;
    this.guideGbv = guideGbv;
    this.guideGiIndicator = guideGiIndicator;
    this.guideIvTop = guideIvTop;
    this.guideMvp = guideMvp;
    this.guideTvContine = guideTvContine;
    this.guideTvSkip = guideTvSkip;
    this.guideTvTitle = guideTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back unattached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build the root's layout params
    // from that parent. addView then attaches the root only if asked, and throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.guide_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutV2Binding bind(@NonNull View rootView) {
    // Looks up each required child view in order; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and a break leaves id at the first absent child. For example, if
    // guide_mvp is missing, the message names guide_mvp even when later children are missing too.
    missingId: {
      id = R.id.guide_content;
      LinearLayout guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_gbv;
      GuideBackgroundView guideGbv = ViewBindings.findChildViewById(rootView, id);
      if (guideGbv == null) {
        break missingId;
      }

      id = R.id.guide_gi_indicator;
      GuideIndicator guideGiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guideGiIndicator == null) {
        break missingId;
      }

      id = R.id.guide_iv_top;
      ImageView guideIvTop = ViewBindings.findChildViewById(rootView, id);
      if (guideIvTop == null) {
        break missingId;
      }

      id = R.id.guide_mvp;
      MyViewPager guideMvp = ViewBindings.findChildViewById(rootView, id);
      if (guideMvp == null) {
        break missingId;
      }

      id = R.id.guide_tv_contine;
      TextView guideTvContine = ViewBindings.findChildViewById(rootView, id);
      if (guideTvContine == null) {
        break missingId;
      }

      id = R.id.guide_tv_skip;
      TextView guideTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (guideTvSkip == null) {
        break missingId;
      }

      id = R.id.guide_tv_title;
      TextView guideTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTvTitle == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if bind is given a tree with
      // a different root type.
      return new GuideLayoutV2Binding((FrameLayout) rootView, guideContent, guideGbv,
          guideGiIndicator, guideIvTop, guideMvp, guideTvContine, guideTvSkip, guideTvTitle);
    }
    // getResourceName turns the integer id back into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
