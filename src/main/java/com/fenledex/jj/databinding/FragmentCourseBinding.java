/*
 * Binds the fragment_course layout and exposes its RecyclerView and Toolbar as fields. inflate
 * builds the tree and passes it to bind, which requires both views and throws a
 * NullPointerException naming whichever one is missing first.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView courseRv;

  @NonNull
  public final Toolbar fansToolbar;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private FragmentCourseBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView courseRv,
      @NonNull Toolbar fansToolbar) {
    this.rootView = rootView;
    this.courseRv = courseRv;
    this.fansToolbar = fansToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. addView below does the attaching, and it
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order. If course_rv is missing, fans_toolbar is never searched and
    // the message names course_rv.
    missingId: {
      id = R.id.course_rv;
      RecyclerView courseRv = ViewBindings.findChildViewById(rootView, id);
      if (courseRv == null) {
        break missingId;
      }

      id = R.id.fans_toolbar;
      Toolbar fansToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fansToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentCourseBinding((LinearLayout) rootView, courseRv, fansToolbar);
    }
    // Uses the resource name of the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
