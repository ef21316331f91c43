/*
 * Binds the popupwindow_different_user_homework_choose_user layout: a LinearLayout root, a
 * ScrollView and a TagLayout from the com.dl7.tag library. inflate hands the new tree to bind.
 * bind resolves the ScrollView id first and the TagLayout id second, and builds the binding only
 * when both are found; otherwise it throws with the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dl7.tag.TagLayout;
import com.fenledex.jj.R;

public final class PopupwindowDifferentUserHomeworkChooseUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView chooseUserSvTagContainer;

  /**
   * Declared as TagLayout, so the view with this id must be that class or a subclass, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final TagLayout chooseUserTlTagContainer;

  private PopupwindowDifferentUserHomeworkChooseUserBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView chooseUserSvTagContainer,
      @NonNull TagLayout chooseUserTlTagContainer) {
    this.rootView = rootView;
    this.chooseUserSvTagContainer = chooseUserSvTagContainer;
    this.chooseUserTlTagContainer = chooseUserTlTagContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowDifferentUserHomeworkChooseUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowDifferentUserHomeworkChooseUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is left to the check below.
    View root = inflater.inflate(R.layout.popupwindow_different_user_homework_choose_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowDifferentUserHomeworkChooseUserBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left.
    int id;
    missingId: {
      id = R.id.choose_user_sv_tagContainer;
      // Checked before the TagLayout, so if both are absent the error names
      // choose_user_sv_tagContainer.
      ScrollView chooseUserSvTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseUserSvTagContainer == null) {
        break missingId;
      }

      id = R.id.choose_user_tl_tagContainer;
      TagLayout chooseUserTlTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseUserTlTagContainer == null) {
        break missingId;
      }

      // Both lookups passed, but the root must still be a LinearLayout for this cast.
      return new PopupwindowDifferentUserHomeworkChooseUserBinding((LinearLayout) rootView,
          chooseUserSvTagContainer, chooseUserTlTagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
