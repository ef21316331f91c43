/*
 * Holds typed references to five required views of the activity_answer_very_list layout: a bottom
 * bar, two TextViews gdqf and qwbf, a list and a NormalToolBar. inflate builds the layout and
 * passes its root to bind. bind checks the ids in a fixed order and either returns a complete
 * binding or throws with the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityAnswerVeryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomTools;

  @NonNull
  public final TextView gdqf;

  @NonNull
  public final TextView qwbf;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NormalToolBar toolBar;

  /**
   * Only bind calls this, with views in field order; gdqf and qwbf share a type, so swapping them
   * would still compile.
   */
  private ActivityAnswerVeryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomTools, @NonNull TextView gdqf, @NonNull TextView qwbf,
      @NonNull RecyclerView recyclerView, @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.bottomTools = bottomTools;
    this.gdqf = gdqf;
    this.qwbf = qwbf;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerVeryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerVeryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent; addView below attaches
    // it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_answer_very_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerVeryListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Because each id is set before its search, a null result breaks out with id naming that view.
    // bottom_tools is checked first, so its absence is reported even if later views are missing
    // too.
    missingId: {
      id = R.id.bottom_tools;
      LinearLayout bottomTools = ViewBindings.findChildViewById(rootView, id);
      if (bottomTools == null) {
        break missingId;
      }

      id = R.id.gdqf;
      TextView gdqf = ViewBindings.findChildViewById(rootView, id);
      if (gdqf == null) {
        break missingId;
      }

      id = R.id.qwbf;
      TextView qwbf = ViewBindings.findChildViewById(rootView, id);
      if (qwbf == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // tool_bar is also used by ActivityAnswerListBinding, but the search only covers rootView's
      // descendants, so the two layouts do not interfere.
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivityAnswerVeryListBinding((LinearLayout) rootView, bottomTools, gdqf, qwbf,
          recyclerView, toolBar);
    }
    // Resolves the missing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
