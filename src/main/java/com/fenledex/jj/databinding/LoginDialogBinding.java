/*
 * Binds the login_dialog layout to typed fields for its inputs, buttons, labels, spinner and
 * containers, with a RelativeLayout root. The inflate overloads build the view tree and hand its
 * root to bind, which looks up twelve children by ID in a fixed order and passes them with the
 * root to the private constructor. The field root is the root view itself, so it and getRoot()
 * return the same object. The first ID not found stops the lookups and becomes an exception naming
 * that ID's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.MySpinner.NiceSpinner;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final MyEditView etPsw;

  @NonNull
  public final TextView findOut;

  @NonNull
  public final RelativeLayout gen;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView mesPsw;

  @NonNull
  public final TextView mesUser;

  @NonNull
  public final NiceSpinner ns;

  @NonNull
  public final Button registorBtn;

  /**
   * Holds the same RelativeLayout as rootView; bind takes it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tv;

  @NonNull
  public final MyEditView userName;

  private LoginDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull MyEditView etPsw, @NonNull TextView findOut, @NonNull RelativeLayout gen,
      @NonNull LinearLayout llUser, @NonNull Button loginBtn, @NonNull TextView mesPsw,
      @NonNull TextView mesUser, @NonNull NiceSpinner ns, @NonNull Button registorBtn,
      @NonNull RelativeLayout root, @NonNull TextView tv, @NonNull MyEditView userName) {
    this.rootView = rootView;
    this.delete = delete;
    this.etPsw = etPsw;
    this.findOut = findOut;
    this.gen = gen;
    this.llUser = llUser;
    this.loginBtn = loginBtn;
    this.mesPsw = mesPsw;
    this.mesUser = mesUser;
    this.ns = ns;
    this.registorBtn = registorBtn;
    this.root = root;
    this.tv = tv;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and the caller
    // attaches the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching separately keeps the returned
    // view the dialog's own root, which bind needs. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the first view not found.
    // With the order delete, et_psw, find_out and so on through user_name, a layout missing both
    // delete and user_name reports only delete.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.et_psw;
      MyEditView etPsw = ViewBindings.findChildViewById(rootView, id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.find_out;
      TextView findOut = ViewBindings.findChildViewById(rootView, id);
      if (findOut == null) {
        break missingId;
      }

      id = R.id.gen;
      RelativeLayout gen = ViewBindings.findChildViewById(rootView, id);
      if (gen == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.mes_psw;
      TextView mesPsw = ViewBindings.findChildViewById(rootView, id);
      if (mesPsw == null) {
        break missingId;
      }

      id = R.id.mes_user;
      TextView mesUser = ViewBindings.findChildViewById(rootView, id);
      if (mesUser == null) {
        break missingId;
      }

      id = R.id.ns;
      NiceSpinner ns = ViewBindings.findChildViewById(rootView, id);
      if (ns == null) {
        break missingId;
      }

      id = R.id.registor_btn;
      Button registorBtn = ViewBindings.findChildViewById(rootView, id);
      if (registorBtn == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for by ID. No id is set for this step,
      // so a root that is not a RelativeLayout throws ClassCastException here, before the tv and
      // user_name lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.user_name;
      MyEditView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so rootView and root end up holding the
      // same RelativeLayout.
      return new LoginDialogBinding((RelativeLayout) rootView, delete, etPsw, findOut, gen, llUser,
          loginBtn, mesPsw, mesUser, ns, registorBtn, root, tv, userName);
    }
    // Reached only through a break. getResourceName turns the saved int ID into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
