/*
 * Holds typed references to the views of the activity_db_search layout, so callers reach them
 * without their own ID lookups. Both inflate overloads end in bind, which looks up 52 child IDs
 * under the root and, only when every one is found, hands them with the root to the private
 * constructor. Every field is final and set once, so a fresh layout instance needs a fresh binding
 * from inflate or bind. A missing child surfaces as a NullPointerException naming its resource,
 * and a root that is not a LinearLayout fails at the cast in bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dl7.tag.TagLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.dict.widget.EnclosureShapeView;
import com.fenledex.jj.newwidget.RippleView;
import com.fenledex.jj.widget.MyViewPager;

/**
 * Instances come only from the static inflate and bind methods, because the constructor is
 * private; any object that exists therefore passed all 52 lookups in bind, so no public field is
 * ever null.
 */
public final class ActivityDbSearchBinding implements ViewBinding {
  /**
   * The top-level view of the layout, cast to LinearLayout in bind; it is kept private and exposed
   * through getRoot rather than as a public field like the children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields prefixed dbResultPoem map the layout IDs that start with db_result_poem; their Java
   * types are fixed by the lookups in bind, so changing a view's class in the layout without
   * changing it here makes the assignment in bind fail to compile or fail at run time.
   */
  @NonNull
  public final LinearLayout dbResultPoemCvAboutAuthor;

  @NonNull
  public final LinearLayout dbResultPoemCvShangxi;

  @NonNull
  public final ImageView dbResultPoemIvPlay;

  @NonNull
  public final NestedScrollView dbResultPoemRoot;

  @NonNull
  public final RecyclerView dbResultPoemRvContent;

  @NonNull
  public final TextView dbResultPoemTvAboutAuthor;

  /**
   * Typed ImageView even though the name contains Tv; callers must treat it as an image, and
   * TextView methods such as setText are not available on it.
   */
  @NonNull
  public final ImageView dbResultPoemTvAnnotation;

  @NonNull
  public final TextView dbResultPoemTvAuthor;

  /**
   * Also an ImageView despite the Tv in its name, like dbResultPoemTvAnnotation and
   * dbResultPoemTvTranslate.
   */
  @NonNull
  public final ImageView dbResultPoemTvBeisong;

  @NonNull
  public final TextView dbResultPoemTvPoetname;

  @NonNull
  public final TextView dbResultPoemTvShangxi;

  @NonNull
  public final ImageView dbResultPoemTvTranslate;

  /**
   * A RelativeLayout bound from db_result_rl_loading; it sits outside both the poem and words
   * prefixes, so its ID name stands alone.
   */
  @NonNull
  public final RelativeLayout dbResultRlLoading;

  /**
   * Fields prefixed dbResultWords map the IDs starting with db_result_words, from this
   * LinearLayout down to the MyViewPager in dbResultWordsVp.
   */
  @NonNull
  public final LinearLayout dbResultWords;

  /**
   * Typed as the app's EnclosureShapeView, so the layout entry for db_result_words_esv_word must
   * be that class or a subclass for the lookup in bind to yield this type.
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
   * Held as a plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View dbResultWordsLayer;

  @NonNull
  public final LinearLayout dbResultWordsLlInfos;

  @NonNull
  public final LinearLayout dbResultWordsLlPinyin2;

  @NonNull
  public final LinearLayout dbResultWordsLlPinyins;

  /**
   * A RelativeLayout despite the Ll in its name; LinearLayout-specific calls such as
   * setOrientation will not compile against it.
   */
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
   * Typed as the app's own MyViewPager rather than a library pager, so any methods it adds are
   * callable directly.
   */
  @NonNull
  public final MyViewPager dbResultWordsVp;

  /**
   * Fields prefixed dbSearch map the IDs starting with db_search, ending with the two TextViews at
   * the bottom of this list.
   */
  @NonNull
  public final ImageView dbSearchIvVoice;

  @NonNull
  public final LinearLayout dbSearchLlHistory;

  /**
   * Bound from db_search_ll_historyAndSuggestions, the one ID here in mixed case; the field name
   * keeps the same word breaks.
   */
  @NonNull
  public final LinearLayout dbSearchLlHistoryAndSuggestions;

  @NonNull
  public final LinearLayout dbSearchLlSuggestion;

  @NonNull
  public final LinearLayout dbSearchLlVoiceLayout;

  @NonNull
  public final RelativeLayout dbSearchResultListRoot;

  /**
   * Typed as the app's RippleView, so the layout entry for db_search_ripv_bg must be that class or
   * a subclass.
   */
  @NonNull
  public final RippleView dbSearchRipvBg;

  @NonNull
  public final RecyclerView dbSearchRv;

  /**
   * A TagLayout from the com.dl7.tag library, not a RecyclerView, even though the name contains
   * Rv; RecyclerView adapter calls do not apply to it.
   */
  @NonNull
  public final TagLayout dbSearchRvHistory;

  @NonNull
  public final RecyclerView dbSearchRvSuggestions;

  @NonNull
  public final RelativeLayout dbSearchToolbar;

