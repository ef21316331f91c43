/*
 * Holds typed references to the views of the activity_db_search2 layout so callers can reach them
 * without repeated findViewById calls. Either inflate overload inflates that layout and passes its
 * root to bind. bind looks up each of the fifty-seven required child IDs in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Once bind returns, every
 * field is set and non-null, and getRoot exposes the CoordinatorLayout root. The binding keeps no
 * state beyond these final references and attaches no listeners, adapters or data to any view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dl7.tag.TagLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.dict.widget.EnclosureShapeView;
import com.fenledex.jj.widget.MyViewPager;

/**
 * Instances can only come from bind, because the constructor is private. Both inflate overloads
 * also end in bind.
 */
public final class ActivityDbSearch2Binding implements ViewBinding {
  /**
   * Root of the layout, cast from the View given to bind. It is private and reached only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The fields below fall into three groups by ID prefix: db_result_poem_*, db_result_words* and
   * db_search_*. Each field's declared type matches the class requested for that ID in bind. If a
   * view's class changes in the layout, the change must be made in three places: here, in the
   * constructor and in bind.
   */
  @NonNull
  public final LinearLayout dbResultPoemCvAboutAuthor;

  @NonNull
  public final LinearLayout dbResultPoemCvShangxi;

  @NonNull
  public final ImageView dbResultPoemIvPlay;

  @NonNull
  public final NestedScrollView dbResultPoemRoot;

  /**
   * None of the RecyclerViews in this binding gets a layout manager or adapter here; only the
   * references are stored.
   */
  @NonNull
  public final RecyclerView dbResultPoemRvContent;

  @NonNull
  public final TextView dbResultPoemTvAboutAuthor;

  @NonNull
  public final ImageView dbResultPoemTvAnnotation;

  @NonNull
  public final TextView dbResultPoemTvAuthor;

  @NonNull
  public final ImageView dbResultPoemTvBeisong;

  @NonNull
  public final TextView dbResultPoemTvPoetname;

  @NonNull
  public final TextView dbResultPoemTvShangxi;

  @NonNull
  public final ImageView dbResultPoemTvTranslate;

  @NonNull
  public final RelativeLayout dbResultRlLoading;

  @NonNull
  public final LinearLayout dbResultWords;

  @NonNull
  public final ImageView dbResultWords2IvQuestions;

  @NonNull
  public final RecyclerView dbResultWords2RvQuestions;

  @NonNull
  public final RecyclerView dbResultWords2RvQuestions2;

  @NonNull
  public final LinearLayout dbResultWords2VQuestions;

  /**
   * EnclosureShapeView is a project class; the binding only stores the reference found under
   * db_result_words_esv_word and does not configure it.
   */
  @NonNull
  public final EnclosureShapeView dbResultWordsEsvWord;

  @NonNull
  public final ImageView dbResultWordsIvPlay;

  @NonNull
  public final ImageView dbResultWordsIvWord;

  @NonNull
  public final ImageView dbResultWordsIvWordBg;

  @NonNull
  public final ImageView dbResultWordsIvWordBgSmall;

  @NonNull
  public final ImageView dbResultWordsIvWordBishun;

  /**
   * The three layer fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View dbResultWordsLayer;

  @NonNull
  public final View dbResultWordsLayer2;

  @NonNull
  public final View dbResultWordsLayer3;

  @NonNull
  public final LinearLayout dbResultWordsLlInfos;

  @NonNull
  public final LinearLayout dbResultWordsLlPinyin2;

  @NonNull
  public final LinearLayout dbResultWordsLlPinyins;

  @NonNull
  public final RelativeLayout dbResultWordsLlWordBishun;

  @NonNull
  public final ProgressBar dbResultWordsPbLoading;

  @NonNull
  public final RelativeLayout dbResultWordsRlWordBishun;

  @NonNull
  public final RelativeLayout dbResultWordsRoot;

  @NonNull
  public final RecyclerView dbResultWordsRvPinyins;

  /**
   * TabLayout comes from the Material library. Nothing here links it to dbResultWordsVp or to any
   * other pager; that wiring has to happen in the caller.
   */
  @NonNull
  public final TabLayout dbResultWordsTablayout;

