/*
 * Binds the popupwindow_discuss_choose_grade2 layout, a LinearLayout root with one RecyclerView.
 * inflate creates the tree and attaches it to parent only when attachToParent is set. It always
 * returns through bind, which throws a NullPointerException with the resource name if the
 * RecyclerView id is not found beneath the root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PopupwindowDiscussChooseGrade2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once constructed, since bind will not build the binding without it.
   */
  @NonNull
  public final RecyclerView discussChooseGrade2Recyclerview;

  private PopupwindowDiscussChooseGrade2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView discussChooseGrade2Recyclerview) {
    this.rootView = rootView;
    this.discussChooseGrade2Recyclerview = discussChooseGrade2Recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowDiscussChooseGrade2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowDiscussChooseGrade2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the root itself, so bind receives the
    // LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.popupwindow_discuss_choose_grade2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowDiscussChooseGrade2Binding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left.
    int id;
    missingId: {
      id = R.id.discuss_choose_grade2_recyclerview;
      RecyclerView discussChooseGrade2Recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (discussChooseGrade2Recyclerview == null) {
        break missingId;
      }

      return new PopupwindowDiscussChooseGrade2Binding((LinearLayout) rootView,
          discussChooseGrade2Recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
