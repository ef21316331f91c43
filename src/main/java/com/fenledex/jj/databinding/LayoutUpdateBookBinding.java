/*
 * Binds the layout_update_book layout: a LinearLayout root with two ImageViews and two TextViews.
 * Callers get a binding either from inflate, which creates the views, attaches them if asked and
 * then binds, or from bind on an existing root. bind resolves the four children in a fixed order
 * and stores them in final fields. The first one it cannot find stops construction with a
 * NullPointerException naming that resource.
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

public final class LayoutUpdateBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four view fields are assigned once, in the constructor, from bind's lookups. They are
   * never reassigned.
   */
  @NonNull
  public final ImageView updateBookIvCover;

  @NonNull
  public final ImageView updateBookIvDelete;

  @NonNull
  public final TextView updateBookTvNotice;

  @NonNull
  public final TextView updateBookTvUpdate;

  /**
   * Parameters come in the same order as bind's lookups, which is also the field order.
   */
  private LayoutUpdateBookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView updateBookIvCover, @NonNull ImageView updateBookIvDelete,
      @NonNull TextView updateBookTvNotice, @NonNull TextView updateBookTvUpdate) {
    this.rootView = rootView;
    this.updateBookIvCover = updateBookIvCover;
    this.updateBookIvDelete = updateBookIvDelete;
    this.updateBookTvNotice = updateBookTvNotice;
    this.updateBookTvUpdate = updateBookTvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached, with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout id must define all four child ids below, or bind throws on the first one
    // missing.
    View root = inflater.inflate(R.layout.layout_update_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateBookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup sets id first, so the error message reports the exact child that failed. For
      // example, with cover and delete present but update_book_tv_notice absent, the third check
      // breaks out with id set to that notice id.
      id = R.id.update_book_iv_cover;
      ImageView updateBookIvCover = ViewBindings.findChildViewById(rootView, id);
      if (updateBookIvCover == null) {
        break missingId;
      }

      id = R.id.update_book_iv_delete;
      ImageView updateBookIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (updateBookIvDelete == null) {
        break missingId;
      }

      id = R.id.update_book_tv_notice;
      TextView updateBookTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (updateBookTvNotice == null) {
        break missingId;
      }

      id = R.id.update_book_tv_update;
      TextView updateBookTvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (updateBookTvUpdate == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded. The cast throws if the root is not a
      // LinearLayout.
      return new LayoutUpdateBookBinding((LinearLayout) rootView, updateBookIvCover,
          updateBookIvDelete, updateBookTvNotice, updateBookTvUpdate);
    }
    // Resolves the last id that was tried into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
