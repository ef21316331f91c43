/*
 * Inflates or wraps the view_loading layout and keeps references to its three required children
 * under a FrameLayout root. Both inflate overloads end in bind, which is the only caller of the
 * private constructor, so every instance holds non-null references. If the root is not a
 * FrameLayout, or a child is not of its declared type, a ClassCastException is thrown.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

@SuppressWarnings("all")
public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loadingError;

  @NonNull
  public final TextView loadingErrorRetry;

  @NonNull
  public final LinearLayout loadingLoading;

  private ViewLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout loadingError, @NonNull TextView loadingErrorRetry,
      @NonNull LinearLayout loadingLoading) {
    this.rootView = rootView;
    this.loadingError = loadingError;
    this.loadingErrorRetry = loadingErrorRetry;
    this.loadingLoading = loadingLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, while false
    // leaves attaching to the addView below; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at the break it names the first view not found; if
    // loading_error exists but loading_error_retry does not, the message names loading_error_retry
    // and loading_loading is never searched.
    missingId: {
      id = R.id.loading_error;
      LinearLayout loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }

      id = R.id.loading_error_retry;
      TextView loadingErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorRetry == null) {
        break missingId;
      }

      id = R.id.loading_loading;
      LinearLayout loadingLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadingLoading == null) {
        break missingId;
      }

      return new ViewLoadingBinding((FrameLayout) rootView, loadingError, loadingErrorRetry,
          loadingLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
