/*
 * Binds an item layout with a FrameLayout root to its one required TextView. The inflate overloads
 * create the root and delegate to bind, which wraps the root and that TextView, or throws if the
 * TextView is absent.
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

public final class ItemO5wangRvSignInRecordStudentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemRvSignInRecordStudentTvName;

  private ItemO5wangRvSignInRecordStudentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemRvSignInRecordStudentTvName) {
    this.rootView = rootView;
    this.itemRvSignInRecordStudentTvName = itemRvSignInRecordStudentTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvSignInRecordStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvSignInRecordStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the item root, which bind needs, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_o5wang_rv_sign_in_record_student, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvSignInRecordStudentBinding bind(@NonNull View rootView) {
    int id;
    // The only way out of this block by break is a failed lookup, so id then always holds the
    // TextView's ID used in the message.
    missingId: {
      id = R.id.item_rv_sign_in_record_student_tv_name;
      TextView itemRvSignInRecordStudentTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRvSignInRecordStudentTvName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ItemO5wangRvSignInRecordStudentBinding((FrameLayout) rootView,
          itemRvSignInRecordStudentTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
