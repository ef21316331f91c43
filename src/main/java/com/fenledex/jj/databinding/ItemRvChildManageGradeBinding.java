/*
 * Binds the one-TextView item_rv_child_manage_grade layout under a FrameLayout root: inflate
 * creates the views and calls bind, which finds the text view by id and builds the binding, or
 * throws a NullPointerException naming that id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvChildManageGradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under item_rv_answer2_pages_tv_page, the id this field is named after.
   */
  @NonNull
  public final TextView itemRvAnswer2PagesTvPage;

  private ItemRvChildManageGradeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemRvAnswer2PagesTvPage) {
    this.rootView = rootView;
    this.itemRvAnswer2PagesTvPage = itemRvAnswer2PagesTvPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvChildManageGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvChildManageGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_rv_child_manage_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvChildManageGradeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This is the only lookup, so a failure here always names this id.
      id = R.id.item_rv_answer2_pages_tv_page;
      TextView itemRvAnswer2PagesTvPage = ViewBindings.findChildViewById(rootView, id);
      if (itemRvAnswer2PagesTvPage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new ItemRvChildManageGradeBinding((FrameLayout) rootView, itemRvAnswer2PagesTvPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
