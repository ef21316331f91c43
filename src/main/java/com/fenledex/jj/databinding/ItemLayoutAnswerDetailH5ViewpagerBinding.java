/*
 * Binds the item_layout_answer_detail_h5_viewpager layout: a RelativeLayout root containing a
 * WebView, a load-failure RelativeLayout with a reload TextView, a progressLayout RelativeLayout
 * and an advice TextView. Callers get one binding per inflated root through inflate or bind. bind
 * resolves all five children in the order the fields are declared before the private constructor
 * runs, so a constructed binding never holds a null view. The binding sets no visibility or
 * content itself.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemLayoutAnswerDetailH5ViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemAnswerDetailVpRlLoadFailure;

  @NonNull
  public final TextView itemAnswerDetailVpTvReload;

  @NonNull
  public final WebView itemAnswerDetailVpWebview;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView txtAdvice;

  private ItemLayoutAnswerDetailH5ViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemAnswerDetailVpRlLoadFailure,
      @NonNull TextView itemAnswerDetailVpTvReload, @NonNull WebView itemAnswerDetailVpWebview,
      @NonNull RelativeLayout progressLayout, @NonNull TextView txtAdvice) {
    this.rootView = rootView;
    this.itemAnswerDetailVpRlLoadFailure = itemAnswerDetailVpRlLoadFailure;
    this.itemAnswerDetailVpTvReload = itemAnswerDetailVpTvReload;
    this.itemAnswerDetailVpWebview = itemAnswerDetailVpWebview;
    this.progressLayout = progressLayout;
    this.txtAdvice = txtAdvice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutAnswerDetailH5ViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no container layout params until
    // it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutAnswerDetailH5ViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than parent. Attaching is
    // done separately so that bind still receives that root.
    View root = inflater.inflate(R.layout.item_layout_answer_detail_h5_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutAnswerDetailH5ViewpagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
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

      id = R.id.item_answer_detail_vp_webview;
      WebView itemAnswerDetailVpWebview = ViewBindings.findChildViewById(rootView, id);
      if (itemAnswerDetailVpWebview == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camelCase, and it matches the progressLayout field name
      // exactly.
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

      // This line is reached only when all five lookups return non-null. A root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ItemLayoutAnswerDetailH5ViewpagerBinding((RelativeLayout) rootView,
          itemAnswerDetailVpRlLoadFailure, itemAnswerDetailVpTvReload, itemAnswerDetailVpWebview,
          progressLayout, txtAdvice);
    }
    // If, say, the WebView is missing, id holds item_answer_detail_vp_webview, so the message
    // names it and progressLayout and txt_advice are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
