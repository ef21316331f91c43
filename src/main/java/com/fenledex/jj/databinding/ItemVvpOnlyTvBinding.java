/*
 * Binds the item_vvp_only_tv layout, whose root is a RelativeLayout holding a single TextView,
 * item_vvp_tv_message. inflate builds the layout and bind looks up that TextView, returning a
 * binding or throwing NullPointerException when it is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemVvpOnlyTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemVvpTvMessage;

  private ItemVvpOnlyTvBinding(@NonNull RelativeLayout rootView,
                               @NonNull TextView itemVvpTvMessage) {
    this.rootView = rootView;
    this.itemVvpTvMessage = itemVvpTvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVvpOnlyTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVvpOnlyTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens by addView when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_vvp_only_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVvpOnlyTvBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id equal to R.id.item_vvp_tv_message, so that is
    // the only name the exception can report.
    missingId: {
      id = R.id.item_vvp_tv_message;
      TextView itemVvpTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemVvpTvMessage == null) {
        break missingId;
      }

      // Unlike the other item bindings, this cast requires a RelativeLayout root, and a
      // FrameLayout root would throw ClassCastException.
      return new ItemVvpOnlyTvBinding((RelativeLayout) rootView, itemVvpTvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
