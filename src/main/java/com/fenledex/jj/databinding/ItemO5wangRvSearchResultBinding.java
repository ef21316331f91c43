/*
 * Binds a LinearLayout-rooted item layout to an ImageView and four TextViews, all required. Both
 * inflate overloads create the root and pass it to bind, which looks up the five IDs under that
 * root in declaration order. The first missing view stops the search and raises a
 * NullPointerException naming it. Otherwise the binding is built holding every view, so callers
 * can fill a result row directly.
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

public final class ItemO5wangRvSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRvSearchResultIvBookCover;

  @NonNull
  public final TextView itemRvSearchResultTvBookName;

  @NonNull
  public final TextView itemRvSearchResultTvSubject;

  @NonNull
  public final TextView itemRvSearchResultTvVersion;

  @NonNull
  public final TextView itemRvSearchResultTvVolume;

  private ItemO5wangRvSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRvSearchResultIvBookCover,
      @NonNull TextView itemRvSearchResultTvBookName, @NonNull TextView itemRvSearchResultTvSubject,
      @NonNull TextView itemRvSearchResultTvVersion, @NonNull TextView itemRvSearchResultTvVolume) {
    this.rootView = rootView;
    this.itemRvSearchResultIvBookCover = itemRvSearchResultIvBookCover;
    this.itemRvSearchResultTvBookName = itemRvSearchResultTvBookName;
    this.itemRvSearchResultTvSubject = itemRvSearchResultTvSubject;
    this.itemRvSearchResultTvVersion = itemRvSearchResultTvVersion;
    this.itemRvSearchResultTvVolume = itemRvSearchResultTvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root the parent's layout params, while
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.item_o5wang_rv_search_result, parent, false);
    // Callers asking to attach must pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookups share one exit: a null result breaks out with id set to that view's ID. If the
    // cover, name and subject views are found but the version view is not, id holds the version ID
    // and the volume view is never searched.
    missingId: {
      id = R.id.item_rv_search_result_iv_book_cover;
      ImageView itemRvSearchResultIvBookCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRvSearchResultIvBookCover == null) {
        break missingId;
      }

      id = R.id.item_rv_search_result_tv_book_name;
      TextView itemRvSearchResultTvBookName = ViewBindings.findChildViewById(rootView, id);
      if (itemRvSearchResultTvBookName == null) {
        break missingId;
      }

      id = R.id.item_rv_search_result_tv_subject;
      TextView itemRvSearchResultTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (itemRvSearchResultTvSubject == null) {
        break missingId;
      }

      id = R.id.item_rv_search_result_tv_version;
      TextView itemRvSearchResultTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemRvSearchResultTvVersion == null) {
        break missingId;
      }

      id = R.id.item_rv_search_result_tv_volume;
      TextView itemRvSearchResultTvVolume = ViewBindings.findChildViewById(rootView, id);
      if (itemRvSearchResultTvVolume == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the root must be a LinearLayout for the cast
      // to succeed.
      return new ItemO5wangRvSearchResultBinding((LinearLayout) rootView,
          itemRvSearchResultIvBookCover, itemRvSearchResultTvBookName, itemRvSearchResultTvSubject,
          itemRvSearchResultTvVersion, itemRvSearchResultTvVolume);
    }
    // getResourceName turns the stored numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
