/*
 * Holds typed references to the views of the layout_item_article_adapter_pic layout: one ImageView
 * and four TextViews under a LinearLayout root. Callers either use one of the two inflate methods,
 * which both end in bind, or call bind directly on a view that already holds this layout. bind
 * looks up each child by id and builds an instance only when all five are found, so every public
 * field is non-null once a binding exists.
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

public final class LayoutItemArticleAdapterPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView articleItemIv;

  @NonNull
  public final TextView articleItemTvAuthor;

  @NonNull
  public final TextView articleItemTvCount;

  @NonNull
  public final TextView articleItemTvTitle;

  @NonNull
  public final TextView articleItemTvType;

  private LayoutItemArticleAdapterPicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView articleItemIv, @NonNull TextView articleItemTvAuthor,
      @NonNull TextView articleItemTvCount, @NonNull TextView articleItemTvTitle,
      @NonNull TextView articleItemTvType) {
    this.rootView = rootView;
    this.articleItemIv = articleItemIv;
    this.articleItemTvAuthor = articleItemTvAuthor;
    this.articleItemTvCount = articleItemTvCount;
    this.articleItemTvTitle = articleItemTvTitle;
    this.articleItemTvType = articleItemTvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemArticleAdapterPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemArticleAdapterPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters for the
    // root, and the returned view stays the item root rather than parent; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_item_article_adapter_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemArticleAdapterPicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of the block, id
    // still names the view that was missing; lookups run in field order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.article_item_iv;
      ImageView articleItemIv = ViewBindings.findChildViewById(rootView, id);
      if (articleItemIv == null) {
        break missingId;
      }

      id = R.id.article_item_tv_author;
      TextView articleItemTvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (articleItemTvAuthor == null) {
        break missingId;
      }

      id = R.id.article_item_tv_count;
      TextView articleItemTvCount = ViewBindings.findChildViewById(rootView, id);
      if (articleItemTvCount == null) {
        break missingId;
      }

      id = R.id.article_item_tv_title;
      TextView articleItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleItemTvTitle == null) {
        break missingId;
      }

      id = R.id.article_item_tv_type;
      TextView articleItemTvType = ViewBindings.findChildViewById(rootView, id);
      if (articleItemTvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutItemArticleAdapterPicBinding((LinearLayout) rootView, articleItemIv,
          articleItemTvAuthor, articleItemTvCount, articleItemTvTitle, articleItemTvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
