/*
 * Gives typed access to the views of the R.layout.activity_bind_phone_special layout, whose root
 * is a LinearLayout. Either inflate overload inflates that layout and hands the root to bind. bind
 * finds thirteen children by ID in a fixed order. If one is missing, control breaks out of the
 * labelled block and a NullPointerException names the first ID not found. If all are found, it
 * builds the binding through the private constructor. Every field is final and is set only there,
 * and getRoot returns the stored root.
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

public final class ActivityBindPhoneSpecialBinding implements ViewBinding {
  /**
   * Holds the inflated root, which is exposed only through getRoot; unlike the children it has no
   * public field of its own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar bindPhoneSpecialToolbar;

  @NonNull
  public final TextView bindPhoneSpecialTvDesc;

  @NonNull
  public final TextView bindPhoneSpecialTvNotice;

  /**
   * Declared as a plain View, so any view type carrying the divider_phone ID satisfies the lookup.
   */
  @NonNull
  public final View dividerPhone;

  @NonNull
  public final View dividerVcode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView mesPhone;

  @NonNull
  public final TextView mesVcode;

  @NonNull
  public final TextView thridUserBindPhoneTvBind;

  @NonNull
  public final TextView vcode;

  private ActivityBindPhoneSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar bindPhoneSpecialToolbar, @NonNull TextView bindPhoneSpecialTvDesc,
      @NonNull TextView bindPhoneSpecialTvNotice, @NonNull View dividerPhone,
      @NonNull View dividerVcode, @NonNull EditText etPhone, @NonNull EditText etVcode,
      @NonNull LinearLayout ll, @NonNull LinearLayout llPhone, @NonNull TextView mesPhone,
      @NonNull TextView mesVcode, @NonNull TextView thridUserBindPhoneTvBind,
      @NonNull TextView vcode) {
    this.rootView = rootView;
    this.bindPhoneSpecialToolbar = bindPhoneSpecialToolbar;
    this.bindPhoneSpecialTvDesc = bindPhoneSpecialTvDesc;
    this.bindPhoneSpecialTvNotice = bindPhoneSpecialTvNotice;
    this.dividerPhone = dividerPhone;
    this.dividerVcode = dividerVcode;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.ll = ll;
    this.llPhone = llPhone;
    this.mesPhone = mesPhone;
    this.mesVcode = mesVcode;
    this.thridUserBindPhoneTvBind = thridUserBindPhoneTvBind;
    this.vcode = vcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and receives no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done below only when asked. A non-null
    // parent is still given so that layout params for the root can be generated from it.
    View root = inflater.inflate(R.layout.activity_bind_phone_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneSpecialBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bind_phone_special_toolbar;
      // The lookup's generic result takes the type of the variable it is assigned to. A view with
      // this ID but of another class therefore throws ClassCastException at the assignment rather
      // than yielding null.
      Toolbar bindPhoneSpecialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneSpecialToolbar == null) {
        break missingId;
      }

      id = R.id.bind_phone_special_tv_desc;
      TextView bindPhoneSpecialTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneSpecialTvDesc == null) {
        break missingId;
      }

      id = R.id.bind_phone_special_tv_notice;
      TextView bindPhoneSpecialTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneSpecialTvNotice == null) {
        break missingId;
      }

      id = R.id.divider_phone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = R.id.divider_vcode;
      View dividerVcode = ViewBindings.findChildViewById(rootView, id);
      if (dividerVcode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      EditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.mes_phone;
      TextView mesPhone = ViewBindings.findChildViewById(rootView, id);
      if (mesPhone == null) {
        break missingId;
      }

      id = R.id.mes_vcode;
      TextView mesVcode = ViewBindings.findChildViewById(rootView, id);
      if (mesVcode == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_tv_bind;
      TextView thridUserBindPhoneTvBind = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneTvBind == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is absent, the message reported below names
      // R.id.vcode.
      id = R.id.vcode;
      TextView vcode = ViewBindings.findChildViewById(rootView, id);
      if (vcode == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups succeed, so a root of the wrong
      // type surfaces as ClassCastException, not as a missing-view error.
      return new ActivityBindPhoneSpecialBinding((LinearLayout) rootView, bindPhoneSpecialToolbar,
          bindPhoneSpecialTvDesc, bindPhoneSpecialTvNotice, dividerPhone, dividerVcode, etPhone,
          etVcode, ll, llPhone, mesPhone, mesVcode, thridUserBindPhoneTvBind, vcode);
    }
    // Resolves the stored numeric ID to its full resource name so that the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
