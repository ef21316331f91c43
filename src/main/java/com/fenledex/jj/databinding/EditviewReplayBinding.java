/*
 * Binds the editview_replay layout, a RelativeLayout root holding a required TextView and a
 * required EditText. Its commentPosition field is the root view itself, not a separate child.
 * inflate builds the tree and calls bind. bind casts the root before any lookup, so a root of the
 * wrong type fails with ClassCastException even when both children are present.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class EditviewReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field always refers to the same object as rootView, because bind passes the root for both
   * constructor arguments.
   */
  @NonNull
  public final RelativeLayout commentPosition;

  @NonNull
  public final TextView commitReplay;

  @NonNull
  public final EditText et;

  private EditviewReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commentPosition, @NonNull TextView commitReplay,
      @NonNull EditText et) {
    this.rootView = rootView;
    this.commentPosition = commentPosition;
    this.commitReplay = commitReplay;
    this.et = et;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditviewReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditviewReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and addView attaches the root separately, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.editview_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditviewReplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    RelativeLayout rootView_ = (RelativeLayout) rootView;
    int id;
    missingId: {
      // findChildViewById searches below the root, which is why commentPosition comes from the
      // cast root instead of a lookup. commit_replay is checked before et, so if both are missing
      // the error names commit_replay.
      id = R.id.commit_replay;
      TextView commitReplay = ViewBindings.findChildViewById(rootView, id);
      if (commitReplay == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // The cast root goes in twice, once as the root and once as commentPosition.
      return new EditviewReplayBinding(rootView_, rootView_, commitReplay, et);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
