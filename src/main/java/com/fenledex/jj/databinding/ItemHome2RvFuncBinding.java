/*
 * Binds a function-grid item: a LinearLayout root holding an icon ImageView and a name TextView.
 * Callers inflate it through either overload or bind an existing view; bind looks up the icon
 * first and then the name, and throws naming the first one missing.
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

public final class ItemHome2RvFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemHome2RvFuncFuncIcon;

  @NonNull
  public final TextView itemHome2RvFuncFuncName;

  private ItemHome2RvFuncBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemHome2RvFuncFuncIcon, @NonNull TextView itemHome2RvFuncFuncName) {
    this.rootView = rootView;
    this.itemHome2RvFuncFuncIcon = itemHome2RvFuncFuncIcon;
    this.itemHome2RvFuncFuncName = itemHome2RvFuncFuncName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome2RvFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome2RvFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout parameters for the root; attaching happens on the
    // next line only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home2_rv_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome2RvFuncBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Lookup order sets which error appears: when both children are absent, the message names
    // funcIcon, because the name lookup is never reached.
    missingId: {
      id = R.id.item_home2_rv_func_funcIcon;
      ImageView itemHome2RvFuncFuncIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemHome2RvFuncFuncIcon == null) {
        break missingId;
      }

      id = R.id.item_home2_rv_func_funcName;
      TextView itemHome2RvFuncFuncName = ViewBindings.findChildViewById(rootView, id);
      if (itemHome2RvFuncFuncName == null) {
        break missingId;
      }

      return new ItemHome2RvFuncBinding((LinearLayout) rootView, itemHome2RvFuncFuncIcon,
          itemHome2RvFuncFuncName);
    }
    // Reports the ID held at the break; since each break follows right after its assignment, that
    // is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
