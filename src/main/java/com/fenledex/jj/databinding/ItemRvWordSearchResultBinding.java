/*
 * Binds the item_rv_word_search_result layout: a LinearLayout root and a single TextView looked up
 * by R.id.item_rv_words_search_esult_tv_word. inflate creates the tree, and bind either wraps the
 * root and that TextView or throws when the id is absent under the root.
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

public final class ItemRvWordSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRvWordsSearchEsultTvWord;

  private ItemRvWordSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRvWordsSearchEsultTvWord) {
    this.rootView = rootView;
    this.itemRvWordsSearchEsultTvWord = itemRvWordsSearchEsultTvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWordSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so no parent layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWordSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_word_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWordSearchResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's id when leaving the block.
    int id;
    missingId: {
      id = R.id.item_rv_words_search_esult_tv_word;
      TextView itemRvWordsSearchEsultTvWord = ViewBindings.findChildViewById(rootView, id);
      if (itemRvWordsSearchEsultTvWord == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRvWordSearchResultBinding((LinearLayout) rootView,
          itemRvWordsSearchEsultTvWord);
    }
    // getResourceName converts the numeric id into its resource name so the error message is
    // readable; it only runs on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
