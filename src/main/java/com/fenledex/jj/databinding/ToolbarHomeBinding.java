/*
 * Binds the toolbar_home layout, a LinearLayout root exposing six child views: two FrameLayout
 * containers, three ImageViews and a plain View. inflate builds the tree and passes it to bind.
 * bind looks up each child in a fixed order and either returns a binding with all fields non-null
 * or throws a NullPointerException naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ToolbarHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * badgeView is typed as plain View, so code that needs a subtype's methods must cast it.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final FrameLayout layoutMyMessage;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView scanner;

  /**
   * Only bind calls this, after all six lookups have succeeded.
   */
  private ToolbarHomeBinding(@NonNull LinearLayout rootView, @NonNull View badgeView,
      @NonNull ImageView imageMessage, @NonNull FrameLayout layoutMyMessage,
      @NonNull FrameLayout layoutSearch, @NonNull ImageView leftIcon, @NonNull ImageView scanner) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.imageMessage = imageMessage;
    this.layoutMyMessage = layoutMyMessage;
    this.layoutSearch = layoutSearch;
    this.leftIcon = leftIcon;
    this.scanner = scanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout parameters; it must be non-null when attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run badge_view, image_message, layout_my_message, layout_search, left_icon, scanner.
    // If, for example, only scanner is missing, the first five succeed and the message names
    // scanner.
    missingId: {
      id = R.id.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.layout_my_message;
      FrameLayout layoutMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyMessage == null) {
        break missingId;
      }

      id = R.id.layout_search;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.scanner;
      ImageView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ToolbarHomeBinding((LinearLayout) rootView, badgeView, imageMessage,
          layoutMyMessage, layoutSearch, leftIcon, scanner);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
