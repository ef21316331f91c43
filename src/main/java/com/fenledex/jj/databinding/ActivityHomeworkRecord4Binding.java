/*
 * Binds the views of the activity_homework_record4 layout to typed fields so callers can use them
 * without looking up ids themselves. Callers get an instance either from inflate, which inflates
 * the layout and may attach it to a parent, or from bind on a root that is already inflated; both
 * paths end in bind. bind looks up each required id in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that resource. When every lookup
 * succeeds, the private constructor stores the root and each view in final fields, and the
 * instance holds no other state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.FixedLazyViewPager;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.kt.ErrorAndEmptyLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Keeps only view references, not the inflater or parent, so an instance stays tied to the one
 * hierarchy it was bound from.
 */
public final class ActivityHomeworkRecord4Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and is set once by the constructor from values bind has already
   * checked, so none is null for the life of the binding.
   */
  @NonNull
  public final ImageView answerDetail2ToolbarIvFeedback;

  @NonNull
  public final ImageView answerDetail2ToolbarIvParentLock;

  @NonNull
  public final MagicIndicator homeworkAnalysisMiAnswerDetailIndictor;

  @NonNull
  public final LinearLayout homeworkAnalysisVAnswerDetail;

  /**
   * Typed as LazyViewPager, unlike homeworkRecord3VpAnswer, which uses FixedLazyViewPager; each
   * lookup is cast to its field's own type.
   */
  @NonNull
  public final LazyViewPager homeworkAnalysisVpAnswerDetail;

  @NonNull
  public final ImageView homeworkRecord3IvShowAnswer;

  @NonNull
  public final LinearLayout homeworkRecord3LlAnswerPageIndictor;

  @NonNull
  public final MagicIndicator homeworkRecord3MiAnswerPageIndictor;

  @NonNull
  public final LinearLayout homeworkRecord3RlAnswerPageIndictor;

  @NonNull
  public final TextView homeworkRecord3TvAnswerPageIndictor;

  @NonNull
  public final TextView homeworkRecord3TvBookidAndTypeid;

  @NonNull
  public final FrameLayout homeworkRecord3VAnswerFilterContent;

  /**
   * Declared as plain View, so only View methods are available without a cast; any view class with
   * this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View homeworkRecord3VBottomLayer;

  @NonNull
  public final ImageView homeworkRecord3VCheckHomework2;

  @NonNull
  public final LinearLayout homeworkRecord3VContent;

  @NonNull
  public final LinearLayout homeworkRecord3VIndicator;

  /**
   * Also a plain View, for the same reason as homeworkRecord3VBottomLayer.
   */
  @NonNull
  public final View homeworkRecord3VLayer;

  @NonNull
  public final FixedLazyViewPager homeworkRecord3VpAnswer;

  @NonNull
  public final FrameLayout homeworkRecordFlAdContainer;

  @NonNull
  public final RelativeLayout homeworkRecordToolbar;

  @NonNull
  public final ImageView homeworkRecordToolbarIvBack;

  @NonNull
  public final TextView homeworkRecordToolbarTvTitle;

  @NonNull
  public final LinearLayout homeworkRecordVAnswerContentRoot;

  /**
   * Typed as the external ErrorAndEmptyLayout, so the layout must use that class, or a subclass,
   * for this id.
   */
  @NonNull
  public final ErrorAndEmptyLayout homeworkRecordVError;

  /**
   * Does no null checks of its own and relies on bind having rejected nulls; the argument order
   * must match the field order, because several arguments share a type and a swap would still
   * compile but store the wrong view.
   */
  private ActivityHomeworkRecord4Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView answerDetail2ToolbarIvFeedback,
      @NonNull ImageView answerDetail2ToolbarIvParentLock,
      @NonNull MagicIndicator homeworkAnalysisMiAnswerDetailIndictor,
      @NonNull LinearLayout homeworkAnalysisVAnswerDetail,
      @NonNull LazyViewPager homeworkAnalysisVpAnswerDetail,
      @NonNull ImageView homeworkRecord3IvShowAnswer,
      @NonNull LinearLayout homeworkRecord3LlAnswerPageIndictor,
      @NonNull MagicIndicator homeworkRecord3MiAnswerPageIndictor,
      @NonNull LinearLayout homeworkRecord3RlAnswerPageIndictor,
      @NonNull TextView homeworkRecord3TvAnswerPageIndictor,
      @NonNull TextView homeworkRecord3TvBookidAndTypeid,
      @NonNull FrameLayout homeworkRecord3VAnswerFilterContent,
      @NonNull View homeworkRecord3VBottomLayer, @NonNull ImageView homeworkRecord3VCheckHomework2,
      @NonNull LinearLayout homeworkRecord3VContent, @NonNull LinearLayout homeworkRecord3VIndicator,
      @NonNull View homeworkRecord3VLayer, @NonNull FixedLazyViewPager homeworkRecord3VpAnswer,
      @NonNull FrameLayout homeworkRecordFlAdContainer,
      @NonNull RelativeLayout homeworkRecordToolbar,
      @NonNull ImageView homeworkRecordToolbarIvBack,
      @NonNull TextView homeworkRecordToolbarTvTitle,
      @NonNull LinearLayout homeworkRecordVAnswerContentRoot,
      @NonNull ErrorAndEmptyLayout homeworkRecordVError) {
    this.rootView = rootView;
    this.answerDetail2ToolbarIvFeedback = answerDetail2ToolbarIvFeedback;
    this.answerDetail2ToolbarIvParentLock = answerDetail2ToolbarIvParentLock;
    this.homeworkAnalysisMiAnswerDetailIndictor = homeworkAnalysisMiAnswerDetailIndictor;
    this.homeworkAnalysisVAnswerDetail = homeworkAnalysisVAnswerDetail;
    this.homeworkAnalysisVpAnswerDetail = homeworkAnalysisVpAnswerDetail;
    this.homeworkRecord3IvShowAnswer = homeworkRecord3IvShowAnswer;
    this.homeworkRecord3LlAnswerPageIndictor = homeworkRecord3LlAnswerPageIndictor;
    this.homeworkRecord3MiAnswerPageIndictor = homeworkRecord3MiAnswerPageIndictor;
    this.homeworkRecord3RlAnswerPageIndictor = homeworkRecord3RlAnswerPageIndictor;
    this.homeworkRecord3TvAnswerPageIndictor = homeworkRecord3TvAnswerPageIndictor;
    this.homeworkRecord3TvBookidAndTypeid = homeworkRecord3TvBookidAndTypeid;
    this.homeworkRecord3VAnswerFilterContent = homeworkRecord3VAnswerFilterContent;
    this.homeworkRecord3VBottomLayer = homeworkRecord3VBottomLayer;
    this.homeworkRecord3VCheckHomework2 = homeworkRecord3VCheckHomework2;
    this.homeworkRecord3VContent = homeworkRecord3VContent;
    this.homeworkRecord3VIndicator = homeworkRecord3VIndicator;
    this.homeworkRecord3VLayer = homeworkRecord3VLayer;
    this.homeworkRecord3VpAnswer = homeworkRecord3VpAnswer;
    this.homeworkRecordFlAdContainer = homeworkRecordFlAdContainer;
    this.homeworkRecordToolbar = homeworkRecordToolbar;
    this.homeworkRecordToolbarIvBack = homeworkRecordToolbarIvBack;
    this.homeworkRecordToolbarTvTitle = homeworkRecordToolbarTvTitle;
    this.homeworkRecordVAnswerContentRoot = homeworkRecordVAnswerContentRoot;
    this.homeworkRecordVError = homeworkRecordVError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same stored instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must add
    // it to a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent, which bind needs; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_homework_record4, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a missing id still throws after the root has been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkRecord4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still holding the id that failed.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing the error names the
      // first one in this sequence.
      id = R.id.answer_detail2_toolbar_iv_feedback;
      // findChildViewById returns null when the id is absent; if a view with the id exists but has
      // another class, the assignment's cast throws ClassCastException instead of taking the null
      // branch.
      ImageView answerDetail2ToolbarIvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvFeedback == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar_iv_parent_lock;
      ImageView answerDetail2ToolbarIvParentLock = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvParentLock == null) {
        break missingId;
      }

      id = R.id.homework_analysis_mi_answer_detail_indictor;
      MagicIndicator homeworkAnalysisMiAnswerDetailIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisMiAnswerDetailIndictor == null) {
        break missingId;
      }

      id = R.id.homework_analysis_v_answer_detail;
      LinearLayout homeworkAnalysisVAnswerDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisVAnswerDetail == null) {
        break missingId;
      }

      id = R.id.homework_analysis_vp_answer_detail;
      LazyViewPager homeworkAnalysisVpAnswerDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisVpAnswerDetail == null) {
        break missingId;
      }

      id = R.id.homework_record3_iv_show_answer;
      ImageView homeworkRecord3IvShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3IvShowAnswer == null) {
        break missingId;
      }

      id = R.id.homework_record3_ll_answer_page_indictor;
      LinearLayout homeworkRecord3LlAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3LlAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_record3_mi_answer_page_indictor;
      MagicIndicator homeworkRecord3MiAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3MiAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_record3_rl_answer_page_indictor;
      LinearLayout homeworkRecord3RlAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3RlAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_record3_tv_answer_page_indictor;
      TextView homeworkRecord3TvAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3TvAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_record3_tv_bookid_and_typeid;
      TextView homeworkRecord3TvBookidAndTypeid = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3TvBookidAndTypeid == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_answer_filter_content;
      FrameLayout homeworkRecord3VAnswerFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VAnswerFilterContent == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_bottom_layer;
      // The plain View type here means no cast can fail, only the null check.
      View homeworkRecord3VBottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VBottomLayer == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_check_homework2;
      ImageView homeworkRecord3VCheckHomework2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VCheckHomework2 == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_content;
      LinearLayout homeworkRecord3VContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VContent == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_indicator;
      LinearLayout homeworkRecord3VIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VIndicator == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_layer;
      View homeworkRecord3VLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VLayer == null) {
        break missingId;
      }

      id = R.id.homework_record3_vp_answer;
      FixedLazyViewPager homeworkRecord3VpAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VpAnswer == null) {
        break missingId;
      }

      id = R.id.homework_record_fl_ad_container;
      FrameLayout homeworkRecordFlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordFlAdContainer == null) {
        break missingId;
      }

      id = R.id.homework_record_toolbar;
      RelativeLayout homeworkRecordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordToolbar == null) {
        break missingId;
      }

      id = R.id.homework_record_toolbar_iv_back;
      ImageView homeworkRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_record_toolbar_tv_title;
      TextView homeworkRecordToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.homework_record_v_answer_content_root;
      LinearLayout homeworkRecordVAnswerContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVAnswerContentRoot == null) {
        break missingId;
      }

      id = R.id.homework_record_v_error;
      // The last of the 24 lookups; only after it passes is the constructor reached.
      ErrorAndEmptyLayout homeworkRecordVError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVError == null) {
        break missingId;
      }

      // Reached only when all 24 views were found; the root itself is cast, so a layout whose root
      // is not a CoordinatorLayout fails here with ClassCastException.
      return new ActivityHomeworkRecord4Binding((CoordinatorLayout) rootView,
          answerDetail2ToolbarIvFeedback, answerDetail2ToolbarIvParentLock,
          homeworkAnalysisMiAnswerDetailIndictor, homeworkAnalysisVAnswerDetail,
          homeworkAnalysisVpAnswerDetail, homeworkRecord3IvShowAnswer,
          homeworkRecord3LlAnswerPageIndictor, homeworkRecord3MiAnswerPageIndictor,
          homeworkRecord3RlAnswerPageIndictor, homeworkRecord3TvAnswerPageIndictor,
          homeworkRecord3TvBookidAndTypeid, homeworkRecord3VAnswerFilterContent,
          homeworkRecord3VBottomLayer, homeworkRecord3VCheckHomework2, homeworkRecord3VContent,
          homeworkRecord3VIndicator, homeworkRecord3VLayer, homeworkRecord3VpAnswer,
          homeworkRecordFlAdContainer, homeworkRecordToolbar, homeworkRecordToolbarIvBack,
          homeworkRecordToolbarTvTitle, homeworkRecordVAnswerContentRoot, homeworkRecordVError);
    }
    // Reached only through a break, with id holding the lookup that returned null; the local
    // variable and the block label share a name, which Java allows because labels and variables
    // live in separate namespaces. For example, if homework_record3_v_layer is absent after the
    // sixteen lookups before it succeed, getResourceName yields the full name in package:id/entry
    // form, ending with id/homework_record3_v_layer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view as NullPointerException, so callers that catch failures must catch
    // that type, not a resources exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
