/*
 * Binds the popupwindow_class_homework_setting layout, a LinearLayout root holding one
 * RecyclerView. inflate builds the tree without attaching it, adds it to parent when asked, and
 * passes it to bind. bind either returns a binding or throws if the RecyclerView id is absent.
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

public final class PopupwindowClassHomeworkSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound here; this class gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView home2ChooseChildRvChildren;

  private PopupwindowClassHomeworkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView home2ChooseChildRvChildren) {
    this.rootView = rootView;
    this.home2ChooseChildRvChildren = home2ChooseChildRvChildren;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowClassHomeworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowClassHomeworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_class_homework_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowClassHomeworkSettingBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left.
    int id;
    missingId: {
      id = R.id.home2_choose_child_rv_children;
      // There is a single lookup, so the only name the error can ever report is
      // home2_choose_child_rv_children.
      RecyclerView home2ChooseChildRvChildren = ViewBindings.findChildViewById(rootView, id);
      if (home2ChooseChildRvChildren == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new PopupwindowClassHomeworkSettingBinding((LinearLayout) rootView,
          home2ChooseChildRvChildren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
