/*
 * Binds layout_item_poetlist, a LinearLayout root with author, content and title TextViews.
 * Callers use either inflate method or call bind on an existing view; both paths end in bind,
 * which builds an instance only when all three text views are present.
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

public final class LayoutItemPoetlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPoetlistTvAuthor;

  @NonNull
  public final TextView itemPoetlistTvContent;

  @NonNull
  public final TextView itemPoetlistTvTitle;

  private LayoutItemPoetlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPoetlistTvAuthor, @NonNull TextView itemPoetlistTvContent,
      @NonNull TextView itemPoetlistTvTitle) {
    this.rootView = rootView;
    this.itemPoetlistTvAuthor = itemPoetlistTvAuthor;
    this.itemPoetlistTvContent = itemPoetlistTvContent;
    this.itemPoetlistTvTitle = itemPoetlistTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPoetlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the layout file are dropped
    // and the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPoetlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_poetlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPoetlistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go author, content, title; the first one that returns null leaves id holding its own
    // id and jumps to the throw, so later views are not searched.
    missingId: {
      id = R.id.item_poetlist_tv_author;
      TextView itemPoetlistTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (itemPoetlistTvAuthor == null) {
        break missingId;
      }

      id = R.id.item_poetlist_tv_content;
      TextView itemPoetlistTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPoetlistTvContent == null) {
        break missingId;
      }

      id = R.id.item_poetlist_tv_title;
      TextView itemPoetlistTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPoetlistTvTitle == null) {
        break missingId;
      }

      return new LayoutItemPoetlistBinding((LinearLayout) rootView, itemPoetlistTvAuthor,
          itemPoetlistTvContent, itemPoetlistTvTitle);
    }
    // The missing view is reported as a NullPointerException carrying the resource name, for
    // example one ending in id/item_poetlist_tv_content when only the content view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
