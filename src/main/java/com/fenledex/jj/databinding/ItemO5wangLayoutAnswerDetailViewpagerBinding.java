/*
 * Binds the answer-detail pager item layout, whose RelativeLayout root holds a custom
 * FreehandView, two RelativeLayout groups and four TextViews. inflate loads the layout without
 * attaching it, adds it to the parent only on request, and passes it to bind. bind checks seven
 * IDs in a fixed order and builds the binding only when every one is present. The fields are final
 * and set once in the private constructor, so a binding always points at the views found at bind
 * time.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.bookinfo.extra.FreehandView;
import com.fenledex.jj.R;

public final class ItemO5wangLayoutAnswerDetailViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as FreehandView, so the view under this ID must be that class or a subclass, or the
   * assignment from the lookup throws a ClassCastException.
   */
  @NonNull
  public final FreehandView itemAnswerDetailVpIvChapter;

  /**
   * A RelativeLayout child found by its own ID, separate from both the root and progressLayout.
   */
  @NonNull
  public final RelativeLayout itemAnswerDetailVpRlLoadFailure;

  @NonNull
  public final TextView itemAnswerDetailVpTvReload;

  @NonNull
  public final TextView itemAnswerDetailVpTvToQQ;

  @NonNull
  public final TextView itemAnswerDetailVpTvToWx;

  /**
   * Another RelativeLayout child, looked up by a bare ID without the item prefix used by most
   * other fields.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView txtAdvice;

  private ItemO5wangLayoutAnswerDetailViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull FreehandView itemAnswerDetailVpIvChapter,
      @NonNull RelativeLayout itemAnswerDetailVpRlLoadFailure,
      @NonNull TextView itemAnswerDetailVpTvReload, @NonNull TextView itemAnswerDetailVpTvToQQ,
      @NonNull TextView itemAnswerDetailVpTvToWx, @NonNull RelativeLayout progressLayout,
      @NonNull TextView txtAdvice) {
    this.rootView = rootView;
    this.itemAnswerDetailVpIvChapter = itemAnswerDetailVpIvChapter;
    this.itemAnswerDetailVpRlLoadFailure = itemAnswerDetailVpRlLoadFailure;
    this.itemAnswerDetailVpTvReload = itemAnswerDetailVpTvReload;
    this.itemAnswerDetailVpTvToQQ = itemAnswerDetailVpTvToQQ;
    this.itemAnswerDetailVpTvToWx = itemAnswerDetailVpTvToWx;
    this.progressLayout = progressLayout;
    this.txtAdvice = txtAdvice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root itself, not either of the RelativeLayout children.
    return rootView;
  }

  @NonNull
  public static ItemO5wangLayoutAnswerDetailViewpagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangLayoutAnswerDetailViewpagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens solely in the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_o5wang_layout_answer_detail_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangLayoutAnswerDetailViewpagerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    // Checks run from the chapter view to the advice text; the first absent one ends the block, so
    // later IDs are never checked and the message names only that first ID.
    missingId: {
      id = R.id.item_answer_detail_vp_iv_chapter;
      FreehandView itemAnswerDetailVpIvChapter = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerDetailVpIvChapter == null) {
        break missingId;
      }

      id = R.id.item_answer_detail_vp_rl_load_failure;
      RelativeLayout itemAnswerDetailVpRlLoadFailure = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerDetailVpRlLoadFailure == null) {
        break missingId;
      }

      id = R.id.item_answer_detail_vp_tv_reload;
      TextView itemAnswerDetailVpTvReload = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerDetailVpTvReload == null) {
        break missingId;
      }

      // These two IDs keep their mixed-case spelling from the resource names, so any rename in the
      // layout breaks the lookup here.
      id = R.id.item_answer_detail_vp_tv_toQQ;
      TextView itemAnswerDetailVpTvToQQ = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerDetailVpTvToQQ == null) {
        break missingId;
      }

      id = R.id.item_answer_detail_vp_tv_toWx;
      TextView itemAnswerDetailVpTvToWx = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerDetailVpTvToWx == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.txt_advice;
      TextView txtAdvice = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvice == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; all seven children are already
      // confirmed non-null when it runs.
      return new ItemO5wangLayoutAnswerDetailViewpagerBinding((RelativeLayout) rootView,
          itemAnswerDetailVpIvChapter, itemAnswerDetailVpRlLoadFailure, itemAnswerDetailVpTvReload,
          itemAnswerDetailVpTvToQQ, itemAnswerDetailVpTvToWx, progressLayout, txtAdvice);
    }
    // The id variable still holds the failed lookup's ID, which getResourceName turns into its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
