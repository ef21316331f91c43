/*
 * Inflates a layout whose LinearLayout root contains a single BeisongView and exposes that view as
 * tvPoetContent. Both inflate overloads pass the root to bind, which throws if the view is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.widget.BeisongView;

public final class LayoutPoetItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeisongView tvPoetContent;

  private LayoutPoetItem2Binding(@NonNull LinearLayout rootView,
      @NonNull BeisongView tvPoetContent) {
    this.rootView = rootView;
    this.tvPoetContent = tvPoetContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoetItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoetItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_poet_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoetItem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, any break means R.id.tv_poet_content was not found, and the exception
    // names it.
    missingId: {
      id = R.id.tv_poet_content;
      // The assignment casts to BeisongView, so a view of another class at this ID throws
      // ClassCastException.
      BeisongView tvPoetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPoetContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new LayoutPoetItem2Binding((LinearLayout) rootView, tvPoetContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
