/*
 * Binds the item_dialog_choose_role2 layout: a LinearLayout root with four RelativeLayouts and one
 * TextView, held as final fields. inflate creates the tree without attaching it, optionally adds
 * it to a parent, and passes it to bind. bind looks up the five children one by one and stops at
 * the first absent one, throwing with that ID's resource name. The private constructor runs only
 * when all five are found, so a binding is either complete or never created.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemDialogChooseRole2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemDialogChooseRoleParent2;

  @NonNull
  public final TextView itemDialogChooseRoleSkip2;

  @NonNull
  public final RelativeLayout itemDialogChooseRoleStudent2;

  @NonNull
  public final RelativeLayout itemDialogChooseRoleTeacher2School;

  @NonNull
  public final RelativeLayout itemDialogChooseRoleTeacher2TrainningIns;

  private ItemDialogChooseRole2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemDialogChooseRoleParent2,
      @NonNull TextView itemDialogChooseRoleSkip2,
      @NonNull RelativeLayout itemDialogChooseRoleStudent2,
      @NonNull RelativeLayout itemDialogChooseRoleTeacher2School,
      @NonNull RelativeLayout itemDialogChooseRoleTeacher2TrainningIns) {
    this.rootView = rootView;
    this.itemDialogChooseRoleParent2 = itemDialogChooseRoleParent2;
    this.itemDialogChooseRoleSkip2 = itemDialogChooseRoleSkip2;
    this.itemDialogChooseRoleStudent2 = itemDialogChooseRoleStudent2;
    this.itemDialogChooseRoleTeacher2School = itemDialogChooseRoleTeacher2School;
    this.itemDialogChooseRoleTeacher2TrainningIns = itemDialogChooseRoleTeacher2TrainningIns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogChooseRole2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChooseRole2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means bind always receives the new layout root;
    // with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_dialog_choose_role2, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogChooseRole2Binding bind(@NonNull View rootView) {
    // Updated before each lookup so it always names the view being searched for.
    int id;
    missingId: {
      id = R.id.item_dialog_choose_role_parent2;
      // findChildViewById returns a generic type, so a view found with this ID but of another
      // class fails the implicit cast with a ClassCastException rather than a break.
      RelativeLayout itemDialogChooseRoleParent2 = ViewBindings.findChildViewById(rootView, id);
      // Lookup order follows the fields; e.g. if only itemDialogChooseRoleTeacher2TrainningIns is
      // absent, four lookups succeed and id names item_dialog_choose_role_teacher2_trainning_ins.
      if (itemDialogChooseRoleParent2 == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_skip2;
      TextView itemDialogChooseRoleSkip2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleSkip2 == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_student2;
      RelativeLayout itemDialogChooseRoleStudent2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleStudent2 == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_teacher2_school;
      RelativeLayout itemDialogChooseRoleTeacher2School = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleTeacher2School == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_teacher2_trainning_ins;
      RelativeLayout itemDialogChooseRoleTeacher2TrainningIns = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleTeacher2TrainningIns == null) {
        break missingId;
      }

      return new ItemDialogChooseRole2Binding((LinearLayout) rootView, itemDialogChooseRoleParent2,
          itemDialogChooseRoleSkip2, itemDialogChooseRoleStudent2, itemDialogChooseRoleTeacher2School,
          itemDialogChooseRoleTeacher2TrainningIns);
    }
    // Reached only by a break; getResourceName gives the package-qualified name of the missing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
