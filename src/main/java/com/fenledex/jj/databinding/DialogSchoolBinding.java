/*
 * Binds the dialog_school layout, whose root must be a RelativeLayout, to seven typed fields,
 * including a MyEditView and a RecyclerView. bind looks up six children by id and throws on the
 * first absent one. It then builds the binding with the root supplied twice, once as rootView and
 * once as the root field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;

public final class DialogSchoolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final MyEditView et;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final RelativeLayout rl1;

  /**
   * Holds the same object as rootView, so root and getRoot() return one and the same view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView rv;

  private DialogSchoolBinding(@NonNull RelativeLayout rootView, @NonNull TextView commit,
      @NonNull ImageView delete, @NonNull MyEditView et, @NonNull FrameLayout fl,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout root, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.commit = commit;
    this.delete = delete;
    this.et = et;
    this.fl = fl;
    this.rl1 = rl1;
    this.root = root;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the view is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSchoolBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    // The lookup order is commit, delete, et, fl, rl1, then rv. The id still set at a break names
    // the view that is missing.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.et;
      MyEditView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // This cast comes before the rv lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException here, even when rv is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The same root object is passed for both rootView and root.
      return new DialogSchoolBinding((RelativeLayout) rootView, commit, delete, et, fl, rl1, root,
          rv);
    }
    // For example, if every child except rv exists, the block breaks at the last lookup with id
    // set to R.id.rv. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
