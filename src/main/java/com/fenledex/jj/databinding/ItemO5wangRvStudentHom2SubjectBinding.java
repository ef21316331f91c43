/*
 * Gives typed access to eight views of layout item_o5wang_rv_student_hom2_subject under a
 * LinearLayout root: two RecyclerViews, a TextView, several containers, a NestedScrollableHost and
 * a plain View. Both inflate overloads end in bind, which resolves all eight ids in a fixed order
 * before calling the private constructor. So a binding never exists with a missing view. Any
 * absent id stops the search and raises a NullPointerException naming it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.classroom.widget.NestedScrollableHost;
import com.fenledex.jj.R;

public final class ItemO5wangRvStudentHom2SubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two separate list views share this row; each needs its own adapter and layout manager from the
   * caller, as none is set here.
   */
  @NonNull
  public final RecyclerView itemRvStudentHome2SubjectRvHomeworks;

  @NonNull
  public final RecyclerView itemRvStudentHome2SubjectRvTask;

  @NonNull
  public final TextView itemRvStudentHome2SubjectTvSubject;

  @NonNull
  public final LinearLayout itemRvStudentHome2SubjectVContent0;

  @NonNull
  public final FrameLayout itemRvStudentHome2SubjectVContent1;

  /**
   * Typed as NestedScrollableHost, so the view under this id in the layout must be that class and
   * not some other container.
   */
  @NonNull
  public final NestedScrollableHost itemRvStudentHome2SubjectVContent2;

  @NonNull
  public final LinearLayout itemRvStudentHome2SubjectVMore;

  /**
   * Declared as a plain View, so any widget type with this id passes the lookup; only its presence
   * is required.
   */
  @NonNull
  public final View itemRvStudentHome2SubjectVPlaceholder;

  private ItemO5wangRvStudentHom2SubjectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemRvStudentHome2SubjectRvHomeworks,
      @NonNull RecyclerView itemRvStudentHome2SubjectRvTask,
      @NonNull TextView itemRvStudentHome2SubjectTvSubject,
      @NonNull LinearLayout itemRvStudentHome2SubjectVContent0,
      @NonNull FrameLayout itemRvStudentHome2SubjectVContent1,
      @NonNull NestedScrollableHost itemRvStudentHome2SubjectVContent2,
      @NonNull LinearLayout itemRvStudentHome2SubjectVMore,
      @NonNull View itemRvStudentHome2SubjectVPlaceholder) {
    this.rootView = rootView;
    this.itemRvStudentHome2SubjectRvHomeworks = itemRvStudentHome2SubjectRvHomeworks;
    this.itemRvStudentHome2SubjectRvTask = itemRvStudentHome2SubjectRvTask;
    this.itemRvStudentHome2SubjectTvSubject = itemRvStudentHome2SubjectTvSubject;
    this.itemRvStudentHome2SubjectVContent0 = itemRvStudentHome2SubjectVContent0;
    this.itemRvStudentHome2SubjectVContent1 = itemRvStudentHome2SubjectVContent1;
    this.itemRvStudentHome2SubjectVContent2 = itemRvStudentHome2SubjectVContent2;
    this.itemRvStudentHome2SubjectVMore = itemRvStudentHome2SubjectVMore;
    this.itemRvStudentHome2SubjectVPlaceholder = itemRvStudentHome2SubjectVPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvStudentHom2SubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no LayoutParams from a container, so whoever adds
    // it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvStudentHom2SubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the inflated root as the value handed to bind. With
    // attachToParent true, the root is appended as parent's last child, and a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_o5wang_rv_student_hom2_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvStudentHom2SubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Eight lookups run top to bottom. If, say, tv_subject and v_more are both absent, id holds
    // R.id.item_rv_student_home2_subject_tv_subject at the break, since it is checked third and
    // v_more seventh.
    missingId: {
      id = R.id.item_rv_student_home2_subject_rv_homeworks;
      RecyclerView itemRvStudentHome2SubjectRvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2SubjectRvHomeworks == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_subject_rv_task;
      RecyclerView itemRvStudentHome2SubjectRvTask = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2SubjectRvTask == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_subject_tv_subject;
      TextView itemRvStudentHome2SubjectTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2SubjectTvSubject == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_subject_v_content0;
      LinearLayout itemRvStudentHome2SubjectVContent0 = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2SubjectVContent0 == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_subject_v_content1;
      FrameLayout itemRvStudentHome2SubjectVContent1 = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2SubjectVContent1 == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_subject_v_content2;
      // A view with this id of a different class fails the assignment with ClassCastException
      // before the null check runs.
      NestedScrollableHost itemRvStudentHome2SubjectVContent2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2SubjectVContent2 == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_subject_v_more;
      LinearLayout itemRvStudentHome2SubjectVMore = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2SubjectVMore == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_subject_v_placeholder;
      View itemRvStudentHome2SubjectVPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2SubjectVPlaceholder == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout surfaces as
      // ClassCastException only once all eight children are found.
      return new ItemO5wangRvStudentHom2SubjectBinding((LinearLayout) rootView,
          itemRvStudentHome2SubjectRvHomeworks, itemRvStudentHome2SubjectRvTask,
          itemRvStudentHome2SubjectTvSubject, itemRvStudentHome2SubjectVContent0,
          itemRvStudentHome2SubjectVContent1, itemRvStudentHome2SubjectVContent2,
          itemRvStudentHome2SubjectVMore, itemRvStudentHome2SubjectVPlaceholder);
    }
    // Turns the saved int id into its package:id/entry resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
