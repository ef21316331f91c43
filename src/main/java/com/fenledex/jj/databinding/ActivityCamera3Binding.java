/*
 * Binds the activity_camera3 layout, a RelativeLayout root containing a CameraView, a mask view, a
 * preview ImageView, an inner rl_root layout and several text controls, to typed final fields. The
 * inflate overloads create the tree and pass it to bind, which looks up eleven required children
 * in a fixed order and throws on the first one missing. Only after all lookups succeed does the
 * private constructor run, so a holder never carries a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.cameraview.CameraView;
import com.fenledex.jj.R;
import com.fenledex.jj.newwidget.MaskLayerView;
import com.fenledex.jj.widget.MyView;

public final class ActivityCamera3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Views are named after their ids, so cameraview and tvChangColumn keep the spelling of
   * cameraview and tv_chang_column.
   */
  @NonNull
  public final CameraView cameraview;

  @NonNull
  public final RelativeLayout caremaCircle;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final MaskLayerView maskLayout;

  @NonNull
  public final TextView openFlash;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MyView show;

  @NonNull
  public final TextView takePicture;

  @NonNull
  public final TextView tvChangColumn;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPageIndex;

  /**
   * Called only from bind, with the root and eleven children in field order, each already checked
   * non-null.
   */
  private ActivityCamera3Binding(@NonNull RelativeLayout rootView, @NonNull CameraView cameraview,
      @NonNull RelativeLayout caremaCircle, @NonNull ImageView ivDisplay,
      @NonNull MaskLayerView maskLayout, @NonNull TextView openFlash,
      @NonNull RelativeLayout rlRoot, @NonNull MyView show, @NonNull TextView takePicture,
      @NonNull TextView tvChangColumn, @NonNull TextView tvNotice, @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.cameraview = cameraview;
    this.caremaCircle = caremaCircle;
    this.ivDisplay = ivDisplay;
    this.maskLayout = maskLayout;
    this.openFlash = openFlash;
    this.rlRoot = rlRoot;
    this.show = show;
    this.takePicture = takePicture;
    this.tvChangColumn = tvChangColumn;
    this.tvNotice = tvNotice;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root inflated with no parent container.
   */
  @NonNull
  public static ActivityCamera3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamera3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so bind always gets the layout root; with attachToParent
    // true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_camera3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamera3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups below run in declaration order, and the first null exits this block, leaving id
    // at that view so the throw names it. If both iv_display and tv_notice are missing, iv_display
    // is reported.
    missingId: {
      id = R.id.cameraview;
      CameraView cameraview = ViewBindings.findChildViewById(rootView, id);
      if (cameraview == null) {
        break missingId;
      }

      id = R.id.carema_circle;
      RelativeLayout caremaCircle = ViewBindings.findChildViewById(rootView, id);
      if (caremaCircle == null) {
        break missingId;
      }

      id = R.id.iv_display;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.mask_layout;
      // mask_layout must resolve to a MaskLayerView, or the assignment throws ClassCastException.
      MaskLayerView maskLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskLayout == null) {
        break missingId;
      }

      id = R.id.open_flash;
      TextView openFlash = ViewBindings.findChildViewById(rootView, id);
      if (openFlash == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so rl_root is found as a separate
      // RelativeLayout inside the root, not as the root itself.
      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.show;
      MyView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.take_picture;
      TextView takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.tv_chang_column;
      TextView tvChangColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvChangColumn == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_pageIndex;
      // tv_pageIndex is the last lookup; success here means all eleven children exist.
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires that type as the layout's top element; any other type
      // throws ClassCastException.
      return new ActivityCamera3Binding((RelativeLayout) rootView, cameraview, caremaCircle,
          ivDisplay, maskLayout, openFlash, rlRoot, show, takePicture, tvChangColumn, tvNotice,
          tvPageIndex);
    }
    // The failing id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
