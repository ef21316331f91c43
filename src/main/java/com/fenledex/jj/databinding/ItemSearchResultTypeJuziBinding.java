/*
 * Gives typed access to the content and type text views of the item_search_result_type_juzi layout
 * under a LinearLayout root. inflate creates the tree and delegates to bind. bind looks up both
 * children, content first, and either builds the binding or throws naming the first one it could
 * not find.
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

public final class ItemSearchResultTypeJuziBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchResultTypeJuziTvContent;

  @NonNull
  public final TextView itemSearchResultTypeJuziTvType;

  /**
   * Private so that instances come only from bind, after both lookups have returned non-null
   * views.
   */
  private ItemSearchResultTypeJuziBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchResultTypeJuziTvContent,
      @NonNull TextView itemSearchResultTypeJuziTvType) {
    this.rootView = rootView;
    this.itemSearchResultTypeJuziTvContent = itemSearchResultTypeJuziTvContent;
    this.itemSearchResultTypeJuziTvType = itemSearchResultTypeJuziTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultTypeJuziBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultTypeJuziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_result_type_juzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultTypeJuziBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_search_result_type_juzi_tv_content;
      TextView itemSearchResultTypeJuziTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTypeJuziTvContent == null) {
        break missingId;
      }

      id = R.id.item_search_result_type_juzi_tv_type;
      TextView itemSearchResultTypeJuziTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchResultTypeJuziTvType == null) {
        break missingId;
      }

      return new ItemSearchResultTypeJuziBinding((LinearLayout) rootView,
          itemSearchResultTypeJuziTvContent, itemSearchResultTypeJuziTvType);
    }
    // If content is absent the type view is never looked up, so the message names
    // item_search_result_type_juzi_tv_content even when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
