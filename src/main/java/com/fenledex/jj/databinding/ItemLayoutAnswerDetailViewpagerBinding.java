/*
 * Gives typed access to the views of the item_layout_answer_detail_viewpager layout, so callers
 * need no lookups of their own. Both inflate methods turn the layout resource into a view tree and
 * pass its root to bind. bind finds seven required child views by ID and hands them to the private
 * constructor, together with the root cast to RelativeLayout. If any of those views is absent,
 * bind throws instead of returning, so every view field of a returned instance refers to a view
 * that was found.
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

import com.fenledex.jj.R;
import com.taltetia.extra.FreehandView;

public final class ItemLayoutAnswerDetailViewpagerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. Its type is fixed by the cast in bind, so the
   * layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FreehandView itemAnswerDetailVpIvChapter;

  @NonNull
  public final RelativeLayout itemAnswerDetailVpRlLoadFailure;

  @NonNull
  public final TextView itemAnswerDetailVpTvReload;

  @NonNull
  public final TextView itemAnswerDetailVpTvToQQ;

  @NonNull
  public final TextView itemAnswerDetailVpTvToWx;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView txtAdvice;

  /**
   * Private, so bind is the only way to build an instance. That keeps each field's non-null
   * promise backed by bind's checks.
   */
  private ItemLayoutAnswerDetailViewpagerBinding(@NonNull RelativeLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ItemLayoutAnswerDetailViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are dropped. Use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutAnswerDetailViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout params that suit it, but attaching is
    // always done by hand in the next step. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_layout_answer_detail_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutAnswerDetailViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // The label and the shared id variable let any failed lookup jump to the error path with id
    // still holding the ID that was not found. Lookups run in this order, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.item_answer_detail_vp_iv_chapter;
      // findChildViewById searches the root's descendants and returns null when none has this ID.
      // A view of another class under this ID fails with ClassCastException at the assignment.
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

      // The root is cast only after all seven lookups succeed. A layout whose root is not a
      // RelativeLayout fails here with ClassCastException.
      return new ItemLayoutAnswerDetailViewpagerBinding((RelativeLayout) rootView,
          itemAnswerDetailVpIvChapter, itemAnswerDetailVpRlLoadFailure, itemAnswerDetailVpTvReload,
          itemAnswerDetailVpTvToQQ, itemAnswerDetailVpTvToWx, progressLayout, txtAdvice);
    }
    // Converts the numeric ID to its full resource name, such as com.fenledex.jj:id/txt_advice, so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
