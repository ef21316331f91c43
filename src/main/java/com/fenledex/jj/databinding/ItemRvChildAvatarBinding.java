/*
 * Binds the item_rv_child_avatar layout, a FrameLayout root holding an avatar ImageView, a state
 * view and a second state ImageView. Both inflate overloads inflate and call bind; bind finds the
 * three views by id in that order and passes them to the private constructor, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvChildAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemRvChildAvatarIvAvatar;

  /**
   * Declared as View although its id has the iv_ prefix, so the layout may use any view type for
   * it and callers get only View methods without a cast.
   */
  @NonNull
  public final View itemRvChildAvatarIvState;

  @NonNull
  public final ImageView itemRvChildAvatarIvState2;

  /**
   * Only bind calls this, with all three views already found.
   */
  private ItemRvChildAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemRvChildAvatarIvAvatar, @NonNull View itemRvChildAvatarIvState,
      @NonNull ImageView itemRvChildAvatarIvState2) {
    this.rootView = rootView;
    this.itemRvChildAvatarIvAvatar = itemRvChildAvatarIvAvatar;
    this.itemRvChildAvatarIvState = itemRvChildAvatarIvState;
    this.itemRvChildAvatarIvState2 = itemRvChildAvatarIvState2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvChildAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvChildAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; with attachToParent true it must be non-null, as
    // addView is called on it next.
    View root = inflater.inflate(R.layout.item_rv_child_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvChildAvatarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The avatar is looked up first, so its id is reported ahead of either state id when several
      // are missing.
      id = R.id.item_rv_child_avatar_iv_avatar;
      ImageView itemRvChildAvatarIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRvChildAvatarIvAvatar == null) {
        break missingId;
      }

      id = R.id.item_rv_child_avatar_iv_state;
      View itemRvChildAvatarIvState = ViewBindings.findChildViewById(rootView, id);
      if (itemRvChildAvatarIvState == null) {
        break missingId;
      }

      id = R.id.item_rv_child_avatar_iv_state2;
      ImageView itemRvChildAvatarIvState2 = ViewBindings.findChildViewById(rootView, id);
      if (itemRvChildAvatarIvState2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ItemRvChildAvatarBinding((FrameLayout) rootView, itemRvChildAvatarIvAvatar,
          itemRvChildAvatarIvState, itemRvChildAvatarIvState2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
