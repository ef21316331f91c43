/*
 * Binds the fragment_standard_answer layout, a RelativeLayout root with seventeen id-bearing
 * views: a PhotoView, three LinearLayouts, four RelativeLayouts, a ProgressBar, two Buttons, two
 * ImageViews and four TextViews. inflate builds the tree and calls bind, the single path that
 * creates an instance. bind looks up each id in a fixed order. It either passes all seventeen
 * views to the constructor or throws a NullPointerException naming the first id not found. Every
 * field is final and non-null once an instance exists, so callers need no null checks.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;

public final class FragmentStandardAnswerBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind requires it to be a RelativeLayout through its cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView displaySinglePhotoPv;

  @NonNull
  public final LinearLayout standardAnswerLlMarkCai;

  @NonNull
  public final LinearLayout standardAnswerLlMarkContainer;

  @NonNull
  public final LinearLayout standardAnswerLlMarkZan;

  @NonNull
  public final RelativeLayout standardAnswerRlError;

  @NonNull
  public final RelativeLayout standardAnswerRlLoading;

  /**
   * Found by its own id, independently of standardAnswerRlLoading; both must exist for bind to
   * succeed.
   */
  @NonNull
  public final ProgressBar standardAnswerRlLoadingPb;

  @NonNull
  public final RelativeLayout standardAnswerRlNoAnswer;

  @NonNull
  public final Button standardAnswerRlNoAnswerBtn;

  @NonNull
  public final TextView standardAnswerRlNoAnswerTv;

  @NonNull
  public final RelativeLayout standardAnswerRlPurchase;

  @NonNull
  public final Button standardAnswerRlPurchaseBtn;

  @NonNull
  public final ImageView standardAnswerRlPurchaseIv;

  /**
   * Typed as ImageView by the lookup that fills it, so code using this field gets ImageView
   * methods only.
   */
  @NonNull
  public final ImageView standardAnswerRlPurchaseTv;

  @NonNull
  public final TextView standardAnswerTvMarkCaiNum;

  @NonNull
  public final TextView standardAnswerTvMarkZanNum;

  @NonNull
  public final TextView standardAnswerTvPageIndicator;

  /**
   * Private: instances come only from bind, which passes the views in parameter order. Swapping
   * two arguments of the same type, such as the two Buttons or the two ImageViews, would still
   * compile but bind the wrong views.
   */
  private FragmentStandardAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView displaySinglePhotoPv,
      @NonNull LinearLayout standardAnswerLlMarkCai,
      @NonNull LinearLayout standardAnswerLlMarkContainer,
      @NonNull LinearLayout standardAnswerLlMarkZan,
      @NonNull RelativeLayout standardAnswerRlError,
      @NonNull RelativeLayout standardAnswerRlLoading,
      @NonNull ProgressBar standardAnswerRlLoadingPb,
      @NonNull RelativeLayout standardAnswerRlNoAnswer,
      @NonNull Button standardAnswerRlNoAnswerBtn, @NonNull TextView standardAnswerRlNoAnswerTv,
      @NonNull RelativeLayout standardAnswerRlPurchase,
      @NonNull Button standardAnswerRlPurchaseBtn,
      @NonNull ImageView standardAnswerRlPurchaseIv,
      @NonNull ImageView standardAnswerRlPurchaseTv,
      @NonNull TextView standardAnswerTvMarkCaiNum,
      @NonNull TextView standardAnswerTvMarkZanNum,
      @NonNull TextView standardAnswerTvPageIndicator) {
    this.rootView = rootView;
    this.displaySinglePhotoPv = displaySinglePhotoPv;
    this.standardAnswerLlMarkCai = standardAnswerLlMarkCai;
    this.standardAnswerLlMarkContainer = standardAnswerLlMarkContainer;
    this.standardAnswerLlMarkZan = standardAnswerLlMarkZan;
    this.standardAnswerRlError = standardAnswerRlError;
    this.standardAnswerRlLoading = standardAnswerRlLoading;
    this.standardAnswerRlLoadingPb = standardAnswerRlLoadingPb;
    this.standardAnswerRlNoAnswer = standardAnswerRlNoAnswer;
    this.standardAnswerRlNoAnswerBtn = standardAnswerRlNoAnswerBtn;
    this.standardAnswerRlNoAnswerTv = standardAnswerRlNoAnswerTv;
    this.standardAnswerRlPurchase = standardAnswerRlPurchase;
    this.standardAnswerRlPurchaseBtn = standardAnswerRlPurchaseBtn;
    this.standardAnswerRlPurchaseIv = standardAnswerRlPurchaseIv;
    this.standardAnswerRlPurchaseTv = standardAnswerRlPurchaseTv;
    this.standardAnswerTvMarkCaiNum = standardAnswerTvMarkCaiNum;
    this.standardAnswerTvMarkZanNum = standardAnswerTvMarkZanNum;
    this.standardAnswerTvPageIndicator = standardAnswerTvPageIndicator;
  }

  /**
   * Returns the root passed to bind; every public field lies somewhere beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandardAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root has no parent until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandardAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // the RelativeLayout cast in bind needs. The add then happens only on request, and parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_standard_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandardAnswerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // The seventeen lookups run in field-list order. Each one assigns id first, so a break leaves
    // id at the failing lookup.
    missingId: {
      id = R.id.display_single_photo_pv;
      PhotoView displaySinglePhotoPv = ViewBindings.findChildViewById(rootView, id);
      if (displaySinglePhotoPv == null) {
        break missingId;
      }

      id = R.id.standard_answer_ll_mark_cai;
      LinearLayout standardAnswerLlMarkCai = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerLlMarkCai == null) {
        break missingId;
      }

      id = R.id.standard_answer_ll_mark_container;
      LinearLayout standardAnswerLlMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerLlMarkContainer == null) {
        break missingId;
      }

      id = R.id.standard_answer_ll_mark_zan;
      LinearLayout standardAnswerLlMarkZan = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerLlMarkZan == null) {
        break missingId;
      }

      id = R.id.standard_answer_rl_error;
      RelativeLayout standardAnswerRlError = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlError == null) {
        break missingId;
      }

      id = R.id.standard_answer_rl_loading;
      RelativeLayout standardAnswerRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlLoading == null) {
        break missingId;
      }

      // Looked up like any other view: the search covers all descendants below the root, so how
      // deep the view sits in the layout does not matter.
      id = R.id.standard_answer_rl_loading_pb;
      ProgressBar standardAnswerRlLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlLoadingPb == null) {
        break missingId;
      }

      id = R.id.standard_answer_rl_no_answer;
      RelativeLayout standardAnswerRlNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlNoAnswer == null) {
        break missingId;
      }

      id = R.id.standard_answer_rl_no_answer_btn;
      Button standardAnswerRlNoAnswerBtn = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlNoAnswerBtn == null) {
        break missingId;
      }

      id = R.id.standard_answer_rl_no_answer_tv;
      TextView standardAnswerRlNoAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlNoAnswerTv == null) {
        break missingId;
      }

      id = R.id.standard_answer_rl_purchase;
      RelativeLayout standardAnswerRlPurchase = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlPurchase == null) {
        break missingId;
      }

      id = R.id.standard_answer_rl_purchase_btn;
      Button standardAnswerRlPurchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlPurchaseBtn == null) {
        break missingId;
      }

      id = R.id.standard_answer_rl_purchase_iv;
      ImageView standardAnswerRlPurchaseIv = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlPurchaseIv == null) {
        break missingId;
      }

      id = R.id.standard_answer_rl_purchase_tv;
      // If the view with this id is not an ImageView, the assignment fails with a
      // ClassCastException here rather than the NullPointerException below.
      ImageView standardAnswerRlPurchaseTv = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerRlPurchaseTv == null) {
        break missingId;
      }

      id = R.id.standard_answer_tv_mark_cai_num;
      TextView standardAnswerTvMarkCaiNum = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerTvMarkCaiNum == null) {
        break missingId;
      }

      id = R.id.standard_answer_tv_mark_zan_num;
      TextView standardAnswerTvMarkZanNum = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerTvMarkZanNum == null) {
        break missingId;
      }

      id = R.id.standard_answer_tv_pageIndicator;
      TextView standardAnswerTvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (standardAnswerTvPageIndicator == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The root cast is the last check
      // and throws a ClassCastException for a different root type.
      return new FragmentStandardAnswerBinding((RelativeLayout) rootView, displaySinglePhotoPv,
          standardAnswerLlMarkCai, standardAnswerLlMarkContainer, standardAnswerLlMarkZan,
          standardAnswerRlError, standardAnswerRlLoading, standardAnswerRlLoadingPb,
          standardAnswerRlNoAnswer, standardAnswerRlNoAnswerBtn, standardAnswerRlNoAnswerTv,
          standardAnswerRlPurchase, standardAnswerRlPurchaseBtn, standardAnswerRlPurchaseIv,
          standardAnswerRlPurchaseTv, standardAnswerTvMarkCaiNum, standardAnswerTvMarkZanNum,
          standardAnswerTvPageIndicator);
    }
    // Example: if only standard_answer_rl_purchase_btn is missing, eleven lookups pass and id
    // holds R.id.standard_answer_rl_purchase_btn. The last five lookups are skipped, and the
    // message ends with :id/standard_answer_rl_purchase_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
