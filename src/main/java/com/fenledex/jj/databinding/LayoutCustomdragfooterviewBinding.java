/*
 * Binds layout_customdragfooterview, a LinearLayout root that must contain four children: a
 * TextView, a plain View, a ProgressBar and a RelativeLayout. bind resolves them in that order. It
 * returns a binding holding all four, or throws a NullPointerException carrying the resource name
 * of the first missing one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutCustomdragfooterviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ctvContentView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar pbContentView;

  @NonNull
  public final RelativeLayout rlContentView;

  private LayoutCustomdragfooterviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ctvContentView, @NonNull View line, @NonNull ProgressBar pbContentView,
      @NonNull RelativeLayout rlContentView) {
    this.rootView = rootView;
    this.ctvContentView = ctvContentView;
    this.line = line;
    this.pbContentView = pbContentView;
    this.rlContentView = rlContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomdragfooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomdragfooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the returned view is the LinearLayout root that bind casts
    // below.
    View root = inflater.inflate(R.layout.layout_customdragfooterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomdragfooterviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ctvContentView;
      TextView ctvContentView = ViewBindings.findChildViewById(rootView, id);
      if (ctvContentView == null) {
        break missingId;
      }

      // The local is only View, so any view type with this ID satisfies the lookup, unlike the
      // typed lookups around it.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // If no view has this ID, id is left as R.id.pbContentView and the two views already found
      // are discarded.
      id = R.id.pbContentView;
      ProgressBar pbContentView = ViewBindings.findChildViewById(rootView, id);
      if (pbContentView == null) {
        break missingId;
      }

      id = R.id.rlContentView;
      RelativeLayout rlContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlContentView == null) {
        break missingId;
      }

      // All four children were checked non-null above, matching the @NonNull fields.
      return new LayoutCustomdragfooterviewBinding((LinearLayout) rootView, ctvContentView, line,
          pbContentView, rlContentView);
    }
    // The thrown type is NullPointerException, so callers handling a missing view must catch that
    // rather than a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
