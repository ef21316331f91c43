/*
 * Binds the homework-check screen's layout to typed fields for its pager, indicator,
 * scanning-animation views, toolbar texts, web view and bottom layer. inflate builds the view tree
 * from the layout resource and hands the root to bind. bind searches thirteen child ids in a fixed
 * order and either constructs the binding or throws NullPointerException naming the first id that
 * is missing. The root must be a LinearLayout, and it is kept both as rootView and as the public
 * field main.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jj.o5wang.add_question.widget.HorizontalSwipeWebView;
import com.jj.o5wang.clazz.widget.LazyViewPager;
import com.fenledex.jj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityO5wangZyjlHomeworkCheckBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot(). It is the same object passed to bind and
   * the same object stored in main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator homeworkAnalysisMiAnswerDetailIndictor;

  @NonNull
  public final LinearLayout homeworkAnalysisVAnswerDetail;

  @NonNull
  public final LazyViewPager homeworkAnalysisVpAnswerDetail;

  @NonNull
  public final FrameLayout homeworkCheVScanningAnimation;

  @NonNull
  public final ImageView homeworkCheVScanningAnimationIv;

  @NonNull
  public final LottieAnimationView homeworkCheVScanningAnimationLav;

  @NonNull
  public final FrameLayout homeworkCheVScanningAnimationV;

  @NonNull
  public final ImageView homeworkCheckToolbarIvBack;

  @NonNull
  public final TextView homeworkCheckToolbarTvQuestionCount;

  @NonNull
  public final TextView homeworkCheckToolbarTvQuestionIndex;

  @NonNull
  public final TextView homeworkCheckToolbarTvTitle;

  @NonNull
  public final HorizontalSwipeWebView homeworkCheckVAnswerVState12Webview;

  /**
   * Declared as a plain View, so a view of any type at this id passes the lookup. Callers must
   * cast it to reach type-specific methods.
   */
  @NonNull
  public final View homeworkRecord3VBottomLayer;

  /**
   * Never looked up by id. bind stores the root view here, so this field and getRoot() always
   * refer to one object.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityO5wangZyjlHomeworkCheckBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator homeworkAnalysisMiAnswerDetailIndictor,
      @NonNull LinearLayout homeworkAnalysisVAnswerDetail,
      @NonNull LazyViewPager homeworkAnalysisVpAnswerDetail,
      @NonNull FrameLayout homeworkCheVScanningAnimation,
      @NonNull ImageView homeworkCheVScanningAnimationIv,
      @NonNull LottieAnimationView homeworkCheVScanningAnimationLav,
      @NonNull FrameLayout homeworkCheVScanningAnimationV,
      @NonNull ImageView homeworkCheckToolbarIvBack,
      @NonNull TextView homeworkCheckToolbarTvQuestionCount,
      @NonNull TextView homeworkCheckToolbarTvQuestionIndex,
      @NonNull TextView homeworkCheckToolbarTvTitle,
      @NonNull HorizontalSwipeWebView homeworkCheckVAnswerVState12Webview,
      @NonNull View homeworkRecord3VBottomLayer, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.homeworkAnalysisMiAnswerDetailIndictor = homeworkAnalysisMiAnswerDetailIndictor;
    this.homeworkAnalysisVAnswerDetail = homeworkAnalysisVAnswerDetail;
    this.homeworkAnalysisVpAnswerDetail = homeworkAnalysisVpAnswerDetail;
    this.homeworkCheVScanningAnimation = homeworkCheVScanningAnimation;
    this.homeworkCheVScanningAnimationIv = homeworkCheVScanningAnimationIv;
    this.homeworkCheVScanningAnimationLav = homeworkCheVScanningAnimationLav;
    this.homeworkCheVScanningAnimationV = homeworkCheVScanningAnimationV;
    this.homeworkCheckToolbarIvBack = homeworkCheckToolbarIvBack;
    this.homeworkCheckToolbarTvQuestionCount = homeworkCheckToolbarTvQuestionCount;
    this.homeworkCheckToolbarTvQuestionIndex = homeworkCheckToolbarTvQuestionIndex;
    this.homeworkCheckToolbarTvTitle = homeworkCheckToolbarTvTitle;
    this.homeworkCheckVAnswerVState12Webview = homeworkCheckVAnswerVState12Webview;
    this.homeworkRecord3VBottomLayer = homeworkRecord3VBottomLayer;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangZyjlHomeworkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangZyjlHomeworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match it, and
    // attachToRoot stays false. The explicit addView below then attaches the view only on request,
    // and it fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_o5wang_zyjl_homework_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangZyjlHomeworkCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves in id the view that was missing. If
    // the indicator and the first two layouts are found but the LazyViewPager id is absent, the
    // block exits at the third check, the remaining ten ids are never searched, and the message
    // names homework_analysis_vp_answer_detail.
    missingId: {
      id = R.id.homework_analysis_mi_answer_detail_indictor;
      // The result is assigned to a typed local, so a view of another class at this id throws
      // ClassCastException here rather than producing a null break. The same holds for every typed
      // lookup below.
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

      id = R.id.homework_che_v_scanning_animation;
      FrameLayout homeworkCheVScanningAnimation = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheVScanningAnimation == null) {
        break missingId;
      }

      id = R.id.homework_che_v_scanning_animation_iv;
      ImageView homeworkCheVScanningAnimationIv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheVScanningAnimationIv == null) {
        break missingId;
      }

      id = R.id.homework_che_v_scanning_animation_lav;
      LottieAnimationView homeworkCheVScanningAnimationLav = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheVScanningAnimationLav == null) {
        break missingId;
      }

      id = R.id.homework_che_v_scanning_animation_v;
      FrameLayout homeworkCheVScanningAnimationV = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheVScanningAnimationV == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_iv_back;
      ImageView homeworkCheckToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_tv_question_count;
      TextView homeworkCheckToolbarTvQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarTvQuestionCount == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_tv_question_index;
      TextView homeworkCheckToolbarTvQuestionIndex = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarTvQuestionIndex == null) {
        break missingId;
      }

      id = R.id.homework_check_toolbar_tv_title;
      TextView homeworkCheckToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.homework_check_v_answer_v_state12_webview;
      HorizontalSwipeWebView homeworkCheckVAnswerVState12Webview = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVAnswerVState12Webview == null) {
        break missingId;
      }

      // This is the last of the thirteen id checks. Any view missing before this point has already
      // exited the block with id set to that view's id.
      id = R.id.homework_record3_v_bottom_layer;
      View homeworkRecord3VBottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VBottomLayer == null) {
        break missingId;
      }

      // The root needs no lookup. This cast, and the one in the constructor call, throw
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      // Reached only when every lookup succeeded. The arguments follow the constructor's parameter
      // order exactly, so reordering either side would silently assign views to the wrong fields.
      return new ActivityO5wangZyjlHomeworkCheckBinding((LinearLayout) rootView,
          homeworkAnalysisMiAnswerDetailIndictor, homeworkAnalysisVAnswerDetail,
          homeworkAnalysisVpAnswerDetail, homeworkCheVScanningAnimation,
          homeworkCheVScanningAnimationIv, homeworkCheVScanningAnimationLav,
          homeworkCheVScanningAnimationV, homeworkCheckToolbarIvBack,
          homeworkCheckToolbarTvQuestionCount, homeworkCheckToolbarTvQuestionIndex,
          homeworkCheckToolbarTvTitle, homeworkCheckVAnswerVState12Webview,
          homeworkRecord3VBottomLayer, main);
    }
    // getResourceName turns the remembered id into a package:type/entry string, for example one
    // ending in id/homework_check_toolbar_tv_title, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
