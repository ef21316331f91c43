/*
 * Holds typed references to the views of the activity_o5wang_student_home layout, so callers don't
 * repeat findViewById lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind resolves every required child by id and returns a binding only when all
 * seventeen are present; otherwise it throws, naming the first absent id. The root must be a
 * LinearLayout. Every field is final and set once in the private constructor, so bind is the only
 * way to get an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;

public final class ActivityO5wangStudentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed as LinearLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every other view field is non-null once construction finishes, because bind calls the
   * constructor only after each lookup has returned a view.
   */
  @NonNull
  public final ErrorAndEmptyLayout studentHomeEael;

  @NonNull
  public final ImageView studentHomeIvEdit;

  @NonNull
  public final ImageView studentHomeIvScan;

  @NonNull
  public final LinearLayout studentHomeLlBottomFuncNormal;

  @NonNull
  public final RecyclerView studentHomeRvHomework;

  @NonNull
  public final RelativeLayout studentHomeToolbar;

  @NonNull
  public final ImageView studentHomeToolbarIvBack;

  @NonNull
  public final ImageView studentHomeToolbarIvSearch;

  @NonNull
  public final TextView studentHomeToolbarTvTitle;

  @NonNull
  public final TextView studentHomeTvAddBook;

  @NonNull
  public final TextView studentHomeTvFunctionWrongQuestion;

  @NonNull
  public final TextView studentHomeTvReceiveHomework;

  @NonNull
  public final TextView studentHomeTvSignIn;

  @NonNull
  public final LinearLayout studentHomeVBooks;

  @NonNull
  public final LinearLayout studentHomeVDailyReport;

  @NonNull
  public final LinearLayout studentHomeVNoData;

  @NonNull
  public final LinearLayout studentHomeVStep;

  /**
   * Private, so an instance only comes from bind, which has already checked every argument against
   * null; the constructor itself does no checks.
   */
  private ActivityO5wangStudentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorAndEmptyLayout studentHomeEael, @NonNull ImageView studentHomeIvEdit,
      @NonNull ImageView studentHomeIvScan, @NonNull LinearLayout studentHomeLlBottomFuncNormal,
      @NonNull RecyclerView studentHomeRvHomework, @NonNull RelativeLayout studentHomeToolbar,
      @NonNull ImageView studentHomeToolbarIvBack, @NonNull ImageView studentHomeToolbarIvSearch,
      @NonNull TextView studentHomeToolbarTvTitle, @NonNull TextView studentHomeTvAddBook,
      @NonNull TextView studentHomeTvFunctionWrongQuestion,
      @NonNull TextView studentHomeTvReceiveHomework, @NonNull TextView studentHomeTvSignIn,
      @NonNull LinearLayout studentHomeVBooks, @NonNull LinearLayout studentHomeVDailyReport,
      @NonNull LinearLayout studentHomeVNoData, @NonNull LinearLayout studentHomeVStep) {
    this.rootView = rootView;
    this.studentHomeEael = studentHomeEael;
    this.studentHomeIvEdit = studentHomeIvEdit;
    this.studentHomeIvScan = studentHomeIvScan;
    this.studentHomeLlBottomFuncNormal = studentHomeLlBottomFuncNormal;
    this.studentHomeRvHomework = studentHomeRvHomework;
    this.studentHomeToolbar = studentHomeToolbar;
    this.studentHomeToolbarIvBack = studentHomeToolbarIvBack;
    this.studentHomeToolbarIvSearch = studentHomeToolbarIvSearch;
    this.studentHomeToolbarTvTitle = studentHomeToolbarTvTitle;
    this.studentHomeTvAddBook = studentHomeTvAddBook;
    this.studentHomeTvFunctionWrongQuestion = studentHomeTvFunctionWrongQuestion;
    this.studentHomeTvReceiveHomework = studentHomeTvReceiveHomework;
    this.studentHomeTvSignIn = studentHomeTvSignIn;
    this.studentHomeVBooks = studentHomeVBooks;
    this.studentHomeVDailyReport = studentHomeVDailyReport;
    this.studentHomeVNoData = studentHomeVNoData;
    this.studentHomeVStep = studentHomeVStep;
  }

  /**
   * Returns the same view that bind received, the top of the tree whose children the public fields
   * point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the layout is inflated without parent layout params and is left
   * unattached.
   */
  @NonNull
  public static ActivityO5wangStudentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching dereferences it.
   */
  @NonNull
  public static ActivityO5wangStudentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_o5wang_student_home, parent, false);
    // Attaching by hand afterwards keeps the returned root the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child in a fixed order and stops at the first absent one, so ids after a missing
   * one are never checked.
   */
  @NonNull
  public static ActivityO5wangStudentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. That is
    // how the code after the block knows which view was missing.
    missingId: {
      id = R.id.student_home_eael;
      // findChildViewById is generic, so a view with this id but an incompatible class fails the
      // assignment with ClassCastException instead of reaching the null check.
      ErrorAndEmptyLayout studentHomeEael = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeEael == null) {
        break missingId;
      }

      id = R.id.student_home_iv_edit;
      ImageView studentHomeIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeIvEdit == null) {
        break missingId;
      }

      id = R.id.student_home_iv_scan;
      ImageView studentHomeIvScan = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeIvScan == null) {
        break missingId;
      }

      id = R.id.student_home_ll_bottom_func_normal;
      LinearLayout studentHomeLlBottomFuncNormal = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeLlBottomFuncNormal == null) {
        break missingId;
      }

      id = R.id.student_home_rv_homework;
      RecyclerView studentHomeRvHomework = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeRvHomework == null) {
        break missingId;
      }

      id = R.id.student_home_toolbar;
      RelativeLayout studentHomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeToolbar == null) {
        break missingId;
      }

      id = R.id.student_home_toolbar_iv_back;
      ImageView studentHomeToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.student_home_toolbar_iv_search;
      ImageView studentHomeToolbarIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeToolbarIvSearch == null) {
        break missingId;
      }

      id = R.id.student_home_toolbar_tv_title;
      TextView studentHomeToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.student_home_tv_add_book;
      TextView studentHomeTvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeTvAddBook == null) {
        break missingId;
      }

      id = R.id.student_home_tv_function_wrong_question;
      TextView studentHomeTvFunctionWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeTvFunctionWrongQuestion == null) {
        break missingId;
      }

      id = R.id.student_home_tv_receive_homework;
      TextView studentHomeTvReceiveHomework = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeTvReceiveHomework == null) {
        break missingId;
      }

      id = R.id.student_home_tv_sign_in;
      TextView studentHomeTvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeTvSignIn == null) {
        break missingId;
      }

      id = R.id.student_home_v_books;
      LinearLayout studentHomeVBooks = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeVBooks == null) {
        break missingId;
      }

      id = R.id.student_home_v_daily_report;
      LinearLayout studentHomeVDailyReport = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeVDailyReport == null) {
        break missingId;
      }

      id = R.id.student_home_v_no_data;
      LinearLayout studentHomeVNoData = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeVNoData == null) {
        break missingId;
      }

      id = R.id.student_home_v_step;
      LinearLayout studentHomeVStep = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeVStep == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the passed root to be
      // a LinearLayout; any other type throws ClassCastException here.
      return new ActivityO5wangStudentHomeBinding((LinearLayout) rootView, studentHomeEael,
          studentHomeIvEdit, studentHomeIvScan, studentHomeLlBottomFuncNormal, studentHomeRvHomework,
          studentHomeToolbar, studentHomeToolbarIvBack, studentHomeToolbarIvSearch,
          studentHomeToolbarTvTitle, studentHomeTvAddBook, studentHomeTvFunctionWrongQuestion,
          studentHomeTvReceiveHomework, studentHomeTvSignIn, studentHomeVBooks,
          studentHomeVDailyReport, studentHomeVNoData, studentHomeVStep);
    }
    // Reached only through a break. For example, if the first two lookups succeed and
    // student_home_iv_scan is absent, id holds R.id.student_home_iv_scan. getResourceName then
    // returns the package:id/entry form, so the message ends in id/student_home_iv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