  @NonNull
  public final TextView dbResultWordsTvBihua;

  @NonNull
  public final TextView dbResultWordsTvPinyin;

  @NonNull
  public final TextView dbResultWordsTvWord;

  @NonNull
  public final TextView dbResultWordsTvWordBishun;

  /**
   * MyViewPager is a project type, looked up like any other view and not configured here.
   */
  @NonNull
  public final MyViewPager dbResultWordsVp;

  @NonNull
  public final ImageView dbSearchIvVoice;

  @NonNull
  public final LinearLayout dbSearchLlHistory;

  @NonNull
  public final LinearLayout dbSearchLlHistoryAndSuggestions;

  @NonNull
  public final LinearLayout dbSearchLlSuggestion;

  @NonNull
  public final LinearLayout dbSearchLlVoiceLayout;

  @NonNull
  public final RelativeLayout dbSearchResultListRoot;

  @NonNull
  public final RecyclerView dbSearchRv;

  /**
   * This field is typed TagLayout from the com.dl7.tag library, so RecyclerView adapter calls do
   * not apply to it.
   */
  @NonNull
  public final TagLayout dbSearchRvHistory;

  @NonNull
  public final RecyclerView dbSearchRvSuggestions;

  @NonNull
  public final RelativeLayout dbSearchToolbar;

  /**
   * This is the only editable view in the binding. No text, hint or listener is set on it here.
   */
  @NonNull
  public final EditText dbSearchToolbarEt;

  @NonNull
  public final ImageView dbSearchToolbarIvBack;

  @NonNull
  public final ImageView dbSearchToolbarIvClean;

  @NonNull
  public final ImageView dbSearchToolbarTvSearch;

  @NonNull
  public final TextView dbSearchTvCount;

  /**
   * This is the last field. The fields, the constructor parameters and the arguments at the end of
   * bind all end with this same view, which helps check that the three lists stay in step.
   */
  @NonNull
  public final TextView dbSearchTvNodata;

