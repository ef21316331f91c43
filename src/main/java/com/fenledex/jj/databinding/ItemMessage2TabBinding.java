/*
 * Binds the single required TextView of a LinearLayout-rooted tab item, so callers set its text
 * through a field. inflate creates the tree and passes it to bind, which throws if that child is
 * absent.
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
 * A view binding class for the layout file {@code res/layout/item_message2_tab.xml}.
 */
public final class ItemMessage2TabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message2TvTag;

  /**
   * Reached only from bind after the lookup succeeded.
   */
  private ItemMessage2TabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message2TvTag) {
    this.rootView = rootView;
    this.message2TvTag = message2TvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessage2TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessage2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_message2_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessage2TabBinding bind(@NonNull View rootView) {
    int id;
    // With one child the block holds a single check; a miss breaks straight to the throw.
    missingId: {
      id = R.id.message2_tv_tag;
      TextView message2TvTag = ViewBindings.findChildViewById(rootView, id);
      if (message2TvTag == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemMessage2TabBinding((LinearLayout) rootView, message2TvTag);
    }
    // id is always R.id.message2_tv_tag when this line runs, since that is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
