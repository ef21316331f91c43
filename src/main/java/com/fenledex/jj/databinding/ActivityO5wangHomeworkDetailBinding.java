/*
 * Wraps an inflated homework-detail layout whose root is a LinearLayout and holds typed references
 * to 30 of its descendant views, so callers read fields instead of calling findViewById. Control
 * runs in one direction: either inflate overload builds the view tree and hands its root to bind,
 * and bind looks up every required id in a fixed order before calling the private constructor. The
 * binding is built only once every lookup succeeds. If any id is absent, bind throws instead, so a
 * half-filled instance never escapes. Callers usually inflate, pass getRoot() to setContentView or
 * a parent, and then work with the fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.clazz.widget.FixedLazyViewPager;
import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Final and built only through the static factories, so each instance is a fixed snapshot of one
 * inflated tree. If the layout is inflated again, a new binding is needed.
 */
public final class ActivityO5wangHomeworkDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot(), which lets the type stay LinearLayout while the
   * ViewBinding interface promises only View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeworkDetailIvAnswerController;

  @NonNull
  public final ImageView homeworkDetailIvAnswerIsRight;

  @NonNull
  public final ImageView homeworkDetailIvAnswerIsWrong;

  /**
   * Typed LinearLayout. The generic lookup in bind returns whatever view carries this id, and the
   * assignment inserts a cast, so a different widget class under this id in the layout fails with
   * ClassCastException at bind time, not here.
   */
  @NonNull
  public final LinearLayout homeworkDetailLlAnswerPageIndictor;

  @NonNull
  public final MagicIndicator homeworkDetailMiAnswerPageIndictor;

  /**
   * Also typed LinearLayout despite the Rl in its name. The name does not matter here, because the
   * declared type is what the cast in bind checks against.
   */
  @NonNull
  public final LinearLayout homeworkDetailRlAnswerPageIndictor;

  @NonNull
  public final RelativeLayout homeworkDetailToolbar;

  @NonNull
  public final ImageView homeworkDetailToolbarIvBack;

  @NonNull
  public final ImageView homeworkDetailToolbarIvDelete;

  @NonNull
  public final ImageView homeworkDetailToolbarIvEdit;

  @NonNull
  public final TextView homeworkDetailToolbarTvTitle;

  @NonNull
  public final TextView homeworkDetailTvAnswerIsRight;

  @NonNull
  public final TextView homeworkDetailTvAnswerIsWrong;

  @NonNull
  public final TextView homeworkDetailTvAnswerPageIndictor;

  @NonNull
  public final TextView homeworkDetailTvDailyReport;

  @NonNull
  public final TextView homeworkDetailTvDate;

  @NonNull
  public final LinearLayout homeworkDetailVAnswerIndicatorRoot;

  @NonNull
  public final RelativeLayout homeworkDetailVAnswerIsRight;

  @NonNull
  public final RelativeLayout homeworkDetailVAnswerIsWrong;

  /**
   * Held as plain View, so bind accepts any widget class under this id and no narrowing cast can
   * fail for it.
   */
  @NonNull
  public final View homeworkDetailVDivider;

  /**
   * ErrorAndEmptyLayout is a project widget. Its own behavior is defined elsewhere, and this class
   * only locates it.
   */
  @NonNull
  public final ErrorAndEmptyLayout homeworkDetailVError;

  @NonNull
  public final TextView homeworkDetailVExitPigai;

  @NonNull
  public final LinearLayout homeworkDetailVIndicator;

  @NonNull
  public final View homeworkDetailVLayer;

  @NonNull
  public final LinearLayout homeworkDetailVNormalLayout;

  @NonNull
  public final FrameLayout homeworkDetailVPigaiAction;

  @NonNull
  public final LinearLayout homeworkDetailVPigaiLayout;

  @NonNull
  public final LinearLayout homeworkDetailVStartPigai;

  /**
   * Two separate fields of the same pager type with distinct ids, homework_detail_vp_answer and
   * homework_detail_vp_answer2. Swapping the ids in the layout would silently swap which instance
   * each field points to.
   */
  @NonNull
  public final FixedLazyViewPager homeworkDetailVpAnswer;

  @NonNull
  public final FixedLazyViewPager homeworkDetailVpAnswer2;

  /**
   * Private, so bind is the only path that creates an instance. The argument order must match the
   * order of the field assignments below, since several parameters share a type and a mix-up would
   * still compile.
   */
  private ActivityO5wangHomeworkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeworkDetailIvAnswerController,
      @NonNull ImageView homeworkDetailIvAnswerIsRight,
      @NonNull ImageView homeworkDetailIvAnswerIsWrong,
      @NonNull LinearLayout homeworkDetailLlAnswerPageIndictor,
      @NonNull MagicIndicator homeworkDetailMiAnswerPageIndictor,
      @NonNull LinearLayout homeworkDetailRlAnswerPageIndictor,
      @NonNull RelativeLayout homeworkDetailToolbar, @NonNull ImageView homeworkDetailToolbarIvBack,
      @NonNull ImageView homeworkDetailToolbarIvDelete,
      @NonNull ImageView homeworkDetailToolbarIvEdit,
      @NonNull TextView homeworkDetailToolbarTvTitle,
      @NonNull TextView homeworkDetailTvAnswerIsRight,
      @NonNull TextView homeworkDetailTvAnswerIsWrong,
      @NonNull TextView homeworkDetailTvAnswerPageIndictor,
      @NonNull TextView homeworkDetailTvDailyReport, @NonNull TextView homeworkDetailTvDate,
      @NonNull LinearLayout homeworkDetailVAnswerIndicatorRoot,
      @NonNull RelativeLayout homeworkDetailVAnswerIsRight,
      @NonNull RelativeLayout homeworkDetailVAnswerIsWrong, @NonNull View homeworkDetailVDivider,
      @NonNull ErrorAndEmptyLayout homeworkDetailVError, @NonNull TextView homeworkDetailVExitPigai,
      @NonNull LinearLayout homeworkDetailVIndicator, @NonNull View homeworkDetailVLayer,
      @NonNull LinearLayout homeworkDetailVNormalLayout,
      @NonNull FrameLayout homeworkDetailVPigaiAction,
      @NonNull LinearLayout homeworkDetailVPigaiLayout,
      @NonNull LinearLayout homeworkDetailVStartPigai,
      @NonNull FixedLazyViewPager homeworkDetailVpAnswer,
      @NonNull FixedLazyViewPager homeworkDetailVpAnswer2) {
    // Plain reference copies. No view is touched, measured or attached here, so the order of these
    // assignments has no effect.
    this.rootView = rootView;
    this.homeworkDetailIvAnswerController = homeworkDetailIvAnswerController;
    this.homeworkDetailIvAnswerIsRight = homeworkDetailIvAnswerIsRight;
    this.homeworkDetailIvAnswerIsWrong = homeworkDetailIvAnswerIsWrong;
    this.homeworkDetailLlAnswerPageIndictor = homeworkDetailLlAnswerPageIndictor;
    this.homeworkDetailMiAnswerPageIndictor = homeworkDetailMiAnswerPageIndictor;
    this.homeworkDetailRlAnswerPageIndictor = homeworkDetailRlAnswerPageIndictor;
    this.homeworkDetailToolbar = homeworkDetailToolbar;
    this.homeworkDetailToolbarIvBack = homeworkDetailToolbarIvBack;
    this.homeworkDetailToolbarIvDelete = homeworkDetailToolbarIvDelete;
    this.homeworkDetailToolbarIvEdit = homeworkDetailToolbarIvEdit;
    this.homeworkDetailToolbarTvTitle = homeworkDetailToolbarTvTitle;
    this.homeworkDetailTvAnswerIsRight = homeworkDetailTvAnswerIsRight;
    this.homeworkDetailTvAnswerIsWrong = homeworkDetailTvAnswerIsWrong;
    this.homeworkDetailTvAnswerPageIndictor = homeworkDetailTvAnswerPageIndictor;
    this.homeworkDetailTvDailyReport = homeworkDetailTvDailyReport;
    this.homeworkDetailTvDate = homeworkDetailTvDate;
    this.homeworkDetailVAnswerIndicatorRoot = homeworkDetailVAnswerIndicatorRoot;
    this.homeworkDetailVAnswerIsRight = homeworkDetailVAnswerIsRight;
    this.homeworkDetailVAnswerIsWrong = homeworkDetailVAnswerIsWrong;
    this.homeworkDetailVDivider = homeworkDetailVDivider;
    this.homeworkDetailVError = homeworkDetailVError;
    this.homeworkDetailVExitPigai = homeworkDetailVExitPigai;
    this.homeworkDetailVIndicator = homeworkDetailVIndicator;
    this.homeworkDetailVLayer = homeworkDetailVLayer;
    this.homeworkDetailVNormalLayout = homeworkDetailVNormalLayout;
    this.homeworkDetailVPigaiAction = homeworkDetailVPigaiAction;
    this.homeworkDetailVPigaiLayout = homeworkDetailVPigaiLayout;
    this.homeworkDetailVStartPigai = homeworkDetailVStartPigai;
    this.homeworkDetailVpAnswer = homeworkDetailVpAnswer;
    this.homeworkDetailVpAnswer2 = homeworkDetailVpAnswer2;
  }

  /**
   * The covariant return narrows ViewBinding's View to LinearLayout. That is valid because bind
   * casts the root to LinearLayout before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root that is used on its own, for example with setContentView. It
   * delegates with no parent and no attach.
   */
  @NonNull
  public static ActivityO5wangHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The precondition is that when attachToParent is true, parent must be non-null, since the code
   * calls parent.addView on it.
   */
  @NonNull
  public static ActivityO5wangHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater means the parent, when present, only supplies LayoutParams
    // for the root and does not adopt it. The attach, if any, is done explicitly on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_o5wang_homework_detail, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, but bind only searches the root's own subtree, so
      // the attach does not change which views are found.
      parent.addView(root);
    }
    // Hands off to bind, so a layout missing any required id throws from inflate too.
    return bind(root);
  }

  /**
   * Also usable on a root that was inflated elsewhere. The view must be a LinearLayout, or the
   * cast before construction throws ClassCastException, and it must contain all 30 required ids
   * among its descendants.
   */
  @NonNull
  public static ActivityO5wangHomeworkDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the last id tried is still readable after a break
    // jumps past the block.
    int id;
    // A labeled block used as a single exit point. Any failed lookup breaks out to the shared
    // error path below instead of repeating the throw 30 times.
    missingId: {
      // The id is stored before each lookup, so at a break it always names the view that was just
      // not found. Example: if homework_detail_toolbar and homework_detail_vp_answer2 are both
      // missing, the break happens at the toolbar check, and only the toolbar is reported.
      id = R.id.homework_detail_iv_answer_controller;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no match exists, which is the signal tested below.
      ImageView homeworkDetailIvAnswerController = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailIvAnswerController == null) {
        break missingId;
      }

      id = R.id.homework_detail_iv_answer_is_right;
      ImageView homeworkDetailIvAnswerIsRight = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailIvAnswerIsRight == null) {
        break missingId;
      }

      id = R.id.homework_detail_iv_answer_is_wrong;
      ImageView homeworkDetailIvAnswerIsWrong = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailIvAnswerIsWrong == null) {
        break missingId;
      }

      id = R.id.homework_detail_ll_answer_page_indictor;
      LinearLayout homeworkDetailLlAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailLlAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_detail_mi_answer_page_indictor;
      MagicIndicator homeworkDetailMiAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailMiAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_detail_rl_answer_page_indictor;
      LinearLayout homeworkDetailRlAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailRlAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_detail_toolbar;
      RelativeLayout homeworkDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailToolbar == null) {
        break missingId;
      }

      id = R.id.homework_detail_toolbar_iv_back;
      ImageView homeworkDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_detail_toolbar_iv_delete;
      ImageView homeworkDetailToolbarIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailToolbarIvDelete == null) {
        break missingId;
      }

      id = R.id.homework_detail_toolbar_iv_edit;
      ImageView homeworkDetailToolbarIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailToolbarIvEdit == null) {
        break missingId;
      }

      id = R.id.homework_detail_toolbar_tv_title;
      TextView homeworkDetailToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.homework_detail_tv_answer_is_right;
      TextView homeworkDetailTvAnswerIsRight = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailTvAnswerIsRight == null) {
        break missingId;
      }

      id = R.id.homework_detail_tv_answer_is_wrong;
      TextView homeworkDetailTvAnswerIsWrong = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailTvAnswerIsWrong == null) {
        break missingId;
      }

      id = R.id.homework_detail_tv_answer_page_indictor;
      TextView homeworkDetailTvAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailTvAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_detail_tv_daily_report;
      TextView homeworkDetailTvDailyReport = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailTvDailyReport == null) {
        break missingId;
      }

      id = R.id.homework_detail_tv_date;
      TextView homeworkDetailTvDate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailTvDate == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_answer_indicator_root;
      LinearLayout homeworkDetailVAnswerIndicatorRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVAnswerIndicatorRoot == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_answer_is_right;
      RelativeLayout homeworkDetailVAnswerIsRight = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVAnswerIsRight == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_answer_is_wrong;
      RelativeLayout homeworkDetailVAnswerIsWrong = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVAnswerIsWrong == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_divider;
      View homeworkDetailVDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVDivider == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_error;
      ErrorAndEmptyLayout homeworkDetailVError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVError == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_exit_pigai;
      TextView homeworkDetailVExitPigai = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVExitPigai == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_indicator;
      LinearLayout homeworkDetailVIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVIndicator == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_layer;
      View homeworkDetailVLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVLayer == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_normal_layout;
      LinearLayout homeworkDetailVNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVNormalLayout == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_pigai_action;
      FrameLayout homeworkDetailVPigaiAction = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVPigaiAction == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_pigai_layout;
      LinearLayout homeworkDetailVPigaiLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVPigaiLayout == null) {
        break missingId;
      }

      id = R.id.homework_detail_v_start_pigai;
      LinearLayout homeworkDetailVStartPigai = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVStartPigai == null) {
        break missingId;
      }

      id = R.id.homework_detail_vp_answer;
      FixedLazyViewPager homeworkDetailVpAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVpAnswer == null) {
        break missingId;
      }

      id = R.id.homework_detail_vp_answer2;
      FixedLazyViewPager homeworkDetailVpAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetailVpAnswer2 == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null. The cast of rootView is the last check
      // that can fail, with ClassCastException rather than the NullPointerException below.
      return new ActivityO5wangHomeworkDetailBinding((LinearLayout) rootView,
          homeworkDetailIvAnswerController, homeworkDetailIvAnswerIsRight,
          homeworkDetailIvAnswerIsWrong, homeworkDetailLlAnswerPageIndictor,
          homeworkDetailMiAnswerPageIndictor, homeworkDetailRlAnswerPageIndictor,
          homeworkDetailToolbar, homeworkDetailToolbarIvBack, homeworkDetailToolbarIvDelete,
          homeworkDetailToolbarIvEdit, homeworkDetailToolbarTvTitle,
          homeworkDetailTvAnswerIsRight, homeworkDetailTvAnswerIsWrong,
          homeworkDetailTvAnswerPageIndictor, homeworkDetailTvDailyReport, homeworkDetailTvDate,
          homeworkDetailVAnswerIndicatorRoot, homeworkDetailVAnswerIsRight,
          homeworkDetailVAnswerIsWrong, homeworkDetailVDivider, homeworkDetailVError,
          homeworkDetailVExitPigai, homeworkDetailVIndicator, homeworkDetailVLayer,
          homeworkDetailVNormalLayout, homeworkDetailVPigaiAction, homeworkDetailVPigaiLayout,
          homeworkDetailVStartPigai, homeworkDetailVpAnswer, homeworkDetailVpAnswer2);
    }
    // Runs only after a break. getResourceName turns the stored int into its package:type/entry
    // form for the message, and it throws Resources.NotFoundException instead if the id is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown deliberately with a readable message, so a layout and binding
    // that drift apart fail at bind time instead of later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
