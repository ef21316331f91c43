/*
 * Inflates the dialog_search_activity_upload_normal layout and keeps references to its
 * LinearLayout root, an ImageView and a RelativeLayout. The inflate overloads create the view tree
 * and pass it to bind. bind finds both children by ID before the private constructor stores them,
 * so a returned binding never lacks a view. It looks up the same two R.id constants as the ISBN
 * variant, so both layouts must define those IDs for these fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogSearchActivityUploadNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogSearchActivityUploadIvClose;

  @NonNull
  public final RelativeLayout dialogSearchActivityUploadRlUpload;

  private DialogSearchActivityUploadNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogSearchActivityUploadIvClose,
      @NonNull RelativeLayout dialogSearchActivityUploadRlUpload) {
    this.rootView = rootView;
    this.dialogSearchActivityUploadIvClose = dialogSearchActivityUploadIvClose;
    this.dialogSearchActivityUploadRlUpload = dialogSearchActivityUploadRlUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchActivityUploadNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes have nothing to resolve against until a
    // caller gives it a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchActivityUploadNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, even when attachToParent is true; addView below does that.
    // This way bind gets the root itself rather than the parent, which the inflater would return
    // when attaching.
    View root = inflater.inflate(R.layout.dialog_search_activity_upload_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchActivityUploadNormalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dialog_search_activity_upload_iv_close;
      ImageView dialogSearchActivityUploadIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchActivityUploadIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_search_activity_upload_rl_upload;
      RelativeLayout dialogSearchActivityUploadRlUpload = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchActivityUploadRlUpload == null) {
        break missingId;
      }

      // Only two lookups come before this, so a layout missing either view throws instead of
      // returning a partial binding.
      return new DialogSearchActivityUploadNormalBinding((LinearLayout) rootView,
          dialogSearchActivityUploadIvClose, dialogSearchActivityUploadRlUpload);
    }
    // Turns the failing ID into its full resource name; for example, it names the RelativeLayout's
    // ID when only the ImageView was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
