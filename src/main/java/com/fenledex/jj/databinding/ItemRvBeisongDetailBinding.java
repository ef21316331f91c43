/*
 * Holds typed references to the nine views of the item_rv_beisong_detail layout, whose root is a
 * LinearLayout, so callers read fields instead of finding views by id. Both inflate overloads end
 * in bind, which looks up each view in a fixed order and passes them all to the private
 * constructor; an instance therefore exists only when every view was found. The fields are final,
 * so each binding stays tied to the one view tree it was made from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvBeisongDetailBinding implements ViewBinding {
  /**
   * Root given to bind; it is typed LinearLayout because bind casts the root to that type, and
   * getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView itemRvBeisongDetailCvRoot;

  @NonNull
  public final ImageView itemRvBeisongDetailIvPlay;

  @NonNull
  public final ImageView itemRvBeisongDetailIvStart;

  @NonNull
  public final LinearLayout itemRvBeisongDetailLlBeisongStart;

  @NonNull
  public final TextView itemRvBeisongDetailTvChs;

  @NonNull
  public final TextView itemRvBeisongDetailTvEng;

  @NonNull
  public final TextView itemRvBeisongDetailTvScore;

  /**
   * Held as a plain View, so the view under item_rv_beisong_detail_v_placeholder may be of any
   * view type.
   */
  @NonNull
  public final View itemRvBeisongDetailVPlaceholder;

  /**
   * Bound from item_rv_gendu_detail_ll_beisong, the only id here without the
   * item_rv_beisong_detail prefix.
   */
  @NonNull
  public final LinearLayout itemRvGenduDetailLlBeisong;

  /**
   * Called only from bind after all nine lookups succeeded, which is what makes every field
   * non-null.
   */
  private ItemRvBeisongDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView itemRvBeisongDetailCvRoot, @NonNull ImageView itemRvBeisongDetailIvPlay,
      @NonNull ImageView itemRvBeisongDetailIvStart,
      @NonNull LinearLayout itemRvBeisongDetailLlBeisongStart,
      @NonNull TextView itemRvBeisongDetailTvChs, @NonNull TextView itemRvBeisongDetailTvEng,
      @NonNull TextView itemRvBeisongDetailTvScore, @NonNull View itemRvBeisongDetailVPlaceholder,
      @NonNull LinearLayout itemRvGenduDetailLlBeisong) {
    this.rootView = rootView;
    this.itemRvBeisongDetailCvRoot = itemRvBeisongDetailCvRoot;
    this.itemRvBeisongDetailIvPlay = itemRvBeisongDetailIvPlay;
    this.itemRvBeisongDetailIvStart = itemRvBeisongDetailIvStart;
    this.itemRvBeisongDetailLlBeisongStart = itemRvBeisongDetailLlBeisongStart;
    this.itemRvBeisongDetailTvChs = itemRvBeisongDetailTvChs;
    this.itemRvBeisongDetailTvEng = itemRvBeisongDetailTvEng;
    this.itemRvBeisongDetailTvScore = itemRvBeisongDetailTvScore;
    this.itemRvBeisongDetailVPlaceholder = itemRvBeisongDetailVPlaceholder;
    this.itemRvGenduDetailLlBeisong = itemRvGenduDetailLlBeisong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBeisongDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root and nothing is
    // attached; the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBeisongDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout parameters for the
    // root, and attaching, when asked, is done below.
    View root = inflater.inflate(R.layout.item_rv_beisong_detail, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here, since addView is called on
      // parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBeisongDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id the error names: if both the play and start image
      // views are missing, id holds item_rv_beisong_detail_iv_play when the break happens, and
      // that is the one reported.
      id = R.id.item_rv_beisong_detail_cv_root;
      CardView itemRvBeisongDetailCvRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRvBeisongDetailCvRoot == null) {
        break missingId;
      }

      id = R.id.item_rv_beisong_detail_iv_play;
      ImageView itemRvBeisongDetailIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemRvBeisongDetailIvPlay == null) {
        break missingId;
      }

      id = R.id.item_rv_beisong_detail_iv_start;
      ImageView itemRvBeisongDetailIvStart = ViewBindings.findChildViewById(rootView, id);
      if (itemRvBeisongDetailIvStart == null) {
        break missingId;
      }

      id = R.id.item_rv_beisong_detail_ll_beisong_start;
      LinearLayout itemRvBeisongDetailLlBeisongStart = ViewBindings.findChildViewById(rootView, id);
      if (itemRvBeisongDetailLlBeisongStart == null) {
        break missingId;
      }

      id = R.id.item_rv_beisong_detail_tv_chs;
      TextView itemRvBeisongDetailTvChs = ViewBindings.findChildViewById(rootView, id);
      if (itemRvBeisongDetailTvChs == null) {
        break missingId;
      }

      id = R.id.item_rv_beisong_detail_tv_eng;
      TextView itemRvBeisongDetailTvEng = ViewBindings.findChildViewById(rootView, id);
      if (itemRvBeisongDetailTvEng == null) {
        break missingId;
      }

      id = R.id.item_rv_beisong_detail_tv_score;
      TextView itemRvBeisongDetailTvScore = ViewBindings.findChildViewById(rootView, id);
      if (itemRvBeisongDetailTvScore == null) {
        break missingId;
      }

      id = R.id.item_rv_beisong_detail_v_placeholder;
      View itemRvBeisongDetailVPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (itemRvBeisongDetailVPlaceholder == null) {
        break missingId;
      }

      id = R.id.item_rv_gendu_detail_ll_beisong;
      LinearLayout itemRvGenduDetailLlBeisong = ViewBindings.findChildViewById(rootView, id);
      if (itemRvGenduDetailLlBeisong == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example a view inflated
      // from another layout.
      return new ItemRvBeisongDetailBinding((LinearLayout) rootView, itemRvBeisongDetailCvRoot,
          itemRvBeisongDetailIvPlay, itemRvBeisongDetailIvStart, itemRvBeisongDetailLlBeisongStart,
          itemRvBeisongDetailTvChs, itemRvBeisongDetailTvEng, itemRvBeisongDetailTvScore,
          itemRvBeisongDetailVPlaceholder, itemRvGenduDetailLlBeisong);
    }
    // Reached only by a break, so id holds the failed lookup; getResourceName gives a name such as
    // com.fenledex.jj:id/item_rv_beisong_detail_tv_score for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
