/*
 * Inflates or wraps the my-course fragment layout and keeps typed references to its four child
 * views next to the FrameLayout root. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order and throws, naming the first one it cannot find. The private
 * constructor runs only after every lookup has succeeded, so each public field is non-null for the
 * life of the object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentMyCourseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout myCourseRlAddition;

  @NonNull
  public final RecyclerView myCourseRv;

  @NonNull
  public final TextView myCourseTvEmpty;

  @NonNull
  public final TextView myCourseTvError;

  private FragmentMyCourseBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout myCourseRlAddition, @NonNull RecyclerView myCourseRv,
      @NonNull TextView myCourseTvEmpty, @NonNull TextView myCourseTvError) {
    this.rootView = rootView;
    this.myCourseRlAddition = myCourseRlAddition;
    this.myCourseRv = myCourseRv;
    this.myCourseTvEmpty = myCourseTvEmpty;
    this.myCourseTvError = myCourseTvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root and not the parent,
    // which is what bind needs. The view is then added by hand when asked, so passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCourseBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Each step stores the ID in id before the search, so when a search returns null the
      // variable still holds that ID for the message below. For example, if my_course_rv is
      // missing, my_course_rl_addition was already found, and the two text views are never
      // searched.
      id = R.id.my_course_rl_addition;
      RelativeLayout myCourseRlAddition = ViewBindings.findChildViewById(rootView, id);
      if (myCourseRlAddition == null) {
        break missingId;
      }

      id = R.id.my_course_rv;
      RecyclerView myCourseRv = ViewBindings.findChildViewById(rootView, id);
      if (myCourseRv == null) {
        break missingId;
      }

      id = R.id.my_course_tv_empty;
      TextView myCourseTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myCourseTvEmpty == null) {
        break missingId;
      }

      id = R.id.my_course_tv_error;
      TextView myCourseTvError = ViewBindings.findChildViewById(rootView, id);
      if (myCourseTvError == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view error if the layout's root is not a
      // FrameLayout.
      return new FragmentMyCourseBinding((FrameLayout) rootView, myCourseRlAddition, myCourseRv,
          myCourseTvEmpty, myCourseTvError);
    }
    // getResourceName turns the numeric ID into the package:type/entry form. If only the last view
    // is absent, the message ends in id/my_course_tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
