/*
 * Wraps the popup_window_remedial_add_homework_setting layout: a LinearLayout root and two inner
 * LinearLayouts found by the ids add_homework_setting_v_delete and add_homework_setting_v_expand.
 * inflate creates the view tree and hands it to bind, which is also public for trees inflated
 * elsewhere. bind returns a binding only if both ids resolve.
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

public final class PopupWindowRemedialAddHomeworkSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addHomeworkSettingVDelete;

  @NonNull
  public final LinearLayout addHomeworkSettingVExpand;

  /**
   * Only bind calls this, and only after both lookups succeed, so neither field is ever null.
   */
  private PopupWindowRemedialAddHomeworkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addHomeworkSettingVDelete,
      @NonNull LinearLayout addHomeworkSettingVExpand) {
    this.rootView = rootView;
    this.addHomeworkSettingVDelete = addHomeworkSettingVDelete;
    this.addHomeworkSettingVExpand = addHomeworkSettingVExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowRemedialAddHomeworkSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowRemedialAddHomeworkSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. It only supplies layout params, and the inflater does not attach
    // the view to it.
    View root = inflater.inflate(R.layout.popup_window_remedial_add_homework_setting, parent, false);
    // Adding after inflation puts the root last among the parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowRemedialAddHomeworkSettingBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left.
    int id;
    missingId: {
      id = R.id.add_homework_setting_v_delete;
      LinearLayout addHomeworkSettingVDelete = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkSettingVDelete == null) {
        break missingId;
      }

      id = R.id.add_homework_setting_v_expand;
      // This id is looked up second, so when both ids are missing the error names
      // add_homework_setting_v_delete.
      LinearLayout addHomeworkSettingVExpand = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkSettingVExpand == null) {
        break missingId;
      }

      return new PopupWindowRemedialAddHomeworkSettingBinding((LinearLayout) rootView,
          addHomeworkSettingVDelete, addHomeworkSettingVExpand);
    }
    // Runs only after a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
