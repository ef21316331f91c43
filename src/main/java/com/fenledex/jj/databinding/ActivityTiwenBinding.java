/*
 * Binds the activity_tiwen layout (a LinearLayout root holding an EditText, an ImageView, a
 * ProgressButton and a NormalToolBar) to four final fields. inflate hands the root to bind, which
 * looks up content, img, submit and tool_bar in that order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityTiwenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ProgressButton submit;

  @NonNull
  public final NormalToolBar toolBar;

  private ActivityTiwenBinding(@NonNull LinearLayout rootView, @NonNull EditText content,
      @NonNull ImageView img, @NonNull ProgressButton submit, @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.content = content;
    this.img = img;
    this.submit = submit;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiwenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiwenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tiwen, parent, false);
    // parent must be non-null when attachToParent is true; the root is added to it before bind
    // checks its views, so a missing id throws after the add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiwenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the four lookups, so on a break it names the view that was absent,
    // for example R.id.submit when content and img were found.
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.submit;
      ProgressButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new ActivityTiwenBinding((LinearLayout) rootView, content, img, submit, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
