/*
 * Binds the two required children of the dialog_take_homework_photo_error layout to typed fields.
 * inflate builds the tree and delegates to bind. bind looks up both views in order, and only when
 * both exist does it construct the binding around the root LinearLayout.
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

/**
 * Instances are created only through bind, so every field is non-null once construction finishes.
 */
public final class DialogTakeHomeworkPhotoErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTakeHomeworkPhotoErrorTvRetake;

  @NonNull
  public final TextView dialogTakeHomeworkPhotoErrorTvSearch;

  private DialogTakeHomeworkPhotoErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTakeHomeworkPhotoErrorTvRetake,
      @NonNull TextView dialogTakeHomeworkPhotoErrorTvSearch) {
    this.rootView = rootView;
    this.dialogTakeHomeworkPhotoErrorTvRetake = dialogTakeHomeworkPhotoErrorTvRetake;
    this.dialogTakeHomeworkPhotoErrorTvSearch = dialogTakeHomeworkPhotoErrorTvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakeHomeworkPhotoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no container provides LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeHomeworkPhotoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent;
    // attaching is handled separately below.
    View root = inflater.inflate(R.layout.dialog_take_homework_photo_error, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakeHomeworkPhotoErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If tv_retake is missing, tv_search is never looked up, and the error names tv_retake.
      id = R.id.dialog_take_homework_photo_error_tv_retake;
      TextView dialogTakeHomeworkPhotoErrorTvRetake = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorTvRetake == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_tv_search;
      TextView dialogTakeHomeworkPhotoErrorTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorTvSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogTakeHomeworkPhotoErrorBinding((LinearLayout) rootView,
          dialogTakeHomeworkPhotoErrorTvRetake, dialogTakeHomeworkPhotoErrorTvSearch);
    }
    // id still holds whichever lookup failed, because it was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
