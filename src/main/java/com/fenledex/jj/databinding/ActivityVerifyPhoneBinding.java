/*
 * Gives typed access to the activity_verify_phone layout: a code input field, a toolbar and three
 * text views. inflate creates the tree and forwards its root to bind; bind looks up all five
 * children by ID, and the private constructor runs only when every one was found. A missing child
 * ends in a NullPointerException whose message carries that child's resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout, so a different root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText verifyPhoneEtVercode;

  @NonNull
  public final Toolbar verifyPhoneToolbar;

  @NonNull
  public final TextView verifyPhoneTvNotice;

  @NonNull
  public final TextView verifyPhoneTvVercodeStatus;

  @NonNull
  public final TextView verifyPhoneTvVerify;

  private ActivityVerifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText verifyPhoneEtVercode, @NonNull Toolbar verifyPhoneToolbar,
      @NonNull TextView verifyPhoneTvNotice, @NonNull TextView verifyPhoneTvVercodeStatus,
      @NonNull TextView verifyPhoneTvVerify) {
    this.rootView = rootView;
    this.verifyPhoneEtVercode = verifyPhoneEtVercode;
    this.verifyPhoneToolbar = verifyPhoneToolbar;
    this.verifyPhoneTvNotice = verifyPhoneTvNotice;
    this.verifyPhoneTvVercodeStatus = verifyPhoneTvVercodeStatus;
    this.verifyPhoneTvVerify = verifyPhoneTvVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root, not the parent; this is what bind must
    // receive, and attaching is done manually.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // Lookups run in field order, so when several views are absent the message names the earliest
    // one; for example, with both the toolbar and the notice view missing, id is
    // R.id.verify_phone_toolbar at the break.
    missingId: {
      id = R.id.verify_phone_et_vercode;
      EditText verifyPhoneEtVercode = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneEtVercode == null) {
        break missingId;
      }

      id = R.id.verify_phone_toolbar;
      Toolbar verifyPhoneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneToolbar == null) {
        break missingId;
      }

      id = R.id.verify_phone_tv_notice;
      TextView verifyPhoneTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvNotice == null) {
        break missingId;
      }

      id = R.id.verify_phone_tv_vercode_status;
      TextView verifyPhoneTvVercodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvVercodeStatus == null) {
        break missingId;
      }

      id = R.id.verify_phone_tv_verify;
      TextView verifyPhoneTvVerify = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneTvVerify == null) {
        break missingId;
      }

      return new ActivityVerifyPhoneBinding((LinearLayout) rootView, verifyPhoneEtVercode,
          verifyPhoneToolbar, verifyPhoneTvNotice, verifyPhoneTvVercodeStatus, verifyPhoneTvVerify);
    }
    // getResourceName expands the failed ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
