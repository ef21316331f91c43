/*
 * Gives typed access to four views of layout item_o5wang_rv_student_hom2_class, including a nested
 * RecyclerView, under a LinearLayout root. Inflating funnels into bind, which resolves each id in
 * turn. It either builds the binding through the private constructor or throws, naming the first
 * missing id. The instance stores only the found references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvStudentHom2ClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRvStudentHome2ClassIvClass;

  /**
   * Only a reference is held; nothing here sets an adapter or layout manager on this nested list,
   * so the caller must do so before it can show rows.
   */
  @NonNull
  public final RecyclerView itemRvStudentHome2ClassRvStudent;

  @NonNull
  public final TextView itemRvStudentHome2ClassTvClass;

  /**
   * A second LinearLayout, separate from the root field: it is found by id under rootView, while
   * getRoot returns rootView itself.
   */
  @NonNull
  public final LinearLayout itemRvStudentHome2ClassVClass;

  private ItemO5wangRvStudentHom2ClassBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRvStudentHome2ClassIvClass,
      @NonNull RecyclerView itemRvStudentHome2ClassRvStudent,
      @NonNull TextView itemRvStudentHome2ClassTvClass,
      @NonNull LinearLayout itemRvStudentHome2ClassVClass) {
    this.rootView = rootView;
    this.itemRvStudentHome2ClassIvClass = itemRvStudentHome2ClassIvClass;
    this.itemRvStudentHome2ClassRvStudent = itemRvStudentHome2ClassRvStudent;
    this.itemRvStudentHome2ClassTvClass = itemRvStudentHome2ClassTvClass;
    this.itemRvStudentHome2ClassVClass = itemRvStudentHome2ClassVClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvStudentHom2ClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvStudentHom2ClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated row root, which bind needs.
    // Attaching, if requested, is done by addView afterwards, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_o5wang_rv_student_hom2_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvStudentHom2ClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_rv_student_home2_class_iv_class;
      ImageView itemRvStudentHome2ClassIvClass = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2ClassIvClass == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_class_rv_student;
      // The declared type checks the view: if this id names a view that is not a RecyclerView, the
      // assignment throws ClassCastException rather than reaching the null check.
      RecyclerView itemRvStudentHome2ClassRvStudent = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2ClassRvStudent == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_class_tv_class;
      TextView itemRvStudentHome2ClassTvClass = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2ClassTvClass == null) {
        break missingId;
      }

      id = R.id.item_rv_student_home2_class_v_class;
      LinearLayout itemRvStudentHome2ClassVClass = ViewBindings.findChildViewById(rootView, id);
      if (itemRvStudentHome2ClassVClass == null) {
        break missingId;
      }

      return new ItemO5wangRvStudentHom2ClassBinding((LinearLayout) rootView,
          itemRvStudentHome2ClassIvClass, itemRvStudentHome2ClassRvStudent,
          itemRvStudentHome2ClassTvClass, itemRvStudentHome2ClassVClass);
    }
    // Reached only through a break, with id holding the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
