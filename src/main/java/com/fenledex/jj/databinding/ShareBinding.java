/*
 * Wraps an inflated layout rooted at a LinearLayout that holds four TextViews. Both inflate
 * overloads lead to bind, which treats the root itself as shareLayout and looks up the four
 * TextViews in order, throwing with the resource name of the first one absent.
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

/**
 * A view binding type which allows you to reference the inflated layout
 * without using findViewById(int). Use the static `inflate` methods
 * defined in each binding to inflate a new layout or `bind` it to
 * existing views in an already-inflated layout.
 */
public final class ShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns both from the root rather than looking this up by
   * id.
   */
  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView sharePyq;

  @NonNull
  public final TextView shareQq;

  @NonNull
  public final TextView shareQqzone;

  @NonNull
  public final TextView shareWx;

  private ShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shareLayout,
      @NonNull TextView sharePyq, @NonNull TextView shareQq, @NonNull TextView shareQqzone,
      @NonNull TextView shareWx) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
    this.sharePyq = sharePyq;
    this.shareQq = shareQq;
    this.shareQqzone = shareQqzone;
    this.shareWx = shareWx;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens afterwards by hand, so parent only supplies layout parameters during
    // inflation and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as shareLayout, so no id lookup is needed for it and it can never trigger
      // the missing-id path; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout shareLayout = (LinearLayout) rootView;

      // The four TextViews are checked in sequence; a missing one breaks out with id still holding
      // its identifier, for example a missing share_qq leaves id at R.id.share_qq.
      id = R.id.share_pyq;
      TextView sharePyq = ViewBindings.findChildViewById(rootView, id);
      if (sharePyq == null) {
        break missingId;
      }

      id = R.id.share_qq;
      TextView shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_qqzone;
      TextView shareQqzone = ViewBindings.findChildViewById(rootView, id);
      if (shareQqzone == null) {
        break missingId;
      }

      id = R.id.share_wx;
      TextView shareWx = ViewBindings.findChildViewById(rootView, id);
      if (shareWx == null) {
        break missingId;
      }

      return new ShareBinding((LinearLayout) rootView, shareLayout, sharePyq, shareQq, shareQqzone,
          shareWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
