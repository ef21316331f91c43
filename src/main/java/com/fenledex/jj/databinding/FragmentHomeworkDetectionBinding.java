/*
 * Wraps the inflated fragment_homework_detection layout and exposes its two required child views,
 * a DetectionView and a PhotoView, as final fields. Both inflate overloads pass the new view tree
 * to bind. bind looks up each child by id beneath the root and builds the binding only when both
 * lookups succeed. Otherwise it throws, naming the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.taltetia.common.homework.widget.DetectionView;

// Binding for homework detection fragment showing detection view.
public final class FragmentHomeworkDetectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetectionView fragmentHomeworkDetectionDv;

  @NonNull
  public final PhotoView fragmentHomeworkDetectionPv;

  private FragmentHomeworkDetectionBinding(@NonNull FrameLayout rootView,
      @NonNull DetectionView fragmentHomeworkDetectionDv,
      @NonNull PhotoView fragmentHomeworkDetectionPv) {
    this.rootView = rootView;
    this.fragmentHomeworkDetectionDv = fragmentHomeworkDetectionDv;
    this.fragmentHomeworkDetectionPv = fragmentHomeworkDetectionPv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while a
    // non-null parent still supplies layout params. Attaching is done separately below, and it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_homework_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkDetectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the throw below. id is set before each
    // lookup, so a missing PhotoView leaves id at fragment_homework_detection_pv and the message
    // names that view.
    missingId: {
      id = R.id.fragment_homework_detection_dv;
      DetectionView fragmentHomeworkDetectionDv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeworkDetectionDv == null) {
        break missingId;
      }

      id = R.id.fragment_homework_detection_pv;
      PhotoView fragmentHomeworkDetectionPv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeworkDetectionPv == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a FrameLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new FragmentHomeworkDetectionBinding((FrameLayout) rootView, fragmentHomeworkDetectionDv,
          fragmentHomeworkDetectionPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
