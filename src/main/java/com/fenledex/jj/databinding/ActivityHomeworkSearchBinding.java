/*
 * Builds a holder that exposes the views of the activity_homework_search layout as typed fields,
 * so callers do not look each one up. Control runs from either inflate overload into bind. bind
 * finds every required child by id and passes them all to the private constructor, which is the
 * only way an instance is made. A holder is therefore either complete or never returned: the first
 * absent view ends bind with an exception that names its resource. The layout's root must be a
 * LinearLayout, because bind casts it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityHomeworkSearchBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers can use layout-specific methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dbSearchToolbar;

  @NonNull
  public final FrameLayout homeworkSearchFlFilterGrade;

  @NonNull
  public final FrameLayout homeworkSearchFlFilterSubject;

  @NonNull
  public final FrameLayout homeworkSearchFlFilterVolumn;

  @NonNull
  public final ImageView homeworkSearchIvFilterGrade;

  @NonNull
  public final ImageView homeworkSearchIvFilterSubject;

  @NonNull
  public final ImageView homeworkSearchIvFilterVolumn;

  @NonNull
  public final LinearLayout homeworkSearchLlFilter;

  /**
   * Declared as a TextView, and bind assigns its lookup result to that type, so the widget at this
   * id in the layout must be a TextView or a subclass, whatever the field's name.
   */
  @NonNull
  public final TextView homeworkSearchRvAddBook;

  @NonNull
  public final RecyclerView homeworkSearchRvSearchResult;

  @NonNull
  public final EditText homeworkSearchToolbarEt;

  @NonNull
  public final ImageView homeworkSearchToolbarIvBack;

  @NonNull
  public final ImageView homeworkSearchToolbarIvScan;

  /**
   * Typed as ImageView; if the layout's widget for this id is some other class, the assignment in
   * bind fails with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ImageView homeworkSearchToolbarTvSearch;

  @NonNull
  public final TextView homeworkSearchTvFilterGrade;

  @NonNull
  public final TextView homeworkSearchTvFilterSubject;

  @NonNull
  public final TextView homeworkSearchTvFilterVolumn;

  /**
   * Typed as plain View, so any widget class placed at this id binds without a cast failure.
   */
  @NonNull
  public final View homeworkSearchVBlockinglayer;

  /**
   * Only bind calls this, after checking every argument is non-null, so the NonNull marks on the
   * fields hold for every instance. The argument order must match the call in bind, because many
   * neighbours share a type and a swap would still compile.
   */
  private ActivityHomeworkSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dbSearchToolbar, @NonNull FrameLayout homeworkSearchFlFilterGrade,
      @NonNull FrameLayout homeworkSearchFlFilterSubject,
      @NonNull FrameLayout homeworkSearchFlFilterVolumn,
      @NonNull ImageView homeworkSearchIvFilterGrade,
      @NonNull ImageView homeworkSearchIvFilterSubject,
      @NonNull ImageView homeworkSearchIvFilterVolumn,
      @NonNull LinearLayout homeworkSearchLlFilter, @NonNull TextView homeworkSearchRvAddBook,
      @NonNull RecyclerView homeworkSearchRvSearchResult, @NonNull EditText homeworkSearchToolbarEt,
      @NonNull ImageView homeworkSearchToolbarIvBack,
      @NonNull ImageView homeworkSearchToolbarIvScan,
      @NonNull ImageView homeworkSearchToolbarTvSearch,
      @NonNull TextView homeworkSearchTvFilterGrade,
      @NonNull TextView homeworkSearchTvFilterSubject,
      @NonNull TextView homeworkSearchTvFilterVolumn, @NonNull View homeworkSearchVBlockinglayer) {
    this.rootView = rootView;
    this.dbSearchToolbar = dbSearchToolbar;
    this.homeworkSearchFlFilterGrade = homeworkSearchFlFilterGrade;
    this.homeworkSearchFlFilterSubject = homeworkSearchFlFilterSubject;
    this.homeworkSearchFlFilterVolumn = homeworkSearchFlFilterVolumn;
    this.homeworkSearchIvFilterGrade = homeworkSearchIvFilterGrade;
    this.homeworkSearchIvFilterSubject = homeworkSearchIvFilterSubject;
    this.homeworkSearchIvFilterVolumn = homeworkSearchIvFilterVolumn;
    this.homeworkSearchLlFilter = homeworkSearchLlFilter;
    this.homeworkSearchRvAddBook = homeworkSearchRvAddBook;
    this.homeworkSearchRvSearchResult = homeworkSearchRvSearchResult;
    this.homeworkSearchToolbarEt = homeworkSearchToolbarEt;
    this.homeworkSearchToolbarIvBack = homeworkSearchToolbarIvBack;
    this.homeworkSearchToolbarIvScan = homeworkSearchToolbarIvScan;
    this.homeworkSearchToolbarTvSearch = homeworkSearchToolbarTvSearch;
    this.homeworkSearchTvFilterGrade = homeworkSearchTvFilterGrade;
    this.homeworkSearchTvFilterSubject = homeworkSearchTvFilterSubject;
    this.homeworkSearchTvFilterVolumn = homeworkSearchTvFilterVolumn;
    this.homeworkSearchVBlockinglayer = homeworkSearchVBlockinglayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityHomeworkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Handing parent to the inflater with attachToRoot false still builds the root's layout params
   * from the parent's type; the root is then added by hand only when attachToParent is true. That
   * path calls addView on parent directly, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityHomeworkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homework_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated copy of this layout, not only one made by inflate. It needs all eighteen
   * ids present under rootView, and rootView itself must be a LinearLayout.
   */
  @NonNull
  public static ActivityHomeworkSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id still holds
    // the one that failed. Example: if homework_search_fl_filter_grade and
    // homework_search_tv_filter_volumn are both absent, the second check breaks first and only
    // fl_filter_grade is reported. The check order matters only for this report, not for a
    // successful bind.
    missingId: {
      id = R.id.db_search_toolbar;
      RelativeLayout dbSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchToolbar == null) {
        break missingId;
      }

      id = R.id.homework_search_fl_filter_grade;
      FrameLayout homeworkSearchFlFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchFlFilterGrade == null) {
        break missingId;
      }

      id = R.id.homework_search_fl_filter_subject;
      FrameLayout homeworkSearchFlFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchFlFilterSubject == null) {
        break missingId;
      }

      id = R.id.homework_search_fl_filter_volumn;
      FrameLayout homeworkSearchFlFilterVolumn = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchFlFilterVolumn == null) {
        break missingId;
      }

      id = R.id.homework_search_iv_filter_grade;
      ImageView homeworkSearchIvFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchIvFilterGrade == null) {
        break missingId;
      }

      id = R.id.homework_search_iv_filter_subject;
      ImageView homeworkSearchIvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchIvFilterSubject == null) {
        break missingId;
      }

      id = R.id.homework_search_iv_filter_volumn;
      ImageView homeworkSearchIvFilterVolumn = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchIvFilterVolumn == null) {
        break missingId;
      }

      id = R.id.homework_search_ll_filter;
      LinearLayout homeworkSearchLlFilter = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchLlFilter == null) {
        break missingId;
      }

      id = R.id.homework_search_rv_add_book;
      TextView homeworkSearchRvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchRvAddBook == null) {
        break missingId;
      }

      id = R.id.homework_search_rv_search_result;
      RecyclerView homeworkSearchRvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchRvSearchResult == null) {
        break missingId;
      }

      id = R.id.homework_search_toolbar_et;
      EditText homeworkSearchToolbarEt = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchToolbarEt == null) {
        break missingId;
      }

      id = R.id.homework_search_toolbar_iv_back;
      ImageView homeworkSearchToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_search_toolbar_iv_scan;
      ImageView homeworkSearchToolbarIvScan = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchToolbarIvScan == null) {
        break missingId;
      }

      id = R.id.homework_search_toolbar_tv_search;
      ImageView homeworkSearchToolbarTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchToolbarTvSearch == null) {
        break missingId;
      }

      id = R.id.homework_search_tv_filter_grade;
      TextView homeworkSearchTvFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchTvFilterGrade == null) {
        break missingId;
      }

      id = R.id.homework_search_tv_filter_subject;
      TextView homeworkSearchTvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchTvFilterSubject == null) {
        break missingId;
      }

      id = R.id.homework_search_tv_filter_volumn;
      TextView homeworkSearchTvFilterVolumn = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchTvFilterVolumn == null) {
        break missingId;
      }

      id = R.id.homework_search_v_blockinglayer;
      View homeworkSearchVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchVBlockinglayer == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found a view; the cast can still throw
      // ClassCastException here if the root is not a LinearLayout.
      return new ActivityHomeworkSearchBinding((LinearLayout) rootView, dbSearchToolbar,
          homeworkSearchFlFilterGrade, homeworkSearchFlFilterSubject, homeworkSearchFlFilterVolumn,
          homeworkSearchIvFilterGrade, homeworkSearchIvFilterSubject, homeworkSearchIvFilterVolumn,
          homeworkSearchLlFilter, homeworkSearchRvAddBook, homeworkSearchRvSearchResult,
          homeworkSearchToolbarEt, homeworkSearchToolbarIvBack, homeworkSearchToolbarIvScan,
          homeworkSearchToolbarTvSearch, homeworkSearchTvFilterGrade, homeworkSearchTvFilterSubject,
          homeworkSearchTvFilterVolumn, homeworkSearchVBlockinglayer);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so the NonNull results of bind and both inflate
    // overloads hold for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
