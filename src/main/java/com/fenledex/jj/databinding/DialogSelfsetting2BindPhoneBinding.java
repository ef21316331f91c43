/*
 * Inflates the dialog_selfsetting2_bind_phone layout and keeps references to its LinearLayout
 * root, two EditTexts and four TextViews. The inflate overloads produce the view tree and pass it
 * to bind. bind finds all six children by ID, in field order, and only then calls the private
 * constructor. A binding therefore exists only when every view is present, and its final fields
 * stay tied to those views for the binding's lifetime, so callers read input and set labels
 * through them directly.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogSelfsetting2BindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First child that bind looks up, so if it is absent the exception names this view's ID.
   */
  @NonNull
  public final EditText dialogSelfsetting2BindPhoneEtCapture;

  @NonNull
  public final EditText dialogSelfsetting2BindPhoneEtPhone;

  @NonNull
  public final TextView dialogSelfsetting2BindPhoneTvCancel;

  @NonNull
  public final TextView dialogSelfsetting2BindPhoneTvCapture;

  @NonNull
  public final TextView dialogSelfsetting2BindPhoneTvCommit;

  @NonNull
  public final TextView dialogSelfsetting2BindPhoneTvCountDown;

  /**
   * Private, so the only way in is through bind, which ensures none of the six arguments is null.
   */
  private DialogSelfsetting2BindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogSelfsetting2BindPhoneEtCapture,
      @NonNull EditText dialogSelfsetting2BindPhoneEtPhone,
      @NonNull TextView dialogSelfsetting2BindPhoneTvCancel,
      @NonNull TextView dialogSelfsetting2BindPhoneTvCapture,
      @NonNull TextView dialogSelfsetting2BindPhoneTvCommit,
      @NonNull TextView dialogSelfsetting2BindPhoneTvCountDown) {
    this.rootView = rootView;
    this.dialogSelfsetting2BindPhoneEtCapture = dialogSelfsetting2BindPhoneEtCapture;
    this.dialogSelfsetting2BindPhoneEtPhone = dialogSelfsetting2BindPhoneEtPhone;
    this.dialogSelfsetting2BindPhoneTvCancel = dialogSelfsetting2BindPhoneTvCancel;
    this.dialogSelfsetting2BindPhoneTvCapture = dialogSelfsetting2BindPhoneTvCapture;
    this.dialogSelfsetting2BindPhoneTvCommit = dialogSelfsetting2BindPhoneTvCommit;
    this.dialogSelfsetting2BindPhoneTvCountDown = dialogSelfsetting2BindPhoneTvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfsetting2BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the root has no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfsetting2BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself; with true the inflater would return
    // parent, which bind would then search and cast instead of the root.
    View root = inflater.inflate(R.layout.dialog_selfsetting2_bind_phone, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfsetting2BindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dialog_selfsetting2_bind_phone_et_capture;
      EditText dialogSelfsetting2BindPhoneEtCapture = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfsetting2BindPhoneEtCapture == null) {
        break missingId;
      }

      id = R.id.dialog_selfsetting2_bind_phone_et_phone;
      EditText dialogSelfsetting2BindPhoneEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfsetting2BindPhoneEtPhone == null) {
        break missingId;
      }

      id = R.id.dialog_selfsetting2_bind_phone_tv_cancel;
      TextView dialogSelfsetting2BindPhoneTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfsetting2BindPhoneTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_selfsetting2_bind_phone_tv_capture;
      TextView dialogSelfsetting2BindPhoneTvCapture = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfsetting2BindPhoneTvCapture == null) {
        break missingId;
      }

      id = R.id.dialog_selfsetting2_bind_phone_tv_commit;
      TextView dialogSelfsetting2BindPhoneTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfsetting2BindPhoneTvCommit == null) {
        break missingId;
      }

      id = R.id.dialog_selfsetting2_bind_phone_tv_count_down;
      TextView dialogSelfsetting2BindPhoneTvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelfsetting2BindPhoneTvCountDown == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point; the root must be a LinearLayout or the
      // cast throws.
      return new DialogSelfsetting2BindPhoneBinding((LinearLayout) rootView,
          dialogSelfsetting2BindPhoneEtCapture, dialogSelfsetting2BindPhoneEtPhone,
          dialogSelfsetting2BindPhoneTvCancel, dialogSelfsetting2BindPhoneTvCapture,
          dialogSelfsetting2BindPhoneTvCommit, dialogSelfsetting2BindPhoneTvCountDown);
    }
    // id names the first missing view. For example, if both EditTexts and the cancel TextView are
    // found but the capture TextView is not, id is R.id.dialog_selfsetting2_bind_phone_tv_capture,
    // and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
