/*
 * Gives typed access to the views of activity_correct_password: bind looks up eight child views by
 * id under a RelativeLayout root and also exposes that root as the field named root. A binding is
 * built only once every lookup succeeds. The first missing id, in the order capture, commit, ntb,
 * num, rl1, rl2, tv, vcode, is named in a NullPointerException. num and vcode are typed as
 * MyEditView, so the layout must use that class under those ids.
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

public final class ActivityCorrectPasswordBinding implements ViewBinding {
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
   * Holds the same object as rootView and getRoot(), not a descendant of it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tv;

  @NonNull
  public final MyEditView vcode;

  /**
   * The same root reference arrives twice, once for the private rootView and once for the public
   * root field.
   */
  private ActivityCorrectPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView capture, @NonNull TextView commit, @NonNull NormalToolBar ntb,
      @NonNull MyEditView num, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout root, @NonNull TextView tv, @NonNull MyEditView vcode) {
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
  public static ActivityCorrectPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root here; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_correct_password, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorrectPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If rl1 were absent, id would hold R.id.rl1 at the break, and rl2, tv and vcode would not be
    // checked.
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

      // root comes from rootView itself instead of a search, because findChildViewById looks only
      // among descendants and would not return the root; this step sets no id and cannot break
      // out.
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

      // Reached only after all eight lookups succeed and the root cast above has passed.
      return new ActivityCorrectPasswordBinding((RelativeLayout) rootView, capture, commit, ntb,
          num, rl1, rl2, root, tv, vcode);
    }
    // Only ids from the eight lookups reach this line; if the root is not a RelativeLayout, the
    // cast above throws ClassCastException and this message is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
