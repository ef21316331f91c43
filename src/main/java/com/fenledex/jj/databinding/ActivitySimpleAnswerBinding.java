/*
 * Wraps the activity_simple_answer layout. Its `LinearLayout` root holds a `DrawerLayout` and
 * nineteen required child views in all, ranging from toolbar icons and title texts to a chapter
 * `RecyclerView`, an ad container, an error layout and a lazy view pager. `inflate` creates the
 * tree and passes its root to `bind`, which resolves every view by id in a fixed order. The
 * binding is built only when all nineteen are found. Fields are final and public, so callers read
 * the views directly, and `getRoot` returns the root.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.taltetia.kt.ErrorAndEmptyLayout;

public final class ActivitySimpleAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerDetail2ToolbarIvFeedback;

  @NonNull
  public final ImageView answerDetail2ToolbarIvParentLock;

  /**
   * This `DrawerLayout` sits under the `LinearLayout` root rather than being the root itself;
   * `bind` finds it by searching below the root.
   */
  @NonNull
  public final DrawerLayout simpleAnswerDrawer;

  /**
   * Views such as this ad container are only required to exist. `bind` checks their presence and
   * type, not their visibility or contents.
   */
  @NonNull
  public final FrameLayout simpleAnswerFlAdContainer;

  @NonNull
  public final RecyclerView simpleAnswerRvMenuChapters;

  @NonNull
  public final ImageView simpleAnswerToolbarIvBack;

  @NonNull
  public final TextView simpleAnswerToolbarTvAllRecord;

  @NonNull
  public final TextView simpleAnswerToolbarTvTitle;

  @NonNull
  public final TextView simpleAnswerTvBookidAndTypeid;

  @NonNull
  public final LinearLayout simpleAnswerVAnswerContentRoot;

  @NonNull
  public final LinearLayout simpleAnswerVContent;

  @NonNull
  public final ErrorAndEmptyLayout simpleAnswerVError;

  @NonNull
  public final LinearLayout simpleAnswerVIndicator;

  /**
   * Declared as `TextView`, so the view with this id in the layout must be a `TextView` or a
   * subclass. Any other type fails with `ClassCastException` when `bind` assigns the lookup
   * result.
   */
  @NonNull
  public final TextView simpleAnswerVIndicatorIvShowMenu;

  @NonNull
  public final TextView simpleAnswerVIndicatorTvChapterIndex;

  @NonNull
  public final TextView simpleAnswerVIndicatorTvChapterName;

  /**
   * Declared as plain `View`, so callers get only `View` methods, such as visibility and click
   * handling, without a cast.
   */
  @NonNull
  public final View simpleAnswerVLayer;

  @NonNull
  public final LinearLayout simpleAnswerVMenu;

  @NonNull
  public final FixedLazyViewPager simpleAnswerVpAnswer;

  /**
   * The parameter order must match the argument order in `bind` exactly. Many parameters share a
   * type, so a swap would still compile and silently bind the wrong views.
   */
  private ActivitySimpleAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView answerDetail2ToolbarIvFeedback,
      @NonNull ImageView answerDetail2ToolbarIvParentLock, @NonNull DrawerLayout simpleAnswerDrawer,
      @NonNull FrameLayout simpleAnswerFlAdContainer,
      @NonNull RecyclerView simpleAnswerRvMenuChapters, @NonNull ImageView simpleAnswerToolbarIvBack,
      @NonNull TextView simpleAnswerToolbarTvAllRecord,
      @NonNull TextView simpleAnswerToolbarTvTitle, @NonNull TextView simpleAnswerTvBookidAndTypeid,
      @NonNull LinearLayout simpleAnswerVAnswerContentRoot,
      @NonNull LinearLayout simpleAnswerVContent, @NonNull ErrorAndEmptyLayout simpleAnswerVError,
      @NonNull LinearLayout simpleAnswerVIndicator,
      @NonNull TextView simpleAnswerVIndicatorIvShowMenu,
      @NonNull TextView simpleAnswerVIndicatorTvChapterIndex,
      @NonNull TextView simpleAnswerVIndicatorTvChapterName, @NonNull View simpleAnswerVLayer,
      @NonNull LinearLayout simpleAnswerVMenu, @NonNull FixedLazyViewPager simpleAnswerVpAnswer) {
    this.rootView = rootView;
    this.answerDetail2ToolbarIvFeedback = answerDetail2ToolbarIvFeedback;
    this.answerDetail2ToolbarIvParentLock = answerDetail2ToolbarIvParentLock;
    this.simpleAnswerDrawer = simpleAnswerDrawer;
    this.simpleAnswerFlAdContainer = simpleAnswerFlAdContainer;
    this.simpleAnswerRvMenuChapters = simpleAnswerRvMenuChapters;
    this.simpleAnswerToolbarIvBack = simpleAnswerToolbarIvBack;
    this.simpleAnswerToolbarTvAllRecord = simpleAnswerToolbarTvAllRecord;
    this.simpleAnswerToolbarTvTitle = simpleAnswerToolbarTvTitle;
    this.simpleAnswerTvBookidAndTypeid = simpleAnswerTvBookidAndTypeid;
    this.simpleAnswerVAnswerContentRoot = simpleAnswerVAnswerContentRoot;
    this.simpleAnswerVContent = simpleAnswerVContent;
    this.simpleAnswerVError = simpleAnswerVError;
    this.simpleAnswerVIndicator = simpleAnswerVIndicator;
    this.simpleAnswerVIndicatorIvShowMenu = simpleAnswerVIndicatorIvShowMenu;
    this.simpleAnswerVIndicatorTvChapterIndex = simpleAnswerVIndicatorTvChapterIndex;
    this.simpleAnswerVIndicatorTvChapterName = simpleAnswerVIndicatorTvChapterName;
    this.simpleAnswerVLayer = simpleAnswerVLayer;
    this.simpleAnswerVMenu = simpleAnswerVMenu;
    this.simpleAnswerVpAnswer = simpleAnswerVpAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root get layout params from
    // the parent. The decision to attach is left to the line below.
    View root = inflater.inflate(R.layout.activity_simple_answer, parent, false);
    if (attachToParent) {
      // A null parent with `attachToParent` true throws `NullPointerException` here, before `bind`
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleAnswerBinding bind(@NonNull View rootView) {
    // `id` is declared outside the labeled block so that, after a break, it still holds the id of
    // the first lookup that returned null.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, and only the first missing view is reported.
      // For example, a layout missing both answer_detail2_toolbar_iv_feedback and
      // simple_answer_v_layer names only the feedback id in the exception.
      id = R.id.answer_detail2_toolbar_iv_feedback;
      ImageView answerDetail2ToolbarIvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvFeedback == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar_iv_parent_lock;
      ImageView answerDetail2ToolbarIvParentLock = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvParentLock == null) {
        break missingId;
      }

      // Every lookup searches from `rootView`, so a view's depth in the tree doesn't matter. If an
      // id appeared twice, the first match found by the search would be bound.
      id = R.id.simple_answer_drawer;
      DrawerLayout simpleAnswerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerDrawer == null) {
        break missingId;
      }

      id = R.id.simple_answer_fl_ad_container;
      FrameLayout simpleAnswerFlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerFlAdContainer == null) {
        break missingId;
      }

      id = R.id.simple_answer_rv_menu_chapters;
      RecyclerView simpleAnswerRvMenuChapters = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerRvMenuChapters == null) {
        break missingId;
      }

      id = R.id.simple_answer_toolbar_iv_back;
      ImageView simpleAnswerToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.simple_answer_toolbar_tv_all_record;
      TextView simpleAnswerToolbarTvAllRecord = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerToolbarTvAllRecord == null) {
        break missingId;
      }

      id = R.id.simple_answer_toolbar_tv_title;
      TextView simpleAnswerToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.simple_answer_tv_bookid_and_typeid;
      TextView simpleAnswerTvBookidAndTypeid = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerTvBookidAndTypeid == null) {
        break missingId;
      }

      id = R.id.simple_answer_v_answer_content_root;
      LinearLayout simpleAnswerVAnswerContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVAnswerContentRoot == null) {
        break missingId;
      }

      id = R.id.simple_answer_v_content;
      LinearLayout simpleAnswerVContent = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVContent == null) {
        break missingId;
      }

      id = R.id.simple_answer_v_error;
      ErrorAndEmptyLayout simpleAnswerVError = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVError == null) {
        break missingId;
      }

      id = R.id.simple_answer_v_indicator;
      LinearLayout simpleAnswerVIndicator = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVIndicator == null) {
        break missingId;
      }

      id = R.id.simple_answer_v_indicator_iv_show_menu;
      TextView simpleAnswerVIndicatorIvShowMenu = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVIndicatorIvShowMenu == null) {
        break missingId;
      }

      id = R.id.simple_answer_v_indicator_tv_chapter_index;
      TextView simpleAnswerVIndicatorTvChapterIndex = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVIndicatorTvChapterIndex == null) {
        break missingId;
      }

      id = R.id.simple_answer_v_indicator_tv_chapter_name;
      TextView simpleAnswerVIndicatorTvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVIndicatorTvChapterName == null) {
        break missingId;
      }

      // The layer is fetched as plain `View`, so any view type with this id passes the check.
      id = R.id.simple_answer_v_layer;
      View simpleAnswerVLayer = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVLayer == null) {
        break missingId;
      }

      id = R.id.simple_answer_v_menu;
      LinearLayout simpleAnswerVMenu = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVMenu == null) {
        break missingId;
      }

      id = R.id.simple_answer_vp_answer;
      FixedLazyViewPager simpleAnswerVpAnswer = ViewBindings.findChildViewById(rootView, id);
      if (simpleAnswerVpAnswer == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The root is cast to `LinearLayout`, so a
      // layout with a different root type throws `ClassCastException` here instead of the
      // missing-view error.
      return new ActivitySimpleAnswerBinding((LinearLayout) rootView, answerDetail2ToolbarIvFeedback,
          answerDetail2ToolbarIvParentLock, simpleAnswerDrawer, simpleAnswerFlAdContainer,
          simpleAnswerRvMenuChapters, simpleAnswerToolbarIvBack, simpleAnswerToolbarTvAllRecord,
          simpleAnswerToolbarTvTitle, simpleAnswerTvBookidAndTypeid, simpleAnswerVAnswerContentRoot,
          simpleAnswerVContent, simpleAnswerVError, simpleAnswerVIndicator,
          simpleAnswerVIndicatorIvShowMenu, simpleAnswerVIndicatorTvChapterIndex,
          simpleAnswerVIndicatorTvChapterName, simpleAnswerVLayer, simpleAnswerVMenu,
          simpleAnswerVpAnswer);
    }
    // Only reachable through a break. `getResourceName` converts the failing id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // `NullPointerException` is thrown rather than returning null, so the `@NonNull` result of
    // `bind` holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
