/*
 * Resolves the views of the item_rv_word_card_list layout, a LinearLayout root with an ImageView,
 * a RelativeLayout and a TextView. inflate builds the tree from the resource and hands the
 * unattached root to bind. bind looks the three children up in a fixed order and either constructs
 * the binding with all of them or throws, naming the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvWordCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRvWordCardIvPic;

  @NonNull
  public final RelativeLayout itemRvWordCardRlContent;

  @NonNull
  public final TextView itemRvWordCardTvName;

  private ItemRvWordCardListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRvWordCardIvPic,
      @NonNull RelativeLayout itemRvWordCardRlContent, @NonNull TextView itemRvWordCardTvName) {
    this.rootView = rootView;
    this.itemRvWordCardIvPic = itemRvWordCardIvPic;
    this.itemRvWordCardRlContent = itemRvWordCardRlContent;
    this.itemRvWordCardTvName = itemRvWordCardTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWordCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWordCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned view is the item root; the optional attach
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.item_rv_word_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWordCardListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when leaving the block.
    int id;
    missingId: {
      id = R.id.item_rv_word_card_iv_pic;
      // findChildViewById searches only below rootView, so the same ids inside other inflated
      // items do not interfere.
      ImageView itemRvWordCardIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemRvWordCardIvPic == null) {
        break missingId;
      }

      id = R.id.item_rv_word_card_rl_content;
      // The type is inferred from the assignment, so a view of a different class under this id
      // throws ClassCastException instead of breaking out.
      RelativeLayout itemRvWordCardRlContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRvWordCardRlContent == null) {
        break missingId;
      }

      id = R.id.item_rv_word_card_tv_name;
      TextView itemRvWordCardTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRvWordCardTvName == null) {
        break missingId;
      }

      return new ItemRvWordCardListBinding((LinearLayout) rootView, itemRvWordCardIvPic,
          itemRvWordCardRlContent, itemRvWordCardTvName);
    }
    // Reached only after a break, with id holding the id of the first missing child in the order
    // pic, content, name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
