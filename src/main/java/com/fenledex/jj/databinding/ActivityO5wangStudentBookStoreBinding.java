/*
 * Binds the views of the activity_o5wang_student_book_store layout to typed final fields, so
 * callers can read them without repeated id lookups. Callers either use inflate, which builds the
 * view tree and passes its root to bind, or call bind directly on a tree they already inflated.
 * bind looks up twelve ids in a fixed order and builds the holder only if every one is found. If
 * any is missing it throws instead, so no instance ever has a null field.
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

/**
 * The holder cannot change once built: every field is final and is set only by the private
 * constructor, and bind is the only caller of that constructor.
 */
public final class ActivityO5wangStudentBookStoreBinding implements ViewBinding {
  /**
   * This is the root of the bound tree. bind casts the view it receives to LinearLayout, so a root
   * of any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView studentBookStoreIvAdd;

  @NonNull
  public final ImageView studentBookStoreIvEdit;

  /**
   * Found by the id student_home_eael and held as the project's ErrorAndEmptyLayout type. A view
   * with that id but of another class fails at the typed assignment in bind.
   */
  @NonNull
  public final ErrorAndEmptyLayout studentHomeEael;

  /**
   * bind only finds this RecyclerView. It sets no adapter or layout manager.
   */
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
  public final LinearLayout studentHomeVBooks;

  @NonNull
  public final LinearLayout studentHomeVNoData;

  @NonNull
  public final LinearLayout studentHomeVStep;

  /**
   * Private, so bind is the only way to get an instance. That keeps the guarantee that every
   * argument was found and is non-null.
   */
  private ActivityO5wangStudentBookStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView studentBookStoreIvAdd, @NonNull ImageView studentBookStoreIvEdit,
      @NonNull ErrorAndEmptyLayout studentHomeEael, @NonNull RecyclerView studentHomeRvHomework,
      @NonNull RelativeLayout studentHomeToolbar, @NonNull ImageView studentHomeToolbarIvBack,
      @NonNull ImageView studentHomeToolbarIvSearch, @NonNull TextView studentHomeToolbarTvTitle,
      @NonNull TextView studentHomeTvAddBook, @NonNull LinearLayout studentHomeVBooks,
      @NonNull LinearLayout studentHomeVNoData, @NonNull LinearLayout studentHomeVStep) {
    this.rootView = rootView;
    this.studentBookStoreIvAdd = studentBookStoreIvAdd;
    this.studentBookStoreIvEdit = studentBookStoreIvEdit;
    this.studentHomeEael = studentHomeEael;
    this.studentHomeRvHomework = studentHomeRvHomework;
    this.studentHomeToolbar = studentHomeToolbar;
    this.studentHomeToolbarIvBack = studentHomeToolbarIvBack;
    this.studentHomeToolbarIvSearch = studentHomeToolbarIvSearch;
    this.studentHomeToolbarTvTitle = studentHomeToolbarTvTitle;
    this.studentHomeTvAddBook = studentHomeTvAddBook;
    this.studentHomeVBooks = studentHomeVBooks;
    this.studentHomeVNoData = studentHomeVNoData;
    this.studentHomeVStep = studentHomeVStep;
  }

  /**
   * Returns the same root on every call. The return type narrows ViewBinding's View to
   * LinearLayout, which matches the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root comes back detached and without layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityO5wangStudentBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangStudentBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. A given parent only supplies layout params, and
    // the addView below does any attaching. A caller passing attachToParent true must also pass a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_o5wang_student_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates no views itself. It works on any inflated tree that holds all twelve ids under a
   * LinearLayout root.
   */
  @NonNull
  public static ActivityO5wangStudentBookStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.student_book_store_iv_add;
      // The generic result is cast to the declared local type here. A view found under this id but
      // of another class throws ClassCastException at this point and never reaches the missing-id
      // report.
      ImageView studentBookStoreIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (studentBookStoreIvAdd == null) {
        break missingId;
      }

      id = R.id.student_book_store_iv_edit;
      ImageView studentBookStoreIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (studentBookStoreIvEdit == null) {
        break missingId;
      }

      id = R.id.student_home_eael;
      ErrorAndEmptyLayout studentHomeEael = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeEael == null) {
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

      id = R.id.student_home_v_books;
      LinearLayout studentHomeVBooks = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeVBooks == null) {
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

      // Reached only when all twelve lookups returned non-null. The root cast is the last check.
      return new ActivityO5wangStudentBookStoreBinding((LinearLayout) rootView,
          studentBookStoreIvAdd, studentBookStoreIvEdit, studentHomeEael, studentHomeRvHomework,
          studentHomeToolbar, studentHomeToolbarIvBack, studentHomeToolbarIvSearch,
          studentHomeToolbarTvTitle, studentHomeTvAddBook, studentHomeVBooks, studentHomeVNoData,
          studentHomeVStep);
    }
    // Runs only after a break, with id holding the first id that was not found. For example, if
    // the first seven lookups succeed but student_home_toolbar_tv_title is absent, id still holds
    // that value and the message names it in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
