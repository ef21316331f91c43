/*
 * Gives typed access to the dialog_show_qr_image layout, a LinearLayout root with one ImageView
 * and one TextView. inflate builds the tree and passes it to bind. bind looks up both ids in order
 * and throws a NullPointerException naming the first one not found, so a returned binding always
 * has both views.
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

public final class DialogShowQrImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so it is the id reported when both views are absent.
   */
  @NonNull
  public final ImageView dialogShowQrImageIvQr;

  @NonNull
  public final TextView dialogShowQrImageTvQrContent;

  private DialogShowQrImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogShowQrImageIvQr, @NonNull TextView dialogShowQrImageTvQrContent) {
    this.rootView = rootView;
    this.dialogShowQrImageIvQr = dialogShowQrImageIvQr;
    this.dialogShowQrImageTvQrContent = dialogShowQrImageTvQrContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowQrImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowQrImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_qr_image, parent, false);
    // Attaching requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowQrImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dialog_show_qr_image_iv_qr;
      ImageView dialogShowQrImageIvQr = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowQrImageIvQr == null) {
        break missingId;
      }

      id = R.id.dialog_show_qr_image_tv_qr_content;
      TextView dialogShowQrImageTvQrContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowQrImageTvQrContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type fails here with a
      // ClassCastException.
      return new DialogShowQrImageBinding((LinearLayout) rootView, dialogShowQrImageIvQr,
          dialogShowQrImageTvQrContent);
    }
    // Only reached by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
