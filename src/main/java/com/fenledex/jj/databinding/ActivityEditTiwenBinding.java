/*
 * Binds the three required views of the activity_edit_tiwen layout, whose root must be a
 * LinearLayout, to final fields. inflate inflates the layout, optionally attaches it, and
 * delegates to bind, which builds the binding only if every lookup succeeds.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityEditTiwenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton submit;

  @NonNull
  public final EditText tiwenContent;

  @NonNull
  public final NormalToolBar toolBar;

  private ActivityEditTiwenBinding(@NonNull LinearLayout rootView, @NonNull ProgressButton submit,
      @NonNull EditText tiwenContent, @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.submit = submit;
    this.tiwenContent = tiwenContent;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTiwenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTiwenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the inflated LinearLayout itself; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_tiwen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTiwenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run submit, tiwen_content, tool_bar in that order and stop at the first miss; for
    // example, a missing tool_bar leaves id at R.id.tool_bar for the message below.
    missingId: {
      id = R.id.submit;
      ProgressButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tiwen_content;
      EditText tiwenContent = ViewBindings.findChildViewById(rootView, id);
      if (tiwenContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups pass, so a root of another class
      // fails here with ClassCastException.
      return new ActivityEditTiwenBinding((LinearLayout) rootView, submit, tiwenContent, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
