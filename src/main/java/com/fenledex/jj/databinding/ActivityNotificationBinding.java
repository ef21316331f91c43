/*
 * Binds the activity_notification layout, whose root is a RelativeLayout, to seven final fields
 * that hold its child views. Callers either go through inflate, which builds the tree from that
 * layout and then calls bind, or pass an already inflated root straight to bind. bind resolves
 * every view once, so later field reads need no lookups. A binding exists only when all seven
 * views were found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

/**
 * Fields are final and set once, so a view removed from the hierarchy later is still referenced
 * here.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allCheck;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView delete;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so an instance can only come from bind, after each argument has been checked
   * non-null.
   */
  private ActivityNotificationBinding(@NonNull RelativeLayout rootView, @NonNull TextView allCheck,
      @NonNull CheckBox cb, @NonNull TextView delete, @NonNull LinearLayout ll,
      @NonNull NormalToolBar ntb, @NonNull LinearLayout rl, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.allCheck = allCheck;
    this.cb = cb;
    this.delete = delete;
    this.ll = ll;
    this.ntb = ntb;
    this.rl = rl;
    this.rv = rv;
  }

  /**
   * Declared with the concrete RelativeLayout type, so callers need no cast to use it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Parent only supplies layout params, and attaching, when asked,
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error lines
    // with id still holding the view that was not found. For example, if cb is absent, id is
    // R.id.cb and the five later lookups never run.
    missingId: {
      id = R.id.all_check;
      TextView allCheck = ViewBindings.findChildViewById(rootView, id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityNotificationBinding((RelativeLayout) rootView, allCheck, cb, delete, ll,
          ntb, rl, rv);
    }
    // Turns the numeric id into its full resource name, so a missing delete view gives a message
    // ending in id/delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
