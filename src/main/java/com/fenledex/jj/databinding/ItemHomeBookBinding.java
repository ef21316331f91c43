/*
 * Binds a book tile: a LinearLayout root with a cover ImageView and two TextViews, bookName and
 * setting. inflate creates the tile unattached, optionally adds it to the parent, and bind finds
 * bookName, cover and setting in that order, throwing for the first one absent.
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

public final class ItemHomeBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView setting;

  private ItemHomeBookBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName,
      @NonNull ImageView cover, @NonNull TextView setting) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.cover = cover;
    this.setting = setting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the root;
    // the addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBookBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // For example, if cover is missing, bookName is found, the block breaks with id set to
    // R.id.cover, and setting is never looked up.
    missingId: {
      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, so no field of the binding is null.
      return new ItemHomeBookBinding((LinearLayout) rootView, bookName, cover, setting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
