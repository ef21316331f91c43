/*
 * Binds the views of the activity_help_content layout to typed fields, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each of the 24 required descendants by id and calls the private
 * constructor only after every one is found. A missing view ends binding with an exception that
 * names its id. Apart from the final view references, the object keeps no state.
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
 * Implements ViewBinding so that generic code can get the root through getRoot. Every public field
 * is final and is set exactly once, in the constructor.
 */
public final class ActivityHelpContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied view to CoordinatorLayout,
   * so a root of any other class fails with ClassCastException, and only after all 24 children
   * have been found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView answerDetail2ToolbarIvParentLock;

  @NonNull
  public final ImageView answerDetail2ToolbarIvShare;

  @NonNull
  public final MagicIndicator homeworkAnalysisMiAnswerDetailIndictor;

  @NonNull
  public final LinearLayout homeworkAnalysisVAnswerDetail;

  /**
   * Declared as LazyViewPager, while homeworkRecord3VpAnswer below is a FixedLazyViewPager. Each
   * declared type must match the class the layout uses under that id, or the assignment in bind
   * throws ClassCastException.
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
   * Typed as plain View, so any view class under this id passes bind. Code that needs subclass
   * methods has to cast it itself.
   */
  @NonNull
  public final View homeworkRecord3VBottomLayer;

  @NonNull
  public final TextView homeworkRecord3VCheckHomework2;

  @NonNull
  public final LinearLayout homeworkRecord3VContent;

  @NonNull
  public final LinearLayout homeworkRecord3VIndicator;

  /**
   * Also plain View, like homeworkRecord3VBottomLayer, so bind checks only that the id exists, not
   * what class it is.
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
  public final TextView homeworkRecordToolbarIvBack;

  @NonNull
  public final TextView homeworkRecordToolbarTvTitle;

  @NonNull
  public final LinearLayout homeworkRecordVAnswerContentRoot;

  @NonNull
  public final ErrorAndEmptyLayout homeworkRecordVError;

  private ActivityHelpContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView answerDetail2ToolbarIvParentLock, @NonNull ImageView answerDetail2ToolbarIvShare,
      @NonNull MagicIndicator homeworkAnalysisMiAnswerDetailIndictor,
      @NonNull LinearLayout homeworkAnalysisVAnswerDetail,
      @NonNull LazyViewPager homeworkAnalysisVpAnswerDetail, @NonNull ImageView homeworkRecord3IvShowAnswer,
      @NonNull LinearLayout homeworkRecord3LlAnswerPageIndictor,
      @NonNull MagicIndicator homeworkRecord3MiAnswerPageIndictor,
      @NonNull LinearLayout homeworkRecord3RlAnswerPageIndictor,
      @NonNull TextView homeworkRecord3TvAnswerPageIndictor, @NonNull TextView homeworkRecord3TvBookidAndTypeid,
      @NonNull FrameLayout homeworkRecord3VAnswerFilterContent, @NonNull View homeworkRecord3VBottomLayer,
      @NonNull TextView homeworkRecord3VCheckHomework2, @NonNull LinearLayout homeworkRecord3VContent,
      @NonNull LinearLayout homeworkRecord3VIndicator, @NonNull View homeworkRecord3VLayer,
      @NonNull FixedLazyViewPager homeworkRecord3VpAnswer, @NonNull FrameLayout homeworkRecordFlAdContainer,
      @NonNull RelativeLayout homeworkRecordToolbar, @NonNull TextView homeworkRecordToolbarIvBack,
      @NonNull TextView homeworkRecordToolbarTvTitle, @NonNull LinearLayout homeworkRecordVAnswerContentRoot,
      @NonNull ErrorAndEmptyLayout homeworkRecordVError) {
    this.rootView = rootView;
    this.answerDetail2ToolbarIvParentLock = answerDetail2ToolbarIvParentLock;
    this.answerDetail2ToolbarIvShare = answerDetail2ToolbarIvShare;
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

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use CoordinatorLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to create LayoutParams from. The layout_
   * attributes on the layout's root therefore go unused until the root is added to some container.
   */
  @NonNull
  public static ActivityHelpContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. Inflating with true would
    // return the parent rather than the new root, and bind needs the root. A non-null parent still
    // supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.activity_help_content, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with null, the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so a missing view throws while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate, as long as every required id exists
   * under rootView.
   */
  @NonNull
  public static ActivityHelpContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, and the code after the block can name it.
    int id;
    // Each lookup first writes id and then breaks out on null, so the error names the first
    // missing view in this order even if later ones are missing too. For example, a layout that
    // lacks only homework_record3_v_layer passes 16 lookups, fails the 17th, and leaves id at
    // R.id.homework_record3_v_layer.
    missingId: {
      id = R.id.answer_detail2_toolbar_iv_parent_lock;
      // findChildViewById returns its result cast to the type of the receiving local. A view with
      // this id but of another class therefore throws ClassCastException here instead of producing
      // null; the same holds for every lookup below.
      ImageView answerDetail2ToolbarIvParentLock = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvParentLock == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar_iv_share;
      ImageView answerDetail2ToolbarIvShare = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvShare == null) {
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
      // FixedLazyViewPager must be the exact class, or a subclass of it, that the layout uses
      // under homework_record3_vp_answer.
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
      TextView homeworkRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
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

      // Last of the 24 checks. Passing it is the only way to reach the constructor call.
      id = R.id.homework_record_v_error;
      ErrorAndEmptyLayout homeworkRecordVError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVError == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned views. The cast requires the root of
      // activity_help_content to be a CoordinatorLayout.
      return new ActivityHelpContentBinding((CoordinatorLayout) rootView,
          answerDetail2ToolbarIvParentLock, answerDetail2ToolbarIvShare,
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
    // Converts the failed id into its full resource name in package:type/entry form. In the
    // example above, the message ends in <package>:id/homework_record3_v_layer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
