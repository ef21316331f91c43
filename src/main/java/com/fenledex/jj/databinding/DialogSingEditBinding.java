/*
 * Gives typed access to the dialog_sing_edit layout: a LinearLayout root holding an EditText and a
 * ProgressButton. Both inflate overloads end in bind. bind resolves the two ids and constructs the
 * binding only when both views exist, so neither field is null.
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

public final class DialogSingEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText content;

  @NonNull
  public final ProgressButton submit;

  /**
   * Private; reachable only through bind after both lookups succeed.
   */
  private DialogSingEditBinding(@NonNull LinearLayout rootView, @NonNull EditText content,
      @NonNull ProgressButton submit) {
    this.rootView = rootView;
    this.content = content;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used for the root's LayoutParams, not for attaching. A true
    // attachToParent relies on a non-null parent for addView below.
    View root = inflater.inflate(R.layout.dialog_sing_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingEditBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // Ids are resolved only within this tree, so the submit id can appear in other layouts without
    // clashing. The first id not found is left in id; content is tried before submit.
    missingId: {
      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.submit;
      ProgressButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogSingEditBinding((LinearLayout) rootView, content, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts binding instead of producing an object with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