  @NonNull
  public final EditText dbSearchToolbarEt;

  @NonNull
  public final ImageView dbSearchToolbarIvBack;

  @NonNull
  public final ImageView dbSearchToolbarIvClean;

  /**
   * An ImageView despite the Tv in its name, so it shows a drawable rather than text.
   */
  @NonNull
  public final ImageView dbSearchToolbarTvSearch;

  @NonNull
  public final TextView dbSearchTvNodata;

  @NonNull
  public final TextView dbSearchTvState;

  /**
   * Takes the root followed by the 52 children in the same order as the fields and the lookups in
   * bind; because many parameters share a type, swapping two of them would still compile and
   * silently cross-wire the fields.
   */
  private ActivityDbSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dbResultPoemCvAboutAuthor, @NonNull LinearLayout dbResultPoemCvShangxi,
      @NonNull ImageView dbResultPoemIvPlay, @NonNull NestedScrollView dbResultPoemRoot,
      @NonNull RecyclerView dbResultPoemRvContent, @NonNull TextView dbResultPoemTvAboutAuthor,
      @NonNull ImageView dbResultPoemTvAnnotation, @NonNull TextView dbResultPoemTvAuthor,
      @NonNull ImageView dbResultPoemTvBeisong, @NonNull TextView dbResultPoemTvPoetname,
      @NonNull TextView dbResultPoemTvShangxi, @NonNull ImageView dbResultPoemTvTranslate,
      @NonNull RelativeLayout dbResultRlLoading, @NonNull LinearLayout dbResultWords,
      @NonNull EnclosureShapeView dbResultWordsEsvWord, @NonNull ImageView dbResultWordsIvPlay,
      @NonNull ImageView dbResultWordsIvWord, @NonNull ImageView dbResultWordsIvWordBg,
      @NonNull ImageView dbResultWordsIvWordBgSmall, @NonNull ImageView dbResultWordsIvWordBishun,
      @NonNull View dbResultWordsLayer, @NonNull LinearLayout dbResultWordsLlInfos,
      @NonNull LinearLayout dbResultWordsLlPinyin2, @NonNull LinearLayout dbResultWordsLlPinyins,
      @NonNull RelativeLayout dbResultWordsLlWordBishun,
      @NonNull ProgressBar dbResultWordsPbLoading,
      @NonNull RelativeLayout dbResultWordsRlWordBishun, @NonNull RelativeLayout dbResultWordsRoot,
      @NonNull RecyclerView dbResultWordsRvPinyins, @NonNull TabLayout dbResultWordsTablayout,
      @NonNull TextView dbResultWordsTvBihua, @NonNull TextView dbResultWordsTvPinyin,
      @NonNull TextView dbResultWordsTvWord, @NonNull TextView dbResultWordsTvWordBishun,
      @NonNull MyViewPager dbResultWordsVp, @NonNull ImageView dbSearchIvVoice,
      @NonNull LinearLayout dbSearchLlHistory,
      @NonNull LinearLayout dbSearchLlHistoryAndSuggestions,
      @NonNull LinearLayout dbSearchLlSuggestion, @NonNull LinearLayout dbSearchLlVoiceLayout,
      @NonNull RelativeLayout dbSearchResultListRoot, @NonNull RippleView dbSearchRipvBg,
      @NonNull RecyclerView dbSearchRv, @NonNull TagLayout dbSearchRvHistory,
      @NonNull RecyclerView dbSearchRvSuggestions, @NonNull RelativeLayout dbSearchToolbar,
      @NonNull EditText dbSearchToolbarEt, @NonNull ImageView dbSearchToolbarIvBack,
      @NonNull ImageView dbSearchToolbarIvClean, @NonNull ImageView dbSearchToolbarTvSearch,
      @NonNull TextView dbSearchTvNodata, @NonNull TextView dbSearchTvState) {
    // Each assignment stores the reference bind found; nothing is copied or checked again here,
    // since bind has already rejected every null.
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
    this.dbResultWordsEsvWord = dbResultWordsEsvWord;
    this.dbResultWordsIvPlay = dbResultWordsIvPlay;
    this.dbResultWordsIvWord = dbResultWordsIvWord;
    this.dbResultWordsIvWordBg = dbResultWordsIvWordBg;
    this.dbResultWordsIvWordBgSmall = dbResultWordsIvWordBgSmall;
    this.dbResultWordsIvWordBishun = dbResultWordsIvWordBishun;
    this.dbResultWordsLayer = dbResultWordsLayer;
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
    this.dbSearchRipvBg = dbSearchRipvBg;
    this.dbSearchRv = dbSearchRv;
    this.dbSearchRvHistory = dbSearchRvHistory;
    this.dbSearchRvSuggestions = dbSearchRvSuggestions;
    this.dbSearchToolbar = dbSearchToolbar;
    this.dbSearchToolbarEt = dbSearchToolbarEt;
    this.dbSearchToolbarIvBack = dbSearchToolbarIvBack;
    this.dbSearchToolbarIvClean = dbSearchToolbarIvClean;
    this.dbSearchToolbarTvSearch = dbSearchToolbarTvSearch;
    this.dbSearchTvNodata = dbSearchTvNodata;
    this.dbSearchTvState = dbSearchTvState;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower LinearLayout return type, so callers get
   * layout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach, equivalent to inflate(inflater, null, false);
   * the returned root then has no parent-derived layout params.
   */
  @NonNull
  public static ActivityDbSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the parent is
   * dereferenced for addView with no null check, which would throw a NullPointerException.
   */
  @NonNull
  public static ActivityDbSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout's own root rather
    // than the parent; the parent is still passed so LayoutInflater can build layout params suited
    // to it.
    View root = inflater.inflate(R.layout.activity_db_search, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout's top view whether or
    // not it is added, so bind always receives the right view. For example, inflate(inflater,
    // container, true) inflates with false, adds the root to container, then binds that root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so both inflate paths share the same missing-view failure.
    return bind(root);
  }

  /**
   * Can also bind a view tree inflated elsewhere, as long as it holds every required ID beneath
   * rootView and rootView itself is a LinearLayout.
   */
  @NonNull
  public static ActivityDbSearchBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return with id still holding
    // the ID that failed; only the successful path returns from inside the block.
    missingId: {
      // id is set before each lookup, not after, so that when the null check breaks out, id
      // already names the view that was not found.
      id = R.id.db_result_poem_cv_about_author;
      // ViewBindings.findChildViewById searches the children of rootView for the ID, returning
      // null when no such view exists; the generic result is assigned to the declared type with no
      // explicit cast.
      LinearLayout dbResultPoemCvAboutAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dbResultPoemCvAboutAuthor == null) {
        // Breaking out here skips every later lookup, so only the first missing ID in this order
        // is reported even when several are absent.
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

      id = R.id.db_result_words_layer;
      // The plain View type means any view class in the layout satisfies this lookup, unlike the
      // typed ones around it.
      View dbResultWordsLayer = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLayer == null) {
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

      id = R.id.db_search_ripv_bg;
      RippleView dbSearchRipvBg = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchRipvBg == null) {
        break missingId;
      }

      id = R.id.db_search_rv;
      RecyclerView dbSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchRv == null) {
        break missingId;
      }

      id = R.id.db_search_rv_history;
      // The layout entry for db_search_rv_history must be a TagLayout, not a RecyclerView, for
      // this assignment to work.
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
      // The layout entry for db_search_toolbar_tv_search must be an ImageView or a subclass for
      // this assignment to work.
      ImageView dbSearchToolbarTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchToolbarTvSearch == null) {
        break missingId;
      }

      id = R.id.db_search_tv_nodata;
      TextView dbSearchTvNodata = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchTvNodata == null) {
        break missingId;
      }

      id = R.id.db_search_tv_state;
      // The last of the 52 lookups; reaching the return below means every earlier check passed.
      TextView dbSearchTvState = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchTvState == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only after all 52 children are found, so a
      // missing child is reported before a wrong root type would throw a ClassCastException.
      return new ActivityDbSearchBinding((LinearLayout) rootView, dbResultPoemCvAboutAuthor,
          dbResultPoemCvShangxi, dbResultPoemIvPlay, dbResultPoemRoot, dbResultPoemRvContent,
          dbResultPoemTvAboutAuthor, dbResultPoemTvAnnotation, dbResultPoemTvAuthor,
          dbResultPoemTvBeisong, dbResultPoemTvPoetname, dbResultPoemTvShangxi,
          dbResultPoemTvTranslate, dbResultRlLoading, dbResultWords, dbResultWordsEsvWord,
          dbResultWordsIvPlay, dbResultWordsIvWord, dbResultWordsIvWordBg,
          dbResultWordsIvWordBgSmall, dbResultWordsIvWordBishun, dbResultWordsLayer,
          dbResultWordsLlInfos, dbResultWordsLlPinyin2, dbResultWordsLlPinyins,
          dbResultWordsLlWordBishun, dbResultWordsPbLoading, dbResultWordsRlWordBishun,
          dbResultWordsRoot, dbResultWordsRvPinyins, dbResultWordsTablayout, dbResultWordsTvBihua,
          dbResultWordsTvPinyin, dbResultWordsTvWord, dbResultWordsTvWordBishun, dbResultWordsVp,
          dbSearchIvVoice, dbSearchLlHistory, dbSearchLlHistoryAndSuggestions,
          dbSearchLlSuggestion, dbSearchLlVoiceLayout, dbSearchResultListRoot, dbSearchRipvBg,
          dbSearchRv, dbSearchRvHistory, dbSearchRvSuggestions, dbSearchToolbar, dbSearchToolbarEt,
          dbSearchToolbarIvBack, dbSearchToolbarIvClean, dbSearchToolbarTvSearch, dbSearchTvNodata,
          dbSearchTvState);
    }
    // Reached only through a break: Resources.getResourceName turns the failing integer ID back
    // into its full resource name, so the error names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the single failure signal for an absent view; it carries the
    // resource name, for example ending in id/db_search_tv_state if that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
