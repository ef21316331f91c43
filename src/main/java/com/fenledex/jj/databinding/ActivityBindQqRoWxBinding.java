/*
 * Gives typed access to the views of the R.layout.activity_bind_qq_ro_wx layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass the root to bind. bind looks
 * up five children by ID and fails on the first one missing with a NullPointerException naming it.
 * When all are found, it builds the binding with final fields set once in the constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityBindQqRoWxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final MyEditView etPsw;

  @NonNull
  public final NormalToolBar ntb;

  /**
   * Refers to the same object as rootView, taken by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView sure;

  @NonNull
  public final MyEditView userName;

  private ActivityBindQqRoWxBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull MyEditView etPsw, @NonNull NormalToolBar ntb, @NonNull RelativeLayout root,
      @NonNull TextView sure, @NonNull MyEditView userName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.etPsw = etPsw;
    this.ntb = ntb;
    this.root = root;
    this.sure = sure;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindQqRoWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindQqRoWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the view is added to parent separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_qq_ro_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindQqRoWxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.et_psw;
      MyEditView etPsw = ViewBindings.findChildViewById(rootView, id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      // Cast instead of looked up because this is the root itself; a non-RelativeLayout root
      // throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.user_name;
      MyEditView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // This is reached only after every lookup returned non-null, so root and rootView passed
      // here are the same view.
      return new ActivityBindQqRoWxBinding((RelativeLayout) rootView, cancel, etPsw, ntb, root, sure,
          userName);
    }
    // id still holds the ID of the failed lookup, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
