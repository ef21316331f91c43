/*
 * Binds the homework analysis page, rooted at a LinearLayout, to four views: an AnalysisView, a
 * LinearLayout, a PhotoView from the PhotoView library and a RelativeLayout. inflate produces the
 * view tree and hands its root to bind. bind finds the four children by id in that order and
 * constructs the holder only when all are present; otherwise it throws, naming the first missing
 * id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.AnalysisView;

public final class ActivityAnalysisPageForHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnalysisView analysisPageAvAnalysisview;

  @NonNull
  public final LinearLayout analysisPageLlAnalysis;

  @NonNull
  public final PhotoView analysisPagePvIvHomework;

  @NonNull
  public final RelativeLayout analysisPageRlLoading;

  private ActivityAnalysisPageForHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull AnalysisView analysisPageAvAnalysisview,
      @NonNull LinearLayout analysisPageLlAnalysis, @NonNull PhotoView analysisPagePvIvHomework,
      @NonNull RelativeLayout analysisPageRlLoading) {
    this.rootView = rootView;
    this.analysisPageAvAnalysisview = analysisPageAvAnalysisview;
    this.analysisPageLlAnalysis = analysisPageLlAnalysis;
    this.analysisPagePvIvHomework = analysisPagePvIvHomework;
    this.analysisPageRlLoading = analysisPageRlLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisPageForHomeworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisPageForHomeworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned instead of parent because attachToRoot is false. When
    // attachToParent is true, parent must be non-null for the addView step.
    View root = inflater.inflate(R.layout.activity_analysis_page_for_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisPageForHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor and falls through to the throw, with id naming
    // the missing view.
    missingId: {
      id = R.id.analysis_page_av_analysisview;
      AnalysisView analysisPageAvAnalysisview = ViewBindings.findChildViewById(rootView, id);
      if (analysisPageAvAnalysisview == null) {
        break missingId;
      }

      id = R.id.analysis_page_ll_analysis;
      LinearLayout analysisPageLlAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (analysisPageLlAnalysis == null) {
        break missingId;
      }

      id = R.id.analysis_page_pv_iv_homework;
      PhotoView analysisPagePvIvHomework = ViewBindings.findChildViewById(rootView, id);
      if (analysisPagePvIvHomework == null) {
        break missingId;
      }

      id = R.id.analysis_page_rl_loading;
      RelativeLayout analysisPageRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (analysisPageRlLoading == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed, even when all four
      // children were found.
      return new ActivityAnalysisPageForHomeworkBinding((LinearLayout) rootView,
          analysisPageAvAnalysisview, analysisPageLlAnalysis, analysisPagePvIvHomework,
          analysisPageRlLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the PhotoView is absent, the two earlier lookups succeed, id is
    // analysis_page_pv_iv_homework, and the loading panel is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
