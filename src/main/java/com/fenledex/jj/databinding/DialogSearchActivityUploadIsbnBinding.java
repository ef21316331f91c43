/*
 * Inflates the dialog_search_activity_upload_isbn layout and keeps references to its LinearLayout
 * root and five child views: an ImageView, a LinearLayout, a RelativeLayout and two TextViews.
 * Both inflate overloads lead into bind. bind finds each child by ID and calls the private
 * constructor only after all of them are found, so every instance has all five references filled.
 * The fields are final and public, so callers read the views straight from the binding instead of
 * searching the tree; getRoot returns the root.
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

public final class DialogSearchActivityUploadIsbnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogSearchActivityUploadIvClose;

  @NonNull
  public final LinearLayout dialogSearchActivityUploadLlContact;

  @NonNull
  public final RelativeLayout dialogSearchActivityUploadRlUpload;

  @NonNull
  public final TextView dialogSearchActivityUploadTvContact;

  @NonNull
  public final TextView dialogSearchActivityUploadTvContent;

  /**
   * Private, so instances come only from bind, after every child has been found; it stores the
   * references without checking them itself.
   */
  private DialogSearchActivityUploadIsbnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogSearchActivityUploadIvClose,
      @NonNull LinearLayout dialogSearchActivityUploadLlContact,
      @NonNull RelativeLayout dialogSearchActivityUploadRlUpload,
      @NonNull TextView dialogSearchActivityUploadTvContact,
      @NonNull TextView dialogSearchActivityUploadTvContent) {
    this.rootView = rootView;
    this.dialogSearchActivityUploadIvClose = dialogSearchActivityUploadIvClose;
    this.dialogSearchActivityUploadLlContact = dialogSearchActivityUploadLlContact;
    this.dialogSearchActivityUploadRlUpload = dialogSearchActivityUploadRlUpload;
    this.dialogSearchActivityUploadTvContact = dialogSearchActivityUploadTvContact;
    this.dialogSearchActivityUploadTvContent = dialogSearchActivityUploadTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchActivityUploadIsbnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to resolve against
    // until a caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchActivityUploadIsbnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without attaching. With true it would return parent instead of the root, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_search_activity_upload_isbn, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchActivityUploadIsbnBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dialog_search_activity_upload_iv_close;
      ImageView dialogSearchActivityUploadIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchActivityUploadIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_search_activity_upload_ll_contact;
      LinearLayout dialogSearchActivityUploadLlContact = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchActivityUploadLlContact == null) {
        break missingId;
      }

      id = R.id.dialog_search_activity_upload_rl_upload;
      RelativeLayout dialogSearchActivityUploadRlUpload = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchActivityUploadRlUpload == null) {
        break missingId;
      }

      id = R.id.dialog_search_activity_upload_tv_contact;
      TextView dialogSearchActivityUploadTvContact = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchActivityUploadTvContact == null) {
        break missingId;
      }

      id = R.id.dialog_search_activity_upload_tv_content;
      TextView dialogSearchActivityUploadTvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchActivityUploadTvContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new DialogSearchActivityUploadIsbnBinding((LinearLayout) rootView,
          dialogSearchActivityUploadIvClose, dialogSearchActivityUploadLlContact,
          dialogSearchActivityUploadRlUpload, dialogSearchActivityUploadTvContact,
          dialogSearchActivityUploadTvContent);
    }
    // id still holds the ID of the first lookup that failed; for example, if the first two are
    // found and the third is not, id is R.id.dialog_search_activity_upload_rl_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
