/*
 * Holds typed references to the views of the activity_o5wang_search_book layout, so callers can
 * reach them without their own findViewById calls. Either inflate overload builds the layout from
 * a LayoutInflater and passes its root to bind, or a caller passes an already inflated root to
 * bind directly. bind looks up 27 child views by resource id in a fixed order and stops at the
 * first one that is absent, turning that id into its resource name for a NullPointerException. The
 * private constructor runs only after every lookup succeeds, so every public field of an instance
 * is non-null and, being final, never changes.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dl7.tag.TagLayout;
import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The class is final and its constructor private, so bind is the only way to get an instance, and
 * getRoot meets the ViewBinding contract through the rootView field.
 */
public final class ActivityO5wangSearchBookBinding implements ViewBinding {
  /**
   * Unlike the child fields this is private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchBookEtSearchKey;

  @NonNull
  public final ImageView searchBookIvCleanHistory;

  @NonNull
  public final ImageView searchBookIvFilterGrade;

  @NonNull
  public final ImageView searchBookIvFilterSubject;

  @NonNull
  public final ImageView searchBookIvFilterVersion;

  @NonNull
  public final ImageView searchBookIvScan;

  @NonNull
  public final ImageView searchBookIvSearch;

  @NonNull
  public final LinearLayout searchBookLlHistory;

  @NonNull
  public final LinearLayout searchBookLlHistoryAndRecommendations;

  @NonNull
  public final LinearLayout searchBookLlRecommendations;

  @NonNull
  public final SmartRefreshLayout searchBookRefreshLayout;

  @NonNull
  public final RecyclerView searchBookRv;

  /**
   * Declared as TagLayout, not RecyclerView, and so is searchBookRvRecommendations below.
   */
  @NonNull
  public final TagLayout searchBookRvHistory;

  @NonNull
  public final TagLayout searchBookRvRecommendations;

  @NonNull
  public final ImageView searchBookToolbarIvBack;

  @NonNull
  public final TextView searchBookTvFilterGrade;

  @NonNull
  public final TextView searchBookTvFilterSubject;

  @NonNull
  public final TextView searchBookTvFilterVersion;

  @NonNull
  public final TextView searchBookTvNeedBook;

  @NonNull
  public final View searchBookVBlockinglayer;

  @NonNull
  public final FrameLayout searchBookVEmptyLayout;

  @NonNull
  public final LinearLayout searchBookVFilter;

  @NonNull
  public final LinearLayout searchBookVFilterGrade;

  @NonNull
  public final LinearLayout searchBookVFilterSubject;

  @NonNull
  public final LinearLayout searchBookVFilterVersion;

  @NonNull
  public final LinearLayout searchBookVNeedBookLayout;

  @NonNull
  public final LinearLayout searchBookVSearchResult;

