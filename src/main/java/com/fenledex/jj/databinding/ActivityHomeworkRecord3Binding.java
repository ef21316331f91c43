/*
 * Wraps the views of the activity_homework_record3 layout so callers reach them as typed fields
 * instead of repeated id lookups. Both inflate overloads inflate the layout, optionally add it to
 * a parent, and hand the root to bind. bind looks up twenty-five ids beneath a CoordinatorLayout
 * root and then builds the immutable binding. It stops at the first id it cannot find and throws,
 * so a returned instance holds a non-null reference in every field. The binding keeps no state
 * beyond these view references.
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

public final class ActivityHomeworkRecord3Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. It is typed
   * CoordinatorLayout because bind casts the root it receives to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup in bind, so after construction
   * none is null and none can be reassigned. Field names mirror the layout ids; this one comes
   * from R.id.answer_detail2_toolbar_iv_feedback.
   */
  @NonNull
  public final ImageView answerDetail2ToolbarIvFeedback;

  @NonNull
  public final ImageView answerDetail2ToolbarIvParentLock;

  /**
   * The two MagicIndicator fields come from homework_analysis_mi_answer_detail_indictor and
   * homework_record3_mi_answer_page_indictor. Each lookup result is cast to MagicIndicator on
   * assignment, so a view of another class at that id fails with ClassCastException in bind
   * instead of returning null.
   */
  @NonNull
  public final MagicIndicator homeworkAnalysisMiAnswerDetailIndictor;

  @NonNull
  public final LinearLayout homeworkAnalysisVAnswerDetail;

  @NonNull
  public final LazyViewPager homeworkAnalysisVpAnswerDetail;

  @NonNull
  public final ImageView homeworkRecord3IvShowAnswer;

  @NonNull
  public final LinearLayout homeworkRecord3LlAnswerPageIndictor;

  @NonNull
  public final MagicIndicator homeworkRecord3MiAnswerPageIndictor;

  /**
   * Declared as LinearLayout, so the view at homework_record3_rl_answer_page_indictor has to be a
   * LinearLayout or a subclass of it for bind to succeed.
   */
  @NonNull
  public final LinearLayout homeworkRecord3RlAnswerPageIndictor;

  @NonNull
  public final TextView homeworkRecord3TvAnswerPageIndictor;

  @NonNull
  public final TextView homeworkRecord3TvBookidAndTypeid;

  @NonNull
  public final FrameLayout homeworkRecord3VAnswerFilterContent;

  /**
   * Plain View, so bind accepts any view class at homework_record3_v_bottom_layer; the same holds
   * for homeworkRecord3VLayer.
   */
  @NonNull
  public final View homeworkRecord3VBottomLayer;

  @NonNull
  public final TextView homeworkRecord3VCheckHomework2;

  @NonNull
  public final LinearLayout homeworkRecord3VContent;

  @NonNull
  public final LinearLayout homeworkRecord3VIndicator;

  @NonNull
  public final View homeworkRecord3VLayer;

  /**
   * homework_record3_vp_answer must hold a FixedLazyViewPager, while
   * homework_analysis_vp_answer_detail must hold a LazyViewPager, since each lookup is cast to its
   * own declared type.
   */
  @NonNull
  public final FixedLazyViewPager homeworkRecord3VpAnswer;

  @NonNull
  public final FrameLayout homeworkRecordFlAdContainer;

  @NonNull
  public final RelativeLayout homeworkRecordToolbar;

  @NonNull
  public final ImageView homeworkRecordToolbarIvBack;

  @NonNull
  public final TextView homeworkRecordToolbarTvAllRecord;

  @NonNull
  public final TextView homeworkRecordToolbarTvTitle;

  @NonNull
  public final LinearLayout homeworkRecordVAnswerContentRoot;

  /**
   * Bound from homework_record_v_error, the last id bind checks, so it is reported as missing only
   * when every other view was found.
   */
  @NonNull
  public final ErrorAndEmptyLayout homeworkRecordVError;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the arguments follow the field order.
   */
  private ActivityHomeworkRecord3Binding(@NonNull CoordinatorLayout rootView,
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
      @NonNull FrameLayout homeworkRecord3VAnswerFilterContent, @NonNull View homeworkRecord3VBottomLayer,
      @NonNull TextView homeworkRecord3VCheckHomework2,
      @NonNull LinearLayout homeworkRecord3VContent, @NonNull LinearLayout homeworkRecord3VIndicator,
      @NonNull View homeworkRecord3VLayer, @NonNull FixedLazyViewPager homeworkRecord3VpAnswer,
      @NonNull FrameLayout homeworkRecordFlAdContainer,
      @NonNull RelativeLayout homeworkRecordToolbar,
      @NonNull ImageView homeworkRecordToolbarIvBack,
      @NonNull TextView homeworkRecordToolbarTvAllRecord,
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
    this.homeworkRecordToolbarTvAllRecord = homeworkRecordToolbarTvAllRecord;
    this.homeworkRecordToolbarTvTitle = homeworkRecordToolbarTvTitle;
    this.homeworkRecordVAnswerContentRoot = homeworkRecordVAnswerContentRoot;
    this.homeworkRecordVError = homeworkRecordVError;
  }

  /**
   * Returns the same CoordinatorLayout reference on every call, namely the view bind received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to generate layout params from, so the root's
   * layout attributes are not applied. The result stays detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityHomeworkRecord3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkRecord3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // parent instead of the layout root. bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_homework_record3, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in turn below rootView and constructs the binding only if all
   * twenty-five are found. rootView must be the CoordinatorLayout root of this layout, or the
   * final cast fails.
   */
  @NonNull
  public static ActivityHomeworkRecord3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code, with id still holding the id that failed. For example, if the first two lookups
    // succeed and homework_analysis_mi_answer_detail_indictor is absent, id is
    // R.id.homework_analysis_mi_answer_detail_indictor when the block exits.
    missingId: {
      id = R.id.answer_detail2_toolbar_iv_feedback;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent; that null is the only signal the checks below use.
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

      // Lookups run in id-name order. When several views are missing, only the first in that order
      // is reported, and the later ones are not looked up.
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
      View homeworkRecord3VBottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VBottomLayer == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_check_homework2;
      TextView homeworkRecord3VCheckHomework2 = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.homework_record_toolbar_tv_all_record;
      TextView homeworkRecordToolbarTvAllRecord = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordToolbarTvAllRecord == null) {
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
      ErrorAndEmptyLayout homeworkRecordVError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVError == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires rootView to be a
      // CoordinatorLayout and throws ClassCastException otherwise, after all the lookups have
      // already run.
      return new ActivityHomeworkRecord3Binding((CoordinatorLayout) rootView,
          answerDetail2ToolbarIvFeedback, answerDetail2ToolbarIvParentLock,
          homeworkAnalysisMiAnswerDetailIndictor, homeworkAnalysisVAnswerDetail,
          homeworkAnalysisVpAnswerDetail, homeworkRecord3IvShowAnswer,
          homeworkRecord3LlAnswerPageIndictor, homeworkRecord3MiAnswerPageIndictor,
          homeworkRecord3RlAnswerPageIndictor, homeworkRecord3TvAnswerPageIndictor,
          homeworkRecord3TvBookidAndTypeid, homeworkRecord3VAnswerFilterContent,
          homeworkRecord3VBottomLayer, homeworkRecord3VCheckHomework2, homeworkRecord3VContent,
          homeworkRecord3VIndicator, homeworkRecord3VLayer, homeworkRecord3VpAnswer,
          homeworkRecordFlAdContainer, homeworkRecordToolbar, homeworkRecordToolbarIvBack,
          homeworkRecordToolbarTvAllRecord, homeworkRecordToolbarTvTitle,
          homeworkRecordVAnswerContentRoot, homeworkRecordVError);
    }
    // Converts the numeric id left by the failed lookup into its resource name, in
    // package:type/entry form, so the message names the layout id. For example, it ends in
    // id/homework_record_v_error if only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view as a NullPointerException, so no binding is returned and no
    // field is ever left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
