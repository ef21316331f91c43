/*
 * Gives typed access to the content and type text views of the item_search_result_type_unknown
 * layout under a LinearLayout root. Both inflate overloads funnel into bind. bind finds the two
 * children by ID, content before type, and either returns a binding holding them or throws with
 * the name of the first missing one.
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

public final class ItemSearchResultTypeUnknownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchResultTypeUnknownTvContent;

  @NonNull
  public final TextView itemSearchResultTypeUnknownTvType;

  private ItemSearchResultTypeUnknownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchResultTypeUnknownTvContent,
      @NonNull TextView itemSearchResultTypeUnknownTvType) {
    this.rootView = rootView;
    this.itemSearchResultTypeUnknownTvContent = itemSearchResultTypeUnknownTvContent;
    this.itemSearchResultTypeUnknownTvType = itemSearchResultTypeUnknownTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultTypeUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultTypeUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is then called on it; the
    // inflater itself is never asked to attach.
    View root = inflater.inflate(R.layout.item_search_result_type_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultTypeUnknownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_search_result_type_unknown_tv_content;
      // findChildViewById searches below rootView, so the root itself never matches this ID.
      TextView itemSearchResultTypeUnknownTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTypeUnknownTvContent == null) {
        break missingId;
      }

      id = R.id.item_search_result_type_unknown_tv_type;
      TextView itemSearchResultTypeUnknownTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTypeUnknownTvType == null) {
        break missingId;
      }

      // The cast holds for the LinearLayout root that inflate produces; a different root type that
      // passes both lookups throws ClassCastException here.
      return new ItemSearchResultTypeUnknownBinding((LinearLayout) rootView,
          itemSearchResultTypeUnknownTvContent, itemSearchResultTypeUnknownTvType);
    }
    // Reached only by a break, with id naming the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
