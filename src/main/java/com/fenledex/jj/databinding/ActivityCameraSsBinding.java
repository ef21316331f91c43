/*
 * Binds the activity_camera_ss layout's views to typed final fields, so callers reach each child
 * without repeated lookups. Callers get an instance through inflate, which inflates the layout and
 * hands its root to bind, or by calling bind on a tree inflated elsewhere. bind resolves twenty
 * child ids in a fixed order and builds the object only when every one is found; otherwise it
 * throws, naming the first id it could not find. The RelativeLayout root is kept private and
 * exposed through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MarkView;
import com.fenledex.jj.widget.MyView;
import com.fenledex.jj.widget.camare.CameraPreview;
import com.fenledex.jj.widget.camare.FocusView;
import com.fenledex.jj.widget.camare.ReferenceLine;

/**
 * Every field is final and set once by the private constructor, so a binding always reflects the
 * tree it was built from; after re-inflating, obtain a new binding rather than reusing an old one.
 */
public final class ActivityCameraSsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the incoming view to RelativeLayout,
   * so a root of any other class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is non-null once construction succeeds, because bind never reaches the
   * constructor while any lookup has returned null.
   */
  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final RecyclerView cameraSsRv;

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
  public final FocusView viewFocus;

  /**
   * Private, so instances come only from bind, which has already confirmed each argument exists;
   * the constructor itself only assigns and checks nothing.
   */
  private ActivityCameraSsBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraPreview cameraPreview, @NonNull RecyclerView cameraSsRv,
      @NonNull RelativeLayout caremaCircle, @NonNull MarkView caremaTestMarkview,
      @NonNull ImageView closeBtn, @NonNull ImageView closeCropper, @NonNull TextView cropHint,
      @NonNull CropImageView cropImageView, @NonNull FrameLayout cropperLayout,
      @NonNull TextView hint, @NonNull ImageView openAlbumBtn,
      @NonNull ReferenceLine referenceline, @NonNull ImageView rotaCropper, @NonNull MyView show,
      @NonNull TextView startCropper, @NonNull RelativeLayout takePhotoLayout,
      @NonNull ImageView takephoto, @NonNull CheckBox toggltLightBtn, @NonNull TextView tvNotice,
      @NonNull FocusView viewFocus) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cameraSsRv = cameraSsRv;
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
    this.viewFocus = viewFocus;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater generates no layout params for the root from its layout_
   * attributes.
   */
  @NonNull
  public static ActivityCameraSsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it, and
    // attaching is left to the next step; with attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera_ss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind validates it, so a layout lacking a required id
    // still throws here even though the view is already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; because it is assigned before each search, it names
    // the failing view when control leaves the block early.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // after the block.
    missingId: {
      // Lookups stop at the first miss, so only the earliest absent id in this order is reported;
      // for example, if carema_circle and view_focus are both absent, id still holds
      // R.id.carema_circle when the throw runs.
      id = R.id.cameraPreview;
      CameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_ss_rv;
      RecyclerView cameraSsRv = ViewBindings.findChildViewById(rootView, id);
      if (cameraSsRv == null) {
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
      CheckBox toggltLightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggltLightBtn == null) {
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

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityCameraSsBinding((RelativeLayout) rootView, cameraPreview, cameraSsRv,
          caremaCircle, caremaTestMarkview, closeBtn, closeCropper, cropHint, cropImageView,
          cropperLayout, hint, openAlbumBtn, referenceline, rotaCropper, show, startCropper,
          takePhotoLayout, takephoto, toggltLightBtn, tvNotice, viewFocus);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block, but a layout that
    // does not match these ids crashes unless something catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
