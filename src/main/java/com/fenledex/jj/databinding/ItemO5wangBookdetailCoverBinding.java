/*
 * Wraps one inflated book-cover item layout, a LinearLayout root holding two images, a description
 * text and a plain view, and gives typed references to those children. Either inflate overload
 * loads the layout and passes the new root to bind, which finds every child by ID before the
 * private constructor stores them. Callers holding an already inflated view can call bind
 * directly. Each binding only keeps references to views that live in the caller's hierarchy;
 * nothing is shared between instances.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangBookdetailCoverBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBookdetailCoverIvBookcover;

  @NonNull
  public final ImageView itemBookdetailCoverIvSelectTag;

  @NonNull
  public final TextView itemBookdetailCoverTvDesc;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View itemBookdetailCoverVLayer;

  private ItemO5wangBookdetailCoverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBookdetailCoverIvBookcover,
      @NonNull ImageView itemBookdetailCoverIvSelectTag, @NonNull TextView itemBookdetailCoverTvDesc,
      @NonNull View itemBookdetailCoverVLayer) {
    this.rootView = rootView;
    this.itemBookdetailCoverIvBookcover = itemBookdetailCoverIvBookcover;
    this.itemBookdetailCoverIvSelectTag = itemBookdetailCoverIvSelectTag;
    this.itemBookdetailCoverTvDesc = itemBookdetailCoverTvDesc;
    this.itemBookdetailCoverVLayer = itemBookdetailCoverVLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangBookdetailCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent-derived layout
    // params and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangBookdetailCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is done
    // only by hand below; with attachToParent true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_o5wang_bookdetail_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangBookdetailCoverBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID kept for the error message.
    int id;
    // Lookups run in field order and stop at the first absent child, so if two views are missing
    // the error names only the earlier one, for example the cover image ID.
    missingId: {
      id = R.id.item_bookdetail_cover_iv_bookcover;
      ImageView itemBookdetailCoverIvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (itemBookdetailCoverIvBookcover == null) {
        break missingId;
      }

      id = R.id.item_bookdetail_cover_iv_select_tag;
      ImageView itemBookdetailCoverIvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (itemBookdetailCoverIvSelectTag == null) {
        break missingId;
      }

      id = R.id.item_bookdetail_cover_tv_desc;
      TextView itemBookdetailCoverTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemBookdetailCoverTvDesc == null) {
        break missingId;
      }

      id = R.id.item_bookdetail_cover_v_layer;
      View itemBookdetailCoverVLayer = ViewBindings.findChildViewById(rootView, id);
      if (itemBookdetailCoverVLayer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException even after all four children were found.
      return new ItemO5wangBookdetailCoverBinding((LinearLayout) rootView,
          itemBookdetailCoverIvBookcover, itemBookdetailCoverIvSelectTag,
          itemBookdetailCoverTvDesc, itemBookdetailCoverVLayer);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
