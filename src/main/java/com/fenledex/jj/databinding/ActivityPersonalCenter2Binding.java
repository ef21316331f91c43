/*
 * Collects typed references to the views of activity_personal_center2, whose root is a
 * SmartRefreshLayout, so callers avoid repeated lookups. Both inflate overloads build the tree and
 * delegate to bind. bind looks up sixteen child ids in a fixed order and breaks out at the first
 * one not found, throwing with its resource name. Otherwise it passes all the views to the private
 * constructor. The root doubles as the personalCetner2SmartRefresh field, so that field and
 * getRoot() return the same object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.PersonalCenter2ViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so the root can be fetched through the interface without knowing this
 * concrete type.
 */
public final class ActivityPersonalCenter2Binding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CoordinatorLayout personalCenter2CoordinatorLayout;

  @NonNull
  public final RelativeLayout personalCenter2RlCenter;

  @NonNull
  public final RelativeLayout personalCenter2RlDesc;

  @NonNull
  public final RelativeLayout personalCenter2RlQq;

  @NonNull
  public final RelativeLayout personalCenter2RlWx;

  @NonNull
  public final TabLayout personalCenter2Tablayout;

  @NonNull
  public final Toolbar personalCenter2Toolbar;

  @NonNull
  public final TextView personalCenter2TvAddBooksFromOtherUser;

  @NonNull
  public final TextView personalCenter2TvDesc;

  @NonNull
  public final TextView personalCenter2TvGrade;

  @NonNull
  public final TextView personalCenter2TvName;

  @NonNull
  public final TextView personalCenter2TvQq;

  @NonNull
  public final TextView personalCenter2TvWx;

  @NonNull
  public final PersonalCenter2ViewPager personalCenter2Viewpager;

  @NonNull
  public final AppBarLayout personalCetner2AppbarLayout;

  @NonNull
  public final CircleImageView personalCetner2IvAvator;

  /**
   * Not searched for among the children: bind assigns it from the root view itself, so it is
   * always the same reference as rootView.
   */
  @NonNull
  public final SmartRefreshLayout personalCetner2SmartRefresh;

  /**
   * Private, so the only way in is bind, which guarantees each argument is non-null before calling
   * it.
   */
  private ActivityPersonalCenter2Binding(@NonNull SmartRefreshLayout rootView,
      @NonNull CoordinatorLayout personalCenter2CoordinatorLayout,
      @NonNull RelativeLayout personalCenter2RlCenter,
      @NonNull RelativeLayout personalCenter2RlDesc, @NonNull RelativeLayout personalCenter2RlQq,
      @NonNull RelativeLayout personalCenter2RlWx, @NonNull TabLayout personalCenter2Tablayout,
      @NonNull Toolbar personalCenter2Toolbar,
      @NonNull TextView personalCenter2TvAddBooksFromOtherUser,
      @NonNull TextView personalCenter2TvDesc, @NonNull TextView personalCenter2TvGrade,
      @NonNull TextView personalCenter2TvName, @NonNull TextView personalCenter2TvQq,
      @NonNull TextView personalCenter2TvWx,
      @NonNull PersonalCenter2ViewPager personalCenter2Viewpager,
      @NonNull AppBarLayout personalCetner2AppbarLayout,
      @NonNull CircleImageView personalCetner2IvAvator,
      @NonNull SmartRefreshLayout personalCetner2SmartRefresh) {
    this.rootView = rootView;
    this.personalCenter2CoordinatorLayout = personalCenter2CoordinatorLayout;
    this.personalCenter2RlCenter = personalCenter2RlCenter;
    this.personalCenter2RlDesc = personalCenter2RlDesc;
    this.personalCenter2RlQq = personalCenter2RlQq;
    this.personalCenter2RlWx = personalCenter2RlWx;
    this.personalCenter2Tablayout = personalCenter2Tablayout;
    this.personalCenter2Toolbar = personalCenter2Toolbar;
    this.personalCenter2TvAddBooksFromOtherUser = personalCenter2TvAddBooksFromOtherUser;
    this.personalCenter2TvDesc = personalCenter2TvDesc;
    this.personalCenter2TvGrade = personalCenter2TvGrade;
    this.personalCenter2TvName = personalCenter2TvName;
    this.personalCenter2TvQq = personalCenter2TvQq;
    this.personalCenter2TvWx = personalCenter2TvWx;
    this.personalCenter2Viewpager = personalCenter2Viewpager;
    this.personalCetner2AppbarLayout = personalCetner2AppbarLayout;
    this.personalCetner2IvAvator = personalCetner2IvAvator;
    this.personalCetner2SmartRefresh = personalCetner2SmartRefresh;
  }

  /**
   * Returns the view given to bind, the SmartRefreshLayout at the top of the tree.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCenter2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent; placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCenter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater.inflate returns the inflated root rather than the
    // parent; attaching is done separately below when requested.
    View root = inflater.inflate(R.layout.activity_personal_center2, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from activity_personal_center2. Its root must be a
   * SmartRefreshLayout or a later cast fails.
   */
  @NonNull
  public static ActivityPersonalCenter2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return; only a complete
    // set of views reaches the constructor.
    missingId: {
      id = R.id.personal_center2_coordinatorLayout;
      // findChildViewById returns null when no descendant of rootView has the id, and the implicit
      // cast on assignment throws ClassCastException if a view with the id has another class.
      CoordinatorLayout personalCenter2CoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2CoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.personal_center2_rl_center;
      RelativeLayout personalCenter2RlCenter = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2RlCenter == null) {
        break missingId;
      }

      id = R.id.personal_center2_rl_desc;
      RelativeLayout personalCenter2RlDesc = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2RlDesc == null) {
        break missingId;
      }

      id = R.id.personal_center2_rl_qq;
      RelativeLayout personalCenter2RlQq = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2RlQq == null) {
        break missingId;
      }

      id = R.id.personal_center2_rl_wx;
      RelativeLayout personalCenter2RlWx = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2RlWx == null) {
        break missingId;
      }

      id = R.id.personal_center2_tablayout;
      TabLayout personalCenter2Tablayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2Tablayout == null) {
        break missingId;
      }

      id = R.id.personal_center2_toolbar;
      Toolbar personalCenter2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2Toolbar == null) {
        break missingId;
      }

      id = R.id.personal_center2_tv_addBooksFromOtherUser;
      TextView personalCenter2TvAddBooksFromOtherUser = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2TvAddBooksFromOtherUser == null) {
        break missingId;
      }

      id = R.id.personal_center2_tv_desc;
      TextView personalCenter2TvDesc = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2TvDesc == null) {
        break missingId;
      }

      id = R.id.personal_center2_tv_grade;
      TextView personalCenter2TvGrade = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2TvGrade == null) {
        break missingId;
      }

      id = R.id.personal_center2_tv_name;
      TextView personalCenter2TvName = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2TvName == null) {
        break missingId;
      }

      id = R.id.personal_center2_tv_qq;
      TextView personalCenter2TvQq = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2TvQq == null) {
        break missingId;
      }

      id = R.id.personal_center2_tv_wx;
      TextView personalCenter2TvWx = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2TvWx == null) {
        break missingId;
      }

      id = R.id.personal_center2_viewpager;
      // Must be a PersonalCenter2ViewPager, not merely any view pager, or the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      PersonalCenter2ViewPager personalCenter2Viewpager = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2Viewpager == null) {
        break missingId;
      }

      // Ids are checked in this order, so if both the tab layout and the app bar are absent, the
      // exception names personal_center2_tablayout, because its lookup runs first and ends the
      // block.
      id = R.id.personal_cetner2_appbarLayout;
      AppBarLayout personalCetner2AppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalCetner2AppbarLayout == null) {
        break missingId;
      }

      id = R.id.personal_cetner2_iv_avator;
      CircleImageView personalCetner2IvAvator = ViewBindings.findChildViewById(rootView, id);
      if (personalCetner2IvAvator == null) {
        break missingId;
      }

      // The root is cast directly instead of found by id, so a layout whose top element is not a
      // SmartRefreshLayout fails here with ClassCastException after all sixteen lookups have
      // passed.
      SmartRefreshLayout personalCetner2SmartRefresh = (SmartRefreshLayout) rootView;

      // Casts rootView a second time for the constructor's root parameter; both casts yield the
      // same reference, which ties getRoot() to personalCetner2SmartRefresh.
      return new ActivityPersonalCenter2Binding((SmartRefreshLayout) rootView,
          personalCenter2CoordinatorLayout, personalCenter2RlCenter, personalCenter2RlDesc,
          personalCenter2RlQq, personalCenter2RlWx, personalCenter2Tablayout,
          personalCenter2Toolbar, personalCenter2TvAddBooksFromOtherUser, personalCenter2TvDesc,
          personalCenter2TvGrade, personalCenter2TvName, personalCenter2TvQq,
          personalCenter2TvWx, personalCenter2Viewpager, personalCetner2AppbarLayout,
          personalCetner2IvAvator, personalCetner2SmartRefresh);
    }
    // Example message: "Missing required view with ID:
    // com.fenledex.jj:id/personal_center2_tablayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is returned with a null field; the resource name is read from
    // the id left behind by the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
