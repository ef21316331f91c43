/*
 * Binds an item layout with a LinearLayout root to a single TextView child. inflate produces the
 * tree and passes it to bind, and bind throws unless that child is present, so the field is never
 * null in a constructed instance.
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

public final class ItemBookDetailRvChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBookDetailChapterTvChaptername;

  private ItemBookDetailRvChapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemBookDetailChapterTvChaptername) {
    this.rootView = rootView;
    this.itemBookDetailChapterTvChaptername = itemBookDetailChapterTvChaptername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailRvChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailRvChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is inflated detached and added to parent only below, so bind always receives
    // the item root and never the parent.
    View root = inflater.inflate(R.layout.item_book_detail_rv_chapter, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailRvChapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single child, the label block has one break. On failure, id holds this ID for the
      // message after the block.
      id = R.id.item_book_detail_chapter_tv_chaptername;
      TextView itemBookDetailChapterTvChaptername = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDetailChapterTvChaptername == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemBookDetailRvChapterBinding((LinearLayout) rootView,
          itemBookDetailChapterTvChaptername);
    }
    // getResourceName yields "com.fenledex.jj:id/item_book_detail_chapter_tv_chaptername" for the
    // message when the TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
