/*
 * Wraps the dialog_choose_uplode_type layout. The inflate overloads build the tree and pass its
 * root to bind, which looks up a nested LinearLayout and a TextView by id. The binding is
 * constructed only after both are found, so neither field is ever null once an instance exists.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogChooseUplodeTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the ViewBinding's View return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemDialogChooseUploadTypeContent;

  @NonNull
  public final TextView itemDialogChooseUploadTypeOk;

  private DialogChooseUplodeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemDialogChooseUploadTypeContent,
      @NonNull TextView itemDialogChooseUploadTypeOk) {
    this.rootView = rootView;
    this.itemDialogChooseUploadTypeContent = itemDialogChooseUploadTypeContent;
    this.itemDialogChooseUploadTypeOk = itemDialogChooseUploadTypeOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUplodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so its
    // layout_width and layout_height attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseUplodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_uplode_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseUplodeTypeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.item_dialog_choose_upload_type_content;
      // The lookup is generic, so if this id belonged to a view of another class, the assignment
      // itself would throw ClassCastException rather than the missing-view error below.
      LinearLayout itemDialogChooseUploadTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseUploadTypeContent == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_upload_type_ok;
      TextView itemDialogChooseUploadTypeOk = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseUploadTypeOk == null) {
        break missingId;
      }

      return new DialogChooseUplodeTypeBinding((LinearLayout) rootView,
          itemDialogChooseUploadTypeContent, itemDialogChooseUploadTypeOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