  /**
   * Only bind calls this constructor, passing views it has already checked for null. The
   * parameters follow the field order. Any reordering must be matched in the call at the end of
   * bind, because many neighbouring parameters share a type and would compile even if swapped.
   */
  private ActivityDbSearch2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout dbResultPoemCvAboutAuthor,
      @NonNull LinearLayout dbResultPoemCvShangxi, @NonNull ImageView dbResultPoemIvPlay,
      @NonNull NestedScrollView dbResultPoemRoot, @NonNull RecyclerView dbResultPoemRvContent,
      @NonNull TextView dbResultPoemTvAboutAuthor, @NonNull ImageView dbResultPoemTvAnnotation,
      @NonNull TextView dbResultPoemTvAuthor, @NonNull ImageView dbResultPoemTvBeisong,
      @NonNull TextView dbResultPoemTvPoetname, @NonNull TextView dbResultPoemTvShangxi,
      @NonNull ImageView dbResultPoemTvTranslate, @NonNull RelativeLayout dbResultRlLoading,
      @NonNull LinearLayout dbResultWords, @NonNull ImageView dbResultWords2IvQuestions,
      @NonNull RecyclerView dbResultWords2RvQuestions,
      @NonNull RecyclerView dbResultWords2RvQuestions2,
      @NonNull LinearLayout dbResultWords2VQuestions,
      @NonNull EnclosureShapeView dbResultWordsEsvWord, @NonNull ImageView dbResultWordsIvPlay,
      @NonNull ImageView dbResultWordsIvWord, @NonNull ImageView dbResultWordsIvWordBg,
      @NonNull ImageView dbResultWordsIvWordBgSmall,
      @NonNull ImageView dbResultWordsIvWordBishun, @NonNull View dbResultWordsLayer,
      @NonNull View dbResultWordsLayer2, @NonNull View dbResultWordsLayer3,
      @NonNull LinearLayout dbResultWordsLlInfos, @NonNull LinearLayout dbResultWordsLlPinyin2,
      @NonNull LinearLayout dbResultWordsLlPinyins,
      @NonNull RelativeLayout dbResultWordsLlWordBishun,
      @NonNull ProgressBar dbResultWordsPbLoading,
      @NonNull RelativeLayout dbResultWordsRlWordBishun,
      @NonNull RelativeLayout dbResultWordsRoot, @NonNull RecyclerView dbResultWordsRvPinyins,
      @NonNull TabLayout dbResultWordsTablayout, @NonNull TextView dbResultWordsTvBihua,
      @NonNull TextView dbResultWordsTvPinyin, @NonNull TextView dbResultWordsTvWord,
      @NonNull TextView dbResultWordsTvWordBishun, @NonNull MyViewPager dbResultWordsVp,
      @NonNull ImageView dbSearchIvVoice, @NonNull LinearLayout dbSearchLlHistory,
      @NonNull LinearLayout dbSearchLlHistoryAndSuggestions,
      @NonNull LinearLayout dbSearchLlSuggestion,
      @NonNull LinearLayout dbSearchLlVoiceLayout,
      @NonNull RelativeLayout dbSearchResultListRoot, @NonNull RecyclerView dbSearchRv,
      @NonNull TagLayout dbSearchRvHistory, @NonNull RecyclerView dbSearchRvSuggestions,
      @NonNull RelativeLayout dbSearchToolbar, @NonNull EditText dbSearchToolbarEt,
      @NonNull ImageView dbSearchToolbarIvBack, @NonNull ImageView dbSearchToolbarIvClean,
      @NonNull ImageView dbSearchToolbarTvSearch, @NonNull TextView dbSearchTvCount,
      @NonNull TextView dbSearchTvNodata) {
    // These are plain assignments with no copying or validation; the non-null guarantee rests
    // entirely on the checks in bind.
    this.rootView = rootView;
    this.dbResultPoemCvAboutAuthor = dbResultPoemCvAboutAuthor;
    this.dbResultPoemCvShangxi = dbResultPoemCvShangxi;
    this.dbResultPoemIvPlay = dbResultPoemIvPlay;
    this.dbResultPoemRoot = dbResultPoemRoot;
    this.dbResultPoemRvContent = dbResultPoemRvContent;
    this.dbResultPoemTvAboutAuthor = dbResultPoemTvAboutAuthor;
    this.dbResultPoemTvAnnotation = dbResultPoemTvAnnotation;
    this.dbResultPoemTvAuthor = dbResultPoemTvAuthor;
    this.dbResultPoemTvBeisong = dbResultPoemTvBeisong;
    this.dbResultPoemTvPoetname = dbResultPoemTvPoetname;
    this.dbResultPoemTvShangxi = dbResultPoemTvShangxi;
    this.dbResultPoemTvTranslate = dbResultPoemTvTranslate;
    this.dbResultRlLoading = dbResultRlLoading;
    this.dbResultWords = dbResultWords;
    this.dbResultWords2IvQuestions = dbResultWords2IvQuestions;
    this.dbResultWords2RvQuestions = dbResultWords2RvQuestions;
    this.dbResultWords2RvQuestions2 = dbResultWords2RvQuestions2;
    this.dbResultWords2VQuestions = dbResultWords2VQuestions;
    this.dbResultWordsEsvWord = dbResultWordsEsvWord;
    this.dbResultWordsIvPlay = dbResultWordsIvPlay;
    this.dbResultWordsIvWord = dbResultWordsIvWord;
    this.dbResultWordsIvWordBg = dbResultWordsIvWordBg;
    this.dbResultWordsIvWordBgSmall = dbResultWordsIvWordBgSmall;
    this.dbResultWordsIvWordBishun = dbResultWordsIvWordBishun;
    this.dbResultWordsLayer = dbResultWordsLayer;
    this.dbResultWordsLayer2 = dbResultWordsLayer2;
    this.dbResultWordsLayer3 = dbResultWordsLayer3;
    this.dbResultWordsLlInfos = dbResultWordsLlInfos;
    this.dbResultWordsLlPinyin2 = dbResultWordsLlPinyin2;
    this.dbResultWordsLlPinyins = dbResultWordsLlPinyins;
    this.dbResultWordsLlWordBishun = dbResultWordsLlWordBishun;
    this.dbResultWordsPbLoading = dbResultWordsPbLoading;
    this.dbResultWordsRlWordBishun = dbResultWordsRlWordBishun;
    this.dbResultWordsRoot = dbResultWordsRoot;
    this.dbResultWordsRvPinyins = dbResultWordsRvPinyins;
    this.dbResultWordsTablayout = dbResultWordsTablayout;
    this.dbResultWordsTvBihua = dbResultWordsTvBihua;
    this.dbResultWordsTvPinyin = dbResultWordsTvPinyin;
    this.dbResultWordsTvWord = dbResultWordsTvWord;
    this.dbResultWordsTvWordBishun = dbResultWordsTvWordBishun;
    this.dbResultWordsVp = dbResultWordsVp;
    this.dbSearchIvVoice = dbSearchIvVoice;
    this.dbSearchLlHistory = dbSearchLlHistory;
    this.dbSearchLlHistoryAndSuggestions = dbSearchLlHistoryAndSuggestions;
    this.dbSearchLlSuggestion = dbSearchLlSuggestion;
    this.dbSearchLlVoiceLayout = dbSearchLlVoiceLayout;
    this.dbSearchResultListRoot = dbSearchResultListRoot;
    this.dbSearchRv = dbSearchRv;
    this.dbSearchRvHistory = dbSearchRvHistory;
    this.dbSearchRvSuggestions = dbSearchRvSuggestions;
    this.dbSearchToolbar = dbSearchToolbar;
    this.dbSearchToolbarEt = dbSearchToolbarEt;
    this.dbSearchToolbarIvBack = dbSearchToolbarIvBack;
    this.dbSearchToolbarIvClean = dbSearchToolbarIvClean;
    this.dbSearchToolbarTvSearch = dbSearchToolbarTvSearch;
    this.dbSearchTvCount = dbSearchTvCount;
    this.dbSearchTvNodata = dbSearchTvNodata;
  }

  /**
   * Returns the same CoordinatorLayout instance on every call: the view originally handed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the layout_ attributes on the root are not turned into
   * LayoutParams and the root is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityDbSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is handed to LayoutInflater.inflate so that the root's layout_
   * attributes become LayoutParams suited to that parent. The attachment itself happens separately
   * below.
   */
  @NonNull
  public static ActivityDbSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching inside inflate would make it return the parent
    // rather than the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_db_search2, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      // Appends the root as the last child of parent, using the LayoutParams created during
      // inflation.
      parent.addView(root);
    }
    // bind runs after attachment, so if an ID is missing, the root is already a child of parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root view, including one inflated elsewhere. The root must be a CoordinatorLayout
   * that contains every ID below, because no lookup is optional.
   */
  @NonNull
  public static ActivityDbSearch2Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // This labelled block is the single exit for every failure: any lookup that yields null breaks
    // out, skips the constructor call and falls through to the error at the end. Example: if
    // db_result_rl_loading is absent, the first twelve lookups succeed and the thirteenth breaks
    // with id set to that ID. The remaining lookups never run.
    missingId: {
      // IDs are checked in the order listed, so when several are missing, only the first one
      // reached is reported. Fixing it may reveal the next missing ID on the following run.
      id = R.id.db_result_poem_cv_about_author;
      // findChildViewById returns null when no view under rootView carries this ID. The result is
      // assigned without a checked cast, so a view of a different class under this ID throws
      // ClassCastException at this assignment, before the null check.
      LinearLayout dbResultPoemCvAboutAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemCvAboutAuthor == null) {
        break missingId;
      }

      id = R.id.db_result_poem_cv_shangxi;
      LinearLayout dbResultPoemCvShangxi = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemCvShangxi == null) {
        break missingId;
      }

      id = R.id.db_result_poem_iv_play;
      ImageView dbResultPoemIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemIvPlay == null) {
        break missingId;
      }

      id = R.id.db_result_poem_root;
      NestedScrollView dbResultPoemRoot = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemRoot == null) {
        break missingId;
      }

      id = R.id.db_result_poem_rv_content;
      RecyclerView dbResultPoemRvContent = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemRvContent == null) {
        break missingId;
      }

      id = R.id.db_result_poem_tv_about_author;
      TextView dbResultPoemTvAboutAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemTvAboutAuthor == null) {
        break missingId;
      }

      id = R.id.db_result_poem_tv_annotation;
      ImageView dbResultPoemTvAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemTvAnnotation == null) {
        break missingId;
      }

      id = R.id.db_result_poem_tv_author;
      TextView dbResultPoemTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemTvAuthor == null) {
        break missingId;
      }

      id = R.id.db_result_poem_tv_beisong;
      ImageView dbResultPoemTvBeisong = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemTvBeisong == null) {
        break missingId;
      }

      id = R.id.db_result_poem_tv_poetname;
      TextView dbResultPoemTvPoetname = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemTvPoetname == null) {
        break missingId;
      }

      id = R.id.db_result_poem_tv_shangxi;
      TextView dbResultPoemTvShangxi = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemTvShangxi == null) {
        break missingId;
      }

      id = R.id.db_result_poem_tv_translate;
      ImageView dbResultPoemTvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemTvTranslate == null) {
        break missingId;
      }

      // This is the thirteenth lookup, the point reached in the worked example above when
      // db_result_rl_loading is missing.
      id = R.id.db_result_rl_loading;
      RelativeLayout dbResultRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (dbResultRlLoading == null) {
        break missingId;
      }

      id = R.id.db_result_words;
      LinearLayout dbResultWords = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWords == null) {
        break missingId;
      }

      id = R.id.db_result_words2_iv_questions;
      ImageView dbResultWords2IvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWords2IvQuestions == null) {
        break missingId;
      }

      id = R.id.db_result_words2_rv_questions;
      RecyclerView dbResultWords2RvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWords2RvQuestions == null) {
        break missingId;
      }

      id = R.id.db_result_words2_rv_questions2;
      RecyclerView dbResultWords2RvQuestions2 = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWords2RvQuestions2 == null) {
        break missingId;
      }

      id = R.id.db_result_words2_v_questions;
      LinearLayout dbResultWords2VQuestions = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWords2VQuestions == null) {
        break missingId;
      }

      id = R.id.db_result_words_esv_word;
      EnclosureShapeView dbResultWordsEsvWord = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsEsvWord == null) {
        break missingId;
      }

      id = R.id.db_result_words_iv_play;
      ImageView dbResultWordsIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsIvPlay == null) {
        break missingId;
      }

      id = R.id.db_result_words_iv_word;
      ImageView dbResultWordsIvWord = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsIvWord == null) {
        break missingId;
      }

      id = R.id.db_result_words_iv_word_bg;
      ImageView dbResultWordsIvWordBg = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsIvWordBg == null) {
        break missingId;
      }

      id = R.id.db_result_words_iv_word_bg_small;
      ImageView dbResultWordsIvWordBgSmall = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsIvWordBgSmall == null) {
        break missingId;
      }

      id = R.id.db_result_words_iv_word_bishun;
      ImageView dbResultWordsIvWordBishun = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsIvWordBishun == null) {
        break missingId;
      }

      // Requested as plain View, so a view of any class under db_result_words_layer passes the
      // type check; only its absence fails.
      id = R.id.db_result_words_layer;
      View dbResultWordsLayer = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLayer == null) {
        break missingId;
      }

      id = R.id.db_result_words_layer2;
      View dbResultWordsLayer2 = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLayer2 == null) {
        break missingId;
      }

      id = R.id.db_result_words_layer3;
      View dbResultWordsLayer3 = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLayer3 == null) {
        break missingId;
      }

      id = R.id.db_result_words_ll_infos;
      LinearLayout dbResultWordsLlInfos = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLlInfos == null) {
        break missingId;
      }

      id = R.id.db_result_words_ll_pinyin2;
      LinearLayout dbResultWordsLlPinyin2 = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLlPinyin2 == null) {
        break missingId;
      }

      id = R.id.db_result_words_ll_pinyins;
      LinearLayout dbResultWordsLlPinyins = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLlPinyins == null) {
        break missingId;
      }

      id = R.id.db_result_words_ll_word_bishun;
      RelativeLayout dbResultWordsLlWordBishun = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLlWordBishun == null) {
        break missingId;
      }

      id = R.id.db_result_words_pb_loading;
      ProgressBar dbResultWordsPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsPbLoading == null) {
        break missingId;
      }

      id = R.id.db_result_words_rl_word_bishun;
      RelativeLayout dbResultWordsRlWordBishun = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsRlWordBishun == null) {
        break missingId;
      }

      id = R.id.db_result_words_root;
      RelativeLayout dbResultWordsRoot = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsRoot == null) {
        break missingId;
      }

      id = R.id.db_result_words_rv_pinyins;
      RecyclerView dbResultWordsRvPinyins = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsRvPinyins == null) {
        break missingId;
      }

      id = R.id.db_result_words_tablayout;
      TabLayout dbResultWordsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsTablayout == null) {
        break missingId;
      }

      id = R.id.db_result_words_tv_bihua;
      TextView dbResultWordsTvBihua = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsTvBihua == null) {
        break missingId;
      }

      id = R.id.db_result_words_tv_pinyin;
      TextView dbResultWordsTvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsTvPinyin == null) {
        break missingId;
      }

      id = R.id.db_result_words_tv_word;
      TextView dbResultWordsTvWord = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsTvWord == null) {
        break missingId;
      }

      id = R.id.db_result_words_tv_word_bishun;
      TextView dbResultWordsTvWordBishun = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsTvWordBishun == null) {
        break missingId;
      }

      id = R.id.db_result_words_vp;
      MyViewPager dbResultWordsVp = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsVp == null) {
        break missingId;
      }

      id = R.id.db_search_iv_voice;
      ImageView dbSearchIvVoice = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchIvVoice == null) {
        break missingId;
      }

      id = R.id.db_search_ll_history;
      LinearLayout dbSearchLlHistory = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchLlHistory == null) {
        break missingId;
      }

      id = R.id.db_search_ll_historyAndSuggestions;
      LinearLayout dbSearchLlHistoryAndSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchLlHistoryAndSuggestions == null) {
        break missingId;
      }

      id = R.id.db_search_ll_suggestion;
      LinearLayout dbSearchLlSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchLlSuggestion == null) {
        break missingId;
      }

      id = R.id.db_search_ll_voice_layout;
      LinearLayout dbSearchLlVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchLlVoiceLayout == null) {
        break missingId;
      }

      id = R.id.db_search_result_list_root;
      RelativeLayout dbSearchResultListRoot = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchResultListRoot == null) {
        break missingId;
      }

      id = R.id.db_search_rv;
      RecyclerView dbSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchRv == null) {
        break missingId;
      }

      // Requested as TagLayout. A view under db_search_rv_history that is not a TagLayout fails
      // with ClassCastException here, not with the missing-ID error.
      id = R.id.db_search_rv_history;
      TagLayout dbSearchRvHistory = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchRvHistory == null) {
        break missingId;
      }

      id = R.id.db_search_rv_suggestions;
      RecyclerView dbSearchRvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchRvSuggestions == null) {
        break missingId;
      }

      id = R.id.db_search_toolbar;
      RelativeLayout dbSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchToolbar == null) {
        break missingId;
      }

      id = R.id.db_search_toolbar_et;
      EditText dbSearchToolbarEt = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchToolbarEt == null) {
        break missingId;
      }

      id = R.id.db_search_toolbar_iv_back;
      ImageView dbSearchToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.db_search_toolbar_iv_clean;
      ImageView dbSearchToolbarIvClean = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchToolbarIvClean == null) {
        break missingId;
      }

      id = R.id.db_search_toolbar_tv_search;
      ImageView dbSearchToolbarTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchToolbarTvSearch == null) {
        break missingId;
      }

      id = R.id.db_search_tv_count;
      TextView dbSearchTvCount = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchTvCount == null) {
        break missingId;
      }

      // This is the last lookup. Getting past its check means all fifty-seven views were found.
      id = R.id.db_search_tv_nodata;
      TextView dbSearchTvNodata = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchTvNodata == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is a CoordinatorLayout. Any other root class makes
      // this line throw ClassCastException even though every child was found. The arguments follow
      // the constructor's parameter order exactly.
      return new ActivityDbSearch2Binding((CoordinatorLayout) rootView, dbResultPoemCvAboutAuthor,
          dbResultPoemCvShangxi, dbResultPoemIvPlay, dbResultPoemRoot, dbResultPoemRvContent,
          dbResultPoemTvAboutAuthor, dbResultPoemTvAnnotation, dbResultPoemTvAuthor,
          dbResultPoemTvBeisong, dbResultPoemTvPoetname, dbResultPoemTvShangxi,
          dbResultPoemTvTranslate, dbResultRlLoading, dbResultWords, dbResultWords2IvQuestions,
          dbResultWords2RvQuestions, dbResultWords2RvQuestions2, dbResultWords2VQuestions,
          dbResultWordsEsvWord, dbResultWordsIvPlay, dbResultWordsIvWord, dbResultWordsIvWordBg,
          dbResultWordsIvWordBgSmall, dbResultWordsIvWordBishun, dbResultWordsLayer,
          dbResultWordsLayer2, dbResultWordsLayer3, dbResultWordsLlInfos, dbResultWordsLlPinyin2,
          dbResultWordsLlPinyins, dbResultWordsLlWordBishun, dbResultWordsPbLoading,
          dbResultWordsRlWordBishun, dbResultWordsRoot, dbResultWordsRvPinyins,
          dbResultWordsTablayout, dbResultWordsTvBihua, dbResultWordsTvPinyin, dbResultWordsTvWord,
          dbResultWordsTvWordBishun, dbResultWordsVp, dbSearchIvVoice, dbSearchLlHistory,
          dbSearchLlHistoryAndSuggestions, dbSearchLlSuggestion, dbSearchLlVoiceLayout,
          dbSearchResultListRoot, dbSearchRv, dbSearchRvHistory, dbSearchRvSuggestions,
          dbSearchToolbar, dbSearchToolbarEt, dbSearchToolbarIvBack, dbSearchToolbarIvClean,
          dbSearchToolbarTvSearch, dbSearchTvCount, dbSearchTvNodata);
    }
    // This line is reached only through a break, so id is the first ID that was not found.
    // getResourceName turns it into its package:type/entry form for the message, and itself throws
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and of both
    // inflate overloads never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
