/*
 * Binds an item layout with a FrameLayout root to a CardView, two ImageViews and a plain View, all
 * required. bind resolves each by ID under the root, in the order the fields are declared. The
 * first null result aborts with a NullPointerException naming that ID; otherwise one object is
 * built holding every reference. The two inflate overloads only create the root and then delegate
 * to bind.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvOrganizationPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView itemRvOrganizationPhotoCvPhoto;

  @NonNull
  public final ImageView itemRvOrganizationPhotoIvDelete;

  @NonNull
  public final ImageView itemRvOrganizationPhotoIvPhoto;

  /**
   * Typed only as View, so callers get just the base View API for it.
   */
  @NonNull
  public final View itemRvOrganizationPhotoVBg;

  private ItemO5wangRvOrganizationPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull CardView itemRvOrganizationPhotoCvPhoto,
      @NonNull ImageView itemRvOrganizationPhotoIvDelete,
      @NonNull ImageView itemRvOrganizationPhotoIvPhoto, @NonNull View itemRvOrganizationPhotoVBg) {
    this.rootView = rootView;
    this.itemRvOrganizationPhotoCvPhoto = itemRvOrganizationPhotoCvPhoto;
    this.itemRvOrganizationPhotoIvDelete = itemRvOrganizationPhotoIvDelete;
    this.itemRvOrganizationPhotoIvPhoto = itemRvOrganizationPhotoIvPhoto;
    this.itemRvOrganizationPhotoVBg = itemRvOrganizationPhotoVBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvOrganizationPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvOrganizationPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; with attach set to false, the inflater returns the
    // item root that bind expects.
    View root = inflater.inflate(R.layout.item_o5wang_rv_organization_photo, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvOrganizationPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's ID. For example, if the card and
    // delete icon resolve but the photo does not, id holds the photo ID and the background view is
    // never searched.
    missingId: {
      id = R.id.item_rv_organization_photo_cv_photo;
      CardView itemRvOrganizationPhotoCvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemRvOrganizationPhotoCvPhoto == null) {
        break missingId;
      }

      id = R.id.item_rv_organization_photo_iv_delete;
      ImageView itemRvOrganizationPhotoIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemRvOrganizationPhotoIvDelete == null) {
        break missingId;
      }

      id = R.id.item_rv_organization_photo_iv_photo;
      ImageView itemRvOrganizationPhotoIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemRvOrganizationPhotoIvPhoto == null) {
        break missingId;
      }

      id = R.id.item_rv_organization_photo_v_bg;
      View itemRvOrganizationPhotoVBg = ViewBindings.findChildViewById(rootView, id);
      if (itemRvOrganizationPhotoVBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemO5wangRvOrganizationPhotoBinding((FrameLayout) rootView,
          itemRvOrganizationPhotoCvPhoto, itemRvOrganizationPhotoIvDelete,
          itemRvOrganizationPhotoIvPhoto, itemRvOrganizationPhotoVBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
