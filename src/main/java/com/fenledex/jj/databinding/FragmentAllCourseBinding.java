/*
 * Binds the fragment_all_course layout, rooted in a NestedScrollView, to typed fields for two
 * LinearLayouts, three RecyclerViews and two TextViews. The inflate overloads inflate that layout
 * and hand the root to bind, which can also wrap a view inflated elsewhere. bind looks up all
 * seven children by id in declaration order and returns a holder only when every one exists;
 * otherwise it throws a NullPointerException that names the first absent id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentAllCourseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as NestedScrollView rather than View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout allCourseLlRecomm;

  @NonNull
  public final LinearLayout allCourseLlSp;

  @NonNull
  public final RecyclerView allCourseRecyclerview;

  @NonNull
  public final RecyclerView allCourseRvRecomm;

  @NonNull
  public final RecyclerView allCourseRvSp;

  @NonNull
  public final TextView allCourseTvRecomm;

  @NonNull
  public final TextView allCourseTvSp;

  private FragmentAllCourseBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout allCourseLlRecomm, @NonNull LinearLayout allCourseLlSp,
      @NonNull RecyclerView allCourseRecyclerview, @NonNull RecyclerView allCourseRvRecomm,
      @NonNull RecyclerView allCourseRvSp, @NonNull TextView allCourseTvRecomm,
      @NonNull TextView allCourseTvSp) {
    this.rootView = rootView;
    this.allCourseLlRecomm = allCourseLlRecomm;
    this.allCourseLlSp = allCourseLlSp;
    this.allCourseRecyclerview = allCourseRecyclerview;
    this.allCourseRvRecomm = allCourseRvRecomm;
    this.allCourseRvSp = allCourseRvSp;
    this.allCourseTvRecomm = allCourseTvRecomm;
    this.allCourseTvSp = allCourseTvSp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root in XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below, so bind receives the layout's own root even
    // when a parent is given; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCourseBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress; a break jumps past the return to the throw, which turns
    // id into its resource name, e.g. a layout lacking all_course_rv_sp but having the four ids
    // before it reports that name.
    missingId: {
      id = R.id.all_course_ll_recomm;
      LinearLayout allCourseLlRecomm = ViewBindings.findChildViewById(rootView, id);
      if (allCourseLlRecomm == null) {
        break missingId;
      }

      id = R.id.all_course_ll_sp;
      LinearLayout allCourseLlSp = ViewBindings.findChildViewById(rootView, id);
      if (allCourseLlSp == null) {
        break missingId;
      }

      id = R.id.all_course_recyclerview;
      RecyclerView allCourseRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (allCourseRecyclerview == null) {
        break missingId;
      }

      id = R.id.all_course_rv_recomm;
      RecyclerView allCourseRvRecomm = ViewBindings.findChildViewById(rootView, id);
      if (allCourseRvRecomm == null) {
        break missingId;
      }

      id = R.id.all_course_rv_sp;
      RecyclerView allCourseRvSp = ViewBindings.findChildViewById(rootView, id);
      if (allCourseRvSp == null) {
        break missingId;
      }

      id = R.id.all_course_tv_recomm;
      TextView allCourseTvRecomm = ViewBindings.findChildViewById(rootView, id);
      if (allCourseTvRecomm == null) {
        break missingId;
      }

      id = R.id.all_course_tv_sp;
      TextView allCourseTvSp = ViewBindings.findChildViewById(rootView, id);
      if (allCourseTvSp == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a NestedScrollView.
      return new FragmentAllCourseBinding((NestedScrollView) rootView, allCourseLlRecomm,
          allCourseLlSp, allCourseRecyclerview, allCourseRvRecomm, allCourseRvSp, allCourseTvRecomm,
          allCourseTvSp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
