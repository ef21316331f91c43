/*
 * Binds the activity_help_detail layout. inflate builds the tree and passes its root to bind,
 * which looks up five required descendants in order. The object is created only when all five are
 * found; otherwise bind throws with the first missing id. The root must be a LinearLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;

public final class ActivityHelpDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpDetailClose;

  @NonNull
  public final TextView helpDetailTitle;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout must use that
   * class under help_detail_toolbar, or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar helpDetailToolbar;

  @NonNull
  public final TextView helpDetailToolbarTitle;

  @NonNull
  public final ProgressWebView helpDetailWebview;

  /**
   * Private, so only bind creates instances, and only with five non-null views.
   */
  private ActivityHelpDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView helpDetailClose, @NonNull TextView helpDetailTitle,
      @NonNull Toolbar helpDetailToolbar, @NonNull TextView helpDetailToolbarTitle,
      @NonNull ProgressWebView helpDetailWebview) {
    this.rootView = rootView;
    this.helpDetailClose = helpDetailClose;
    this.helpDetailTitle = helpDetailTitle;
    this.helpDetailToolbar = helpDetailToolbar;
    this.helpDetailToolbarTitle = helpDetailToolbarTitle;
    this.helpDetailWebview = helpDetailWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the new root rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_help_detail, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpDetailBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null. If both help_detail_title and help_detail_webview are
    // absent, the message names help_detail_title, the second lookup.
    missingId: {
      id = R.id.help_detail_close;
      ImageView helpDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailClose == null) {
        break missingId;
      }

      id = R.id.help_detail_title;
      TextView helpDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailTitle == null) {
        break missingId;
      }

      id = R.id.help_detail_toolbar;
      Toolbar helpDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailToolbar == null) {
        break missingId;
      }

      id = R.id.help_detail_toolbar_title;
      TextView helpDetailToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailToolbarTitle == null) {
        break missingId;
      }

      id = R.id.help_detail_webview;
      ProgressWebView helpDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (helpDetailWebview == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityHelpDetailBinding((LinearLayout) rootView, helpDetailClose, helpDetailTitle,
          helpDetailToolbar, helpDetailToolbarTitle, helpDetailWebview);
    }
    // The failed id, still held in id, becomes a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
