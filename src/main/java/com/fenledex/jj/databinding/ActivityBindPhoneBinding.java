/*
 * Gives typed access to the views of the R.layout.activity_bind_phone layout. Both inflate
 * overloads inflate that layout and pass the result to bind. bind looks up each required child by
 * ID and stops at the first one it cannot find, throwing a NullPointerException that names it.
 * Otherwise bind builds the binding through the private constructor, which stores every view once
 * in a final field, and getRoot returns the stored root.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView capture;

  @NonNull
  public final TextView commit;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final MyEditView num;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  /**
   * This is the inflated root itself, obtained by casting rootView rather than by an ID lookup, so
   * root and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tv;

  @NonNull
  public final MyEditView vcode;

  private ActivityBindPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView capture,
      @NonNull TextView commit, @NonNull NormalToolBar ntb, @NonNull MyEditView num,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout root,
      @NonNull TextView tv, @NonNull MyEditView vcode) {
    this.rootView = rootView;
    this.capture = capture;
    this.commit = commit;
    this.ntb = ntb;
    this.num = num;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.root = root;
    this.tv = tv;
    this.vcode = vcode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached anywhere and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and the view is added by hand below. A non-null parent
    // still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.capture;
      TextView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.num;
      MyEditView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      // The root is not searched for as a child, so it is cast directly. A root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view exception.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.vcode;
      MyEditView vcode = ViewBindings.findChildViewById(rootView, id);
      if (vcode == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned non-null, so every field passed on is
      // non-null, matching the @NonNull declarations.
      return new ActivityBindPhoneBinding((RelativeLayout) rootView, capture, commit, ntb, num,
          rl1, rl2, root, tv, vcode);
    }
    // Converts the numeric ID into its full resource name for the message, for example the entry
    // for R.id.vcode when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
