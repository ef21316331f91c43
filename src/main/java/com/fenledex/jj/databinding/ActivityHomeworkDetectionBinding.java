/*
 * Binds an activity layout's views to typed fields so callers reach them without looking each one
 * up by id. The inflate overloads build the view tree from the layout resource and hand its root
 * to bind. bind looks up every required child in a fixed order and builds the object only when all
 * are found. If any lookup fails, it throws with the resource name of the first missing id. Once
 * built, an instance holds the root and its children as final fields.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from bind, so every field below refers to a view found under the same root
 * when the object was built.
 */
public final class ActivityHomeworkDetectionBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind means the layout's top-level element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind that was checked
   * for null, so callers can use them without null checks.
   */
  @NonNull
  public final MagicIndicator answer2AnswerMiPageIndictor;

  @NonNull
  public final View answer2Layer;

  @NonNull
  public final LinearLayout answer2LlPageIndictor;

  @NonNull
  public final RelativeLayout answer2RlPageIndictor;

  @NonNull
  public final TextView answer2TvPageIndictor;

  @NonNull
  public final LinearLayout answer2VFilter;

  @NonNull
  public final ImageView homeworkDetectionIvAnswerControl;

  @NonNull
  public final RelativeLayout homeworkDetectionToolbar;

  @NonNull
  public final TextView homeworkDetectionToolbarIvBack;

  @NonNull
  public final TextView homeworkDetectionToolbarIvDelete;

  @NonNull
  public final ImageView homeworkDetectionToolbarIvShare;

  @NonNull
  public final TextView homeworkDetectionToolbarTvTitle;

  @NonNull
  public final TextView homeworkDetectionTvViewAnalysis;

  @NonNull
  public final LinearLayout homeworkDetectionVContent;

  @NonNull
  public final LinearLayout homeworkDetectionVEmpty;

  @NonNull
  public final MyViewPager homeworkDetectionVpResult;

  /**
   * Private, so bind is the only way to get an instance. The arguments arrive in the same order
   * bind looks the views up.
   */
  private ActivityHomeworkDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator answer2AnswerMiPageIndictor, @NonNull View answer2Layer,
      @NonNull LinearLayout answer2LlPageIndictor, @NonNull RelativeLayout answer2RlPageIndictor,
      @NonNull TextView answer2TvPageIndictor, @NonNull LinearLayout answer2VFilter,
      @NonNull ImageView homeworkDetectionIvAnswerControl,
      @NonNull RelativeLayout homeworkDetectionToolbar,
      @NonNull TextView homeworkDetectionToolbarIvBack,
      @NonNull TextView homeworkDetectionToolbarIvDelete,
      @NonNull ImageView homeworkDetectionToolbarIvShare,
      @NonNull TextView homeworkDetectionToolbarTvTitle,
      @NonNull TextView homeworkDetectionTvViewAnalysis, @NonNull LinearLayout homeworkDetectionVContent,
      @NonNull LinearLayout homeworkDetectionVEmpty,
      @NonNull MyViewPager homeworkDetectionVpResult) {
    this.rootView = rootView;
    this.answer2AnswerMiPageIndictor = answer2AnswerMiPageIndictor;
    this.answer2Layer = answer2Layer;
    this.answer2LlPageIndictor = answer2LlPageIndictor;
    this.answer2RlPageIndictor = answer2RlPageIndictor;
    this.answer2TvPageIndictor = answer2TvPageIndictor;
    this.answer2VFilter = answer2VFilter;
    this.homeworkDetectionIvAnswerControl = homeworkDetectionIvAnswerControl;
    this.homeworkDetectionToolbar = homeworkDetectionToolbar;
    this.homeworkDetectionToolbarIvBack = homeworkDetectionToolbarIvBack;
    this.homeworkDetectionToolbarIvDelete = homeworkDetectionToolbarIvDelete;
    this.homeworkDetectionToolbarIvShare = homeworkDetectionToolbarIvShare;
    this.homeworkDetectionToolbarTvTitle = homeworkDetectionToolbarTvTitle;
    this.homeworkDetectionTvViewAnalysis = homeworkDetectionTvViewAnalysis;
    this.homeworkDetectionVContent = homeworkDetectionVContent;
    this.homeworkDetectionVEmpty = homeworkDetectionVEmpty;
    this.homeworkDetectionVpResult = homeworkDetectionVpResult;
  }

  /**
   * Hands back the same root view that bind received. Callers usually pass it to setContentView or
   * add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityHomeworkDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below. The parent is still given so the inflater
    // can build layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_homework_detection, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so the child lookups run on the same tree in either case.
    return bind(root);
  }

  /**
   * Accepts any view, but it only succeeds if rootView is a LinearLayout and contains every
   * required id among its descendants.
   */
  @NonNull
  public static ActivityHomeworkDetectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and falling through
    // to the error code below it.
    missingId: {
      id = R.id.answer2_answer_mi_page_indictor;
      // The result type is inferred from the variable. If the view under this id is of another
      // class, the assignment throws ClassCastException rather than returning null.
      MagicIndicator answer2AnswerMiPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (answer2AnswerMiPageIndictor == null) {
        break missingId;
      }

      id = R.id.answer2_layer;
      View answer2Layer = ViewBindings.findChildViewById(rootView, id);
      if (answer2Layer == null) {
        break missingId;
      }

      id = R.id.answer2_ll_page_indictor;
      LinearLayout answer2LlPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (answer2LlPageIndictor == null) {
        break missingId;
      }

      id = R.id.answer2_rl_page_indictor;
      RelativeLayout answer2RlPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (answer2RlPageIndictor == null) {
        break missingId;
      }

      id = R.id.answer2_tv_page_indictor;
      TextView answer2TvPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (answer2TvPageIndictor == null) {
        break missingId;
      }

      id = R.id.answer2_v_filter;
      LinearLayout answer2VFilter = ViewBindings.findChildViewById(rootView, id);
      if (answer2VFilter == null) {
        break missingId;
      }

      id = R.id.homework_detection_iv_answer_control;
      ImageView homeworkDetectionIvAnswerControl = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionIvAnswerControl == null) {
        break missingId;
      }

      id = R.id.homework_detection_toolbar;
      RelativeLayout homeworkDetectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionToolbar == null) {
        break missingId;
      }

      id = R.id.homework_detection_toolbar_iv_back;
      TextView homeworkDetectionToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_detection_toolbar_iv_delete;
      TextView homeworkDetectionToolbarIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionToolbarIvDelete == null) {
        break missingId;
      }

      id = R.id.homework_detection_toolbar_iv_share;
      ImageView homeworkDetectionToolbarIvShare = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionToolbarIvShare == null) {
        break missingId;
      }

      id = R.id.homework_detection_toolbar_tv_title;
      TextView homeworkDetectionToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.homework_detection_tv_view_analysis;
      TextView homeworkDetectionTvViewAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionTvViewAnalysis == null) {
        break missingId;
      }

      id = R.id.homework_detection_v_content;
      LinearLayout homeworkDetectionVContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionVContent == null) {
        break missingId;
      }

      id = R.id.homework_detection_v_empty;
      LinearLayout homeworkDetectionVEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionVEmpty == null) {
        break missingId;
      }

      id = R.id.homework_detection_vp_result;
      MyViewPager homeworkDetectionVpResult = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetectionVpResult == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have succeeded. The cast here fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityHomeworkDetectionBinding((LinearLayout) rootView,
          answer2AnswerMiPageIndictor, answer2Layer, answer2LlPageIndictor, answer2RlPageIndictor,
          answer2TvPageIndictor, answer2VFilter, homeworkDetectionIvAnswerControl,
          homeworkDetectionToolbar, homeworkDetectionToolbarIvBack, homeworkDetectionToolbarIvDelete,
          homeworkDetectionToolbarIvShare, homeworkDetectionToolbarTvTitle, homeworkDetectionTvViewAnalysis,
          homeworkDetectionVContent, homeworkDetectionVEmpty, homeworkDetectionVpResult);
    }
    // Turns the stored id into a full resource name. For example, if the lookup for
    // homework_detection_v_empty failed, this gives
    // "com.fenledex.jj:id/homework_detection_v_empty". If the id is unknown to these resources,
    // getResourceName throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException naming the first missing view. Views after it in the lookup
    // order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
