/*
 * Wraps the activity_crash_list layout so its ListView is reached as a typed field. inflate
 * creates the view tree and passes its root to bind. bind finds the list by ID, casts the root to
 * LinearLayout and stores both. A missing list raises a NullPointerException naming the absent ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityCrashListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView crashListLv;

  private ActivityCrashListBinding(@NonNull LinearLayout rootView, @NonNull ListView crashListLv) {
    this.rootView = rootView;
    this.crashListLv = crashListLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs. Attaching is instead
    // done by addView when requested.
    View root = inflater.inflate(R.layout.activity_crash_list, parent, false);
    // When attaching, parent must be non-null despite being nullable, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // With a single lookup, an early break can only mean the list view was not found under the
    // root.
    missingId: {
      id = R.id.crash_list_lv;
      ListView crashListLv = ViewBindings.findChildViewById(rootView, id);
      if (crashListLv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCrashListBinding((LinearLayout) rootView, crashListLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
