/*
 * Gives the second homework detail screen typed access to seven views under a LinearLayout root:
 * three TextViews, two ImageViews, a Toolbar and a MyViewPager. Each instance comes from bind,
 * called either directly on an existing tree or through the inflate overloads after they inflate
 * activity_homework_detail2. bind checks all seven IDs before the private constructor runs, so no
 * field of a returned holder is null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

public final class ActivityHomeworkDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeworkDetail2Indicator;

  @NonNull
  public final ImageView homeworkDetail2IvRotate;

  @NonNull
  public final Toolbar homeworkDetail2Toolbar;

  /**
   * homeworkDetail2ToolbarDelete is a TextView while homeworkDetail2ToolbarEdit is an ImageView;
   * each field's type must match the element that carries its ID in the layout.
   */
  @NonNull
  public final TextView homeworkDetail2ToolbarDelete;

  @NonNull
  public final ImageView homeworkDetail2ToolbarEdit;

  @NonNull
  public final TextView homeworkDetail2ToolbarTitle;

  /**
   * MyViewPager is a project widget type; if the view with this ID is of any other class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyViewPager homeworkDetail2VpPhoto;

  private ActivityHomeworkDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView homeworkDetail2Indicator, @NonNull ImageView homeworkDetail2IvRotate,
      @NonNull Toolbar homeworkDetail2Toolbar, @NonNull TextView homeworkDetail2ToolbarDelete,
      @NonNull ImageView homeworkDetail2ToolbarEdit, @NonNull TextView homeworkDetail2ToolbarTitle,
      @NonNull MyViewPager homeworkDetail2VpPhoto) {
    this.rootView = rootView;
    this.homeworkDetail2Indicator = homeworkDetail2Indicator;
    this.homeworkDetail2IvRotate = homeworkDetail2IvRotate;
    this.homeworkDetail2Toolbar = homeworkDetail2Toolbar;
    this.homeworkDetail2ToolbarDelete = homeworkDetail2ToolbarDelete;
    this.homeworkDetail2ToolbarEdit = homeworkDetail2ToolbarEdit;
    this.homeworkDetail2ToolbarTitle = homeworkDetail2ToolbarTitle;
    this.homeworkDetail2VpPhoto = homeworkDetail2VpPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are ignored, so a caller that adds the view
    // later must give it layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView call
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_homework_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkDetail2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Adding a view field takes three matching edits: a lookup with its null check here, the
    // field, and the constructor parameter in the same position.
    missingId: {
      id = R.id.homework_detail2_indicator;
      TextView homeworkDetail2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetail2Indicator == null) {
        break missingId;
      }

      id = R.id.homework_detail2_iv_rotate;
      ImageView homeworkDetail2IvRotate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetail2IvRotate == null) {
        break missingId;
      }

      id = R.id.homework_detail2_toolbar;
      Toolbar homeworkDetail2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetail2Toolbar == null) {
        break missingId;
      }

      id = R.id.homework_detail2_toolbar_delete;
      TextView homeworkDetail2ToolbarDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetail2ToolbarDelete == null) {
        break missingId;
      }

      id = R.id.homework_detail2_toolbar_edit;
      ImageView homeworkDetail2ToolbarEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetail2ToolbarEdit == null) {
        break missingId;
      }

      id = R.id.homework_detail2_toolbar_title;
      TextView homeworkDetail2ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetail2ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.homework_detail2_vp_photo;
      MyViewPager homeworkDetail2VpPhoto = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetail2VpPhoto == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field declaration order.
      // The LinearLayout cast fails with ClassCastException if the layout's root is of another
      // type.
      return new ActivityHomeworkDetail2Binding((LinearLayout) rootView,
          homeworkDetail2Indicator, homeworkDetail2IvRotate, homeworkDetail2Toolbar,
          homeworkDetail2ToolbarDelete, homeworkDetail2ToolbarEdit, homeworkDetail2ToolbarTitle,
          homeworkDetail2VpPhoto);
    }
    // Example: if homework_detail2_iv_rotate is absent, the indicator lookup succeeds and the
    // rotate lookup breaks with id still set to that ID. The message then names it in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
