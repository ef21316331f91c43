/*
 * Binds the fata layout, a RelativeLayout root containing required comment and score
 * RelativeLayouts, a commit TextView, an et MyEditView and an ll LinearLayout. The root field is
 * the root view itself. inflate builds the tree and defers to bind. bind resolves the children in
 * a fixed order and throws at the first absent id, so a returned holder has every field set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;

public final class FataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout comment;

  @NonNull
  public final TextView commit;

  @NonNull
  public final MyEditView et;

  @NonNull
  public final LinearLayout ll;

  /**
   * This field holds the same object as rootView. bind casts the root for it instead of searching,
   * because findChildViewById looks only at descendants.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout score;

  private FataBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout comment,
      @NonNull TextView commit, @NonNull MyEditView et, @NonNull LinearLayout ll,
      @NonNull RelativeLayout root, @NonNull RelativeLayout score) {
    this.rootView = rootView;
    this.comment = comment;
    this.commit = commit;
    this.et = et;
    this.ll = ll;
    this.root = root;
    this.score = score;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters without attaching. addView attaches the root when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FataBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order is comment, commit, et, ll, then score. For example, if both et and score are
      // absent, the error names et.
      id = R.id.comment;
      RelativeLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et;
      MyEditView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // This cast runs after the first four lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException here, unless one of those lookups has already broken out with
      // the missing-view error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.score;
      RelativeLayout score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and root.
      return new FataBinding((RelativeLayout) rootView, comment, commit, et, ll, root, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
