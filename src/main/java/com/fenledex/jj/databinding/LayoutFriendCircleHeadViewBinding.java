/*
 * Binds a layout whose LinearLayout root contains one required LinearLayout child. With only one
 * lookup, bind needs no labeled block: it checks that id directly and throws a
 * NullPointerException naming it if the child is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutFriendCircleHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout xlistviewHeaderContent;

  private LayoutFriendCircleHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout xlistviewHeaderContent) {
    this.rootView = rootView;
    this.xlistviewHeaderContent = xlistviewHeaderContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendCircleHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendCircleHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned; attaching is manual and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_friend_circle_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendCircleHeadViewBinding bind(@NonNull View rootView) {
    // The child is searched for beneath the given root, not on the root itself.
    LinearLayout xlistviewHeaderContent = ViewBindings.findChildViewById(rootView, R.id.xlistview_header_content);
    if (xlistviewHeaderContent == null) {
      // The name is resolved only when the lookup fails, so the message ends in
      // id/xlistview_header_content.
      String missingId = rootView.getResources().getResourceName(R.id.xlistview_header_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws a ClassCastException if the root is not a LinearLayout.
    return new LayoutFriendCircleHeadViewBinding((LinearLayout) rootView, xlistviewHeaderContent);
  }
}
