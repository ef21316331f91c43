/*
 * Binds the three TextViews of layout_item_article_adapter_qa under a LinearLayout root; this
 * layout has no ImageView. Both inflate methods inflate the layout and pass the result to bind,
 * which finds each view by id and either returns a complete binding or throws.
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

public final class LayoutItemArticleAdapterQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleItemTvCount;

  @NonNull
  public final TextView articleItemTvTitle;

  @NonNull
  public final TextView articleItemTvType;

  private LayoutItemArticleAdapterQaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleItemTvCount, @NonNull TextView articleItemTvTitle,
      @NonNull TextView articleItemTvType) {
    this.rootView = rootView;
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
  public static LayoutItemArticleAdapterQaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are dropped, and the root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemArticleAdapterQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_article_adapter_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemArticleAdapterQaBinding bind(@NonNull View rootView) {
    int id;
    // For example, if count and title are found but type is not, the block is left with id equal
    // to R.id.article_item_tv_type, and the thrown message ends with the full resource name of
    // that id, in package:type/entry form ending in id/article_item_tv_type.
    missingId: {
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

      return new LayoutItemArticleAdapterQaBinding((LinearLayout) rootView, articleItemTvCount,
          articleItemTvTitle, articleItemTvType);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
