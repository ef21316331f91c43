/*
 * Binds the views of the popum_window_option_friend_circle layout, three RelativeLayouts and three
 * ImageViews under a LinearLayout root, to final fields. Both inflate overloads end in bind. bind
 * looks each id up in turn, then either builds the binding through the private constructor or
 * throws, naming the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PopumWindowOptionFriendCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fl1;

  @NonNull
  public final RelativeLayout fl2;

  @NonNull
  public final RelativeLayout fl3;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView yuwen;

  /**
   * Private, so bind is the only way to get an instance, and every view passed in has already been
   * checked for null.
   */
  private PopumWindowOptionFriendCircleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fl1, @NonNull RelativeLayout fl2, @NonNull RelativeLayout fl3,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView yuwen) {
    this.rootView = rootView;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.yuwen = yuwen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopumWindowOptionFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopumWindowOptionFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToRoot stays false
    // and attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popum_window_option_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopumWindowOptionFriendCircleBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left.
    int id;
    missingId: {
      id = R.id.fl1;
      // If a view has this id but a different type, this assignment throws ClassCastException
      // instead of breaking out of the block.
      RelativeLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl2;
      RelativeLayout fl2 = ViewBindings.findChildViewById(rootView, id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl3;
      RelativeLayout fl3 = ViewBindings.findChildViewById(rootView, id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.yuwen;
      ImageView yuwen = ViewBindings.findChildViewById(rootView, id);
      if (yuwen == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout.
      return new PopumWindowOptionFriendCircleBinding((LinearLayout) rootView, fl1, fl2, fl3, iv2,
          iv3, yuwen);
    }
    // Example: if fl1 and fl2 are found but fl3 is not, id keeps the fl3 id, and the message ends
    // with its full name in the form package:id/fl3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
