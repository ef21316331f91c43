/*
 * Binds a layout rooted at an InteruptEventByNetStateFrameLayout and exposes a CircleImageView, an
 * ImageView, a RecyclerView and a plain View, all found by id. Both inflate overloads end in bind,
 * which resolves the four children in order and throws a NullPointerException naming the first
 * missing id. getRoot returns the custom root type, so callers can use its own methods without
 * casting.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.InteruptEventByNetStateFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutFriendCircleTitleViewBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so a layout with any other root class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final InteruptEventByNetStateFrameLayout rootView;

  @NonNull
  public final CircleImageView civ;

  @NonNull
  public final ImageView notify;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View view;

  private LayoutFriendCircleTitleViewBinding(@NonNull InteruptEventByNetStateFrameLayout rootView,
      @NonNull CircleImageView civ, @NonNull ImageView notify, @NonNull RecyclerView rv,
      @NonNull View view) {
    this.rootView = rootView;
    this.civ = civ;
    this.notify = notify;
    this.rv = rv;
    this.view = view;
  }

  @Override
  @NonNull
  public InteruptEventByNetStateFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendCircleTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendCircleTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation; adding to it happens afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_friend_circle_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendCircleTitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is civ, notify, rv, view; for example, if both notify and view are missing, id is
    // R.id.notify at the break and that is the id reported.
    missingId: {
      id = R.id.civ;
      CircleImageView civ = ViewBindings.findChildViewById(rootView, id);
      if (civ == null) {
        break missingId;
      }

      id = R.id.notify;
      ImageView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id satisfies the lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only when all four children were found; the cast to the custom root class is the last
      // step that can fail.
      return new LayoutFriendCircleTitleViewBinding((InteruptEventByNetStateFrameLayout) rootView,
          civ, notify, rv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
