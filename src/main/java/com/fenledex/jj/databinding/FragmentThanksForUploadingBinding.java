/*
 * Holds the root of the fragment_thanks_for_uploading layout, which has to be a FrameLayout, and
 * binds no child views. The inflate overloads inflate the layout and hand the result to bind,
 * which can also wrap a view tree that some other code inflated.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class FragmentThanksForUploadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentThanksForUploadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThanksForUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the XML root's layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThanksForUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the step below, and asking for
    // it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_thanks_for_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThanksForUploadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout makes this cast throw.
    return new FragmentThanksForUploadingBinding((FrameLayout) rootView);
  }
}
