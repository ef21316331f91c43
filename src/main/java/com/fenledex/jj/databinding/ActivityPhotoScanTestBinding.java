/*
 * Inflates the activity_photo_scan_test layout, or wraps a view already inflated from it, and
 * keeps typed references to its button and two image views. Both inflate overloads end in bind.
 * bind looks up each child by id and throws on the first one it cannot find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityPhotoScanTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this with the root view itself rather than a looked-up child, so main and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Button photoScanTestBtnTakePhoto;

  @NonNull
  public final ImageView photoScanTestIvDest;

  @NonNull
  public final ImageView photoScanTestIvSource;

  private ActivityPhotoScanTestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull Button photoScanTestBtnTakePhoto, @NonNull ImageView photoScanTestIvDest,
      @NonNull ImageView photoScanTestIvSource) {
    this.rootView = rootView;
    this.main = main;
    this.photoScanTestBtnTakePhoto = photoScanTestBtnTakePhoto;
    this.photoScanTestIvDest = photoScanTestIvDest;
    this.photoScanTestIvSource = photoScanTestIvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoScanTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoScanTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. Attaching is done by hand below, so bind always receives the
    // inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_photo_scan_test, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoScanTestBinding bind(@NonNull View rootView) {
    // This cast runs before any id lookup, so a root that is not a LinearLayout throws
    // ClassCastException rather than the missing-view error.
    LinearLayout main = (LinearLayout) rootView;

    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id naming the
    // first view not found. The search order is button, destination image, then source image.
    missingId: {
      id = R.id.photo_scan_test_btn_take_photo;
      Button photoScanTestBtnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (photoScanTestBtnTakePhoto == null) {
        break missingId;
      }

      id = R.id.photo_scan_test_iv_dest;
      ImageView photoScanTestIvDest = ViewBindings.findChildViewById(rootView, id);
      if (photoScanTestIvDest == null) {
        break missingId;
      }

      id = R.id.photo_scan_test_iv_source;
      ImageView photoScanTestIvSource = ViewBindings.findChildViewById(rootView, id);
      if (photoScanTestIvSource == null) {
        break missingId;
      }

      return new ActivityPhotoScanTestBinding((LinearLayout) rootView, main,
          photoScanTestBtnTakePhoto, photoScanTestIvDest, photoScanTestIvSource);
    }
    // getResourceName turns the int id into its package:type/name form, so the exception text
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
