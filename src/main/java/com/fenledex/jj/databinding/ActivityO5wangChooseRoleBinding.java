/*
 * Binds the activity_o5wang_choose_role layout to typed references. The two inflate methods turn
 * the layout into a view tree and pass its root to bind. bind looks up eight child views by id and
 * stores them, with the root LinearLayout, in final fields. The lookups run in a fixed order
 * inside one labeled block, so the first absent view ends the search and is named in a
 * NullPointerException. Callers either inflate a fresh tree or call bind on a tree they already
 * hold, and every field then stays fixed for the life of the object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangChooseRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseRoleIvPrincipal;

  @NonNull
  public final ImageView chooseRoleIvPrincipalSelected;

  @NonNull
  public final ImageView chooseRoleIvTeacher;

  @NonNull
  public final ImageView chooseRoleIvTeacherSelected;

  @NonNull
  public final TextView chooseRoleTvRelogin;

  @NonNull
  public final FrameLayout chooseRoleVNext;

  @NonNull
  public final LinearLayout chooseRoleVPrincipal;

  @NonNull
  public final LinearLayout chooseRoleVTeacher;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check.
   */
  private ActivityO5wangChooseRoleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseRoleIvPrincipal, @NonNull ImageView chooseRoleIvPrincipalSelected,
      @NonNull ImageView chooseRoleIvTeacher, @NonNull ImageView chooseRoleIvTeacherSelected,
      @NonNull TextView chooseRoleTvRelogin, @NonNull FrameLayout chooseRoleVNext,
      @NonNull LinearLayout chooseRoleVPrincipal, @NonNull LinearLayout chooseRoleVTeacher) {
    this.rootView = rootView;
    this.chooseRoleIvPrincipal = chooseRoleIvPrincipal;
    this.chooseRoleIvPrincipalSelected = chooseRoleIvPrincipalSelected;
    this.chooseRoleIvTeacher = chooseRoleIvTeacher;
    this.chooseRoleIvTeacherSelected = chooseRoleIvTeacherSelected;
    this.chooseRoleTvRelogin = chooseRoleTvRelogin;
    this.chooseRoleVNext = chooseRoleVNext;
    this.chooseRoleVPrincipal = chooseRoleVPrincipal;
    this.chooseRoleVTeacher = chooseRoleVTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangChooseRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangChooseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // attachment to the step below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_o5wang_choose_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangChooseRoleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was missing.
    int id;
    missingId: {
      id = R.id.choose_role_iv_principal;
      ImageView chooseRoleIvPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoleIvPrincipal == null) {
        break missingId;
      }

      id = R.id.choose_role_iv_principal_selected;
      ImageView chooseRoleIvPrincipalSelected = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoleIvPrincipalSelected == null) {
        break missingId;
      }

      id = R.id.choose_role_iv_teacher;
      ImageView chooseRoleIvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoleIvTeacher == null) {
        break missingId;
      }

      id = R.id.choose_role_iv_teacher_selected;
      ImageView chooseRoleIvTeacherSelected = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoleIvTeacherSelected == null) {
        break missingId;
      }

      id = R.id.choose_role_tv_relogin;
      TextView chooseRoleTvRelogin = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoleTvRelogin == null) {
        break missingId;
      }

      id = R.id.choose_role_v_next;
      FrameLayout chooseRoleVNext = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoleVNext == null) {
        break missingId;
      }

      id = R.id.choose_role_v_principal;
      LinearLayout chooseRoleVPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoleVPrincipal == null) {
        break missingId;
      }

      id = R.id.choose_role_v_teacher;
      LinearLayout chooseRoleVTeacher = ViewBindings.findChildViewById(rootView, id);
      if (chooseRoleVTeacher == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout; it runs
      // only after all eight lookups succeed.
      return new ActivityO5wangChooseRoleBinding((LinearLayout) rootView, chooseRoleIvPrincipal,
          chooseRoleIvPrincipalSelected, chooseRoleIvTeacher, chooseRoleIvTeacherSelected,
          chooseRoleTvRelogin, chooseRoleVNext, chooseRoleVPrincipal, chooseRoleVTeacher);
    }
    // If choose_role_v_next is the first absent view, for example, the message ends in
    // "com.fenledex.jj:id/choose_role_v_next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
