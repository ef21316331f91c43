/*
 * Binds the views of the activity_scanning_qr layout, whose root is a FrameLayout, to typed final
 * fields. The inflate overloads build the view tree and pass its root to bind. bind resolves
 * twelve child views by ID in a fixed order and hands them, with the root, to the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException carrying its resource name, so a returned binding always has every field
 * set. getRoot exposes the FrameLayout for setContentView or for adding to a parent ViewGroup.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class implementation for the {@code activity_scanning_qr.xml} layout file.
 * <p>
 * An instance can be created in an Activity's {@link android.app.Activity#onCreate(android.os.Bundle)}
 * method using the {@link #inflate(android.view.LayoutInflater)} method.
 * <pre>
 * protected void onCreate(Bundle savedInstanceState) {
 *     ActivityScanningQrBinding binding = ActivityScanningQrBinding.inflate(getLayoutInflater());
 *     setContentView(binding.getRoot());
 * }
 * </pre>
 * <p>You can also create an instance at runtime using the {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
 * method.
 * <pre>
 * ViewGroup parentView = ...;
 * ActivityScanningQrBinding binding = ActivityScanningQrBinding.inflate(inflater, parentView, attachToParent);
 * </pre>
 *
 * @see androidx.viewbinding.ViewBindings
 */
public final class ActivityScanningQrBinding implements ViewBinding {
  /**
   * Top-level view; bind casts the given view to FrameLayout, so passing a view of another type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three FrameLayout fields are children found by ID, separate from the root FrameLayout held
   * in rootView.
   */
  @NonNull
  public final FrameLayout scanningQrFlAnimContainer;

  @NonNull
  public final FrameLayout scanningQrFlContentContainer;

  @NonNull
  public final FrameLayout scanningQrFlOtherContainer;

  @NonNull
  public final ImageView scanningQrIvAnim;

  @NonNull
  public final ImageView scanningQrIvBack;

  @NonNull
  public final ImageView scanningQrIvLight;

  @NonNull
  public final LinearLayout scanningQrLlActions;

  @NonNull
  public final LinearLayout scanningQrLlNotice;

  @NonNull
  public final LinearLayout scanningQrLlTips;

  @NonNull
  public final TextView scanningQrTvActionsCoverSearch;

  @NonNull
  public final TextView scanningQrTvActionsInputIsbn;

  @NonNull
  public final TextView scanningQrTvInvalidResult;

  /**
   * Several parameters share a type (three FrameLayouts, three ImageViews, three LinearLayouts,
   * three TextViews), so an argument swapped within a group in bind's call would still compile and
   * bind the wrong view.
   */
  private ActivityScanningQrBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scanningQrFlAnimContainer,
      @NonNull FrameLayout scanningQrFlContentContainer,
      @NonNull FrameLayout scanningQrFlOtherContainer, @NonNull ImageView scanningQrIvAnim,
      @NonNull ImageView scanningQrIvBack, @NonNull ImageView scanningQrIvLight,
      @NonNull LinearLayout scanningQrLlActions, @NonNull LinearLayout scanningQrLlNotice,
      @NonNull LinearLayout scanningQrLlTips, @NonNull TextView scanningQrTvActionsCoverSearch,
      @NonNull TextView scanningQrTvActionsInputIsbn, @NonNull TextView scanningQrTvInvalidResult) {
    this.rootView = rootView;
    this.scanningQrFlAnimContainer = scanningQrFlAnimContainer;
    this.scanningQrFlContentContainer = scanningQrFlContentContainer;
    this.scanningQrFlOtherContainer = scanningQrFlOtherContainer;
    this.scanningQrIvAnim = scanningQrIvAnim;
    this.scanningQrIvBack = scanningQrIvBack;
    this.scanningQrIvLight = scanningQrIvLight;
    this.scanningQrLlActions = scanningQrLlActions;
    this.scanningQrLlNotice = scanningQrLlNotice;
    this.scanningQrLlTips = scanningQrLlTips;
    this.scanningQrTvActionsCoverSearch = scanningQrTvActionsCoverSearch;
    this.scanningQrTvActionsInputIsbn = scanningQrTvActionsInputIsbn;
    this.scanningQrTvInvalidResult = scanningQrTvInvalidResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanningQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached tree, as an Activity does before setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanningQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, while a
    // non-null parent still supplies the layout params. Attaching, when asked for, happens next
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scanning_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root whether or not it was attached, so the lookups do not depend on
    // attachToParent.
    return bind(root);
  }

  @NonNull
  public static ActivityScanningQrBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, with id left at
    // the view that was missing.
    missingId: {
      id = R.id.scanning_qr_fl_anim_container;
      // Lookup order decides which view is reported when several are missing. If both
      // scanning_qr_fl_anim_container and scanning_qr_iv_back were absent, the first break would
      // happen here with id still holding the anim container's ID, so only that one would be
      // named.
      FrameLayout scanningQrFlAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrFlAnimContainer == null) {
        break missingId;
      }

      id = R.id.scanning_qr_fl_content_container;
      FrameLayout scanningQrFlContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrFlContentContainer == null) {
        break missingId;
      }

      id = R.id.scanning_qr_fl_other_container;
      FrameLayout scanningQrFlOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrFlOtherContainer == null) {
        break missingId;
      }

      id = R.id.scanning_qr_iv_anim;
      ImageView scanningQrIvAnim = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrIvAnim == null) {
        break missingId;
      }

      id = R.id.scanning_qr_iv_back;
      ImageView scanningQrIvBack = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrIvBack == null) {
        break missingId;
      }

      id = R.id.scanning_qr_iv_light;
      ImageView scanningQrIvLight = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrIvLight == null) {
        break missingId;
      }

      id = R.id.scanning_qr_ll_actions;
      LinearLayout scanningQrLlActions = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrLlActions == null) {
        break missingId;
      }

      id = R.id.scanning_qr_ll_notice;
      LinearLayout scanningQrLlNotice = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrLlNotice == null) {
        break missingId;
      }

      id = R.id.scanning_qr_ll_tips;
      LinearLayout scanningQrLlTips = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrLlTips == null) {
        break missingId;
      }

      id = R.id.scanning_qr_tv_actions_cover_search;
      TextView scanningQrTvActionsCoverSearch = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrTvActionsCoverSearch == null) {
        break missingId;
      }

      id = R.id.scanning_qr_tv_actions_input_isbn;
      TextView scanningQrTvActionsInputIsbn = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrTvActionsInputIsbn == null) {
        break missingId;
      }

      id = R.id.scanning_qr_tv_invalid_result;
      TextView scanningQrTvInvalidResult = ViewBindings.findChildViewById(rootView, id);
      if (scanningQrTvInvalidResult == null) {
        break missingId;
      }

      // All twelve views exist at this point; the root is cast to FrameLayout, matching the
      // layout's top-level element.
      return new ActivityScanningQrBinding((FrameLayout) rootView, scanningQrFlAnimContainer,
          scanningQrFlContentContainer, scanningQrFlOtherContainer, scanningQrIvAnim,
          scanningQrIvBack, scanningQrIvLight, scanningQrLlActions, scanningQrLlNotice,
          scanningQrLlTips, scanningQrTvActionsCoverSearch, scanningQrTvActionsInputIsbn,
          scanningQrTvInvalidResult);
    }
    // Converts the numeric ID into its full resource name, so the exception message identifies the
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view gets an exception rather than a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
