/*
 * Gives typed access to the item_rv_word layout: a LinearLayout root, a delete ImageView and a
 * word-name TextView. Either inflate overload builds the tree and passes its root to bind. Bind
 * resolves both children by id before calling the private constructor, so a returned binding has
 * every field set.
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

public final class ItemRvWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRvWordIvDelete;

  @NonNull
  public final TextView itemRvWordTvWordName;

  private ItemRvWordBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemRvWordIvDelete,
      @NonNull TextView itemRvWordTvWordName) {
    this.rootView = rootView;
    this.itemRvWordIvDelete = itemRvWordIvDelete;
    this.itemRvWordTvWordName = itemRvWordTvWordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when leaving the block.
    int id;
    // Lookups run in field order and stop at the first miss. If the ImageView is found but the
    // TextView is not, id is R.id.item_rv_word_tv_word_name at the break, and the exception names
    // that entry.
    missingId: {
      id = R.id.item_rv_word_iv_delete;
      ImageView itemRvWordIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemRvWordIvDelete == null) {
        break missingId;
      }

      id = R.id.item_rv_word_tv_word_name;
      TextView itemRvWordTvWordName = ViewBindings.findChildViewById(rootView, id);
      if (itemRvWordTvWordName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemRvWordBinding((LinearLayout) rootView, itemRvWordIvDelete,
          itemRvWordTvWordName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
