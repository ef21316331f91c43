/*
 * Binds an item layout with a LinearLayout root to four required children: two ImageViews, a
 * TextView and a nested RelativeLayout. bind looks them up under the root in declaration order. It
 * either returns one object holding all of them or throws, naming the first one missing. Both
 * inflate overloads end in bind.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvOrganizationBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRvHomeworkBookIvBookCover;

  /**
   * Although its name matches the ImageView fields, this field is a TextView, matching what bind
   * looks up for that ID.
   */
  @NonNull
  public final TextView itemRvHomeworkBookIvBookName;

  @NonNull
  public final ImageView itemRvHomeworkBookIvDelete;

  /**
   * This RelativeLayout is found below the LinearLayout root, so it is a different view from the
   * one getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemRvHomeworkBookVRoot;

  private ItemO5wangRvOrganizationBookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRvHomeworkBookIvBookCover, @NonNull TextView itemRvHomeworkBookIvBookName,
      @NonNull ImageView itemRvHomeworkBookIvDelete, @NonNull RelativeLayout itemRvHomeworkBookVRoot) {
    this.rootView = rootView;
    this.itemRvHomeworkBookIvBookCover = itemRvHomeworkBookIvBookCover;
    this.itemRvHomeworkBookIvBookName = itemRvHomeworkBookIvBookName;
    this.itemRvHomeworkBookIvDelete = itemRvHomeworkBookIvDelete;
    this.itemRvHomeworkBookVRoot = itemRvHomeworkBookVRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvOrganizationBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvOrganizationBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is passed as false, the item root is returned here, not parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_o5wang_rv_organization_book, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvOrganizationBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_rv_homework_book_iv_book_cover;
      ImageView itemRvHomeworkBookIvBookCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHomeworkBookIvBookCover == null) {
        break missingId;
      }

      id = R.id.item_rv_homework_book_iv_book_name;
      TextView itemRvHomeworkBookIvBookName = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHomeworkBookIvBookName == null) {
        break missingId;
      }

      id = R.id.item_rv_homework_book_iv_delete;
      ImageView itemRvHomeworkBookIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHomeworkBookIvDelete == null) {
        break missingId;
      }

      id = R.id.item_rv_homework_book_v_root;
      RelativeLayout itemRvHomeworkBookVRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHomeworkBookVRoot == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null; the root must be a LinearLayout
      // for the cast to succeed.
      return new ItemO5wangRvOrganizationBookBinding((LinearLayout) rootView,
          itemRvHomeworkBookIvBookCover, itemRvHomeworkBookIvBookName, itemRvHomeworkBookIvDelete,
          itemRvHomeworkBookVRoot);
    }
    // id still holds the ID of the lookup that broke out. For example, it holds the delete icon's
    // ID when the cover and name were found but the delete icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
