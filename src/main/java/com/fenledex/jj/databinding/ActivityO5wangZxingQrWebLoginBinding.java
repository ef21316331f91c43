/*
 * Binds the QR web-login screen's layout to typed view fields. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up six child views by id and either
 * builds the binding or throws, naming the first id it could not find. The root must be a
 * FrameLayout, and the private constructor sets each field once, so callers read views straight
 * from the binding after one inflate or bind call.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.viewfinderview.ViewfinderView;
import com.fenledex.jj.R;

public final class ActivityO5wangZxingQrWebLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout qrWebLoginVOpenAlbum;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityO5wangZxingQrWebLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlash, @NonNull ImageView ivFlashlight,
      @NonNull PreviewView previewView, @NonNull LinearLayout qrWebLoginVOpenAlbum,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.qrWebLoginVOpenAlbum = qrWebLoginVOpenAlbum;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangZxingQrWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no parent-specific LayoutParams for the root and
    // attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangZxingQrWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams that
    // suit the parent without attaching the view. Attachment happens below only when asked for,
    // and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_o5wang_zxing_qr_web_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangZxingQrWebLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found. For example, if iv_back exists but iv_flash does not, the checks stop at
    // iv_flash, later views are never searched, and the message names iv_flash.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qr_web_login_v_open_album;
      LinearLayout qrWebLoginVOpenAlbum = ViewBindings.findChildViewById(rootView, id);
      if (qrWebLoginVOpenAlbum == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ActivityO5wangZxingQrWebLoginBinding((FrameLayout) rootView, ivBack, ivFlash,
          ivFlashlight, previewView, qrWebLoginVOpenAlbum, viewfinderView);
    }
    // getResourceName gives a package:type/entry string, for example one ending in id/iv_flash,
    // and this becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
