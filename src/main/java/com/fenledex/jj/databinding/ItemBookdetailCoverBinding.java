/*
 * Wraps the item_bookdetail_cover layout with four typed child references (two images, a text view
 * and a plain View) plus its LinearLayout root. Both inflate overloads inflate the layout detached
 * and then call bind. bind resolves the four ids in declaration order and builds the binding only
 * when all of them are present. A missing child ends in a NullPointerException that names it, so
 * callers can rely on every field being non-null.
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

public final class ItemBookdetailCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBookdetailCoverIvBookcover;

  @NonNull
  public final ImageView itemBookdetailCoverIvSelectTag;

  @NonNull
  public final TextView itemBookdetailCoverTvDesc;

  /**
   * Typed as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View itemBookdetailCoverVLayer;

  private ItemBookdetailCoverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBookdetailCoverIvBookcover,
      @NonNull ImageView itemBookdetailCoverIvSelectTag,
      @NonNull TextView itemBookdetailCoverTvDesc, @NonNull View itemBookdetailCoverVLayer) {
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
  public static ItemBookdetailCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookdetailCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a separate addView after inflation, which needs a non-null
    // parent; parent is still passed to the inflater for layout params.
    View root = inflater.inflate(R.layout.item_bookdetail_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookdetailCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id left at that view's id; only a
    // complete set of views reaches the return.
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

      return new ItemBookdetailCoverBinding((LinearLayout) rootView, itemBookdetailCoverIvBookcover,
          itemBookdetailCoverIvSelectTag, itemBookdetailCoverTvDesc, itemBookdetailCoverVLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name; for example, it ends in
    // id/item_bookdetail_cover_tv_desc when that text view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
