/*
 * Binds the activity_homework_analysis2 layout, whose CoordinatorLayout root holds ten child
 * views, several of them from outside libraries or this app's widget packages. inflate builds the
 * tree and hands its root to bind. bind then looks up each child id in field order, checks each
 * result for null, and assigns it to the declared type, which throws ClassCastException on a type
 * mismatch. It constructs the binding only after all ten lookups succeed. Otherwise it resolves
 * the failed id's name and throws, so a returned binding always has all of its fields set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.LazyViewPager;
import com.taltetia.common.homework.widget.AnalysisView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHomeworkAnalysis2Binding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the given view to CoordinatorLayout before
   * storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AnalysisView homeworkAnalysisDv;

  /**
   * Declared as TextView, so the view under this id must be a TextView or a subclass of it; a view
   * of another class makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView homeworkAnalysisIvBack;

  @NonNull
  public final ImageView homeworkAnalysisIvFree;

  @NonNull
  public final ImageView homeworkAnalysisIvLocalShare;

  @NonNull
  public final ImageView homeworkAnalysisIvShare;

  /**
   * An indicator view from the net.lucode.hackware magicindicator library, looked up and stored
   * like the others.
   */
  @NonNull
  public final MagicIndicator homeworkAnalysisMiAnswerDetailIndictor;

  /**
   * A zoomable image view from the chrisbanes photoview library; only its presence and type are
   * checked here.
   */
  @NonNull
  public final PhotoView homeworkAnalysisPv;

  @NonNull
  public final LinearLayout homeworkAnalysisVAnswerDetail;

  @NonNull
  public final FrameLayout homeworkAnalysisVContnt;

  @NonNull
  public final LazyViewPager homeworkAnalysisVpAnswerDetail;

  /**
   * Private, so only bind creates instances, passing the views in this parameter order; the three
   * ImageView parameters are adjacent and a swap would compile unnoticed.
   */
  private ActivityHomeworkAnalysis2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AnalysisView homeworkAnalysisDv, @NonNull TextView homeworkAnalysisIvBack,
      @NonNull ImageView homeworkAnalysisIvFree, @NonNull ImageView homeworkAnalysisIvLocalShare,
      @NonNull ImageView homeworkAnalysisIvShare,
      @NonNull MagicIndicator homeworkAnalysisMiAnswerDetailIndictor,
      @NonNull PhotoView homeworkAnalysisPv, @NonNull LinearLayout homeworkAnalysisVAnswerDetail,
      @NonNull FrameLayout homeworkAnalysisVContnt,
      @NonNull LazyViewPager homeworkAnalysisVpAnswerDetail) {
    this.rootView = rootView;
    this.homeworkAnalysisDv = homeworkAnalysisDv;
    this.homeworkAnalysisIvBack = homeworkAnalysisIvBack;
    this.homeworkAnalysisIvFree = homeworkAnalysisIvFree;
    this.homeworkAnalysisIvLocalShare = homeworkAnalysisIvLocalShare;
    this.homeworkAnalysisIvShare = homeworkAnalysisIvShare;
    this.homeworkAnalysisMiAnswerDetailIndictor = homeworkAnalysisMiAnswerDetailIndictor;
    this.homeworkAnalysisPv = homeworkAnalysisPv;
    this.homeworkAnalysisVAnswerDetail = homeworkAnalysisVAnswerDetail;
    this.homeworkAnalysisVContnt = homeworkAnalysisVContnt;
    this.homeworkAnalysisVpAnswerDetail = homeworkAnalysisVpAnswerDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The root is typed CoordinatorLayout, so callers get that type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkAnalysis2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout params for the root, so the root's layout_
    // attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkAnalysis2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; it is added to the parent
    // separately, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_homework_analysis2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkAnalysis2Binding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the code after the labelled block can report which view was
    // absent.
    int id;
    missingId: {
      // Lookup order matches the field order; the first null result breaks out, and the later
      // views are not looked up.
      id = R.id.homework_analysis_dv;
      AnalysisView homeworkAnalysisDv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisDv == null) {
        break missingId;
      }

      id = R.id.homework_analysis_iv_back;
      TextView homeworkAnalysisIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisIvBack == null) {
        break missingId;
      }

      id = R.id.homework_analysis_iv_free;
      ImageView homeworkAnalysisIvFree = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisIvFree == null) {
        break missingId;
      }

      id = R.id.homework_analysis_iv_local_share;
      ImageView homeworkAnalysisIvLocalShare = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisIvLocalShare == null) {
        break missingId;
      }

      id = R.id.homework_analysis_iv_share;
      ImageView homeworkAnalysisIvShare = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisIvShare == null) {
        break missingId;
      }

      id = R.id.homework_analysis_mi_answer_detail_indictor;
      MagicIndicator homeworkAnalysisMiAnswerDetailIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisMiAnswerDetailIndictor == null) {
        break missingId;
      }

      id = R.id.homework_analysis_pv;
      PhotoView homeworkAnalysisPv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisPv == null) {
        break missingId;
      }

      id = R.id.homework_analysis_v_answer_detail;
      LinearLayout homeworkAnalysisVAnswerDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisVAnswerDetail == null) {
        break missingId;
      }

      id = R.id.homework_analysis_v_contnt;
      FrameLayout homeworkAnalysisVContnt = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisVContnt == null) {
        break missingId;
      }

      id = R.id.homework_analysis_vp_answer_detail;
      // LazyViewPager is a widget from this app's own widget package; the lookup only checks that
      // a view of that type exists under the id.
      LazyViewPager homeworkAnalysisVpAnswerDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisVpAnswerDetail == null) {
        break missingId;
      }

      // Runs only when all ten views were found; the cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new ActivityHomeworkAnalysis2Binding((CoordinatorLayout) rootView, homeworkAnalysisDv,
          homeworkAnalysisIvBack, homeworkAnalysisIvFree, homeworkAnalysisIvLocalShare,
          homeworkAnalysisIvShare, homeworkAnalysisMiAnswerDetailIndictor, homeworkAnalysisPv,
          homeworkAnalysisVAnswerDetail, homeworkAnalysisVContnt, homeworkAnalysisVpAnswerDetail);
    }
    // Resolves the failed id to its full name, for example "com.fenledex.jj:id/homework_analysis_pv".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name, so the log shows which view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
