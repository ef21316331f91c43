/*
 * Binds the pop_option layout: a LinearLayout root with four required TextViews, concern, jubao,
 * pingbiMen and pingbiWork. Both inflate overloads pass the root to bind, which looks the four up
 * in that order and throws on the first missing one, so every returned binding has all four
 * non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PopOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView concern;

  @NonNull
  public final TextView jubao;

  @NonNull
  public final TextView pingbiMen;

  @NonNull
  public final TextView pingbiWork;

  private PopOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView concern,
      @NonNull TextView jubao, @NonNull TextView pingbiMen, @NonNull TextView pingbiWork) {
    this.rootView = rootView;
    this.concern = concern;
    this.jubao = jubao;
    this.pingbiMen = pingbiMen;
    this.pingbiWork = pingbiWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params since attach is false; attaching happens
    // next and requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the TextView that was not
      // found.
      id = R.id.concern;
      TextView concern = ViewBindings.findChildViewById(rootView, id);
      if (concern == null) {
        break missingId;
      }

      id = R.id.jubao;
      TextView jubao = ViewBindings.findChildViewById(rootView, id);
      if (jubao == null) {
        break missingId;
      }

      // Example: concern and jubao found, pingbi_men missing: the break leaves id as
      // R.id.pingbi_men and pingbi_work is never searched for.
      id = R.id.pingbi_men;
      TextView pingbiMen = ViewBindings.findChildViewById(rootView, id);
      if (pingbiMen == null) {
        break missingId;
      }

      id = R.id.pingbi_work;
      TextView pingbiWork = ViewBindings.findChildViewById(rootView, id);
      if (pingbiWork == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new PopOptionBinding((LinearLayout) rootView, concern, jubao, pingbiMen, pingbiWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
