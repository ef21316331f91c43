/*
 * Holds typed references to the views of the R.layout.activity_homework_record2 layout, so callers
 * can reach them without looking each one up again. Callers get an instance from one of the two
 * inflate overloads, which inflate the layout and pass its root to bind, or they call bind
 * directly with a root they inflated themselves. bind looks up every required child by id in a
 * fixed order. It either builds the object through the private constructor or throws, naming the
 * first id it could not find. After construction the object holds only final references into the
 * hierarchy under the root, and it never changes them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.LazyViewPager;
import com.fenledex.jj.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so that code written against that interface can call getRoot. Each field
 * is final and set only in the private constructor, so the set of referenced views cannot change
 * after bind returns.
 */
public final class ActivityHomeworkRecord2Binding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot with the narrower CoordinatorLayout type, so callers
   * get the layout root without casting it themselves.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so callers can use only View methods on it unless they cast. The same
   * holds for the other View-typed fields, and bind accepts any view class under those ids.
   */
  @NonNull
  public final View answer2Layer;

  @NonNull
  public final ImageView answerDetail2ToolbarIvFeedback;

  @NonNull
  public final ImageView answerDetail2ToolbarIvParentLock;

  /**
   * Both MagicIndicator fields come from the net.lucode.hackware indicator library. This class
   * only checks that they exist and configures nothing on them, so the caller must set them up.
   */
  @NonNull
  public final MagicIndicator homeworkAnalysisMiAnswerDetailIndictor;

  @NonNull
  public final LinearLayout homeworkAnalysisVAnswerDetail;

  /**
   * LazyViewPager is a custom pager from the app's widget package. bind assigns the found view to
   * a variable of this type, so the layout must declare this id on that class or a subclass.
   */
  @NonNull
  public final LazyViewPager homeworkAnalysisVpAnswerDetail;

  @NonNull
  public final View homeworkRecord2IvIndicatorAnswer;

  @NonNull
  public final View homeworkRecord2IvIndicatorHomework;

  @NonNull
  public final LinearLayout homeworkRecord2LlAnswerPageIndictor;

  @NonNull
  public final MagicIndicator homeworkRecord2MiAnswerPageIndictor;

  /**
   * Typed as LinearLayout whatever the name suggests. The type is what bind enforces, so the
   * layout must put this id on a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout homeworkRecord2RlAnswerPageIndictor;

  @NonNull
  public final TextView homeworkRecord2TvAnswerPageIndictor;

  @NonNull
  public final TextView homeworkRecord2TvBookidAndTypeid;

  @NonNull
  public final TextView homeworkRecord2TvIndicatorAnswer;

  @NonNull
  public final TextView homeworkRecord2TvIndicatorHomework;

  @NonNull
  public final FrameLayout homeworkRecord2VAnswerFilterContent;

  @NonNull
  public final View homeworkRecord2VBottomLayer;

  @NonNull
  public final LinearLayout homeworkRecord2VContent;

  @NonNull
  public final LinearLayout homeworkRecord2VIndicator;

  @NonNull
  public final LinearLayout homeworkRecord2VIndicatorAnswer;

  @NonNull
  public final LinearLayout homeworkRecord2VIndicatorHomework;

  @NonNull
  public final View homeworkRecord2VLayer;

  /**
   * MyViewPager is another custom pager from the widget package, held here separately from the
   * LazyViewPager field. Each is bound to its own id.
   */
  @NonNull
  public final MyViewPager homeworkRecord2VpAnswer;

  @NonNull
  public final TextView homeworkRecordEmptyTvAddHomework;

  @NonNull
  public final TextView homeworkRecordEmptyTvReload;

  @NonNull
  public final RelativeLayout homeworkRecordEmptyVCheckHomework;

  @NonNull
  public final FrameLayout homeworkRecordFlAdContainer;

  @NonNull
  public final ImageView homeworkRecordIvShowAnswer;

  /**
   * Only the presence and type of this list are checked. No adapter or layout manager is set here,
   * and a RecyclerView without a layout manager lays out no items, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView homeworkRecordRvHomeworkList;

  @NonNull
  public final RelativeLayout homeworkRecordToolbar;

  @NonNull
  public final ImageView homeworkRecordToolbarIvBack;

  @NonNull
  public final TextView homeworkRecordToolbarTvAllRecord;

  @NonNull
  public final TextView homeworkRecordToolbarTvTitle;

  @NonNull
  public final TextView homeworkRecordTvCheckHomework;

  @NonNull
  public final LinearLayout homeworkRecordVAnswerContentRoot;

  @NonNull
  public final ImageView homeworkRecordVCheckHomework;

  @NonNull
  public final ImageView homeworkRecordVCheckHomework2;

  @NonNull
  public final FrameLayout homeworkRecordVEmpty;

  @NonNull
  public final LinearLayout homeworkRecordVError;

  @NonNull
  public final LinearLayout homeworkRecordVHomeworkContent;

  @NonNull
  public final FrameLayout homeworkRecordVHomeworkContentRoot;

  private ActivityHomeworkRecord2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull View answer2Layer, @NonNull ImageView answerDetail2ToolbarIvFeedback,
      @NonNull ImageView answerDetail2ToolbarIvParentLock,
      @NonNull MagicIndicator homeworkAnalysisMiAnswerDetailIndictor,
      @NonNull LinearLayout homeworkAnalysisVAnswerDetail,
      @NonNull LazyViewPager homeworkAnalysisVpAnswerDetail,
      @NonNull View homeworkRecord2IvIndicatorAnswer, @NonNull View homeworkRecord2IvIndicatorHomework,
      @NonNull LinearLayout homeworkRecord2LlAnswerPageIndictor,
      @NonNull MagicIndicator homeworkRecord2MiAnswerPageIndictor,
      @NonNull LinearLayout homeworkRecord2RlAnswerPageIndictor,
      @NonNull TextView homeworkRecord2TvAnswerPageIndictor,
      @NonNull TextView homeworkRecord2TvBookidAndTypeid,
      @NonNull TextView homeworkRecord2TvIndicatorAnswer,
      @NonNull TextView homeworkRecord2TvIndicatorHomework,
      @NonNull FrameLayout homeworkRecord2VAnswerFilterContent,
      @NonNull View homeworkRecord2VBottomLayer, @NonNull LinearLayout homeworkRecord2VContent,
      @NonNull LinearLayout homeworkRecord2VIndicator,
      @NonNull LinearLayout homeworkRecord2VIndicatorAnswer,
      @NonNull LinearLayout homeworkRecord2VIndicatorHomework, @NonNull View homeworkRecord2VLayer,
      @NonNull MyViewPager homeworkRecord2VpAnswer,
      @NonNull TextView homeworkRecordEmptyTvAddHomework,
      @NonNull TextView homeworkRecordEmptyTvReload,
      @NonNull RelativeLayout homeworkRecordEmptyVCheckHomework,
      @NonNull FrameLayout homeworkRecordFlAdContainer, @NonNull ImageView homeworkRecordIvShowAnswer,
      @NonNull RecyclerView homeworkRecordRvHomeworkList,
      @NonNull RelativeLayout homeworkRecordToolbar, @NonNull ImageView homeworkRecordToolbarIvBack,
      @NonNull TextView homeworkRecordToolbarTvAllRecord,
      @NonNull TextView homeworkRecordToolbarTvTitle,
      @NonNull TextView homeworkRecordTvCheckHomework,
      @NonNull LinearLayout homeworkRecordVAnswerContentRoot,
      @NonNull ImageView homeworkRecordVCheckHomework,
      @NonNull ImageView homeworkRecordVCheckHomework2, @NonNull FrameLayout homeworkRecordVEmpty,
      @NonNull LinearLayout homeworkRecordVError, @NonNull LinearLayout homeworkRecordVHomeworkContent,
      @NonNull FrameLayout homeworkRecordVHomeworkContentRoot) {
    // These are plain field copies with no checks of their own. Every non-null guarantee comes
    // from the caller, which is bind.
    this.rootView = rootView;
    this.answer2Layer = answer2Layer;
    this.answerDetail2ToolbarIvFeedback = answerDetail2ToolbarIvFeedback;
    this.answerDetail2ToolbarIvParentLock = answerDetail2ToolbarIvParentLock;
    this.homeworkAnalysisMiAnswerDetailIndictor = homeworkAnalysisMiAnswerDetailIndictor;
    this.homeworkAnalysisVAnswerDetail = homeworkAnalysisVAnswerDetail;
    this.homeworkAnalysisVpAnswerDetail = homeworkAnalysisVpAnswerDetail;
    this.homeworkRecord2IvIndicatorAnswer = homeworkRecord2IvIndicatorAnswer;
    this.homeworkRecord2IvIndicatorHomework = homeworkRecord2IvIndicatorHomework;
    this.homeworkRecord2LlAnswerPageIndictor = homeworkRecord2LlAnswerPageIndictor;
    this.homeworkRecord2MiAnswerPageIndictor = homeworkRecord2MiAnswerPageIndictor;
    this.homeworkRecord2RlAnswerPageIndictor = homeworkRecord2RlAnswerPageIndictor;
    this.homeworkRecord2TvAnswerPageIndictor = homeworkRecord2TvAnswerPageIndictor;
    this.homeworkRecord2TvBookidAndTypeid = homeworkRecord2TvBookidAndTypeid;
    this.homeworkRecord2TvIndicatorAnswer = homeworkRecord2TvIndicatorAnswer;
    this.homeworkRecord2TvIndicatorHomework = homeworkRecord2TvIndicatorHomework;
    this.homeworkRecord2VAnswerFilterContent = homeworkRecord2VAnswerFilterContent;
    this.homeworkRecord2VBottomLayer = homeworkRecord2VBottomLayer;
    this.homeworkRecord2VContent = homeworkRecord2VContent;
    this.homeworkRecord2VIndicator = homeworkRecord2VIndicator;
    this.homeworkRecord2VIndicatorAnswer = homeworkRecord2VIndicatorAnswer;
    this.homeworkRecord2VIndicatorHomework = homeworkRecord2VIndicatorHomework;
    this.homeworkRecord2VLayer = homeworkRecord2VLayer;
    this.homeworkRecord2VpAnswer = homeworkRecord2VpAnswer;
    this.homeworkRecordEmptyTvAddHomework = homeworkRecordEmptyTvAddHomework;
    this.homeworkRecordEmptyTvReload = homeworkRecordEmptyTvReload;
    this.homeworkRecordEmptyVCheckHomework = homeworkRecordEmptyVCheckHomework;
    this.homeworkRecordFlAdContainer = homeworkRecordFlAdContainer;
    this.homeworkRecordIvShowAnswer = homeworkRecordIvShowAnswer;
    this.homeworkRecordRvHomeworkList = homeworkRecordRvHomeworkList;
    this.homeworkRecordToolbar = homeworkRecordToolbar;
    this.homeworkRecordToolbarIvBack = homeworkRecordToolbarIvBack;
    this.homeworkRecordToolbarTvAllRecord = homeworkRecordToolbarTvAllRecord;
    this.homeworkRecordToolbarTvTitle = homeworkRecordToolbarTvTitle;
    this.homeworkRecordTvCheckHomework = homeworkRecordTvCheckHomework;
    this.homeworkRecordVAnswerContentRoot = homeworkRecordVAnswerContentRoot;
    this.homeworkRecordVCheckHomework = homeworkRecordVCheckHomework;
    this.homeworkRecordVCheckHomework2 = homeworkRecordVCheckHomework2;
    this.homeworkRecordVEmpty = homeworkRecordVEmpty;
    this.homeworkRecordVError = homeworkRecordVError;
    this.homeworkRecordVHomeworkContent = homeworkRecordVHomeworkContent;
    this.homeworkRecordVHomeworkContentRoot = homeworkRecordVHomeworkContentRoot;
  }

  /**
   * Returns the exact view given to bind, already cast, not a copy. Changes made through it affect
   * the live hierarchy, and the same object comes back on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then ignores the layout_ attributes
   * on the root, and the caller must add getRoot to a window or container itself.
   */
  @NonNull
  public static ActivityHomeworkRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so inflation and binding follow a single path.
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only so the inflater can build layout params for the root that suit that parent.
   * The root is added to parent only when attachToParent is true, and then by this method rather
   * than by the inflater.
   */
  @NonNull
  public static ActivityHomeworkRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of
    // parent. bind needs that root to search for the ids and to cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_homework_record2, parent, false);
    // A caller passing attachToParent true must pass a non-null parent, because addView is called
    // on it directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, addView runs before bind, so if bind throws for a missing id, the root has
    // already been added to parent by that point.
    return bind(root);
  }

  /**
   * Searches the children of rootView for each required id. The ids must sit on descendants inside
   * the layout, because the root itself is not matched. If rootView has no children, the first
   * lookup fails and its id is reported.
   */
  @NonNull
  public static ActivityHomeworkRecord2Binding bind(@NonNull View rootView) {
    // Updated just before each lookup. When a break leaves the block, it still holds the id whose
    // view was missing, and the error path after the block reads it.
    int id;
    // A labeled block used as a forward jump. Any null lookup breaks out to the error path after
    // the block, and only when every lookup succeeds does the return inside it run. For example,
    // if answer2_layer is found but answer_detail2_toolbar_iv_feedback is not, id equals
    // R.id.answer_detail2_toolbar_iv_feedback at the break, and none of the later lookups run.
    missingId: {
      id = R.id.answer2_layer;
      // findChildViewById is generic in its return type, so the declared variable type decides the
      // cast. A view of the wrong class under an id throws ClassCastException at the assignment,
      // before the null check.
      View answer2Layer = ViewBindings.findChildViewById(rootView, id);
      if (answer2Layer == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing, only the first one in
      // this order appears in the exception message.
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

      // If this id exists on a view that is not a LazyViewPager, the assignment fails with
      // ClassCastException, not with the missing-view message.
      id = R.id.homework_analysis_vp_answer_detail;
      LazyViewPager homeworkAnalysisVpAnswerDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkAnalysisVpAnswerDetail == null) {
        break missingId;
      }

      id = R.id.homework_record2_iv_indicator_answer;
      View homeworkRecord2IvIndicatorAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2IvIndicatorAnswer == null) {
        break missingId;
      }

      id = R.id.homework_record2_iv_indicator_homework;
      View homeworkRecord2IvIndicatorHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2IvIndicatorHomework == null) {
        break missingId;
      }

      id = R.id.homework_record2_ll_answer_page_indictor;
      LinearLayout homeworkRecord2LlAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2LlAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_record2_mi_answer_page_indictor;
      MagicIndicator homeworkRecord2MiAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2MiAnswerPageIndictor == null) {
        break missingId;
      }

      // This must resolve to a LinearLayout or subclass. A RelativeLayout under this id would pass
      // the null check in principle but fail the cast at the assignment.
      id = R.id.homework_record2_rl_answer_page_indictor;
      LinearLayout homeworkRecord2RlAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2RlAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_record2_tv_answer_page_indictor;
      TextView homeworkRecord2TvAnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2TvAnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.homework_record2_tv_bookid_and_typeid;
      TextView homeworkRecord2TvBookidAndTypeid = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2TvBookidAndTypeid == null) {
        break missingId;
      }

      id = R.id.homework_record2_tv_indicator_answer;
      TextView homeworkRecord2TvIndicatorAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2TvIndicatorAnswer == null) {
        break missingId;
      }

      id = R.id.homework_record2_tv_indicator_homework;
      TextView homeworkRecord2TvIndicatorHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2TvIndicatorHomework == null) {
        break missingId;
      }

      id = R.id.homework_record2_v_answer_filter_content;
      FrameLayout homeworkRecord2VAnswerFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2VAnswerFilterContent == null) {
        break missingId;
      }

      id = R.id.homework_record2_v_bottom_layer;
      View homeworkRecord2VBottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2VBottomLayer == null) {
        break missingId;
      }

      id = R.id.homework_record2_v_content;
      LinearLayout homeworkRecord2VContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2VContent == null) {
        break missingId;
      }

      id = R.id.homework_record2_v_indicator;
      LinearLayout homeworkRecord2VIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2VIndicator == null) {
        break missingId;
      }

      id = R.id.homework_record2_v_indicator_answer;
      LinearLayout homeworkRecord2VIndicatorAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2VIndicatorAnswer == null) {
        break missingId;
      }

      id = R.id.homework_record2_v_indicator_homework;
      LinearLayout homeworkRecord2VIndicatorHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2VIndicatorHomework == null) {
        break missingId;
      }

      id = R.id.homework_record2_v_layer;
      View homeworkRecord2VLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2VLayer == null) {
        break missingId;
      }

      // Like the earlier pager, this is cast to MyViewPager at the assignment, so this id in the
      // layout must be on that class or a subclass.
      id = R.id.homework_record2_vp_answer;
      MyViewPager homeworkRecord2VpAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord2VpAnswer == null) {
        break missingId;
      }

      id = R.id.homework_record_empty_tv_add_homework;
      TextView homeworkRecordEmptyTvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordEmptyTvAddHomework == null) {
        break missingId;
      }

      id = R.id.homework_record_empty_tv_reload;
      TextView homeworkRecordEmptyTvReload = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordEmptyTvReload == null) {
        break missingId;
      }

      id = R.id.homework_record_empty_v_check_homework;
      RelativeLayout homeworkRecordEmptyVCheckHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordEmptyVCheckHomework == null) {
        break missingId;
      }

      id = R.id.homework_record_fl_ad_container;
      FrameLayout homeworkRecordFlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordFlAdContainer == null) {
        break missingId;
      }

      id = R.id.homework_record_iv_show_answer;
      ImageView homeworkRecordIvShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordIvShowAnswer == null) {
        break missingId;
      }

      // Found and cast like the others. Nothing is attached to the list until the caller
      // configures it after bind returns.
      id = R.id.homework_record_rv_homework_list;
      RecyclerView homeworkRecordRvHomeworkList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordRvHomeworkList == null) {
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

      id = R.id.homework_record_tv_check_homework;
      TextView homeworkRecordTvCheckHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordTvCheckHomework == null) {
        break missingId;
      }

      id = R.id.homework_record_v_answer_content_root;
      LinearLayout homeworkRecordVAnswerContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVAnswerContentRoot == null) {
        break missingId;
      }

      id = R.id.homework_record_v_check_homework;
      ImageView homeworkRecordVCheckHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVCheckHomework == null) {
        break missingId;
      }

      id = R.id.homework_record_v_check_homework2;
      ImageView homeworkRecordVCheckHomework2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVCheckHomework2 == null) {
        break missingId;
      }

      id = R.id.homework_record_v_empty;
      FrameLayout homeworkRecordVEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVEmpty == null) {
        break missingId;
      }

      id = R.id.homework_record_v_error;
      LinearLayout homeworkRecordVError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVError == null) {
        break missingId;
      }

      id = R.id.homework_record_v_homework_content;
      LinearLayout homeworkRecordVHomeworkContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVHomeworkContent == null) {
        break missingId;
      }

      // This is the last required id. Reaching the return below means all forty-one lookups found
      // a view of the expected type.
      id = R.id.homework_record_v_homework_content_root;
      FrameLayout homeworkRecordVHomeworkContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVHomeworkContentRoot == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes only after every lookup has succeeded. A root of
      // another class therefore fails here with ClassCastException, not with the missing-view
      // message below.
      return new ActivityHomeworkRecord2Binding((CoordinatorLayout) rootView, answer2Layer,
          answerDetail2ToolbarIvFeedback, answerDetail2ToolbarIvParentLock,
          homeworkAnalysisMiAnswerDetailIndictor, homeworkAnalysisVAnswerDetail,
          homeworkAnalysisVpAnswerDetail, homeworkRecord2IvIndicatorAnswer,
          homeworkRecord2IvIndicatorHomework, homeworkRecord2LlAnswerPageIndictor,
          homeworkRecord2MiAnswerPageIndictor, homeworkRecord2RlAnswerPageIndictor,
          homeworkRecord2TvAnswerPageIndictor, homeworkRecord2TvBookidAndTypeid,
          homeworkRecord2TvIndicatorAnswer, homeworkRecord2TvIndicatorHomework,
          homeworkRecord2VAnswerFilterContent, homeworkRecord2VBottomLayer,
          homeworkRecord2VContent, homeworkRecord2VIndicator, homeworkRecord2VIndicatorAnswer,
          homeworkRecord2VIndicatorHomework, homeworkRecord2VLayer, homeworkRecord2VpAnswer,
          homeworkRecordEmptyTvAddHomework, homeworkRecordEmptyTvReload,
          homeworkRecordEmptyVCheckHomework, homeworkRecordFlAdContainer,
          homeworkRecordIvShowAnswer, homeworkRecordRvHomeworkList, homeworkRecordToolbar,
          homeworkRecordToolbarIvBack, homeworkRecordToolbarTvAllRecord, homeworkRecordToolbarTvTitle,
          homeworkRecordTvCheckHomework, homeworkRecordVAnswerContentRoot,
          homeworkRecordVCheckHomework, homeworkRecordVCheckHomework2, homeworkRecordVEmpty,
          homeworkRecordVError, homeworkRecordVHomeworkContent, homeworkRecordVHomeworkContentRoot);
    }
    // Reached only through a break, so id is one of the R.id values above. getResourceName gives
    // the full "package:type/entry" form. For example, a missing answer2_layer is reported as
    // "com.fenledex.jj:id/answer2_layer".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so neither inflate overload needs a throws
    // clause. The message carries the resource name built just above, which identifies the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
