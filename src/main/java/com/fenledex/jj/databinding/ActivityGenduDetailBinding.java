/*
 * Binds the views of the activity_gendu_detail layout to typed fields, so callers reach each one
 * without their own findViewById calls. inflate turns the layout resource into a view tree and
 * passes its root to bind. bind looks up every required child by id in a fixed order and then
 * either builds an instance through the private constructor or throws, naming the first id it
 * could not find. Every field is final and set once, so an instance never changes its views after
 * construction. Each bind call returns a new object, even for a root that was already bound.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.newwidget.StarLayout;
import com.fenledex.jj.widget.circleseekbar.ArcProgress;

/**
 * Holds one reference per required view of the layout, plus the root. Instances can only come from
 * bind, through inflate or directly, because the constructor is private.
 */
public final class ActivityGenduDetailBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to LinearLayout there. It is the outermost view of the
   * tree, not one of the children found by id, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below holds the view that bind found under the matching id. Each is
   * non-null because bind throws before it reaches the constructor if any lookup returns null.
   */
  @NonNull
  public final ImageView genduDetail2IvHuifang;

  @NonNull
  public final ImageView genduDetail2IvPlay;

  @NonNull
  public final ImageView genduDetail2IvRecord;

  @NonNull
  public final LinearLayout genduDetail2LlHuifang;

  @NonNull
  public final LinearLayout genduDetail2LlNext;

  @NonNull
  public final LinearLayout genduDetail2LlPlay;

  @NonNull
  public final LinearLayout genduDetail2LlRecord;

  /**
   * genduDetail2Root is a child found by id, distinct from rootView. The genduDetail2 views and
   * the genduDetail views are all required at once, so removing either group from the layout makes
   * bind throw for the first id it misses.
   */
  @NonNull
  public final LinearLayout genduDetail2Root;

  @NonNull
  public final StarLayout genduDetail2SlRank;

  @NonNull
  public final ImageView genduDetail2ToolbarIvBack;

  @NonNull
  public final RelativeLayout genduDetail2ToolbarToolbar;

  @NonNull
  public final TextView genduDetail2TvChs;

  @NonNull
  public final TextView genduDetail2TvCountdown;

  @NonNull
  public final TextView genduDetail2TvEng;

  @NonNull
  public final TextView genduDetail2TvNext;

  @NonNull
  public final TextView genduDetail2TvProgress;

  @NonNull
  public final TextView genduDetail2TvTitle;

  /**
   * ArcProgress and StarLayout are the app's own widget classes. The layout must inflate exactly
   * these types, or a subclass of them, for these ids, otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ArcProgress genduDetailApRecordProgress;

  @NonNull
  public final ImageView genduDetailIvIconGenduquanfang;

  @NonNull
  public final ImageView genduDetailIvIconQuanwenbofang;

  @NonNull
  public final LinearLayout genduDetailLlGenduquanfang;

  @NonNull
  public final LinearLayout genduDetailLlQuanwenRoot;

  @NonNull
  public final LinearLayout genduDetailLlQuanwenbofang;

  @NonNull
  public final LinearLayout genduDetailLlSentences2;

  @NonNull
  public final ProgressBar genduDetailPbLoading;

  @NonNull
  public final RelativeLayout genduDetailProgressLayout;

  @NonNull
  public final RelativeLayout genduDetailRlError;

  @NonNull
  public final RelativeLayout genduDetailRlLoading;

  @NonNull
  public final LinearLayout genduDetailRoot;

  @NonNull
  public final RecyclerView genduDetailRvSentences;

  @NonNull
  public final RecyclerView genduDetailRvSentences2;

  @NonNull
  public final StarLayout genduDetailSlStarts;

  /**
   * This is the androidx appcompat Toolbar. A plain android.widget.Toolbar under this id would not
   * be assignable and would fail the cast in bind.
   */
  @NonNull
  public final Toolbar genduDetailToolbar;

  @NonNull
  public final ImageView genduDetailToolbarIvBack;

  @NonNull
  public final ImageView genduDetailToolbarIvSetting;

  @NonNull
  public final RelativeLayout genduDetailToolbarToolbar;

  @NonNull
  public final TextView genduDetailToolbarTvAction;

  @NonNull
  public final TextView genduDetailToolbarTvTitle;

  @NonNull
  public final TextView genduDetailTvChooseBook;

  @NonNull
  public final TextView genduDetailTvChoosemulu;

  @NonNull
  public final TextView genduDetailTvErrorMsg;

  @NonNull
  public final TextView genduDetailTvReload;

  /**
   * These last two fields use the genduEtail prefix as it stands, matching their ids in bind.
   * Renaming the ids in the layout changes these field names too.
   */
  @NonNull
  public final CardView genduEtailBeisongCvRoot;

  @NonNull
  public final AppCompatSeekBar genduEtailBeisongSkBeisongLevel;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the
   * order of the arguments bind passes to it, because many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private ActivityGenduDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView genduDetail2IvHuifang, @NonNull ImageView genduDetail2IvPlay,
      @NonNull ImageView genduDetail2IvRecord, @NonNull LinearLayout genduDetail2LlHuifang,
      @NonNull LinearLayout genduDetail2LlNext, @NonNull LinearLayout genduDetail2LlPlay,
      @NonNull LinearLayout genduDetail2LlRecord, @NonNull LinearLayout genduDetail2Root,
      @NonNull StarLayout genduDetail2SlRank, @NonNull ImageView genduDetail2ToolbarIvBack,
      @NonNull RelativeLayout genduDetail2ToolbarToolbar, @NonNull TextView genduDetail2TvChs,
      @NonNull TextView genduDetail2TvCountdown, @NonNull TextView genduDetail2TvEng,
      @NonNull TextView genduDetail2TvNext, @NonNull TextView genduDetail2TvProgress,
      @NonNull TextView genduDetail2TvTitle, @NonNull ArcProgress genduDetailApRecordProgress,
      @NonNull ImageView genduDetailIvIconGenduquanfang,
      @NonNull ImageView genduDetailIvIconQuanwenbofang,
      @NonNull LinearLayout genduDetailLlGenduquanfang,
      @NonNull LinearLayout genduDetailLlQuanwenRoot,
      @NonNull LinearLayout genduDetailLlQuanwenbofang,
      @NonNull LinearLayout genduDetailLlSentences2, @NonNull ProgressBar genduDetailPbLoading,
      @NonNull RelativeLayout genduDetailProgressLayout,
      @NonNull RelativeLayout genduDetailRlError, @NonNull RelativeLayout genduDetailRlLoading,
      @NonNull LinearLayout genduDetailRoot, @NonNull RecyclerView genduDetailRvSentences,
      @NonNull RecyclerView genduDetailRvSentences2, @NonNull StarLayout genduDetailSlStarts,
      @NonNull Toolbar genduDetailToolbar, @NonNull ImageView genduDetailToolbarIvBack,
      @NonNull ImageView genduDetailToolbarIvSetting,
      @NonNull RelativeLayout genduDetailToolbarToolbar,
      @NonNull TextView genduDetailToolbarTvAction, @NonNull TextView genduDetailToolbarTvTitle,
      @NonNull TextView genduDetailTvChooseBook, @NonNull TextView genduDetailTvChoosemulu,
      @NonNull TextView genduDetailTvErrorMsg, @NonNull TextView genduDetailTvReload,
      @NonNull CardView genduEtailBeisongCvRoot,
      @NonNull AppCompatSeekBar genduEtailBeisongSkBeisongLevel) {
    this.rootView = rootView;
    this.genduDetail2IvHuifang = genduDetail2IvHuifang;
    this.genduDetail2IvPlay = genduDetail2IvPlay;
    this.genduDetail2IvRecord = genduDetail2IvRecord;
    this.genduDetail2LlHuifang = genduDetail2LlHuifang;
    this.genduDetail2LlNext = genduDetail2LlNext;
    this.genduDetail2LlPlay = genduDetail2LlPlay;
    this.genduDetail2LlRecord = genduDetail2LlRecord;
    this.genduDetail2Root = genduDetail2Root;
    this.genduDetail2SlRank = genduDetail2SlRank;
    this.genduDetail2ToolbarIvBack = genduDetail2ToolbarIvBack;
    this.genduDetail2ToolbarToolbar = genduDetail2ToolbarToolbar;
    this.genduDetail2TvChs = genduDetail2TvChs;
    this.genduDetail2TvCountdown = genduDetail2TvCountdown;
    this.genduDetail2TvEng = genduDetail2TvEng;
    this.genduDetail2TvNext = genduDetail2TvNext;
    this.genduDetail2TvProgress = genduDetail2TvProgress;
    this.genduDetail2TvTitle = genduDetail2TvTitle;
    this.genduDetailApRecordProgress = genduDetailApRecordProgress;
    this.genduDetailIvIconGenduquanfang = genduDetailIvIconGenduquanfang;
    this.genduDetailIvIconQuanwenbofang = genduDetailIvIconQuanwenbofang;
    this.genduDetailLlGenduquanfang = genduDetailLlGenduquanfang;
    this.genduDetailLlQuanwenRoot = genduDetailLlQuanwenRoot;
    this.genduDetailLlQuanwenbofang = genduDetailLlQuanwenbofang;
    this.genduDetailLlSentences2 = genduDetailLlSentences2;
    this.genduDetailPbLoading = genduDetailPbLoading;
    this.genduDetailProgressLayout = genduDetailProgressLayout;
    this.genduDetailRlError = genduDetailRlError;
    this.genduDetailRlLoading = genduDetailRlLoading;
    this.genduDetailRoot = genduDetailRoot;
    this.genduDetailRvSentences = genduDetailRvSentences;
    this.genduDetailRvSentences2 = genduDetailRvSentences2;
    this.genduDetailSlStarts = genduDetailSlStarts;
    this.genduDetailToolbar = genduDetailToolbar;
    this.genduDetailToolbarIvBack = genduDetailToolbarIvBack;
    this.genduDetailToolbarIvSetting = genduDetailToolbarIvSetting;
    this.genduDetailToolbarToolbar = genduDetailToolbarToolbar;
    this.genduDetailToolbarTvAction = genduDetailToolbarTvAction;
    this.genduDetailToolbarTvTitle = genduDetailToolbarTvTitle;
    this.genduDetailTvChooseBook = genduDetailTvChooseBook;
    this.genduDetailTvChoosemulu = genduDetailTvChoosemulu;
    this.genduDetailTvErrorMsg = genduDetailTvErrorMsg;
    this.genduDetailTvReload = genduDetailTvReload;
    this.genduEtailBeisongCvRoot = genduEtailBeisongCvRoot;
    this.genduEtailBeisongSkBeisongLevel = genduEtailBeisongSkBeisongLevel;
  }

  /**
   * Returns the top-level view of the inflated layout rather than genduDetailRoot or
   * genduDetail2Root. The return type is narrowed to LinearLayout because bind cast the root to
   * that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenduDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenduDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when the caller asks for attachment. With true, LayoutInflater
    // would return the parent instead of the inflated root, and bind would search the wrong view.
    // A non-null parent still supplies layout params for the root here.
    View root = inflater.inflate(R.layout.activity_gendu_detail, parent, false);
    // parent is dereferenced only in this branch, so the one-argument inflate, which passes null
    // and false, never touches it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root goes to bind only after any attachment, so bind reads a tree that is already in
    // place.
    return bind(root);
  }

  @NonNull
  public static ActivityGenduDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup below breaks out of this block on its first null, which skips the remaining
    // lookups and the constructor and falls through to the throw. The return inside the block is
    // the only way out that does not throw.
    missingId: {
      // The order of these lookups decides which id the error reports when several are missing.
      // For example, if both gendu_detail2_iv_play and gendu_detail_toolbar are absent, only the
      // play id is named, because the search stops there.
      id = R.id.gendu_detail2_iv_huifang;
      // findChildViewById is generic, so the assignment to an ImageView local inserts a cast. A
      // view of another type under this id throws ClassCastException here rather than returning
      // null.
      ImageView genduDetail2IvHuifang = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2IvHuifang == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_iv_play;
      ImageView genduDetail2IvPlay = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2IvPlay == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_iv_record;
      ImageView genduDetail2IvRecord = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2IvRecord == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_ll_huifang;
      LinearLayout genduDetail2LlHuifang = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2LlHuifang == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_ll_next;
      LinearLayout genduDetail2LlNext = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2LlNext == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_ll_play;
      LinearLayout genduDetail2LlPlay = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2LlPlay == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_ll_record;
      LinearLayout genduDetail2LlRecord = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2LlRecord == null) {
        break missingId;
      }

      // This id belongs to a nested container that is looked up like any other child. Its absence
      // is reported the same way, even though it may enclose several of the views that follow.
      id = R.id.gendu_detail2_root;
      LinearLayout genduDetail2Root = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2Root == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_sl_rank;
      StarLayout genduDetail2SlRank = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2SlRank == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_toolbar_iv_back;
      ImageView genduDetail2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_toolbar_toolbar;
      RelativeLayout genduDetail2ToolbarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2ToolbarToolbar == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_tv_chs;
      TextView genduDetail2TvChs = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2TvChs == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_tv_countdown;
      TextView genduDetail2TvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2TvCountdown == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_tv_eng;
      TextView genduDetail2TvEng = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2TvEng == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_tv_next;
      TextView genduDetail2TvNext = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2TvNext == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_tv_progress;
      TextView genduDetail2TvProgress = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2TvProgress == null) {
        break missingId;
      }

      id = R.id.gendu_detail2_tv_title;
      TextView genduDetail2TvTitle = ViewBindings.findChildViewById(rootView, id);
      if (genduDetail2TvTitle == null) {
        break missingId;
      }

      // The record progress view is a custom ArcProgress, so a type mismatch in the layout
      // surfaces at this line as ClassCastException, not as the missing-id error.
      id = R.id.gendu_detail_ap_record_progress;
      ArcProgress genduDetailApRecordProgress = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailApRecordProgress == null) {
        break missingId;
      }

      id = R.id.gendu_detail_iv_icon_genduquanfang;
      ImageView genduDetailIvIconGenduquanfang = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailIvIconGenduquanfang == null) {
        break missingId;
      }

      id = R.id.gendu_detail_iv_icon_quanwenbofang;
      ImageView genduDetailIvIconQuanwenbofang = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailIvIconQuanwenbofang == null) {
        break missingId;
      }

      id = R.id.gendu_detail_ll_genduquanfang;
      LinearLayout genduDetailLlGenduquanfang = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailLlGenduquanfang == null) {
        break missingId;
      }

      id = R.id.gendu_detail_ll_quanwen_root;
      LinearLayout genduDetailLlQuanwenRoot = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailLlQuanwenRoot == null) {
        break missingId;
      }

      id = R.id.gendu_detail_ll_quanwenbofang;
      LinearLayout genduDetailLlQuanwenbofang = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailLlQuanwenbofang == null) {
        break missingId;
      }

      id = R.id.gendu_detail_ll_sentences2;
      LinearLayout genduDetailLlSentences2 = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailLlSentences2 == null) {
        break missingId;
      }

      // The loading, error and progress containers from here on are all required, even though
      // callers may only ever show one of them at a time.
      id = R.id.gendu_detail_pb_loading;
      ProgressBar genduDetailPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailPbLoading == null) {
        break missingId;
      }

      id = R.id.gendu_detail_progress_layout;
      RelativeLayout genduDetailProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailProgressLayout == null) {
        break missingId;
      }

      id = R.id.gendu_detail_rl_error;
      RelativeLayout genduDetailRlError = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailRlError == null) {
        break missingId;
      }

      id = R.id.gendu_detail_rl_loading;
      RelativeLayout genduDetailRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailRlLoading == null) {
        break missingId;
      }

      id = R.id.gendu_detail_root;
      LinearLayout genduDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailRoot == null) {
        break missingId;
      }

      // Two separate RecyclerViews are looked up under different ids, and both must be present.
      id = R.id.gendu_detail_rv_sentences;
      RecyclerView genduDetailRvSentences = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailRvSentences == null) {
        break missingId;
      }

      id = R.id.gendu_detail_rv_sentences2;
      RecyclerView genduDetailRvSentences2 = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailRvSentences2 == null) {
        break missingId;
      }

      id = R.id.gendu_detail_sl_starts;
      StarLayout genduDetailSlStarts = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailSlStarts == null) {
        break missingId;
      }

      // The lookup only succeeds if the view under this id is the appcompat Toolbar imported
      // above.
      id = R.id.gendu_detail_toolbar;
      Toolbar genduDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailToolbar == null) {
        break missingId;
      }

      id = R.id.gendu_detail_toolbar_iv_back;
      ImageView genduDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.gendu_detail_toolbar_iv_setting;
      ImageView genduDetailToolbarIvSetting = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailToolbarIvSetting == null) {
        break missingId;
      }

      id = R.id.gendu_detail_toolbar_toolbar;
      RelativeLayout genduDetailToolbarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailToolbarToolbar == null) {
        break missingId;
      }

      id = R.id.gendu_detail_toolbar_tv_action;
      TextView genduDetailToolbarTvAction = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailToolbarTvAction == null) {
        break missingId;
      }

      id = R.id.gendu_detail_toolbar_tv_title;
      TextView genduDetailToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.gendu_detail_tv_chooseBook;
      TextView genduDetailTvChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailTvChooseBook == null) {
        break missingId;
      }

      id = R.id.gendu_detail_tv_choosemulu;
      TextView genduDetailTvChoosemulu = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailTvChoosemulu == null) {
        break missingId;
      }

      id = R.id.gendu_detail_tv_error_msg;
      TextView genduDetailTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailTvErrorMsg == null) {
        break missingId;
      }

      id = R.id.gendu_detail_tv_reload;
      TextView genduDetailTvReload = ViewBindings.findChildViewById(rootView, id);
      if (genduDetailTvReload == null) {
        break missingId;
      }

      // This and the next lookup use the gendu_etail ids exactly as the layout defines them. A
      // spelling change on either side becomes a missing-id failure at runtime.
      id = R.id.gendu_etail_beisong_cv_root;
      CardView genduEtailBeisongCvRoot = ViewBindings.findChildViewById(rootView, id);
      if (genduEtailBeisongCvRoot == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return below means every one of the lookups
      // above found a view.
      id = R.id.gendu_etail_beisong_sk_beisong_level;
      AppCompatSeekBar genduEtailBeisongSkBeisongLevel = ViewBindings.findChildViewById(rootView, id);
      if (genduEtailBeisongSkBeisongLevel == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Binding any other view
      // type throws ClassCastException here, even when every child id was found.
      return new ActivityGenduDetailBinding((LinearLayout) rootView, genduDetail2IvHuifang,
          genduDetail2IvPlay, genduDetail2IvRecord, genduDetail2LlHuifang, genduDetail2LlNext,
          genduDetail2LlPlay, genduDetail2LlRecord, genduDetail2Root, genduDetail2SlRank,
          genduDetail2ToolbarIvBack, genduDetail2ToolbarToolbar, genduDetail2TvChs,
          genduDetail2TvCountdown, genduDetail2TvEng, genduDetail2TvNext, genduDetail2TvProgress,
          genduDetail2TvTitle, genduDetailApRecordProgress, genduDetailIvIconGenduquanfang,
          genduDetailIvIconQuanwenbofang, genduDetailLlGenduquanfang, genduDetailLlQuanwenRoot,
          genduDetailLlQuanwenbofang, genduDetailLlSentences2, genduDetailPbLoading,
          genduDetailProgressLayout, genduDetailRlError, genduDetailRlLoading, genduDetailRoot,
          genduDetailRvSentences, genduDetailRvSentences2, genduDetailSlStarts, genduDetailToolbar,
          genduDetailToolbarIvBack, genduDetailToolbarIvSetting, genduDetailToolbarToolbar,
          genduDetailToolbarTvAction, genduDetailToolbarTvTitle, genduDetailTvChooseBook,
          genduDetailTvChoosemulu, genduDetailTvErrorMsg, genduDetailTvReload,
          genduEtailBeisongCvRoot, genduEtailBeisongSkBeisongLevel);
    }
    // Reached only after a break, so id is the first id whose lookup returned null.
    // getResourceName gives the package:type/entry form, for example
    // com.fenledex.jj:id/gendu_detail2_iv_play when that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name, never as a null
    // return, so callers of bind and inflate get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
