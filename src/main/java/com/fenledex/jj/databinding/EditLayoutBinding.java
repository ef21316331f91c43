/*
 * Binds the edit_layout layout, a LinearLayout root with a required EditText and a required
 * ImageView. inflate builds the tree and hands it to bind. bind looks up the edit field first and
 * the image second, then either returns a holder with both views or throws, naming the missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class EditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dropviewEdit;

  @NonNull
  public final ImageView dropviewImage;

  private EditLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText dropviewEdit,
      @NonNull ImageView dropviewImage) {
    this.rootView = rootView;
    this.dropviewEdit = dropviewEdit;
    this.dropviewImage = dropviewImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation. The later addView attaches the
    // root when asked, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // dropview_edit is checked before dropview_image. If both are missing, only dropview_edit
      // appears in the error.
      id = R.id.dropview_edit;
      EditText dropviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (dropviewEdit == null) {
        break missingId;
      }

      id = R.id.dropview_image;
      ImageView dropviewImage = ViewBindings.findChildViewById(rootView, id);
      if (dropviewImage == null) {
        break missingId;
      }

      // Both lookups have succeeded here, and the root must be a LinearLayout for the cast to
      // pass.
      return new EditLayoutBinding((LinearLayout) rootView, dropviewEdit, dropviewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
