/*
 * Wraps an inflated capture layout made of three parts: a FrameLayout root, seventeen views found
 * beneath it by id, and a captureFrame field that is the root itself. The seventeen include a
 * SurfaceView, a ViewfinderView, buttons, text and image views, and row layouts. inflate builds
 * the tree and delegates to bind. bind resolves every id in a fixed order and either returns a
 * fully populated holder or throws, so no field is left null. Callers then use the public final
 * fields without further lookups.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import com.draravik.camera.ViewfinderView;

/**
 * ViewBinding for {@code capture.xml} file.
 */
public final class CaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView captureBack;

  @NonNull
  public final TextView captureBottomHint;

  @NonNull
  public final LinearLayout captureBtns;

  @NonNull
  public final Button captureButtonCancel;

  @NonNull
  public final Button captureButtonCreatecode;

  @NonNull
  public final ImageView captureFlashlight;

  /**
   * Not looked up by id: bind fills this with the root view, so it and getRoot() return the same
   * FrameLayout object.
   */
  @NonNull
  public final FrameLayout captureFrame;

  @NonNull
  public final TextView captureInputIsbn;

  @NonNull
  public final TextView captureLightStatus;

  @NonNull
  public final LinearLayout captureLlNotice;

  @NonNull
  public final ImageView captureNotice;

  @NonNull
  public final LinearLayout captureOpenLight;

  @NonNull
  public final SurfaceView capturePreviewView;

  @NonNull
  public final ImageView captureScanPhoto;

  @NonNull
  public final LinearLayout captureScanPhoto2;

  @NonNull
  public final TextView captureSearchBook;

  @NonNull
  public final TextView captureTopHint;

  @NonNull
  public final ViewfinderView captureViewfinderView;

  /**
   * Private, so holders come only from bind, which passes non-null views in field order. The root
   * arrives twice, as rootView and as captureFrame.
   */
  private CaptureBinding(@NonNull FrameLayout rootView, @NonNull ImageView captureBack,
      @NonNull TextView captureBottomHint, @NonNull LinearLayout captureBtns,
      @NonNull Button captureButtonCancel, @NonNull Button captureButtonCreatecode,
      @NonNull ImageView captureFlashlight, @NonNull FrameLayout captureFrame,
      @NonNull TextView captureInputIsbn, @NonNull TextView captureLightStatus,
      @NonNull LinearLayout captureLlNotice, @NonNull ImageView captureNotice,
      @NonNull LinearLayout captureOpenLight, @NonNull SurfaceView capturePreviewView,
      @NonNull ImageView captureScanPhoto, @NonNull LinearLayout captureScanPhoto2,
      @NonNull TextView captureSearchBook, @NonNull TextView captureTopHint,
      @NonNull ViewfinderView captureViewfinderView) {
    this.rootView = rootView;
    this.captureBack = captureBack;
    this.captureBottomHint = captureBottomHint;
    this.captureBtns = captureBtns;
    this.captureButtonCancel = captureButtonCancel;
    this.captureButtonCreatecode = captureButtonCreatecode;
    this.captureFlashlight = captureFlashlight;
    this.captureFrame = captureFrame;
    this.captureInputIsbn = captureInputIsbn;
    this.captureLightStatus = captureLightStatus;
    this.captureLlNotice = captureLlNotice;
    this.captureNotice = captureNotice;
    this.captureOpenLight = captureOpenLight;
    this.capturePreviewView = capturePreviewView;
    this.captureScanPhoto = captureScanPhoto;
    this.captureScanPhoto2 = captureScanPhoto2;
    this.captureSearchBook = captureSearchBook;
    this.captureTopHint = captureTopHint;
    this.captureViewfinderView = captureViewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for that parent without
    // attaching. The explicit addView does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // id always holds the most recent id tried, so after a break it names the first missing view.
    // For example, if capture_back exists but capture_bottom_hint does not, the message names
    // capture_bottom_hint and no later id is checked.
    int id;
    missingId: {
      id = R.id.capture_back;
      // The lookup result is cast to the declared type on assignment. A view of the wrong class
      // under this id therefore throws ClassCastException here instead of counting as missing.
      ImageView captureBack = ViewBindings.findChildViewById(rootView, id);
      if (captureBack == null) {
        break missingId;
      }

      id = R.id.capture_bottom_hint;
      TextView captureBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (captureBottomHint == null) {
        break missingId;
      }

      id = R.id.capture_btns;
      LinearLayout captureBtns = ViewBindings.findChildViewById(rootView, id);
      if (captureBtns == null) {
        break missingId;
      }

      id = R.id.capture_button_cancel;
      Button captureButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (captureButtonCancel == null) {
        break missingId;
      }

      id = R.id.capture_button_createcode;
      Button captureButtonCreatecode = ViewBindings.findChildViewById(rootView, id);
      if (captureButtonCreatecode == null) {
        break missingId;
      }

      id = R.id.capture_flashlight;
      ImageView captureFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (captureFlashlight == null) {
        break missingId;
      }

      // No lookup happens here, and id still holds capture_flashlight, so this step is never the
      // one reported missing. A root that is not a FrameLayout fails this cast with
      // ClassCastException before the later lookups run.
      FrameLayout captureFrame = (FrameLayout) rootView;

      id = R.id.capture_input_isbn;
      TextView captureInputIsbn = ViewBindings.findChildViewById(rootView, id);
      if (captureInputIsbn == null) {
        break missingId;
      }

      id = R.id.capture_light_status;
      TextView captureLightStatus = ViewBindings.findChildViewById(rootView, id);
      if (captureLightStatus == null) {
        break missingId;
      }

      id = R.id.capture_ll_notice;
      LinearLayout captureLlNotice = ViewBindings.findChildViewById(rootView, id);
      if (captureLlNotice == null) {
        break missingId;
      }

      id = R.id.capture_notice;
      ImageView captureNotice = ViewBindings.findChildViewById(rootView, id);
      if (captureNotice == null) {
        break missingId;
      }

      id = R.id.capture_open_light;
      LinearLayout captureOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (captureOpenLight == null) {
        break missingId;
      }

      id = R.id.capture_preview_view;
      SurfaceView capturePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (capturePreviewView == null) {
        break missingId;
      }

      id = R.id.capture_scan_photo;
      ImageView captureScanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (captureScanPhoto == null) {
        break missingId;
      }

      id = R.id.capture_scan_photo2;
      LinearLayout captureScanPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (captureScanPhoto2 == null) {
        break missingId;
      }

      id = R.id.capture_search_book;
      TextView captureSearchBook = ViewBindings.findChildViewById(rootView, id);
      if (captureSearchBook == null) {
        break missingId;
      }

      id = R.id.capture_top_hint;
      TextView captureTopHint = ViewBindings.findChildViewById(rootView, id);
      if (captureTopHint == null) {
        break missingId;
      }

      id = R.id.capture_viewfinder_view;
      ViewfinderView captureViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (captureViewfinderView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many parameters share a type,
      // so a swap would still compile and bind the wrong view.
      return new CaptureBinding((FrameLayout) rootView, captureBack, captureBottomHint, captureBtns,
          captureButtonCancel, captureButtonCreatecode, captureFlashlight, captureFrame,
          captureInputIsbn, captureLightStatus, captureLlNotice, captureNotice, captureOpenLight,
          capturePreviewView, captureScanPhoto, captureScanPhoto2, captureSearchBook, captureTopHint,
          captureViewfinderView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
