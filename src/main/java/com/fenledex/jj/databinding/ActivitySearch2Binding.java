/*
 * Binds the activity_search2 layout to typed fields: inflate builds the view tree from the layout
 * resource and always passes it to bind, which looks up each required child by id and hands all of
 * them to the private constructor. You can call bind alone on a tree inflated elsewhere. Either
 * way every instance comes out of bind, so each child reference is set. If any child is absent,
 * bind throws instead of returning, so a caller never receives a partly filled binding. Instances
 * hold no other state, and none of the fields can be reassigned after construction.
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

import com.dl7.tag.TagLayout;
import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so code can reach the root through getRoot without knowing this type;
 * besides the root it holds one final reference per view that bind looked up.
 */
public final class ActivitySearch2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given to LinearLayout, so the
   * layout's top view must be a LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once by the constructor from the bind lookup of the matching
   * id, this one from R.id.db_search_toolbar. None is null on a binding that bind returned.
   */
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

  @NonNull
  public final RelativeLayout homeworkSearchRlAddBook;

  @NonNull
  public final RelativeLayout homeworkSearchRlAddBook2;

  @NonNull
  public final RecyclerView homeworkSearchRvSearchResult;

  @NonNull
  public final SmartRefreshLayout homeworkSearchSrlSearchResult;

  @NonNull
  public final EditText homeworkSearchToolbarEt;

  @NonNull
  public final ImageView homeworkSearchToolbarIvBack;

  @NonNull
  public final ImageView homeworkSearchToolbarIvScan;

  /**
   * Typed as ImageView even though its name reads like a text view; bind looks it up as ImageView,
   * so the view with this id must be an ImageView or a subclass.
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
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for search2SuggestionVLayer.
   */
  @NonNull
  public final View homeworkSearchVBlockinglayer;

  @NonNull
  public final FrameLayout myHomeworkVEmpty;

  @NonNull
  public final FrameLayout search2FlSuggestions;

  @NonNull
  public final ImageView search2IvCleanHistory;

  @NonNull
  public final LinearLayout search2LlHistory;

  @NonNull
  public final LinearLayout search2LlHistoryAndRecommendations;

  @NonNull
  public final LinearLayout search2LlRecommendations;

  /**
   * Typed as TagLayout from com.dl7.tag, while search2RvHistory2 below is a RecyclerView; bind
   * requires both, so the layout must contain both ids.
   */
  @NonNull
  public final TagLayout search2RvHistory;

  @NonNull
  public final RecyclerView search2RvHistory2;

  @NonNull
  public final TagLayout search2RvRecommendations;

  @NonNull
  public final RecyclerView search2RvSuggestions;

  @NonNull
  public final ImageView search2SuggestionIvClose;

  @NonNull
  public final View search2SuggestionVLayer;

  /**
   * Private, so bind is the only way to get an instance. Every argument is stored unchanged in the
   * field of the same name. The call in bind must keep this parameter order exactly: many
   * neighbouring parameters share a type, such as the three FrameLayouts and the three filter
   * ImageViews, so a swapped pair would still compile and silently bind the wrong views.
   */
  private ActivitySearch2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dbSearchToolbar, @NonNull FrameLayout homeworkSearchFlFilterGrade,
      @NonNull FrameLayout homeworkSearchFlFilterSubject,
      @NonNull FrameLayout homeworkSearchFlFilterVolumn,
      @NonNull ImageView homeworkSearchIvFilterGrade,
      @NonNull ImageView homeworkSearchIvFilterSubject,
      @NonNull ImageView homeworkSearchIvFilterVolumn, @NonNull LinearLayout homeworkSearchLlFilter,
      @NonNull RelativeLayout homeworkSearchRlAddBook,
      @NonNull RelativeLayout homeworkSearchRlAddBook2,
      @NonNull RecyclerView homeworkSearchRvSearchResult,
      @NonNull SmartRefreshLayout homeworkSearchSrlSearchResult,
      @NonNull EditText homeworkSearchToolbarEt, @NonNull ImageView homeworkSearchToolbarIvBack,
      @NonNull ImageView homeworkSearchToolbarIvScan,
      @NonNull ImageView homeworkSearchToolbarTvSearch,
      @NonNull TextView homeworkSearchTvFilterGrade,
      @NonNull TextView homeworkSearchTvFilterSubject,
      @NonNull TextView homeworkSearchTvFilterVolumn, @NonNull View homeworkSearchVBlockinglayer,
      @NonNull FrameLayout myHomeworkVEmpty, @NonNull FrameLayout search2FlSuggestions,
      @NonNull ImageView search2IvCleanHistory, @NonNull LinearLayout search2LlHistory,
      @NonNull LinearLayout search2LlHistoryAndRecommendations,
      @NonNull LinearLayout search2LlRecommendations, @NonNull TagLayout search2RvHistory,
      @NonNull RecyclerView search2RvHistory2, @NonNull TagLayout search2RvRecommendations,
      @NonNull RecyclerView search2RvSuggestions, @NonNull ImageView search2SuggestionIvClose,
      @NonNull View search2SuggestionVLayer) {
    this.rootView = rootView;
    this.dbSearchToolbar = dbSearchToolbar;
    this.homeworkSearchFlFilterGrade = homeworkSearchFlFilterGrade;
    this.homeworkSearchFlFilterSubject = homeworkSearchFlFilterSubject;
    this.homeworkSearchFlFilterVolumn = homeworkSearchFlFilterVolumn;
    this.homeworkSearchIvFilterGrade = homeworkSearchIvFilterGrade;
    this.homeworkSearchIvFilterSubject = homeworkSearchIvFilterSubject;
    this.homeworkSearchIvFilterVolumn = homeworkSearchIvFilterVolumn;
    this.homeworkSearchLlFilter = homeworkSearchLlFilter;
    this.homeworkSearchRlAddBook = homeworkSearchRlAddBook;
    this.homeworkSearchRlAddBook2 = homeworkSearchRlAddBook2;
    this.homeworkSearchRvSearchResult = homeworkSearchRvSearchResult;
    this.homeworkSearchSrlSearchResult = homeworkSearchSrlSearchResult;
    this.homeworkSearchToolbarEt = homeworkSearchToolbarEt;
    this.homeworkSearchToolbarIvBack = homeworkSearchToolbarIvBack;
    this.homeworkSearchToolbarIvScan = homeworkSearchToolbarIvScan;
    this.homeworkSearchToolbarTvSearch = homeworkSearchToolbarTvSearch;
    this.homeworkSearchTvFilterGrade = homeworkSearchTvFilterGrade;
    this.homeworkSearchTvFilterSubject = homeworkSearchTvFilterSubject;
    this.homeworkSearchTvFilterVolumn = homeworkSearchTvFilterVolumn;
    this.homeworkSearchVBlockinglayer = homeworkSearchVBlockinglayer;
    this.myHomeworkVEmpty = myHomeworkVEmpty;
    this.search2FlSuggestions = search2FlSuggestions;
    this.search2IvCleanHistory = search2IvCleanHistory;
    this.search2LlHistory = search2LlHistory;
    this.search2LlHistoryAndRecommendations = search2LlHistoryAndRecommendations;
    this.search2LlRecommendations = search2LlRecommendations;
    this.search2RvHistory = search2RvHistory;
    this.search2RvHistory2 = search2RvHistory2;
    this.search2RvRecommendations = search2RvRecommendations;
    this.search2RvSuggestions = search2RvSuggestions;
    this.search2SuggestionIvClose = search2SuggestionIvClose;
    this.search2SuggestionVLayer = search2SuggestionVLayer;
  }

  /**
   * Returns the same LinearLayout object that bind received, narrowing the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static ActivitySearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when attachToParent is true,
   * parent.addView is called on it.
   */
  @NonNull
  public static ActivitySearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, which
    // bind needs for its LinearLayout cast; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_search2, parent, false);
    // Attaching by hand after inflation leaves root pointing at the inflated LinearLayout whether
    // or not it joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so attaching never changes which views are
    // found.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout. Children are searched for below it. A view that
   * is not a ViewGroup makes the first lookup return null, and a container of the real root fails
   * the final cast.
   */
  @NonNull
  public static ActivitySearch2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any lookup jump straight past the success path with break missingId,
    // and the success path returns from inside the block, so the code after the block runs only
    // when some lookup found nothing.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing; with
      // db_search_toolbar and homework_search_fl_filter_grade both absent, the exception names
      // db_search_toolbar.
      id = R.id.db_search_toolbar;
      // findChildViewById searches rootView's descendants and takes its return type from the
      // variable, so a view of the wrong class at this id throws ClassCastException here instead
      // of returning null.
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

      id = R.id.homework_search_rl_add_book;
      RelativeLayout homeworkSearchRlAddBook = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchRlAddBook == null) {
        break missingId;
      }

      id = R.id.homework_search_rl_add_book2;
      RelativeLayout homeworkSearchRlAddBook2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchRlAddBook2 == null) {
        break missingId;
      }

      id = R.id.homework_search_rv_search_result;
      RecyclerView homeworkSearchRvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchRvSearchResult == null) {
        break missingId;
      }

      id = R.id.homework_search_srl_search_result;
      SmartRefreshLayout homeworkSearchSrlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (homeworkSearchSrlSearchResult == null) {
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
      // Requested as ImageView to match the field type; a TextView at
      // homework_search_toolbar_tv_search would fail here with ClassCastException.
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

      id = R.id.my_homework_v_empty;
      FrameLayout myHomeworkVEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkVEmpty == null) {
        break missingId;
      }

      id = R.id.search2_fl_suggestions;
      FrameLayout search2FlSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (search2FlSuggestions == null) {
        break missingId;
      }

      id = R.id.search2_iv_cleanHistory;
      ImageView search2IvCleanHistory = ViewBindings.findChildViewById(rootView, id);
      if (search2IvCleanHistory == null) {
        break missingId;
      }

      id = R.id.search2_ll_history;
      LinearLayout search2LlHistory = ViewBindings.findChildViewById(rootView, id);
      if (search2LlHistory == null) {
        break missingId;
      }

      id = R.id.search2_ll_historyAndRecommendations;
      LinearLayout search2LlHistoryAndRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (search2LlHistoryAndRecommendations == null) {
        break missingId;
      }

      id = R.id.search2_ll_recommendations;
      LinearLayout search2LlRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (search2LlRecommendations == null) {
        break missingId;
      }

      id = R.id.search2_rv_history;
      TagLayout search2RvHistory = ViewBindings.findChildViewById(rootView, id);
      if (search2RvHistory == null) {
        break missingId;
      }

      id = R.id.search2_rv_history2;
      RecyclerView search2RvHistory2 = ViewBindings.findChildViewById(rootView, id);
      if (search2RvHistory2 == null) {
        break missingId;
      }

      id = R.id.search2_rv_recommendations;
      TagLayout search2RvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (search2RvRecommendations == null) {
        break missingId;
      }

      id = R.id.search2_rv_suggestions;
      RecyclerView search2RvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (search2RvSuggestions == null) {
        break missingId;
      }

      id = R.id.search2_suggestion_iv_close;
      ImageView search2SuggestionIvClose = ViewBindings.findChildViewById(rootView, id);
      if (search2SuggestionIvClose == null) {
        break missingId;
      }

      id = R.id.search2_suggestion_v_layer;
      View search2SuggestionVLayer = ViewBindings.findChildViewById(rootView, id);
      if (search2SuggestionVLayer == null) {
        break missingId;
      }

      // The root cast happens only here, after every child was found, so a missing child is
      // reported even when rootView is also of the wrong type. The argument order mirrors the
      // constructor's parameter list.
      return new ActivitySearch2Binding((LinearLayout) rootView, dbSearchToolbar,
          homeworkSearchFlFilterGrade, homeworkSearchFlFilterSubject, homeworkSearchFlFilterVolumn,
          homeworkSearchIvFilterGrade, homeworkSearchIvFilterSubject, homeworkSearchIvFilterVolumn,
          homeworkSearchLlFilter, homeworkSearchRlAddBook, homeworkSearchRlAddBook2,
          homeworkSearchRvSearchResult, homeworkSearchSrlSearchResult, homeworkSearchToolbarEt,
          homeworkSearchToolbarIvBack, homeworkSearchToolbarIvScan, homeworkSearchToolbarTvSearch,
          homeworkSearchTvFilterGrade, homeworkSearchTvFilterSubject, homeworkSearchTvFilterVolumn,
          homeworkSearchVBlockinglayer, myHomeworkVEmpty, search2FlSuggestions,
          search2IvCleanHistory, search2LlHistory, search2LlHistoryAndRecommendations,
          search2LlRecommendations, search2RvHistory, search2RvHistory2, search2RvRecommendations,
          search2RvSuggestions, search2SuggestionIvClose, search2SuggestionVLayer);
    }
    // id still holds the value from the lookup that broke out. getResourceName gives
    // package:type/entry, for example com.fenledex.jj:id/db_search_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code that wants to
    // catch a missing view must catch this type; concat appends the resource name to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
