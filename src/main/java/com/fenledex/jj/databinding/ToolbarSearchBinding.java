/*
 * Binds the toolbar_search layout, whose root is a LinearLayout, to three required children:
 * leftIcon, msv and rightTitle. The inflate overloads inflate the layout and pass the root to
 * bind. bind resolves the IDs in order and either builds the binding or throws an exception naming
 * the first missing ID.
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
import com.fenledex.jj.widget.MySearchView;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final MySearchView msv;

  @NonNull
  public final TextView rightTitle;

  private ToolbarSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull MySearchView msv, @NonNull TextView rightTitle) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.msv = msv;
    this.rightTitle = rightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachToParent true then adds the root to parent, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order left_icon, msv, right_title, and the first miss ends the block with
    // id set to that ID.
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.msv;
      // The result is assigned to a MySearchView, so a view found under this ID but of another
      // class fails with ClassCastException rather than the missing-view exception.
      MySearchView msv = ViewBindings.findChildViewById(rootView, id);
      if (msv == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      return new ToolbarSearchBinding((LinearLayout) rootView, leftIcon, msv, rightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the ID that failed goes into the message of the NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
