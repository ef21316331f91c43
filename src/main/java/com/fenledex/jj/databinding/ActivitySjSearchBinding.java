/*
 * Turns the activity_sj_search layout into one object with a typed, final field for each of its 58
 * ID-bearing views, so callers read fields instead of searching the tree themselves. The usual
 * path goes from inflate(inflater) to the three-argument inflate, which inflates the layout
 * unattached, optionally adds it to a parent, and then hands the root to bind. bind looks each
 * view up by ID in a fixed sequence and calls the private constructor only when every lookup
 * succeeded. If any lookup fails, bind throws a NullPointerException carrying the resource name of
 * the first ID not found. A binding keeps no mutable state; it only holds references into the view
 * tree it was built from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.newwidget.RippleView;

/**
 * Implements ViewBinding so getRoot exposes the layout root; the constructor is private, so every
 * instance comes out of bind, directly or through either inflate overload, and therefore has had
 * all of its views found.
 */
public final class ActivitySjSearchBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the root it receives to
   * LinearLayout; a root of any other type fails there with ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields run in the alphabetical order of their resource ID names, which is why the four
   * db_search fields come before the sj_search ones; bind's lookups and the constructor's
   * parameters follow the same order.
   */
  @NonNull
  public final ImageView dbSearchIvVoice;

  @NonNull
  public final LinearLayout dbSearchLlVoiceLayout;

  @NonNull
  public final RippleView dbSearchRipvBg;

  @NonNull
  public final TextView dbSearchTvState;

  @NonNull
  public final AppBarLayout sjSearchAblBasicInfo;

  @NonNull
  public final TextView sjSearchAntonymTvMore;

  @NonNull
  public final ImageView sjSearchBasicInfoIvAmVoice;

  @NonNull
  public final ImageView sjSearchBasicInfoIvBnVoice;

  @NonNull
  public final LinearLayout sjSearchBasicInfoLlVoice;

  @NonNull
  public final TextView sjSearchBasicInfoTvAmVoice;

  @NonNull
  public final TextView sjSearchBasicInfoTvBnVoice;

  @NonNull
  public final TextView sjSearchBasicInfoTvTags;

  @NonNull
  public final TextView sjSearchBasicInfoTvWord;

  @NonNull
  public final CoordinatorLayout sjSearchClWordLayout;

  @NonNull
  public final TextView sjSearchEeMeanTvMore;

  @NonNull
  public final ImageView sjSearchIvCleanHistory;

  @NonNull
  public final ImageView sjSearchIvTranslateAudio;

  @NonNull
  public final LinearLayout sjSearchLlAntonymRoot;

  @NonNull
  public final LinearLayout sjSearchLlBasicInfoRoot;

  @NonNull
  public final LinearLayout sjSearchLlBasicMeanRoot;

  @NonNull
  public final LinearLayout sjSearchLlEeMeanRoot;

  @NonNull
  public final LinearLayout sjSearchLlExampleSentenceRoot;

  /**
   * Name kept exactly as the ID sj_search_ll_example_sentence_swicher spells it; renaming the
   * field would not change the ID that bind looks up.
   */
  @NonNull
  public final LinearLayout sjSearchLlExampleSentenceSwicher;

  @NonNull
  public final LinearLayout sjSearchLlExchangeRoot;

  @NonNull
  public final LinearLayout sjSearchLlHistoryLayout;

  @NonNull
  public final LinearLayout sjSearchLlPhraseRoot;

  @NonNull
  public final LinearLayout sjSearchLlRoot;

  @NonNull
  public final LinearLayout sjSearchLlSlangRoot;

  @NonNull
  public final LinearLayout sjSearchLlSynonymRoot;

  @NonNull
  public final LinearLayout sjSearchLlTradeMeansRoot;

  @NonNull
  public final LinearLayout sjSearchLlTranslateRoot;

  @NonNull
  public final NestedScrollView sjSearchNsv;

  @NonNull
  public final TextView sjSearchPhraseTvMore;

  @NonNull
  public final RecyclerView sjSearchRvAntonym;

  @NonNull
  public final RecyclerView sjSearchRvBasicMean;

  @NonNull
  public final RecyclerView sjSearchRvEeMean;

  @NonNull
  public final RecyclerView sjSearchRvExampleSentence;

  /**
   * A TextView placed among the RecyclerView fields because its ID name starts with sj_search_rv_,
   * so it sorts there alphabetically and not by type.
   */
  @NonNull
  public final TextView sjSearchRvExampleSentenceTvMore;

  @NonNull
  public final RecyclerView sjSearchRvExchange;

  @NonNull
  public final RecyclerView sjSearchRvHistory;

  @NonNull
  public final RecyclerView sjSearchRvPhraseList;

  @NonNull
  public final RecyclerView sjSearchRvSlang;

  @NonNull
  public final RecyclerView sjSearchRvSynonym;

  @NonNull
  public final RecyclerView sjSearchRvTradeMeans;

  @NonNull
  public final TextView sjSearchSynonymTvMore;

  @NonNull
  public final TabLayout sjSearchTlWordTag;

  @NonNull
  public final RelativeLayout sjSearchToolbar;

  @NonNull
  public final EditText sjSearchToolbarEtSearch;

  @NonNull
  public final ImageView sjSearchToolbarIvBack;

  @NonNull
  public final ImageView sjSearchToolbarIvClean;

  @NonNull
  public final ImageView sjSearchToolbarIvSearch;

  @NonNull
  public final TextView sjSearchTvExampleSentenceTag;

  @NonNull
  public final TextView sjSearchTvExampleSentenceTitle;

  @NonNull
  public final TextView sjSearchTvNoHistory;

  @NonNull
  public final TextView sjSearchTvTranslateFrom;

  @NonNull
  public final TextView sjSearchTvTranslateResult;

  @NonNull
  public final TextView sjSearchTvTranslateSource;

  @NonNull
  public final TextView sjSearchTvTranslateTo;

  /**
   * Takes the root plus 58 views, all by position; many neighbouring parameters share a type, so
   * swapping two of them here or in the call inside bind still compiles but points a field at the
   * wrong view.
   */
  private ActivitySjSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dbSearchIvVoice, @NonNull LinearLayout dbSearchLlVoiceLayout,
      @NonNull RippleView dbSearchRipvBg, @NonNull TextView dbSearchTvState,
      @NonNull AppBarLayout sjSearchAblBasicInfo, @NonNull TextView sjSearchAntonymTvMore,
      @NonNull ImageView sjSearchBasicInfoIvAmVoice, @NonNull ImageView sjSearchBasicInfoIvBnVoice,
      @NonNull LinearLayout sjSearchBasicInfoLlVoice, @NonNull TextView sjSearchBasicInfoTvAmVoice,
      @NonNull TextView sjSearchBasicInfoTvBnVoice, @NonNull TextView sjSearchBasicInfoTvTags,
      @NonNull TextView sjSearchBasicInfoTvWord,
      @NonNull CoordinatorLayout sjSearchClWordLayout, @NonNull TextView sjSearchEeMeanTvMore,
      @NonNull ImageView sjSearchIvCleanHistory, @NonNull ImageView sjSearchIvTranslateAudio,
      @NonNull LinearLayout sjSearchLlAntonymRoot, @NonNull LinearLayout sjSearchLlBasicInfoRoot,
      @NonNull LinearLayout sjSearchLlBasicMeanRoot, @NonNull LinearLayout sjSearchLlEeMeanRoot,
      @NonNull LinearLayout sjSearchLlExampleSentenceRoot,
      @NonNull LinearLayout sjSearchLlExampleSentenceSwicher,
      @NonNull LinearLayout sjSearchLlExchangeRoot, @NonNull LinearLayout sjSearchLlHistoryLayout,
      @NonNull LinearLayout sjSearchLlPhraseRoot, @NonNull LinearLayout sjSearchLlRoot,
      @NonNull LinearLayout sjSearchLlSlangRoot, @NonNull LinearLayout sjSearchLlSynonymRoot,
      @NonNull LinearLayout sjSearchLlTradeMeansRoot,
      @NonNull LinearLayout sjSearchLlTranslateRoot, @NonNull NestedScrollView sjSearchNsv,
      @NonNull TextView sjSearchPhraseTvMore, @NonNull RecyclerView sjSearchRvAntonym,
      @NonNull RecyclerView sjSearchRvBasicMean, @NonNull RecyclerView sjSearchRvEeMean,
      @NonNull RecyclerView sjSearchRvExampleSentence,
      @NonNull TextView sjSearchRvExampleSentenceTvMore,
      @NonNull RecyclerView sjSearchRvExchange, @NonNull RecyclerView sjSearchRvHistory,
      @NonNull RecyclerView sjSearchRvPhraseList, @NonNull RecyclerView sjSearchRvSlang,
      @NonNull RecyclerView sjSearchRvSynonym, @NonNull RecyclerView sjSearchRvTradeMeans,
      @NonNull TextView sjSearchSynonymTvMore, @NonNull TabLayout sjSearchTlWordTag,
      @NonNull RelativeLayout sjSearchToolbar, @NonNull EditText sjSearchToolbarEtSearch,
      @NonNull ImageView sjSearchToolbarIvBack, @NonNull ImageView sjSearchToolbarIvClean,
      @NonNull ImageView sjSearchToolbarIvSearch,
      @NonNull TextView sjSearchTvExampleSentenceTag,
      @NonNull TextView sjSearchTvExampleSentenceTitle, @NonNull TextView sjSearchTvNoHistory,
      @NonNull TextView sjSearchTvTranslateFrom, @NonNull TextView sjSearchTvTranslateResult,
      @NonNull TextView sjSearchTvTranslateSource, @NonNull TextView sjSearchTvTranslateTo) {
    // Only assigns; the @NonNull marks are annotations and check nothing at run time, so every
    // field being non-null rests on bind having rejected each null lookup before this constructor
    // runs.
    this.rootView = rootView;
    this.dbSearchIvVoice = dbSearchIvVoice;
    this.dbSearchLlVoiceLayout = dbSearchLlVoiceLayout;
    this.dbSearchRipvBg = dbSearchRipvBg;
    this.dbSearchTvState = dbSearchTvState;
    this.sjSearchAblBasicInfo = sjSearchAblBasicInfo;
    this.sjSearchAntonymTvMore = sjSearchAntonymTvMore;
    this.sjSearchBasicInfoIvAmVoice = sjSearchBasicInfoIvAmVoice;
    this.sjSearchBasicInfoIvBnVoice = sjSearchBasicInfoIvBnVoice;
    this.sjSearchBasicInfoLlVoice = sjSearchBasicInfoLlVoice;
    this.sjSearchBasicInfoTvAmVoice = sjSearchBasicInfoTvAmVoice;
    this.sjSearchBasicInfoTvBnVoice = sjSearchBasicInfoTvBnVoice;
    this.sjSearchBasicInfoTvTags = sjSearchBasicInfoTvTags;
    this.sjSearchBasicInfoTvWord = sjSearchBasicInfoTvWord;
    this.sjSearchClWordLayout = sjSearchClWordLayout;
    this.sjSearchEeMeanTvMore = sjSearchEeMeanTvMore;
    this.sjSearchIvCleanHistory = sjSearchIvCleanHistory;
    this.sjSearchIvTranslateAudio = sjSearchIvTranslateAudio;
    this.sjSearchLlAntonymRoot = sjSearchLlAntonymRoot;
    this.sjSearchLlBasicInfoRoot = sjSearchLlBasicInfoRoot;
    this.sjSearchLlBasicMeanRoot = sjSearchLlBasicMeanRoot;
    this.sjSearchLlEeMeanRoot = sjSearchLlEeMeanRoot;
    this.sjSearchLlExampleSentenceRoot = sjSearchLlExampleSentenceRoot;
    this.sjSearchLlExampleSentenceSwicher = sjSearchLlExampleSentenceSwicher;
    this.sjSearchLlExchangeRoot = sjSearchLlExchangeRoot;
    this.sjSearchLlHistoryLayout = sjSearchLlHistoryLayout;
    this.sjSearchLlPhraseRoot = sjSearchLlPhraseRoot;
    this.sjSearchLlRoot = sjSearchLlRoot;
    this.sjSearchLlSlangRoot = sjSearchLlSlangRoot;
    this.sjSearchLlSynonymRoot = sjSearchLlSynonymRoot;
    this.sjSearchLlTradeMeansRoot = sjSearchLlTradeMeansRoot;
    this.sjSearchLlTranslateRoot = sjSearchLlTranslateRoot;
    this.sjSearchNsv = sjSearchNsv;
    this.sjSearchPhraseTvMore = sjSearchPhraseTvMore;
    this.sjSearchRvAntonym = sjSearchRvAntonym;
    this.sjSearchRvBasicMean = sjSearchRvBasicMean;
    this.sjSearchRvEeMean = sjSearchRvEeMean;
    this.sjSearchRvExampleSentence = sjSearchRvExampleSentence;
    this.sjSearchRvExampleSentenceTvMore = sjSearchRvExampleSentenceTvMore;
    this.sjSearchRvExchange = sjSearchRvExchange;
    this.sjSearchRvHistory = sjSearchRvHistory;
    this.sjSearchRvPhraseList = sjSearchRvPhraseList;
    this.sjSearchRvSlang = sjSearchRvSlang;
    this.sjSearchRvSynonym = sjSearchRvSynonym;
    this.sjSearchRvTradeMeans = sjSearchRvTradeMeans;
    this.sjSearchSynonymTvMore = sjSearchSynonymTvMore;
    this.sjSearchTlWordTag = sjSearchTlWordTag;
    this.sjSearchToolbar = sjSearchToolbar;
    this.sjSearchToolbarEtSearch = sjSearchToolbarEtSearch;
    this.sjSearchToolbarIvBack = sjSearchToolbarIvBack;
    this.sjSearchToolbarIvClean = sjSearchToolbarIvClean;
    this.sjSearchToolbarIvSearch = sjSearchToolbarIvSearch;
    this.sjSearchTvExampleSentenceTag = sjSearchTvExampleSentenceTag;
    this.sjSearchTvExampleSentenceTitle = sjSearchTvExampleSentenceTitle;
    this.sjSearchTvNoHistory = sjSearchTvNoHistory;
    this.sjSearchTvTranslateFrom = sjSearchTvTranslateFrom;
    this.sjSearchTvTranslateResult = sjSearchTvTranslateResult;
    this.sjSearchTvTranslateSource = sjSearchTvTranslateSource;
    this.sjSearchTvTranslateTo = sjSearchTvTranslateTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, the one bind received; it is the view a caller
    // attaches or shows, while the other fields reach views inside it.
    return rootView;
  }

  @NonNull
  public static ActivitySjSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout parameters from a parent
    // and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySjSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true; LayoutInflater.inflate
    // returns the parent instead of the new view when it attaches, and bind needs the layout's own
    // root. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_sj_search, parent, false);
    // Attaching is done by hand here; a true attachToParent with a null parent reaches addView on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if a view is missing the root has already been added to the
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Can be used on a view tree inflated elsewhere, but it expects a LinearLayout root that holds
   * every ID below; it either returns a complete binding or throws, and never returns null.
   */
  @NonNull
  public static ActivitySjSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit for failure: each break jumps past the return straight
    // to the error code after the block, so only a run that passes all 58 checks builds the
    // binding. The label and the String declared after the block share a name without clashing,
    // since Java keeps labels and variables apart.
    missingId: {
      // Worked case: if db_search_iv_voice is found but db_search_ll_voice_layout is not, the
      // second check breaks with id holding R.id.db_search_ll_voice_layout, and none of the later
      // lookups run. Only the first missing ID is reported, even when several are absent.
      id = R.id.db_search_iv_voice;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view under this ID that is not an ImageView throws ClassCastException here and is not
      // reported as missing.
      ImageView dbSearchIvVoice = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchIvVoice == null) {
        break missingId;
      }

      id = R.id.db_search_ll_voice_layout;
      LinearLayout dbSearchLlVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchLlVoiceLayout == null) {
        break missingId;
      }

      id = R.id.db_search_ripv_bg;
      // RippleView is a class of this project; bind only requires that the view under this ID has
      // that type.
      RippleView dbSearchRipvBg = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchRipvBg == null) {
        break missingId;
      }

      id = R.id.db_search_tv_state;
      TextView dbSearchTvState = ViewBindings.findChildViewById(rootView, id);
      if (dbSearchTvState == null) {
        break missingId;
      }

      id = R.id.sj_search_abl_basic_info;
      AppBarLayout sjSearchAblBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchAblBasicInfo == null) {
        break missingId;
      }

      id = R.id.sj_search_antonym_tv_more;
      TextView sjSearchAntonymTvMore = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchAntonymTvMore == null) {
        break missingId;
      }

      id = R.id.sj_search_basic_info_iv_am_voice;
      ImageView sjSearchBasicInfoIvAmVoice = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchBasicInfoIvAmVoice == null) {
        break missingId;
      }

      id = R.id.sj_search_basic_info_iv_bn_voice;
      ImageView sjSearchBasicInfoIvBnVoice = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchBasicInfoIvBnVoice == null) {
        break missingId;
      }

      id = R.id.sj_search_basic_info_ll_voice;
      LinearLayout sjSearchBasicInfoLlVoice = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchBasicInfoLlVoice == null) {
        break missingId;
      }

      id = R.id.sj_search_basic_info_tv_am_voice;
      TextView sjSearchBasicInfoTvAmVoice = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchBasicInfoTvAmVoice == null) {
        break missingId;
      }

      id = R.id.sj_search_basic_info_tv_bn_voice;
      TextView sjSearchBasicInfoTvBnVoice = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchBasicInfoTvBnVoice == null) {
        break missingId;
      }

      id = R.id.sj_search_basic_info_tv_tags;
      TextView sjSearchBasicInfoTvTags = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchBasicInfoTvTags == null) {
        break missingId;
      }

      id = R.id.sj_search_basic_info_tv_word;
      TextView sjSearchBasicInfoTvWord = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchBasicInfoTvWord == null) {
        break missingId;
      }

      id = R.id.sj_search_cl_word_layout;
      CoordinatorLayout sjSearchClWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchClWordLayout == null) {
        break missingId;
      }

      id = R.id.sj_search_ee_mean_tv_more;
      TextView sjSearchEeMeanTvMore = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchEeMeanTvMore == null) {
        break missingId;
      }

      id = R.id.sj_search_iv_clean_history;
      ImageView sjSearchIvCleanHistory = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchIvCleanHistory == null) {
        break missingId;
      }

      id = R.id.sj_search_iv_translate_audio;
      ImageView sjSearchIvTranslateAudio = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchIvTranslateAudio == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_antonym_root;
      LinearLayout sjSearchLlAntonymRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlAntonymRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_basic_info_root;
      LinearLayout sjSearchLlBasicInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlBasicInfoRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_basic_mean_root;
      LinearLayout sjSearchLlBasicMeanRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlBasicMeanRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_ee_mean_root;
      LinearLayout sjSearchLlEeMeanRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlEeMeanRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_example_sentence_root;
      LinearLayout sjSearchLlExampleSentenceRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlExampleSentenceRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_example_sentence_swicher;
      LinearLayout sjSearchLlExampleSentenceSwicher = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlExampleSentenceSwicher == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_exchange_root;
      LinearLayout sjSearchLlExchangeRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlExchangeRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_history_layout;
      LinearLayout sjSearchLlHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlHistoryLayout == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_phrase_root;
      LinearLayout sjSearchLlPhraseRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlPhraseRoot == null) {
        break missingId;
      }

      // A separate LinearLayout found by ID inside the tree; it is not rootView, which is the root
      // bind was given and is cast at the end, not looked up.
      id = R.id.sj_search_ll_root;
      LinearLayout sjSearchLlRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_slang_root;
      LinearLayout sjSearchLlSlangRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlSlangRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_synonym_root;
      LinearLayout sjSearchLlSynonymRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlSynonymRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_trade_means_root;
      LinearLayout sjSearchLlTradeMeansRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlTradeMeansRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_ll_translate_root;
      LinearLayout sjSearchLlTranslateRoot = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchLlTranslateRoot == null) {
        break missingId;
      }

      id = R.id.sj_search_nsv;
      NestedScrollView sjSearchNsv = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchNsv == null) {
        break missingId;
      }

      id = R.id.sj_search_phrase_tv_more;
      TextView sjSearchPhraseTvMore = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchPhraseTvMore == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_antonym;
      RecyclerView sjSearchRvAntonym = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvAntonym == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_basic_mean;
      RecyclerView sjSearchRvBasicMean = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvBasicMean == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_ee_mean;
      RecyclerView sjSearchRvEeMean = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvEeMean == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_example_sentence;
      RecyclerView sjSearchRvExampleSentence = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvExampleSentence == null) {
        break missingId;
      }

      // Same check as the others despite its spot between RecyclerView lookups; the order of the
      // steps only decides which ID is reported when more than one is missing.
      id = R.id.sj_search_rv_example_sentence_tv_more;
      TextView sjSearchRvExampleSentenceTvMore = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvExampleSentenceTvMore == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_exchange;
      RecyclerView sjSearchRvExchange = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvExchange == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_history;
      RecyclerView sjSearchRvHistory = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvHistory == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_phrase_list;
      RecyclerView sjSearchRvPhraseList = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvPhraseList == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_slang;
      RecyclerView sjSearchRvSlang = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvSlang == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_synonym;
      RecyclerView sjSearchRvSynonym = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvSynonym == null) {
        break missingId;
      }

      id = R.id.sj_search_rv_trade_means;
      RecyclerView sjSearchRvTradeMeans = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchRvTradeMeans == null) {
        break missingId;
      }

      id = R.id.sj_search_synonym_tv_more;
      TextView sjSearchSynonymTvMore = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchSynonymTvMore == null) {
        break missingId;
      }

      id = R.id.sj_search_tl_word_tag;
      TabLayout sjSearchTlWordTag = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchTlWordTag == null) {
        break missingId;
      }

      // The toolbar's child views that follow are searched from rootView like every other view,
      // not from this RelativeLayout, so they resolve wherever their IDs sit in the tree.
      id = R.id.sj_search_toolbar;
      RelativeLayout sjSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchToolbar == null) {
        break missingId;
      }

      id = R.id.sj_search_toolbar_et_search;
      EditText sjSearchToolbarEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchToolbarEtSearch == null) {
        break missingId;
      }

      id = R.id.sj_search_toolbar_iv_back;
      ImageView sjSearchToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.sj_search_toolbar_iv_clean;
      ImageView sjSearchToolbarIvClean = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchToolbarIvClean == null) {
        break missingId;
      }

      id = R.id.sj_search_toolbar_iv_search;
      ImageView sjSearchToolbarIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchToolbarIvSearch == null) {
        break missingId;
      }

      id = R.id.sj_search_tv_example_sentence_tag;
      TextView sjSearchTvExampleSentenceTag = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchTvExampleSentenceTag == null) {
        break missingId;
      }

      id = R.id.sj_search_tv_example_sentence_title;
      TextView sjSearchTvExampleSentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchTvExampleSentenceTitle == null) {
        break missingId;
      }

      id = R.id.sj_search_tv_no_history;
      TextView sjSearchTvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchTvNoHistory == null) {
        break missingId;
      }

      id = R.id.sj_search_tv_translate_from;
      TextView sjSearchTvTranslateFrom = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchTvTranslateFrom == null) {
        break missingId;
      }

      id = R.id.sj_search_tv_translate_result;
      TextView sjSearchTvTranslateResult = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchTvTranslateResult == null) {
        break missingId;
      }

      id = R.id.sj_search_tv_translate_source;
      TextView sjSearchTvTranslateSource = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchTvTranslateSource == null) {
        break missingId;
      }

      // The final lookup; getting past this check means all 58 views were found and none of the
      // breaks fired.
      id = R.id.sj_search_tv_translate_to;
      TextView sjSearchTvTranslateTo = ViewBindings.findChildViewById(rootView, id);
      if (sjSearchTvTranslateTo == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a root of the
      // wrong type is noticed only once all of its IDs have been found. The arguments must stay in
      // the constructor's parameter order.
      return new ActivitySjSearchBinding((LinearLayout) rootView, dbSearchIvVoice,
          dbSearchLlVoiceLayout, dbSearchRipvBg, dbSearchTvState, sjSearchAblBasicInfo,
          sjSearchAntonymTvMore, sjSearchBasicInfoIvAmVoice, sjSearchBasicInfoIvBnVoice,
          sjSearchBasicInfoLlVoice, sjSearchBasicInfoTvAmVoice, sjSearchBasicInfoTvBnVoice,
          sjSearchBasicInfoTvTags, sjSearchBasicInfoTvWord, sjSearchClWordLayout,
          sjSearchEeMeanTvMore, sjSearchIvCleanHistory, sjSearchIvTranslateAudio,
          sjSearchLlAntonymRoot, sjSearchLlBasicInfoRoot, sjSearchLlBasicMeanRoot,
          sjSearchLlEeMeanRoot, sjSearchLlExampleSentenceRoot, sjSearchLlExampleSentenceSwicher,
          sjSearchLlExchangeRoot, sjSearchLlHistoryLayout, sjSearchLlPhraseRoot, sjSearchLlRoot,
          sjSearchLlSlangRoot, sjSearchLlSynonymRoot, sjSearchLlTradeMeansRoot,
          sjSearchLlTranslateRoot, sjSearchNsv, sjSearchPhraseTvMore, sjSearchRvAntonym,
          sjSearchRvBasicMean, sjSearchRvEeMean, sjSearchRvExampleSentence,
          sjSearchRvExampleSentenceTvMore, sjSearchRvExchange, sjSearchRvHistory,
          sjSearchRvPhraseList, sjSearchRvSlang, sjSearchRvSynonym, sjSearchRvTradeMeans,
          sjSearchSynonymTvMore, sjSearchTlWordTag, sjSearchToolbar, sjSearchToolbarEtSearch,
          sjSearchToolbarIvBack, sjSearchToolbarIvClean, sjSearchToolbarIvSearch,
          sjSearchTvExampleSentenceTag, sjSearchTvExampleSentenceTitle, sjSearchTvNoHistory,
          sjSearchTvTranslateFrom, sjSearchTvTranslateResult, sjSearchTvTranslateSource,
          sjSearchTvTranslateTo);
    }
    // Reached only through a break; getResourceName turns the int ID held in id into the
    // package:type/entry form, so the message names the view rather than giving a raw number. It
    // throws Resources.NotFoundException if the ID has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which lets inflate and bind promise a non-null binding;
    // callers that want to tolerate a layout without some view must catch this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
