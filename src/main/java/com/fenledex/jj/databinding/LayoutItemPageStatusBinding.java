/*
 * Binds layout_item_page_status, a LinearLayout root holding a single required TextView, exposed
 * as itemDialogChooseUploadTypeOk. The inflate methods inflate the layout and optionally attach
 * it, then bind looks the text view up and wraps both views.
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

public final class LayoutItemPageStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDialogChooseUploadTypeOk;

  private LayoutItemPageStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDialogChooseUploadTypeOk) {
    this.rootView = rootView;
    this.itemDialogChooseUploadTypeOk = itemDialogChooseUploadTypeOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout parameters suited to that
    // parent; with a null parent those parameters are dropped.
    View root = inflater.inflate(R.layout.layout_item_page_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPageStatusBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup there is a single failure path: id is already
    // R.id.item_dialog_choose_upload_type_ok when the break happens, so the message always names
    // that id.
    missingId: {
      id = R.id.item_dialog_choose_upload_type_ok;
      TextView itemDialogChooseUploadTypeOk = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseUploadTypeOk == null) {
        break missingId;
      }

      return new LayoutItemPageStatusBinding((LinearLayout) rootView, itemDialogChooseUploadTypeOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
