/*
 * Binds the upload-answer camera layout: a RelativeLayout root holding cameraPreview, show,
 * takePhotoLayout, tvNotice and viewFocus. Callers either inflate through one of the inflate
 * overloads or pass an existing view to bind; both paths end in bind. bind resolves the five
 * children by id in field order and only then calls the private constructor. Once built, every
 * field is final and non-null for the life of the binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyView;
import com.fenledex.jj.widget.camare.CameraPreview;
import com.fenledex.jj.widget.camare.FocusView;

public final class ActivityUploadAnswerCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final MyView show;

  @NonNull
  public final RelativeLayout takePhotoLayout;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final FocusView viewFocus;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityUploadAnswerCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraPreview cameraPreview, @NonNull MyView show,
      @NonNull RelativeLayout takePhotoLayout, @NonNull TextView tvNotice,
      @NonNull FocusView viewFocus) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.show = show;
    this.takePhotoLayout = takePhotoLayout;
    this.tvNotice = tvNotice;
    this.viewFocus = viewFocus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, typed as RelativeLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityUploadAnswerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAnswerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; the root is not
    // attached yet.
    View root = inflater.inflate(R.layout.activity_upload_answer_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAnswerCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a view is absent the break leaves id on that
    // view's id for the message below. For example, if show is found but take_photo_layout is not,
    // the exception names take_photo_layout.
    missingId: {
      id = R.id.cameraPreview;
      CameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.show;
      MyView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.take_photo_layout;
      RelativeLayout takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLayout == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.view_focus;
      FocusView viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      return new ActivityUploadAnswerCameraBinding((RelativeLayout) rootView, cameraPreview, show,
          takePhotoLayout, tvNotice, viewFocus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
