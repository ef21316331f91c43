/*
 * Wraps the item_vp_learning_forest_check layout. inflate builds the view tree from that resource
 * and hands its root to bind. bind finds an ImageView and a ProgressBar among the root's
 * descendants and keeps them, with the FrameLayout root, in final fields. bind either returns a
 * binding with every view set or throws, so no caller ever holds a binding with a null view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemVpLearningForestCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemVpLearningForestCheckIvPhoto;

  @NonNull
  public final ProgressBar itemVpLearningForestCheckPb;

  private ItemVpLearningForestCheckBinding(@NonNull FrameLayout rootView,
                                           @NonNull ImageView itemVpLearningForestCheckIvPhoto,
                                           @NonNull ProgressBar itemVpLearningForestCheckPb) {
    this.rootView = rootView;
    this.itemVpLearningForestCheckIvPhoto = itemVpLearningForestCheckIvPhoto;
    this.itemVpLearningForestCheckPb = itemVpLearningForestCheckPb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpLearningForestCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpLearningForestCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters for the
    // root. Attaching is done by hand below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_vp_learning_forest_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpLearningForestCheckBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    // For example, if the photo view exists but the progress bar does not, id is
    // item_vp_learning_forest_check_pb and the exception names it.
    missingId: {
      id = R.id.item_vp_learning_forest_check_iv_photo;
      ImageView itemVpLearningForestCheckIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemVpLearningForestCheckIvPhoto == null) {
        break missingId;
      }

      id = R.id.item_vp_learning_forest_check_pb;
      ProgressBar itemVpLearningForestCheckPb = ViewBindings.findChildViewById(rootView, id);
      if (itemVpLearningForestCheckPb == null) {
        break missingId;
      }

      return new ItemVpLearningForestCheckBinding((FrameLayout) rootView,
          itemVpLearningForestCheckIvPhoto, itemVpLearningForestCheckPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
