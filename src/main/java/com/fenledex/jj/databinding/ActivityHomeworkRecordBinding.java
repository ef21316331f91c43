/*
 * Gives typed access to the views of the activity_homework_record layout, so callers don't need
 * their own findViewById calls. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by its ID and calls the private constructor only after
 * every lookup succeeds. If an ID is missing, or the root is not a LinearLayout, bind throws
 * instead of returning a partial binding. Every field is final and set once, so a binding stays
 * tied to the one tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHomeworkRecordBinding implements ViewBinding {
  /**
   * Root of the bound tree, which getRoot returns. It is the same view that bind received,
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field name comes from its layout ID: underscores are dropped and the next letter
   * is capitalised, so answer2_answer_mi_page_indictor becomes answer2AnswerMiPageIndictor.
   */
  @NonNull
  public final MagicIndicator answer2AnswerMiPageIndictor;

  /**
   * Typed as plain View, so callers must cast it before using any narrower API.
   */
  @NonNull
  public final View answer2Layer;

  @NonNull
  public final LinearLayout answer2LlPageIndictor;

  @NonNull
  public final RelativeLayout answer2RlPageIndictor;

  @NonNull
  public final TextView answer2TvPageIndictor;

  @NonNull
  public final TextView homeworkRecordEmptyTvAddHomework;

  @NonNull
  public final ImageView homeworkRecordIvFilterDate;

  @NonNull
  public final ImageView homeworkRecordIvFilterPage;

  /**
   * The binding only hands this list out; it sets no adapter or layout manager.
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
  public final TextView homeworkRecordTvCheckHomework;

  @NonNull
  public final TextView homeworkRecordTvFilterDate;

  @NonNull
  public final TextView homeworkRecordTvFilterPage;

  @NonNull
  public final RelativeLayout homeworkRecordVCheckHomework;

  @NonNull
  public final LinearLayout homeworkRecordVEmpty;

  @NonNull
  public final LinearLayout homeworkRecordVFilter;

  @NonNull
  public final FrameLayout homeworkRecordVFilterContent;

  @NonNull
  public final LinearLayout homeworkRecordVFilterDate;

  @NonNull
  public final LinearLayout homeworkRecordVFilterPage;

  @NonNull
  public final LinearLayout homeworkRecordVHomeworkContent;

  /**
   * Typed as the project's own MyViewPager class rather than a framework pager. The view under
   * homework_record_vp in the layout must be of that class, or the assignment in bind fails.
   */
  @NonNull
  public final MyViewPager homeworkRecordVp;

  /**
   * The constructor is private, so bind is the only way to get an instance. Because bind calls it
   * only after every null check passes, each public field is non-null for the life of the binding.
   */
  private ActivityHomeworkRecordBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator answer2AnswerMiPageIndictor, @NonNull View answer2Layer,
      @NonNull LinearLayout answer2LlPageIndictor, @NonNull RelativeLayout answer2RlPageIndictor,
      @NonNull TextView answer2TvPageIndictor, @NonNull TextView homeworkRecordEmptyTvAddHomework,
      @NonNull ImageView homeworkRecordIvFilterDate, @NonNull ImageView homeworkRecordIvFilterPage,
      @NonNull RecyclerView homeworkRecordRvHomeworkList,
      @NonNull RelativeLayout homeworkRecordToolbar, @NonNull ImageView homeworkRecordToolbarIvBack,
      @NonNull TextView homeworkRecordToolbarTvAllRecord,
      @NonNull TextView homeworkRecordTvCheckHomework, @NonNull TextView homeworkRecordTvFilterDate,
      @NonNull TextView homeworkRecordTvFilterPage,
      @NonNull RelativeLayout homeworkRecordVCheckHomework,
      @NonNull LinearLayout homeworkRecordVEmpty, @NonNull LinearLayout homeworkRecordVFilter,
      @NonNull FrameLayout homeworkRecordVFilterContent,
      @NonNull LinearLayout homeworkRecordVFilterDate,
      @NonNull LinearLayout homeworkRecordVFilterPage,
      @NonNull LinearLayout homeworkRecordVHomeworkContent, @NonNull MyViewPager homeworkRecordVp) {
    this.rootView = rootView;
    this.answer2AnswerMiPageIndictor = answer2AnswerMiPageIndictor;
    this.answer2Layer = answer2Layer;
    this.answer2LlPageIndictor = answer2LlPageIndictor;
    this.answer2RlPageIndictor = answer2RlPageIndictor;
    this.answer2TvPageIndictor = answer2TvPageIndictor;
    this.homeworkRecordEmptyTvAddHomework = homeworkRecordEmptyTvAddHomework;
    this.homeworkRecordIvFilterDate = homeworkRecordIvFilterDate;
    this.homeworkRecordIvFilterPage = homeworkRecordIvFilterPage;
    this.homeworkRecordRvHomeworkList = homeworkRecordRvHomeworkList;
    this.homeworkRecordToolbar = homeworkRecordToolbar;
    this.homeworkRecordToolbarIvBack = homeworkRecordToolbarIvBack;
    this.homeworkRecordToolbarTvAllRecord = homeworkRecordToolbarTvAllRecord;
    this.homeworkRecordTvCheckHomework = homeworkRecordTvCheckHomework;
    this.homeworkRecordTvFilterDate = homeworkRecordTvFilterDate;
    this.homeworkRecordTvFilterPage = homeworkRecordTvFilterPage;
    this.homeworkRecordVCheckHomework = homeworkRecordVCheckHomework;
    this.homeworkRecordVEmpty = homeworkRecordVEmpty;
    this.homeworkRecordVFilter = homeworkRecordVFilter;
    this.homeworkRecordVFilterContent = homeworkRecordVFilterContent;
    this.homeworkRecordVFilterDate = homeworkRecordVFilterDate;
    this.homeworkRecordVFilterPage = homeworkRecordVFilterPage;
    this.homeworkRecordVHomeworkContent = homeworkRecordVHomeworkContent;
    this.homeworkRecordVp = homeworkRecordVp;
  }

  /**
   * Returns the same LinearLayout on every call. This is the view a caller hands to setContentView
   * or adds to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching. The root's XML layout
   * params then have no parent to be resolved against, and the caller must attach the returned
   * root itself.
   */
  @NonNull
  public static ActivityHomeworkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater, but attach is false. The inflater can then build
    // LayoutParams suited to that parent, while attaching happens only in the step below.
    View root = inflater.inflate(R.layout.activity_homework_record, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so both inflate paths apply the same
    // missing-view checks.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkRecordBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // Any break jumps past the return to the throw at the end. The order of these lookups decides
    // which ID is reported when several views are missing.
    missingId: {
      id = R.id.answer2_answer_mi_page_indictor;
      // findChildViewById searches the descendants of rootView. Its result is cast to the declared
      // type without a check, so a view of another class under this ID throws ClassCastException
      // here.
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

      id = R.id.homework_record_empty_tv_add_homework;
      TextView homeworkRecordEmptyTvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordEmptyTvAddHomework == null) {
        break missingId;
      }

      id = R.id.homework_record_iv_filter_date;
      ImageView homeworkRecordIvFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordIvFilterDate == null) {
        break missingId;
      }

      id = R.id.homework_record_iv_filter_page;
      ImageView homeworkRecordIvFilterPage = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordIvFilterPage == null) {
        break missingId;
      }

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

      id = R.id.homework_record_tv_check_homework;
      TextView homeworkRecordTvCheckHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordTvCheckHomework == null) {
        break missingId;
      }

      id = R.id.homework_record_tv_filter_date;
      TextView homeworkRecordTvFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordTvFilterDate == null) {
        break missingId;
      }

      id = R.id.homework_record_tv_filter_page;
      TextView homeworkRecordTvFilterPage = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordTvFilterPage == null) {
        break missingId;
      }

      id = R.id.homework_record_v_check_homework;
      RelativeLayout homeworkRecordVCheckHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVCheckHomework == null) {
        break missingId;
      }

      id = R.id.homework_record_v_empty;
      LinearLayout homeworkRecordVEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVEmpty == null) {
        break missingId;
      }

      id = R.id.homework_record_v_filter;
      LinearLayout homeworkRecordVFilter = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVFilter == null) {
        break missingId;
      }

      id = R.id.homework_record_v_filter_content;
      FrameLayout homeworkRecordVFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVFilterContent == null) {
        break missingId;
      }

      id = R.id.homework_record_v_filter_date;
      LinearLayout homeworkRecordVFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVFilterDate == null) {
        break missingId;
      }

      id = R.id.homework_record_v_filter_page;
      LinearLayout homeworkRecordVFilterPage = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVFilterPage == null) {
        break missingId;
      }

      id = R.id.homework_record_v_homework_content;
      LinearLayout homeworkRecordVHomeworkContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVHomeworkContent == null) {
        break missingId;
      }

      id = R.id.homework_record_vp;
      MyViewPager homeworkRecordVp = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all 23 child lookups succeed. A root of
      // another type therefore fails with ClassCastException, not the missing-view error.
      return new ActivityHomeworkRecordBinding((LinearLayout) rootView,
          answer2AnswerMiPageIndictor, answer2Layer, answer2LlPageIndictor,
          answer2RlPageIndictor, answer2TvPageIndictor, homeworkRecordEmptyTvAddHomework,
          homeworkRecordIvFilterDate, homeworkRecordIvFilterPage, homeworkRecordRvHomeworkList,
          homeworkRecordToolbar, homeworkRecordToolbarIvBack, homeworkRecordToolbarTvAllRecord,
          homeworkRecordTvCheckHomework, homeworkRecordTvFilterDate, homeworkRecordTvFilterPage,
          homeworkRecordVCheckHomework, homeworkRecordVEmpty, homeworkRecordVFilter,
          homeworkRecordVFilterContent, homeworkRecordVFilterDate, homeworkRecordVFilterPage,
          homeworkRecordVHomeworkContent, homeworkRecordVp);
    }
    // Worked case: if homework_record_toolbar is absent, id still holds
    // R.id.homework_record_toolbar. getResourceName then yields the
    // package:id/homework_record_toolbar form, which ends the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so its non-null return contract holds on every path
    // that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
