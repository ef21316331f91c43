/*
 * Gives typed access to the cover image and two text views of the item_search_result_lv layout,
 * whose root is a CardView. Inflation and binding are split: inflate creates the view tree and
 * optionally attaches it, then hands the root to bind. bind is the only caller of the private
 * constructor and throws unless all three children are found. getRoot returns that same CardView.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemSearchResultLvBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView tvShoucang;

  @NonNull
  public final TextView tvTitle;

  private ItemSearchResultLvBinding(@NonNull CardView rootView, @NonNull ImageView bookCover,
      @NonNull TextView tvShoucang, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.tvShoucang = tvShoucang;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultLvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_result_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * book_cover, tv_shoucang and tv_title are looked up in that order. The first absent one ends
   * the block, giving for example "Missing required view with ID: com.fenledex.jj:id/tv_title".
   */
  @NonNull
  public static ItemSearchResultLvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.tv_shoucang;
      TextView tvShoucang = ViewBindings.findChildViewById(rootView, id);
      if (tvShoucang == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a CardView; a root of any other type that still holds all
      // three IDs fails here with a ClassCastException instead of the missing-view error.
      return new ItemSearchResultLvBinding((CardView) rootView, bookCover, tvShoucang, tvTitle);
    }
    // id is a constant from R, so getResourceName resolves it to the full package:type/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
