/*
 * Binds an item layout with a FrameLayout root to its one required TextView. inflate builds the
 * root and hands it to bind, which returns the binding or throws when that TextView is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvSearchBookFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemSearchFilterName;

  private ItemO5wangRvSearchBookFilterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemSearchFilterName) {
    this.rootView = rootView;
    this.itemSearchFilterName = itemSearchFilterName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvSearchBookFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvSearchBookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root, not parent, because attaching is left off here; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_o5wang_rv_search_book_filter, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvSearchBookFilterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out can only mean that TextView was not found, and id then
    // holds its ID for the message.
    missingId: {
      id = R.id.item_search_filter_name;
      TextView itemSearchFilterName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchFilterName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new ItemO5wangRvSearchBookFilterBinding((FrameLayout) rootView, itemSearchFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
