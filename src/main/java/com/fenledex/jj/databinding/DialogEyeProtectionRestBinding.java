/*
 * Binds the dialog_eye_protection_rest layout, rooted at a LinearLayout, to one image view, three
 * relative layouts and two text views. inflate builds the tree from the layout resource and
 * delegates to bind. bind looks up each child by id in a fixed order and constructs the binding
 * only once all six are found, so holders of an instance can rely on every field being non-null.
 * All fields are final, so a binding stays tied to the one view tree it was made from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogEyeProtectionRestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogEyeProtectionRestIv;

  @NonNull
  public final RelativeLayout dialogEyeProtectionRestRlIgnore;

  @NonNull
  public final RelativeLayout dialogEyeProtectionRestRlIvRoot;

  @NonNull
  public final RelativeLayout dialogEyeProtectionRestRlRest;

  @NonNull
  public final TextView dialogEyeProtectionRestTvIgnore;

  @NonNull
  public final TextView dialogEyeProtectionRestTvRest;

  /**
   * The constructor is private, so bind is the only path to an instance, and it calls this only
   * after every lookup has succeeded.
   */
  private DialogEyeProtectionRestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogEyeProtectionRestIv,
      @NonNull RelativeLayout dialogEyeProtectionRestRlIgnore,
      @NonNull RelativeLayout dialogEyeProtectionRestRlIvRoot,
      @NonNull RelativeLayout dialogEyeProtectionRestRlRest,
      @NonNull TextView dialogEyeProtectionRestTvIgnore,
      @NonNull TextView dialogEyeProtectionRestTvRest) {
    this.rootView = rootView;
    this.dialogEyeProtectionRestIv = dialogEyeProtectionRestIv;
    this.dialogEyeProtectionRestRlIgnore = dialogEyeProtectionRestRlIgnore;
    this.dialogEyeProtectionRestRlIvRoot = dialogEyeProtectionRestRlIvRoot;
    this.dialogEyeProtectionRestRlRest = dialogEyeProtectionRestRlRest;
    this.dialogEyeProtectionRestTvIgnore = dialogEyeProtectionRestTvIgnore;
    this.dialogEyeProtectionRestTvRest = dialogEyeProtectionRestTvRest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is returned detached,
   * for the caller to place.
   */
  @NonNull
  public static DialogEyeProtectionRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEyeProtectionRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached here. Attaching is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_eye_protection_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEyeProtectionRestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both the ignore layout and the rest text
      // view are missing, the exception names the ignore layout, because the search stops at the
      // first null.
      id = R.id.dialog_eye_protection_rest_iv;
      ImageView dialogEyeProtectionRestIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionRestIv == null) {
        break missingId;
      }

      id = R.id.dialog_eye_protection_rest_rl_ignore;
      RelativeLayout dialogEyeProtectionRestRlIgnore = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionRestRlIgnore == null) {
        break missingId;
      }

      id = R.id.dialog_eye_protection_rest_rl_iv_root;
      RelativeLayout dialogEyeProtectionRestRlIvRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionRestRlIvRoot == null) {
        break missingId;
      }

      id = R.id.dialog_eye_protection_rest_rl_rest;
      RelativeLayout dialogEyeProtectionRestRlRest = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionRestRlRest == null) {
        break missingId;
      }

      id = R.id.dialog_eye_protection_rest_tv_ignore;
      TextView dialogEyeProtectionRestTvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionRestTvIgnore == null) {
        break missingId;
      }

      id = R.id.dialog_eye_protection_rest_tv_rest;
      TextView dialogEyeProtectionRestTvRest = ViewBindings.findChildViewById(rootView, id);
      if (dialogEyeProtectionRestTvRest == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type would throw
      // ClassCastException here even though all six children were found.
      return new DialogEyeProtectionRestBinding((LinearLayout) rootView, dialogEyeProtectionRestIv,
          dialogEyeProtectionRestRlIgnore, dialogEyeProtectionRestRlIvRoot,
          dialogEyeProtectionRestRlRest, dialogEyeProtectionRestTvIgnore,
          dialogEyeProtectionRestTvRest);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
