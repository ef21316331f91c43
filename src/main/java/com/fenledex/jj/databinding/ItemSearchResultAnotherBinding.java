/*
 * Gives typed access to the two children of the item_search_result_another layout, a book-name
 * TextView and a cover ImageView under a LinearLayout root. Both inflate overloads end in bind,
 * which looks each child up by ID and either returns a fully populated binding or throws, so a
 * caller never gets an instance with a null field. Callers that already hold an inflated root can
 * skip inflate and call bind directly.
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

public final class ItemSearchResultAnotherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchResultBookName;

  @NonNull
  public final ImageView itemSearchResultCover;

  private ItemSearchResultAnotherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchResultBookName, @NonNull ImageView itemSearchResultCover) {
    this.rootView = rootView;
    this.itemSearchResultBookName = itemSearchResultBookName;
    this.itemSearchResultCover = itemSearchResultCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultAnotherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultAnotherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done separately below, so attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_search_result_another, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultAnotherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_search_result_bookName;
      TextView itemSearchResultBookName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultBookName == null) {
        break missingId;
      }

      id = R.id.item_search_result_cover;
      ImageView itemSearchResultCover = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultCover == null) {
        break missingId;
      }

      return new ItemSearchResultAnotherBinding((LinearLayout) rootView, itemSearchResultBookName,
          itemSearchResultCover);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
