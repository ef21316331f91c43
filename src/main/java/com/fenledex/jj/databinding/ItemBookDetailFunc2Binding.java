/*
 * Binds an item layout with a LinearLayout root to four children: an ImageView, a
 * LifecycleAwareLottieView, a RelativeLayout and a TextView. inflate produces the view tree and
 * passes it to bind, and bind can also be called directly on an existing tree. Children are found
 * in constructor order, and the first one missing aborts with a NullPointerException naming its
 * ID. The result therefore holds all four non-null references, and it keeps no other state.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.taltetia.kt.LifecycleAwareLottieView;

public final class ItemBookDetailFunc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBookDetailFuncIv;

  /**
   * Its type is the LifecycleAwareLottieView class from com.taltetia.kt, so the layout must
   * declare that class for this field to be usable.
   */
  @NonNull
  public final LifecycleAwareLottieView itemBookDetailFuncLav;

  @NonNull
  public final RelativeLayout itemBookDetailFuncRl;

  @NonNull
  public final TextView itemBookDetailFuncTvTo;

  private ItemBookDetailFunc2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBookDetailFuncIv,
      @NonNull LifecycleAwareLottieView itemBookDetailFuncLav,
      @NonNull RelativeLayout itemBookDetailFuncRl, @NonNull TextView itemBookDetailFuncTvTo) {
    this.rootView = rootView;
    this.itemBookDetailFuncIv = itemBookDetailFuncIv;
    this.itemBookDetailFuncLav = itemBookDetailFuncLav;
    this.itemBookDetailFuncRl = itemBookDetailFuncRl;
    this.itemBookDetailFuncTvTo = itemBookDetailFuncTvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailFunc2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailFunc2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the item root as the returned view while still using
    // parent for layout params. Attachment is left to the check below.
    View root = inflater.inflate(R.layout.item_book_detail_func2, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailFunc2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id variable is updated before every lookup, so the error path after the block can
      // report the exact ID whose lookup returned null.
      id = R.id.item_book_detail_func_iv;
      ImageView itemBookDetailFuncIv = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDetailFuncIv == null) {
        break missingId;
      }

      id = R.id.item_book_detail_func_lav;
      // This lookup assigns to a LifecycleAwareLottieView, so a view with this ID but another
      // class fails at the assignment, not through the missing-view path.
      LifecycleAwareLottieView itemBookDetailFuncLav = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDetailFuncLav == null) {
        break missingId;
      }

      id = R.id.item_book_detail_func_rl;
      RelativeLayout itemBookDetailFuncRl = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDetailFuncRl == null) {
        break missingId;
      }

      id = R.id.item_book_detail_func_tv_to;
      TextView itemBookDetailFuncTvTo = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDetailFuncTvTo == null) {
        break missingId;
      }

      // Requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemBookDetailFunc2Binding((LinearLayout) rootView, itemBookDetailFuncIv,
          itemBookDetailFuncLav, itemBookDetailFuncRl, itemBookDetailFuncTvTo);
    }
    // Reached only by a break from the block above; the int ID becomes a name such as
    // "com.fenledex.jj:id/item_book_detail_func_rl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
