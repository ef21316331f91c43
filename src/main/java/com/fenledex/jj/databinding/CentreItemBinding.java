/*
 * Wraps the centre_item layout: a RelativeLayout root with two ImageViews, frontIcon and icon, and
 * a TextView name, each found by id. The inflate methods create the tree and hand it to bind. bind
 * looks up the three ids in order and returns the holder only when all are present.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * ViewBinding for {@code centre_item.xml} file.
 */
public final class CentreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView frontIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private CentreItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView frontIcon,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.frontIcon = frontIcon;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CentreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CentreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters and attaching is done below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.centre_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CentreItemBinding bind(@NonNull View rootView) {
    // Holds the id last tried. If icon is absent while front_icon exists, the exception names icon
    // and name is never searched.
    int id;
    missingId: {
      id = R.id.front_icon;
      ImageView frontIcon = ViewBindings.findChildViewById(rootView, id);
      if (frontIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException even when all three children were found.
      return new CentreItemBinding((RelativeLayout) rootView, frontIcon, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
