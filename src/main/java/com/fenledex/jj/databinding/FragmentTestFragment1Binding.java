/*
 * Binds the fragment_test_fragment1 layout, whose RelativeLayout root must contain a
 * CoordinatorLayout with id test_snackbarContainer. Inflation and binding follow the same path as
 * FragmentTaskBinding: inflate, an optional manual addView, then bind, which throws
 * NullPointerException naming the id if the view is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentTestFragment1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout testSnackbarContainer;

  private FragmentTestFragment1Binding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout testSnackbarContainer) {
    this.rootView = rootView;
    this.testSnackbarContainer = testSnackbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned; passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_test_fragment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestFragment1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.test_snackbarContainer;
      CoordinatorLayout testSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (testSnackbarContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentTestFragment1Binding((RelativeLayout) rootView, testSnackbarContainer);
    }
    // The name is looked up only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
