/*
 * Binds the popupwindow_discuss_choosebook layout, whose root is a NestedScrollView, to one
 * WarpLinearLayout found by wll_bookContainer. inflate builds the tree and passes it to bind,
 * which either returns the binding or throws naming that id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.WarpLinearLayout;

public final class PopupwindowDiscussChoosebookBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot gives callers that type directly.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WarpLinearLayout wllBookContainer;

  private PopupwindowDiscussChoosebookBinding(@NonNull NestedScrollView rootView,
      @NonNull WarpLinearLayout wllBookContainer) {
    this.rootView = rootView;
    this.wllBookContainer = wllBookContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowDiscussChoosebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowDiscussChoosebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_discuss_choosebook, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is only dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowDiscussChoosebookBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left.
    int id;
    missingId: {
      id = R.id.wll_bookContainer;
      // A view with this id that is not a WarpLinearLayout makes this assignment throw
      // ClassCastException.
      WarpLinearLayout wllBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (wllBookContainer == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView; any other root type throws
      // ClassCastException.
      return new PopupwindowDiscussChoosebookBinding((NestedScrollView) rootView, wllBookContainer);
    }
    // There is only one lookup, so reaching this line always means wll_bookContainer was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
