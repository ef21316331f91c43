/*
 * Wraps the crash_list_item layout, a LinearLayout root holding one TextView found by the
 * crash_list_item_tv id. inflate creates the tree and bind validates and wraps it.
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
 * ViewBinding for {@code crash_list_item.xml} file.
 */
public final class CrashListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView crashListItemTv;

  private CrashListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView crashListItemTv) {
    this.rootView = rootView;
    this.crashListItemTv = crashListItemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrashListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout parameters here. The explicit addView attaches it, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.crash_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrashListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a null result always produces a message naming crash_list_item_tv.
      id = R.id.crash_list_item_tv;
      TextView crashListItemTv = ViewBindings.findChildViewById(rootView, id);
      if (crashListItemTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even though its
      // TextView was found.
      return new CrashListItemBinding((LinearLayout) rootView, crashListItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
