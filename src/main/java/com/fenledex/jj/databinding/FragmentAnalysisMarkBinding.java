/*
 * Holds the fragment_analysis_mark layout's FrameLayout root and nothing else; both inflate
 * overloads end in bind, which checks only that the view is non-null and a FrameLayout.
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

public final class FragmentAnalysisMarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentAnalysisMarkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalysisMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalysisMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is its own FrameLayout; addView then
    // attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_analysis_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalysisMarkBinding bind(@NonNull View rootView) {
    // Explicit check, since the annotation alone does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAnalysisMarkBinding((FrameLayout) rootView);
  }
}
