/*
 * Binds the same five views as the picture article item, an image plus author, count, title and
 * type text views, but for layout_item_article_adapter_video, whose root is a RelativeLayout.
 * Instances come only from bind, which the inflate methods call after inflating, so a caller
 * holding one can use every field without null checks.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutItemArticleAdapterVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private LayoutItemArticleAdapterVideoBinding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemArticleAdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemArticleAdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_article_adapter_video, parent, false);
    if (attachToParent) {
      // The view is added manually because the inflater was told not to attach; inflating with
      // attachment would return the parent instead of the item root that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemArticleAdapterVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, so control reaches the throw below only
    // with id naming the first missing view in the order image, author, count, title, type.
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

      // Casting to RelativeLayout means a view whose root is another layout type fails with
      // ClassCastException instead of the missing-view exception.
      return new LayoutItemArticleAdapterVideoBinding((RelativeLayout) rootView, articleItemIv,
          articleItemTvAuthor, articleItemTvCount, articleItemTvTitle, articleItemTvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
