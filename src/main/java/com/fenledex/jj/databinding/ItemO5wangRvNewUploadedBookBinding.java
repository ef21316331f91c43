/*
 * Binds an item layout with a FrameLayout root to three ImageViews and one TextView, all required.
 * The inflate overloads funnel into bind, which looks up each child by ID under the given root.
 * The resulting object keeps those references, so callers can set images, text and listeners
 * without further lookups.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvNewUploadedBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemRvUploadBookContentIvDelete;

  @NonNull
  public final ImageView itemRvUploadBookContentIvEditName;

  @NonNull
  public final ImageView itemRvUploadBookContentIvPhoto;

  @NonNull
  public final TextView itemRvUploadBookContentTvName;

  private ItemO5wangRvNewUploadedBookBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemRvUploadBookContentIvDelete,
      @NonNull ImageView itemRvUploadBookContentIvEditName,
      @NonNull ImageView itemRvUploadBookContentIvPhoto,
      @NonNull TextView itemRvUploadBookContentTvName) {
    this.rootView = rootView;
    this.itemRvUploadBookContentIvDelete = itemRvUploadBookContentIvDelete;
    this.itemRvUploadBookContentIvEditName = itemRvUploadBookContentIvEditName;
    this.itemRvUploadBookContentIvPhoto = itemRvUploadBookContentIvPhoto;
    this.itemRvUploadBookContentTvName = itemRvUploadBookContentTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvNewUploadedBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvNewUploadedBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up the parent's layout params,
    // while the call still returns the item root rather than parent.
    View root = inflater.inflate(R.layout.item_o5wang_rv_new_uploaded_book, parent, false);
    // With attachToParent true, a null parent would mean calling addView on null, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvNewUploadedBookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the first one that returns null breaks out of this
    // block. For example, if the delete and edit-name views are found but the photo view is
    // absent, id ends up holding the photo ID and the name view is never searched.
    missingId: {
      id = R.id.item_rv_upload_book_content_iv_delete;
      ImageView itemRvUploadBookContentIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemRvUploadBookContentIvDelete == null) {
        break missingId;
      }

      id = R.id.item_rv_upload_book_content_iv_edit_name;
      ImageView itemRvUploadBookContentIvEditName = ViewBindings.findChildViewById(rootView, id);
      if (itemRvUploadBookContentIvEditName == null) {
        break missingId;
      }

      id = R.id.item_rv_upload_book_content_iv_photo;
      ImageView itemRvUploadBookContentIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemRvUploadBookContentIvPhoto == null) {
        break missingId;
      }

      id = R.id.item_rv_upload_book_content_tv_name;
      TextView itemRvUploadBookContentTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRvUploadBookContentTvName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a FrameLayout for the cast to
      // pass.
      return new ItemO5wangRvNewUploadedBookBinding((FrameLayout) rootView,
          itemRvUploadBookContentIvDelete, itemRvUploadBookContentIvEditName,
          itemRvUploadBookContentIvPhoto, itemRvUploadBookContentTvName);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
