/*
 * Exposes the activity_crash_detail layout's single TextView through a typed holder. inflate
 * builds the tree, optionally adds it to a parent, and calls bind. bind looks up the TextView
 * under the ConstraintLayout root and throws a NullPointerException naming the ID if it is
 * missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityCrashDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView crashDetailTvCrashMsg;

  private ActivityCrashDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView crashDetailTvCrashMsg) {
    this.rootView = rootView;
    this.crashDetailTvCrashMsg = crashDetailTvCrashMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the inflater returns the layout root rather than the parent. Attaching, when
    // requested, is done by addView just below.
    View root = inflater.inflate(R.layout.activity_crash_detail, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Only one lookup exists, so id always holds the text view's ID by the time the block is left
    // early.
    missingId: {
      id = R.id.crash_detail_tv_crashMsg;
      TextView crashDetailTvCrashMsg = ViewBindings.findChildViewById(rootView, id);
      if (crashDetailTvCrashMsg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCrashDetailBinding((ConstraintLayout) rootView, crashDetailTvCrashMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
