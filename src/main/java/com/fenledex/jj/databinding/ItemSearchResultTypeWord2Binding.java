/*
 * Gives typed access to the name and pinyin text views of the item_search_result_type_word2 layout
 * under a LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up
 * both children, name first, and returns a populated binding or throws naming the missing one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemSearchResultTypeWord2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The IDs read in bind are item_search_result_type_word_tv_name and
   * item_search_result_type_word_tv_pinyin, without the 2 that the layout name carries.
   */
  @NonNull
  public final TextView itemSearchResultTypeWordTvName;

  @NonNull
  public final TextView itemSearchResultTypeWordTvPinyin;

  private ItemSearchResultTypeWord2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchResultTypeWordTvName,
      @NonNull TextView itemSearchResultTypeWordTvPinyin) {
    this.rootView = rootView;
    this.itemSearchResultTypeWordTvName = itemSearchResultTypeWordTvName;
    this.itemSearchResultTypeWordTvPinyin = itemSearchResultTypeWordTvPinyin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultTypeWord2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultTypeWord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent, while
    // the method still returns a binding for the root, not for the parent.
    View root = inflater.inflate(R.layout.item_search_result_type_word2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultTypeWord2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_search_result_type_word_tv_name;
      TextView itemSearchResultTypeWordTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTypeWordTvName == null) {
        break missingId;
      }

      id = R.id.item_search_result_type_word_tv_pinyin;
      TextView itemSearchResultTypeWordTvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTypeWordTvPinyin == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast then assumes the root is a LinearLayout.
      return new ItemSearchResultTypeWord2Binding((LinearLayout) rootView,
          itemSearchResultTypeWordTvName, itemSearchResultTypeWordTvPinyin);
    }
    // For example, a missing pinyin view yields a message ending in
    // id/item_search_result_type_word_tv_pinyin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
