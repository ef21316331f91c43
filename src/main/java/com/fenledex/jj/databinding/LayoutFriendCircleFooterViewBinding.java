/*
 * Binds a footer layout with a LinearLayout root and three children found by id: a plain View, a
 * ProgressBar and a nested LinearLayout. inflate creates the tree and delegates to bind, which
 * checks the ids in the order line, pbContentView, rlContentView and throws on the first one that
 * is absent. Because every lookup must succeed before the constructor runs, every field of a
 * returned binding is non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutFriendCircleFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ProgressBar pbContentView;

  /**
   * This is a separate field from rootView even though both are LinearLayouts; it comes from an id
   * lookup, not from casting the root.
   */
  @NonNull
  public final LinearLayout rlContentView;

  private LayoutFriendCircleFooterViewBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull ProgressBar pbContentView, @NonNull LinearLayout rlContentView) {
    this.rootView = rootView;
    this.line = line;
    this.pbContentView = pbContentView;
    this.rlContentView = rlContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendCircleFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendCircleFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_friend_circle_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendCircleFooterViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For a root that has the line and ProgressBar but lacks rlContentView, the first two checks
    // pass, id ends as R.id.rlContentView, and that is the name in the exception.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pbContentView;
      ProgressBar pbContentView = ViewBindings.findChildViewById(rootView, id);
      if (pbContentView == null) {
        break missingId;
      }

      id = R.id.rlContentView;
      LinearLayout rlContentView = ViewBindings.findChildViewById(rootView, id);
      if (rlContentView == null) {
        break missingId;
      }

      return new LayoutFriendCircleFooterViewBinding((LinearLayout) rootView, line, pbContentView,
          rlContentView);
    }
    // The message is built from the full resource name of the id recorded at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
