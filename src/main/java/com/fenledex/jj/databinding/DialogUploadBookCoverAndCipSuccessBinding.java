/*
 * Wraps the dialog_upload_book_cover_and_cip_success layout, whose LinearLayout root holds two
 * required TextViews. inflate creates the view tree and hands its root to bind. bind looks up both
 * children by id and throws a NullPointerException naming the first one missing. Otherwise it
 * returns an object exposing them as public final fields and the root through getRoot.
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

public final class DialogUploadBookCoverAndCipSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogUploadBookCoverAndCipSuccessTvClose;

  @NonNull
  public final TextView dialogUploadBookCoverAndCipSuccessTvTakePhoto;

  private DialogUploadBookCoverAndCipSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogUploadBookCoverAndCipSuccessTvClose,
      @NonNull TextView dialogUploadBookCoverAndCipSuccessTvTakePhoto) {
    this.rootView = rootView;
    this.dialogUploadBookCoverAndCipSuccessTvClose = dialogUploadBookCoverAndCipSuccessTvClose;
    this.dialogUploadBookCoverAndCipSuccessTvTakePhoto = dialogUploadBookCoverAndCipSuccessTvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadBookCoverAndCipSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBookCoverAndCipSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout's root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_upload_book_cover_and_cip_success, parent, false);
    // When true, the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBookCoverAndCipSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run close first, then take photo; with both missing, the message names only the
    // close id.
    missingId: {
      id = R.id.dialog_upload_book_cover_and_cip_success_tv_close;
      TextView dialogUploadBookCoverAndCipSuccessTvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookCoverAndCipSuccessTvClose == null) {
        break missingId;
      }

      id = R.id.dialog_upload_book_cover_and_cip_success_tv_take_photo;
      TextView dialogUploadBookCoverAndCipSuccessTvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadBookCoverAndCipSuccessTvTakePhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogUploadBookCoverAndCipSuccessBinding((LinearLayout) rootView,
          dialogUploadBookCoverAndCipSuccessTvClose, dialogUploadBookCoverAndCipSuccessTvTakePhoto);
    }
    // The resource name reads like
    // com.fenledex.jj:id/dialog_upload_book_cover_and_cip_success_tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
