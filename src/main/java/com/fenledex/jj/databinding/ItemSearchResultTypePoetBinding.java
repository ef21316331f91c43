/*
 * Gives typed access to the author, content and title text views of the
 * item_search_result_type_poet layout under a LinearLayout root. inflate builds the tree and
 * passes its root to bind. bind checks the three IDs in the order author, content, title and
 * throws at the first absent one, so only a binding with all three views ever reaches the caller.
 * getRoot returns the same LinearLayout that bind received.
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

public final class ItemSearchResultTypePoetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchResultTypePoetTvAuthor;

  @NonNull
  public final TextView itemSearchResultTypePoetTvContent;

  @NonNull
  public final TextView itemSearchResultTypePoetTvTitle;

  private ItemSearchResultTypePoetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchResultTypePoetTvAuthor,
      @NonNull TextView itemSearchResultTypePoetTvContent,
      @NonNull TextView itemSearchResultTypePoetTvTitle) {
    this.rootView = rootView;
    this.itemSearchResultTypePoetTvAuthor = itemSearchResultTypePoetTvAuthor;
    this.itemSearchResultTypePoetTvContent = itemSearchResultTypePoetTvContent;
    this.itemSearchResultTypePoetTvTitle = itemSearchResultTypePoetTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultTypePoetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultTypePoetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the next step, so the returned
    // binding always wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_search_result_type_poet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultTypePoetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. A null result breaks out with id unchanged, which is how the
    // error below knows which view was missing.
    missingId: {
      id = R.id.item_search_result_type_poet_tv_author;
      TextView itemSearchResultTypePoetTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTypePoetTvAuthor == null) {
        break missingId;
      }

      id = R.id.item_search_result_type_poet_tv_content;
      TextView itemSearchResultTypePoetTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTypePoetTvContent == null) {
        break missingId;
      }

      id = R.id.item_search_result_type_poet_tv_title;
      TextView itemSearchResultTypePoetTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTypePoetTvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout but contains all three IDs fails here with a
      // ClassCastException.
      return new ItemSearchResultTypePoetBinding((LinearLayout) rootView,
          itemSearchResultTypePoetTvAuthor, itemSearchResultTypePoetTvContent,
          itemSearchResultTypePoetTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
