/*
 * Binds the item_dialog_choose_role3 layout: a LinearLayout root with one ImageView and six
 * TextViews, held as final, non-null fields. Both inflate overloads create the tree detached, add
 * it to a parent only on request, and call bind. bind resolves the seven children in field order
 * and throws on the first one that is absent, so no partly filled binding can exist. Callers reach
 * the tree through getRoot and the fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemDialogChooseRole3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDialogChooseRoleIvClose;

  @NonNull
  public final TextView itemDialogChooseRoleParent3;

  @NonNull
  public final TextView itemDialogChooseRoleSkip3;

  @NonNull
  public final TextView itemDialogChooseRoleStudent3;

  @NonNull
  public final TextView itemDialogChooseRoleTeacher3School;

  @NonNull
  public final TextView itemDialogChooseRoleTeacher3TrainningIns;

  @NonNull
  public final TextView itemDialogChooseRoleTvTitle;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private ItemDialogChooseRole3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDialogChooseRoleIvClose,
      @NonNull TextView itemDialogChooseRoleParent3,
      @NonNull TextView itemDialogChooseRoleSkip3,
      @NonNull TextView itemDialogChooseRoleStudent3,
      @NonNull TextView itemDialogChooseRoleTeacher3School,
      @NonNull TextView itemDialogChooseRoleTeacher3TrainningIns,
      @NonNull TextView itemDialogChooseRoleTvTitle) {
    this.rootView = rootView;
    this.itemDialogChooseRoleIvClose = itemDialogChooseRoleIvClose;
    this.itemDialogChooseRoleParent3 = itemDialogChooseRoleParent3;
    this.itemDialogChooseRoleSkip3 = itemDialogChooseRoleSkip3;
    this.itemDialogChooseRoleStudent3 = itemDialogChooseRoleStudent3;
    this.itemDialogChooseRoleTeacher3School = itemDialogChooseRoleTeacher3School;
    this.itemDialogChooseRoleTeacher3TrainningIns = itemDialogChooseRoleTeacher3TrainningIns;
    this.itemDialogChooseRoleTvTitle = itemDialogChooseRoleTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogChooseRole3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChooseRole3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent instead of
    // the new root, which bind needs.
    View root = inflater.inflate(R.layout.item_dialog_choose_role3, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogChooseRole3Binding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the return to the shared error path with id still
    // set.
    missingId: {
      id = R.id.item_dialog_choose_role_iv_close;
      ImageView itemDialogChooseRoleIvClose = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleIvClose == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_parent3;
      TextView itemDialogChooseRoleParent3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleParent3 == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_skip3;
      TextView itemDialogChooseRoleSkip3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleSkip3 == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_student3;
      TextView itemDialogChooseRoleStudent3 = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleStudent3 == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_teacher3_school;
      TextView itemDialogChooseRoleTeacher3School = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleTeacher3School == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_teacher3_trainning_ins;
      TextView itemDialogChooseRoleTeacher3TrainningIns = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleTeacher3TrainningIns == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_tv_title;
      TextView itemDialogChooseRoleTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleTvTitle == null) {
        // Worked case: if the close ImageView and the next five TextViews are found but the title
        // TextView is not, six lookups succeed, id equals item_dialog_choose_role_tv_title, and
        // the exception names it.
        break missingId;
      }

      // The cast to LinearLayout depends on the layout's root type; any other root type throws
      // ClassCastException here, after all seven lookups have passed.
      return new ItemDialogChooseRole3Binding((LinearLayout) rootView,
          itemDialogChooseRoleIvClose, itemDialogChooseRoleParent3, itemDialogChooseRoleSkip3,
          itemDialogChooseRoleStudent3, itemDialogChooseRoleTeacher3School,
          itemDialogChooseRoleTeacher3TrainningIns, itemDialogChooseRoleTvTitle);
    }
    // getResourceName resolves the ID through rootView's Resources, so the message shows a
    // readable name rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
