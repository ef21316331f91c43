/*
 * Binds the views of one screen's layout to typed fields, so callers get each child view without
 * looking it up by id themselves. Callers either inflate the layout through one of the two inflate
 * overloads, which end in bind, or hand an already inflated root straight to bind. bind looks up
 * 28 child views in a fixed order and calls the private constructor only when every one is found.
 * If any lookup fails it throws with the resource name of the first missing id. Every instance
 * therefore holds a complete, non-null set of views under a CoordinatorLayout root.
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

import com.jj.o5wang.clazz.widget.FixedLazyViewPager;
import com.jj.o5wang.clazz.widget.LazyViewPager;
import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityO5wangHomeworkRecord4Binding implements ViewBinding {
  /**
   * The root of the bound layout, as passed to bind, and the only view that is not found by id.
   * getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView answerDetail2ToolbarIvFeedback;

  @NonNull
  public final ImageView answerDetail2ToolbarIvParentLock;

  @NonNull
  public final MagicIndicator homeworkAnalysisMiAnswerDetailIndictor;

  @NonNull
  public final LinearLayout homeworkAnalysisVAnswerDetail;

  /**
   * The two pagers have different declared types: this one is LazyViewPager, while
   * homeworkRecord3VpAnswer is FixedLazyViewPager. If the layout gives either id a view of another
   * class, bind fails with a ClassCastException where the lookup result is assigned, not with the
   * missing-id error.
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
   * Declared as plain View, so any view class under this id in the layout binds here. The same
   * holds for homeworkRecord3VLayer and homeworkRecordVDivider.
   */
  @NonNull
  public final View homeworkRecord3VBottomLayer;

  @NonNull
  public final ImageView homeworkRecord3VCheckHomework2;

  @NonNull
  public final LinearLayout homeworkRecord3VContent;

  @NonNull
  public final LinearLayout homeworkRecord3VIndicator;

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
  public final TextView homeworkRecordTvBottomAddQuestion;

  @NonNull
  public final TextView homeworkRecordTvBottomHomeworkCheck;

  @NonNull
  public final LinearLayout homeworkRecordVAnswerContentRoot;

  @NonNull
  public final LinearLayout homeworkRecordVBottomAction;

  @NonNull
  public final View homeworkRecordVDivider;

  @NonNull
  public final ErrorAndEmptyLayout homeworkRecordVError;

  /**
   * Private, so bind is the only way to get an instance. Every argument has already been checked
   * for null there.
   */
  private ActivityO5wangHomeworkRecord4Binding(@NonNull CoordinatorLayout rootView,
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
      @NonNull ImageView homeworkRecord3VCheckHomework2,
      @NonNull LinearLayout homeworkRecord3VContent,
      @NonNull LinearLayout homeworkRecord3VIndicator, @NonNull View homeworkRecord3VLayer,
      @NonNull FixedLazyViewPager homeworkRecord3VpAnswer,
      @NonNull FrameLayout homeworkRecordFlAdContainer,
      @NonNull RelativeLayout homeworkRecordToolbar, @NonNull ImageView homeworkRecordToolbarIvBack,
      @NonNull TextView homeworkRecordToolbarTvTitle,
      @NonNull TextView homeworkRecordTvBottomAddQuestion,
      @NonNull TextView homeworkRecordTvBottomHomeworkCheck,
      @NonNull LinearLayout homeworkRecordVAnswerContentRoot,
      @NonNull LinearLayout homeworkRecordVBottomAction, @NonNull View homeworkRecordVDivider,
      @NonNull ErrorAndEmptyLayout homeworkRecordVError) {
    // Plain assignments with no checks. The non-null guarantee comes entirely from bind.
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
    this.homeworkRecordTvBottomAddQuestion = homeworkRecordTvBottomAddQuestion;
    this.homeworkRecordTvBottomHomeworkCheck = homeworkRecordTvBottomHomeworkCheck;
    this.homeworkRecordVAnswerContentRoot = homeworkRecordVAnswerContentRoot;
    this.homeworkRecordVBottomAction = homeworkRecordVBottomAction;
    this.homeworkRecordVDivider = homeworkRecordVDivider;
    this.homeworkRecordVError = homeworkRecordVError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root itself. Changes made through it act on the same view tree that the
    // fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityO5wangHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent. LayoutInflater then does not resolve the layout root's layout_
    // attributes against any parent, so the root gets no layout params from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built for it, but attach is always false. With
    // attach true, LayoutInflater would return the parent instead of the inflated root, and bind
    // would search and cast the wrong view. Attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_o5wang_homework_record4, parent, false);
    if (attachToParent) {
      // With attachToParent true the caller must pass a non-null parent, or this call throws a
      // NullPointerException. With false, the parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangHomeworkRecord4Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The id variable is reassigned just before each lookup, so after a break it still holds the
    // id that failed. Because the checks run in this fixed order, only the first missing view is
    // reported. For example, if both the feedback icon and the error layout are missing, the
    // message names answer_detail2_toolbar_iv_feedback, and the later lookups never run.
    missingId: {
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

      id = R.id.homework_record_tv_bottom_add_question;
      TextView homeworkRecordTvBottomAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordTvBottomAddQuestion == null) {
        break missingId;
      }

      id = R.id.homework_record_tv_bottom_homework_check;
      TextView homeworkRecordTvBottomHomeworkCheck = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordTvBottomHomeworkCheck == null) {
        break missingId;
      }

      id = R.id.homework_record_v_answer_content_root;
      LinearLayout homeworkRecordVAnswerContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVAnswerContentRoot == null) {
        break missingId;
      }

      id = R.id.homework_record_v_bottom_action;
      LinearLayout homeworkRecordVBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVBottomAction == null) {
        break missingId;
      }

      id = R.id.homework_record_v_divider;
      View homeworkRecordVDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVDivider == null) {
        break missingId;
      }

      id = R.id.homework_record_v_error;
      ErrorAndEmptyLayout homeworkRecordVError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVError == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast throws a ClassCastException if the
      // root is not a CoordinatorLayout. The root's type is never checked before the lookups, so
      // that failure comes only after all of them have succeeded.
      return new ActivityO5wangHomeworkRecord4Binding((CoordinatorLayout) rootView,
          answerDetail2ToolbarIvFeedback, answerDetail2ToolbarIvParentLock,
          homeworkAnalysisMiAnswerDetailIndictor, homeworkAnalysisVAnswerDetail,
          homeworkAnalysisVpAnswerDetail, homeworkRecord3IvShowAnswer,
          homeworkRecord3LlAnswerPageIndictor, homeworkRecord3MiAnswerPageIndictor,
          homeworkRecord3RlAnswerPageIndictor, homeworkRecord3TvAnswerPageIndictor,
          homeworkRecord3TvBookidAndTypeid, homeworkRecord3VAnswerFilterContent,
          homeworkRecord3VBottomLayer, homeworkRecord3VCheckHomework2, homeworkRecord3VContent,
          homeworkRecord3VIndicator, homeworkRecord3VLayer, homeworkRecord3VpAnswer,
          homeworkRecordFlAdContainer, homeworkRecordToolbar, homeworkRecordToolbarIvBack,
          homeworkRecordToolbarTvTitle, homeworkRecordTvBottomAddQuestion,
          homeworkRecordTvBottomHomeworkCheck, homeworkRecordVAnswerContentRoot,
          homeworkRecordVBottomAction, homeworkRecordVDivider, homeworkRecordVError);
    }
    // Turns the numeric id into its full resource name, such as
    // "<package>:id/homework_record_v_error", so the message can be read without looking up the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also reaches callers of both inflate overloads, since they return bind's
    // result. An incomplete layout therefore fails at creation rather than on first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
