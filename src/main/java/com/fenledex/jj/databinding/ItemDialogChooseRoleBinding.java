/*
 * Gives typed access to the views of the role-choice dialog item layout, so callers do not have to
 * repeat id lookups. Both inflate overloads end in bind, and bind can also be called on a view
 * tree inflated elsewhere. bind finds the four required children by id and hands them, with the
 * root, to the private constructor. After that the binding holds fixed references to that one view
 * tree.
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

public final class ItemDialogChooseRoleBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. It is typed LinearLayout
   * because bind casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemDialogChooseRoleParent;

  @NonNull
  public final TextView itemDialogChooseRoleSkip;

  @NonNull
  public final RelativeLayout itemDialogChooseRoleStudent;

  @NonNull
  public final RelativeLayout itemDialogChooseRoleTeacher;

  private ItemDialogChooseRoleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemDialogChooseRoleParent, @NonNull TextView itemDialogChooseRoleSkip,
      @NonNull RelativeLayout itemDialogChooseRoleStudent,
      @NonNull RelativeLayout itemDialogChooseRoleTeacher) {
    this.rootView = rootView;
    this.itemDialogChooseRoleParent = itemDialogChooseRoleParent;
    this.itemDialogChooseRoleSkip = itemDialogChooseRoleSkip;
    this.itemDialogChooseRoleStudent = itemDialogChooseRoleStudent;
    this.itemDialogChooseRoleTeacher = itemDialogChooseRoleTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogChooseRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout parameters from the XML are therefore not
    // resolved against any container, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChooseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so the parent only supplies layout
    // parameters and the inflater returns the inflated root itself. Attaching happens separately
    // below. A true attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_dialog_choose_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogChooseRoleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the first view that
    // was not found. Example: if the skip and teacher views are both absent, the search stops at
    // skip and the exception names only skip.
    missingId: {
      id = R.id.item_dialog_choose_role_parent;
      RelativeLayout itemDialogChooseRoleParent = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleParent == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_skip;
      TextView itemDialogChooseRoleSkip = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleSkip == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_student;
      RelativeLayout itemDialogChooseRoleStudent = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleStudent == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_role_teacher;
      RelativeLayout itemDialogChooseRoleTeacher = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRoleTeacher == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeeded. The cast throws
      // ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemDialogChooseRoleBinding((LinearLayout) rootView,
          itemDialogChooseRoleParent, itemDialogChooseRoleSkip, itemDialogChooseRoleStudent,
          itemDialogChooseRoleTeacher);
    }
    // Converts the numeric id into its full resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
