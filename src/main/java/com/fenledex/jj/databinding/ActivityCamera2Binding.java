/*
 * Binds the activity_camera2 layout to typed fields for its camera preview, focus and
 * reference-line views, the crop controls, the capture buttons, the light toggle and the notice
 * and page-index texts. Inflation and binding run one way: inflate creates the view tree, bind
 * finds all twenty required children below a RelativeLayout root and hands them to the private
 * constructor. Because bind throws as soon as one id cannot be found, any instance holds non-null
 * references for every field. Callers read the public fields directly; the holder keeps no other
 * state.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MarkView;
import com.fenledex.jj.widget.MyView;
import com.fenledex.jj.widget.camare.CameraPreview;
import com.fenledex.jj.widget.camare.FocusView;
import com.fenledex.jj.widget.camare.ReferenceLine;

public final class ActivityCamera2Binding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final RelativeLayout caremaCircle;

  @NonNull
  public final MarkView caremaTestMarkview;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView closeCropper;

  @NonNull
  public final TextView cropHint;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FrameLayout cropperLayout;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView openAlbumBtn;

  @NonNull
  public final ReferenceLine referenceline;

  @NonNull
  public final ImageView rotaCropper;

  @NonNull
  public final MyView show;

  @NonNull
  public final TextView startCropper;

  @NonNull
  public final RelativeLayout takePhotoLayout;

  @NonNull
  public final ImageView takephoto;

  @NonNull
  public final CheckBox toggltLightBtn;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final FocusView viewFocus;

  /**
   * Only bind calls this, passing the twenty child views in field order after each was checked
   * non-null.
   */
  private ActivityCamera2Binding(@NonNull RelativeLayout rootView,
      @NonNull CameraPreview cameraPreview, @NonNull RelativeLayout caremaCircle,
      @NonNull MarkView caremaTestMarkview, @NonNull ImageView closeBtn,
      @NonNull ImageView closeCropper, @NonNull TextView cropHint,
      @NonNull CropImageView cropImageView, @NonNull FrameLayout cropperLayout,
      @NonNull TextView hint, @NonNull ImageView openAlbumBtn,
      @NonNull ReferenceLine referenceline, @NonNull ImageView rotaCropper, @NonNull MyView show,
      @NonNull TextView startCropper, @NonNull RelativeLayout takePhotoLayout,
      @NonNull ImageView takephoto, @NonNull CheckBox toggltLightBtn, @NonNull TextView tvNotice,
      @NonNull TextView tvPageIndex, @NonNull FocusView viewFocus) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.caremaCircle = caremaCircle;
    this.caremaTestMarkview = caremaTestMarkview;
    this.closeBtn = closeBtn;
    this.closeCropper = closeCropper;
    this.cropHint = cropHint;
    this.cropImageView = cropImageView;
    this.cropperLayout = cropperLayout;
    this.hint = hint;
    this.openAlbumBtn = openAlbumBtn;
    this.referenceline = referenceline;
    this.rotaCropper = rotaCropper;
    this.show = show;
    this.startCropper = startCropper;
    this.takePhotoLayout = takePhotoLayout;
    this.takephoto = takephoto;
    this.toggltLightBtn = toggltLightBtn;
    this.tvNotice = tvNotice;
    this.tvPageIndex = tvPageIndex;
    this.viewFocus = viewFocus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, yielding a detached root.
   */
  @NonNull
  public static ActivityCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamera2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the returned view is the layout root; it is added to
    // parent afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamera2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Twenty lookups run in the order below; the first one that returns null leaves the block with
    // its id recorded. For example, if both close_btn and hint are absent, close_btn is reported
    // because its lookup runs first.
    missingId: {
      // findChildViewById searches the views below rootView, so a required child can sit anywhere
      // inside the layout, not just at the first level.
      id = R.id.cameraPreview;
      CameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.carema_circle;
      RelativeLayout caremaCircle = ViewBindings.findChildViewById(rootView, id);
      if (caremaCircle == null) {
        break missingId;
      }

      id = R.id.carema_test_markview;
      MarkView caremaTestMarkview = ViewBindings.findChildViewById(rootView, id);
      if (caremaTestMarkview == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // Field names follow their ids, with underscores turned into camel case and camel-case ids
      // kept as they are: crop_hint becomes cropHint, closeCropper stays closeCropper.
      id = R.id.closeCropper;
      ImageView closeCropper = ViewBindings.findChildViewById(rootView, id);
      if (closeCropper == null) {
        break missingId;
      }

      id = R.id.crop_hint;
      TextView cropHint = ViewBindings.findChildViewById(rootView, id);
      if (cropHint == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // The element with id cropImageView must be a CropImageView; another class throws
      // ClassCastException at this assignment.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropper_layout;
      FrameLayout cropperLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropperLayout == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.open_album_btn;
      ImageView openAlbumBtn = ViewBindings.findChildViewById(rootView, id);
      if (openAlbumBtn == null) {
        break missingId;
      }

      id = R.id.referenceline;
      ReferenceLine referenceline = ViewBindings.findChildViewById(rootView, id);
      if (referenceline == null) {
        break missingId;
      }

      id = R.id.rotaCropper;
      ImageView rotaCropper = ViewBindings.findChildViewById(rootView, id);
      if (rotaCropper == null) {
        break missingId;
      }

      // The element with id show must be a MyView; the same id is bound to MyView in the
      // activity_camera3 holder too.
      id = R.id.show;
      MyView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.startCropper;
      TextView startCropper = ViewBindings.findChildViewById(rootView, id);
      if (startCropper == null) {
        break missingId;
      }

      id = R.id.take_photo_layout;
      RelativeLayout takePhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLayout == null) {
        break missingId;
      }

      id = R.id.takephoto;
      ImageView takephoto = ViewBindings.findChildViewById(rootView, id);
      if (takephoto == null) {
        break missingId;
      }

      id = R.id.togglt_light_btn;
      // togglt_light_btn is bound as a CheckBox, so callers can read or set its checked state
      // through toggltLightBtn.
      CheckBox toggltLightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggltLightBtn == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_pageIndex;
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.view_focus;
      // view_focus is the last lookup; passing it means every required child was found.
      FocusView viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so the layout must use that as its top element or
      // this line throws ClassCastException.
      return new ActivityCamera2Binding((RelativeLayout) rootView, cameraPreview, caremaCircle,
          caremaTestMarkview, closeBtn, closeCropper, cropHint, cropImageView, cropperLayout, hint,
          openAlbumBtn, referenceline, rotaCropper, show, startCropper, takePhotoLayout, takephoto,
          toggltLightBtn, tvNotice, tvPageIndex, viewFocus);
    }
    // Resolves the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
