/*
 * Gives typed access to the activity_version layout: a NormalToolBar, a progress bar and a
 * RecyclerView. Both inflate overloads end in bind, which finds the three children by ID and
 * builds the instance only when all exist; otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final ProgressBar versionProgress;

  @NonNull
  public final RecyclerView versionRevycler;

  private ActivityVersionBinding(@NonNull LinearLayout rootView, @NonNull NormalToolBar toolBar,
      @NonNull ProgressBar versionProgress, @NonNull RecyclerView versionRevycler) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.versionProgress = versionProgress;
    this.versionRevycler = versionRevycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; the parent supplies layout params
    // only, and a true attachToParent later requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // If the progress bar is absent, the second lookup breaks out with id equal to
    // R.id.version_progress and the RecyclerView is never searched.
    missingId: {
      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.version_progress;
      ProgressBar versionProgress = ViewBindings.findChildViewById(rootView, id);
      if (versionProgress == null) {
        break missingId;
      }

      id = R.id.version_revycler;
      RecyclerView versionRevycler = ViewBindings.findChildViewById(rootView, id);
      if (versionRevycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityVersionBinding((LinearLayout) rootView, toolBar, versionProgress,
          versionRevycler);
    }
    // The label and this local share the name missingId; labels live in their own namespace, so
    // there is no clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
