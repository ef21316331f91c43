/*
 * Binds the dialog_o5wang_student_task_edit_photo layout to four typed fields: a
 * RectCropImageView, two text views and a FrameLayout. The inflate methods inflate the layout and
 * pass the root to bind. bind finds each view by ID in field order and builds the binding, or
 * throws naming the first ID it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.student_task.widget.RectCropImageView;
import com.fenledex.jj.R;

public final class DialogO5wangStudentTaskEditPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as RectCropImageView, so the view with this ID in the layout must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final RectCropImageView dialogStudentTaskEditPhotoRciv;

  @NonNull
  public final TextView dialogStudentTaskEditPhotoTvOcr;

  @NonNull
  public final TextView dialogStudentTaskEditPhotoTvPhoto;

  @NonNull
  public final FrameLayout dialogStudentTaskEditPhotoVCrop;

  private DialogO5wangStudentTaskEditPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull RectCropImageView dialogStudentTaskEditPhotoRciv,
      @NonNull TextView dialogStudentTaskEditPhotoTvOcr,
      @NonNull TextView dialogStudentTaskEditPhotoTvPhoto,
      @NonNull FrameLayout dialogStudentTaskEditPhotoVCrop) {
    this.rootView = rootView;
    this.dialogStudentTaskEditPhotoRciv = dialogStudentTaskEditPhotoRciv;
    this.dialogStudentTaskEditPhotoTvOcr = dialogStudentTaskEditPhotoTvOcr;
    this.dialogStudentTaskEditPhotoTvPhoto = dialogStudentTaskEditPhotoTvPhoto;
    this.dialogStudentTaskEditPhotoVCrop = dialogStudentTaskEditPhotoVCrop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangStudentTaskEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangStudentTaskEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the new view rather than parent; parent
    // still supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_o5wang_student_task_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangStudentTaskEditPhotoBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, the break skips the return and id still holds the ID of that
    // lookup, which the lines after the block report.
    missingId: {
      id = R.id.dialog_student_task_edit_photo_rciv;
      RectCropImageView dialogStudentTaskEditPhotoRciv = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentTaskEditPhotoRciv == null) {
        break missingId;
      }

      id = R.id.dialog_student_task_edit_photo_tv_ocr;
      TextView dialogStudentTaskEditPhotoTvOcr = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentTaskEditPhotoTvOcr == null) {
        break missingId;
      }

      id = R.id.dialog_student_task_edit_photo_tv_photo;
      TextView dialogStudentTaskEditPhotoTvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentTaskEditPhotoTvPhoto == null) {
        break missingId;
      }

      id = R.id.dialog_student_task_edit_photo_v_crop;
      FrameLayout dialogStudentTaskEditPhotoVCrop = ViewBindings.findChildViewById(rootView, id);
      if (dialogStudentTaskEditPhotoVCrop == null) {
        break missingId;
      }

      // Reached only with all four views found; rootView must be a FrameLayout or this cast
      // throws.
      return new DialogO5wangStudentTaskEditPhotoBinding((FrameLayout) rootView,
          dialogStudentTaskEditPhotoRciv, dialogStudentTaskEditPhotoTvOcr,
          dialogStudentTaskEditPhotoTvPhoto, dialogStudentTaskEditPhotoVCrop);
    }
    // For example, with dialog_student_task_edit_photo_tv_photo absent, the third lookup breaks
    // and the exception message ends in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