  private ActivityO5wangSearchBookBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchBookEtSearchKey, @NonNull ImageView searchBookIvCleanHistory,
      @NonNull ImageView searchBookIvFilterGrade, @NonNull ImageView searchBookIvFilterSubject,
      @NonNull ImageView searchBookIvFilterVersion, @NonNull ImageView searchBookIvScan,
      @NonNull ImageView searchBookIvSearch, @NonNull LinearLayout searchBookLlHistory,
      @NonNull LinearLayout searchBookLlHistoryAndRecommendations,
      @NonNull LinearLayout searchBookLlRecommendations,
      @NonNull SmartRefreshLayout searchBookRefreshLayout, @NonNull RecyclerView searchBookRv,
      @NonNull TagLayout searchBookRvHistory, @NonNull TagLayout searchBookRvRecommendations,
      @NonNull ImageView searchBookToolbarIvBack, @NonNull TextView searchBookTvFilterGrade,
      @NonNull TextView searchBookTvFilterSubject, @NonNull TextView searchBookTvFilterVersion,
      @NonNull TextView searchBookTvNeedBook, @NonNull View searchBookVBlockinglayer,
      @NonNull FrameLayout searchBookVEmptyLayout, @NonNull LinearLayout searchBookVFilter,
      @NonNull LinearLayout searchBookVFilterGrade, @NonNull LinearLayout searchBookVFilterSubject,
      @NonNull LinearLayout searchBookVFilterVersion, @NonNull LinearLayout searchBookVNeedBookLayout,
      @NonNull LinearLayout searchBookVSearchResult) {
    this.rootView = rootView;
    this.searchBookEtSearchKey = searchBookEtSearchKey;
    this.searchBookIvCleanHistory = searchBookIvCleanHistory;
    this.searchBookIvFilterGrade = searchBookIvFilterGrade;
    this.searchBookIvFilterSubject = searchBookIvFilterSubject;
    this.searchBookIvFilterVersion = searchBookIvFilterVersion;
    this.searchBookIvScan = searchBookIvScan;
    this.searchBookIvSearch = searchBookIvSearch;
    this.searchBookLlHistory = searchBookLlHistory;
    this.searchBookLlHistoryAndRecommendations = searchBookLlHistoryAndRecommendations;
    this.searchBookLlRecommendations = searchBookLlRecommendations;
    this.searchBookRefreshLayout = searchBookRefreshLayout;
    this.searchBookRv = searchBookRv;
    this.searchBookRvHistory = searchBookRvHistory;
    this.searchBookRvRecommendations = searchBookRvRecommendations;
    this.searchBookToolbarIvBack = searchBookToolbarIvBack;
    this.searchBookTvFilterGrade = searchBookTvFilterGrade;
    this.searchBookTvFilterSubject = searchBookTvFilterSubject;
    this.searchBookTvFilterVersion = searchBookTvFilterVersion;
    this.searchBookTvNeedBook = searchBookTvNeedBook;
    this.searchBookVBlockinglayer = searchBookVBlockinglayer;
    this.searchBookVEmptyLayout = searchBookVEmptyLayout;
    this.searchBookVFilter = searchBookVFilter;
    this.searchBookVFilterGrade = searchBookVFilterGrade;
    this.searchBookVFilterSubject = searchBookVFilterSubject;
    this.searchBookVFilterVersion = searchBookVFilterVersion;
    this.searchBookVNeedBookLayout = searchBookVNeedBookLayout;
    this.searchBookVSearchResult = searchBookVSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityO5wangSearchBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes from the XML are ignored and the result is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads end in bind, so the same missing-view check applies whichever one is
   * used.
   */
  @NonNull
  public static ActivityO5wangSearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent, while
    // a non-null parent still gives the root layout parameters that fit that container.
    View root = inflater.inflate(R.layout.activity_o5wang_search_book, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so a missing child view throws after the
    // attach has already happened.
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangSearchBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break straight to the error path after it, skipping
    // the return, and id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.search_book_et_search_key;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // nothing matches, which the check below turns into a break.
      EditText searchBookEtSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (searchBookEtSearchKey == null) {
        break missingId;
      }

      id = R.id.search_book_iv_cleanHistory;
      ImageView searchBookIvCleanHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchBookIvCleanHistory == null) {
        break missingId;
      }

      id = R.id.search_book_iv_filter_grade;
      ImageView searchBookIvFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (searchBookIvFilterGrade == null) {
        break missingId;
      }

      id = R.id.search_book_iv_filter_subject;
      ImageView searchBookIvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (searchBookIvFilterSubject == null) {
        break missingId;
      }

      id = R.id.search_book_iv_filter_version;
      ImageView searchBookIvFilterVersion = ViewBindings.findChildViewById(rootView, id);
      if (searchBookIvFilterVersion == null) {
        break missingId;
      }

      // Example: if the first five views are found but search_book_iv_scan is absent, the break
      // leaves id equal to R.id.search_book_iv_scan, and the exception names that resource even if
      // later ids are missing too.
      id = R.id.search_book_iv_scan;
      ImageView searchBookIvScan = ViewBindings.findChildViewById(rootView, id);
      if (searchBookIvScan == null) {
        break missingId;
      }

      id = R.id.search_book_iv_search;
      ImageView searchBookIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchBookIvSearch == null) {
        break missingId;
      }

      id = R.id.search_book_ll_history;
      LinearLayout searchBookLlHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchBookLlHistory == null) {
        break missingId;
      }

      id = R.id.search_book_ll_historyAndRecommendations;
      LinearLayout searchBookLlHistoryAndRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (searchBookLlHistoryAndRecommendations == null) {
        break missingId;
      }

      id = R.id.search_book_ll_recommendations;
      LinearLayout searchBookLlRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (searchBookLlRecommendations == null) {
        break missingId;
      }

      id = R.id.search_book_refresh_layout;
      SmartRefreshLayout searchBookRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBookRefreshLayout == null) {
        break missingId;
      }

      id = R.id.search_book_rv;
      RecyclerView searchBookRv = ViewBindings.findChildViewById(rootView, id);
      if (searchBookRv == null) {
        break missingId;
      }

      id = R.id.search_book_rv_history;
      // findChildViewById is generic, so the type is checked at this assignment, and a view of
      // another class at this id fails with ClassCastException instead of a null result.
      TagLayout searchBookRvHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchBookRvHistory == null) {
        break missingId;
      }

      id = R.id.search_book_rv_recommendations;
      TagLayout searchBookRvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (searchBookRvRecommendations == null) {
        break missingId;
      }

      id = R.id.search_book_toolbar_iv_back;
      ImageView searchBookToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBookToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.search_book_tv_filter_grade;
      TextView searchBookTvFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (searchBookTvFilterGrade == null) {
        break missingId;
      }

      id = R.id.search_book_tv_filter_subject;
      TextView searchBookTvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (searchBookTvFilterSubject == null) {
        break missingId;
      }

      id = R.id.search_book_tv_filter_version;
      TextView searchBookTvFilterVersion = ViewBindings.findChildViewById(rootView, id);
      if (searchBookTvFilterVersion == null) {
        break missingId;
      }

      id = R.id.search_book_tv_need_book;
      TextView searchBookTvNeedBook = ViewBindings.findChildViewById(rootView, id);
      if (searchBookTvNeedBook == null) {
        break missingId;
      }

      id = R.id.search_book_v_blockinglayer;
      // Typed only as View, so any kind of view at this id passes the check.
      View searchBookVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
      if (searchBookVBlockinglayer == null) {
        break missingId;
      }

      id = R.id.search_book_v_empty_layout;
      FrameLayout searchBookVEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBookVEmptyLayout == null) {
        break missingId;
      }

      id = R.id.search_book_v_filter;
      LinearLayout searchBookVFilter = ViewBindings.findChildViewById(rootView, id);
      if (searchBookVFilter == null) {
        break missingId;
      }

      id = R.id.search_book_v_filter_grade;
      LinearLayout searchBookVFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (searchBookVFilterGrade == null) {
        break missingId;
      }

      id = R.id.search_book_v_filter_subject;
      LinearLayout searchBookVFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (searchBookVFilterSubject == null) {
        break missingId;
      }

      id = R.id.search_book_v_filter_version;
      LinearLayout searchBookVFilterVersion = ViewBindings.findChildViewById(rootView, id);
      if (searchBookVFilterVersion == null) {
        break missingId;
      }

      id = R.id.search_book_v_need_book_layout;
      LinearLayout searchBookVNeedBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBookVNeedBookLayout == null) {
        break missingId;
      }

      id = R.id.search_book_v_search_result;
      LinearLayout searchBookVSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchBookVSearchResult == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a layout whose root is another type fails
      // with ClassCastException after all 27 child lookups have succeeded.
      return new ActivityO5wangSearchBookBinding((LinearLayout) rootView, searchBookEtSearchKey,
          searchBookIvCleanHistory, searchBookIvFilterGrade, searchBookIvFilterSubject,
          searchBookIvFilterVersion, searchBookIvScan, searchBookIvSearch, searchBookLlHistory,
          searchBookLlHistoryAndRecommendations, searchBookLlRecommendations,
          searchBookRefreshLayout, searchBookRv, searchBookRvHistory, searchBookRvRecommendations,
          searchBookToolbarIvBack, searchBookTvFilterGrade, searchBookTvFilterSubject,
          searchBookTvFilterVersion, searchBookTvNeedBook, searchBookVBlockinglayer,
          searchBookVEmptyLayout, searchBookVFilter, searchBookVFilterGrade, searchBookVFilterSubject,
          searchBookVFilterVersion, searchBookVNeedBookLayout, searchBookVSearchResult);
    }
    // Converts the failed numeric id to its full resource name in package:type/entry form, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
