/*
 * Binds the activity_guide_layout_test layout, whose top view is a RelativeLayout, and exposes
 * eighteen required descendants as public final fields. The children mix platform widgets, the
 * app's MyViewPager, and the guide widgets from the common package. inflate builds the tree and
 * bind resolves every child by id before constructing the holder, so a returned binding never has
 * a null field. Unlike the other two bindings, this one keeps no public field for the top view;
 * only getRoot returns it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.common.base.widget.GuideBackgroundView;
import com.taltetia.common.base.widget.GuideIndicator;
import com.taltetia.common.guide.GuideViewLayout;

public final class ActivityGuideLayoutTestBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, since no public field repeats it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout guideContent;

  @NonNull
  public final GuideBackgroundView guideGbv;

  @NonNull
  public final GuideIndicator guideGiIndicator;

  @NonNull
  public final ImageView guideIvTop;

  @NonNull
  public final GuideViewLayout guideLayout;

  @NonNull
  public final MyViewPager guideMvp;

  @NonNull
  public final TextView guideTvContine;

  @NonNull
  public final TextView guideTvSkip;

  @NonNull
  public final TextView guideTvTitle;

  @NonNull
  public final RelativeLayout home2Toolbar;

  @NonNull
  public final ImageView homeNew2IvAvator;

  @NonNull
  public final LinearLayout homeNew2IvByname;

  @NonNull
  public final LinearLayout homeNew2IvScan;

  @NonNull
  public final LinearLayout homeNew2LlGrade;

  @NonNull
  public final RelativeLayout homeNew2RlMsg;

  @NonNull
  public final TextView homeNew2TvFeedback;

  @NonNull
  public final TextView homeNew2TvGrade;

  @NonNull
  public final TextView homeNew2TvMsgCount;

  /**
   * Private, so instances come only from bind, after all eighteen lookups have returned non-null
   * views.
   */
  private ActivityGuideLayoutTestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout guideContent, @NonNull GuideBackgroundView guideGbv,
      @NonNull GuideIndicator guideGiIndicator, @NonNull ImageView guideIvTop,
      @NonNull GuideViewLayout guideLayout, @NonNull MyViewPager guideMvp,
      @NonNull TextView guideTvContine, @NonNull TextView guideTvSkip, @NonNull TextView guideTvTitle,
      @NonNull RelativeLayout home2Toolbar, @NonNull ImageView homeNew2IvAvator,
      @NonNull LinearLayout homeNew2IvByname, @NonNull LinearLayout homeNew2IvScan,
      @NonNull LinearLayout homeNew2LlGrade, @NonNull RelativeLayout homeNew2RlMsg,
      @NonNull TextView homeNew2TvFeedback, @NonNull TextView homeNew2TvGrade,
      @NonNull TextView homeNew2TvMsgCount) {
    this.rootView = rootView;
    this.guideContent = guideContent;
    this.guideGbv = guideGbv;
    this.guideGiIndicator = guideGiIndicator;
    this.guideIvTop = guideIvTop;
    this.guideLayout = guideLayout;
    this.guideMvp = guideMvp;
    this.guideTvContine = guideTvContine;
    this.guideTvSkip = guideTvSkip;
    this.guideTvTitle = guideTvTitle;
    this.home2Toolbar = home2Toolbar;
    this.homeNew2IvAvator = homeNew2IvAvator;
    this.homeNew2IvByname = homeNew2IvByname;
    this.homeNew2IvScan = homeNew2IvScan;
    this.homeNew2LlGrade = homeNew2LlGrade;
    this.homeNew2RlMsg = homeNew2RlMsg;
    this.homeNew2TvFeedback = homeNew2TvFeedback;
    this.homeNew2TvGrade = homeNew2TvGrade;
    this.homeNew2TvMsgCount = homeNew2TvMsgCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideLayoutTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the tree detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideLayoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only uses the parent for layout params. addView
    // then attaches on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide_layout_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideLayoutTestBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so leaving the block keeps id at the first view
    // not found. For example, if the nine guide views are found but home2_toolbar is not, the
    // message names home2_toolbar, and the eight home_new2 lookups never run.
    missingId: {
      id = R.id.guide_content;
      // findChildViewById searches the views below rootView, not rootView itself, so the top view
      // cannot satisfy any of these ids.
      LinearLayout guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_gbv;
      // The result is cast to GuideBackgroundView on assignment. A view with this id but another
      // class raises ClassCastException, not the missing-view exception.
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

      id = R.id.guide_layout;
      GuideViewLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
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

      id = R.id.home2_toolbar;
      RelativeLayout home2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (home2Toolbar == null) {
        break missingId;
      }

      id = R.id.home_new2_iv_avator;
      ImageView homeNew2IvAvator = ViewBindings.findChildViewById(rootView, id);
      if (homeNew2IvAvator == null) {
        break missingId;
      }

      id = R.id.home_new2_iv_byname;
      LinearLayout homeNew2IvByname = ViewBindings.findChildViewById(rootView, id);
      if (homeNew2IvByname == null) {
        break missingId;
      }

      id = R.id.home_new2_iv_scan;
      LinearLayout homeNew2IvScan = ViewBindings.findChildViewById(rootView, id);
      if (homeNew2IvScan == null) {
        break missingId;
      }

      id = R.id.home_new2_ll_grade;
      LinearLayout homeNew2LlGrade = ViewBindings.findChildViewById(rootView, id);
      if (homeNew2LlGrade == null) {
        break missingId;
      }

      id = R.id.home_new2_rl_msg;
      RelativeLayout homeNew2RlMsg = ViewBindings.findChildViewById(rootView, id);
      if (homeNew2RlMsg == null) {
        break missingId;
      }

      id = R.id.home_new2_tv_feedback;
      TextView homeNew2TvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (homeNew2TvFeedback == null) {
        break missingId;
      }

      id = R.id.home_new2_tv_grade;
      TextView homeNew2TvGrade = ViewBindings.findChildViewById(rootView, id);
      if (homeNew2TvGrade == null) {
        break missingId;
      }

      id = R.id.home_new2_tv_msg_count;
      TextView homeNew2TvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (homeNew2TvMsgCount == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after every lookup succeeds. A wrong root type
      // therefore surfaces as ClassCastException here, after any missing child would already have
      // been reported.
      return new ActivityGuideLayoutTestBinding((RelativeLayout) rootView, guideContent, guideGbv,
          guideGiIndicator, guideIvTop, guideLayout, guideMvp, guideTvContine, guideTvSkip,
          guideTvTitle, home2Toolbar, homeNew2IvAvator, homeNew2IvByname, homeNew2IvScan,
          homeNew2LlGrade, homeNew2RlMsg, homeNew2TvFeedback, homeNew2TvGrade, homeNew2TvMsgCount);
    }
    // The resource name of the recorded id, in package:type/entry form, is appended to the message
    // so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
