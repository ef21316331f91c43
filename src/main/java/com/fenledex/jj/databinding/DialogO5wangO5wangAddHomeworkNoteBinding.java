/*
 * Connects the add-homework-note dialog layout to typed fields. Its RelativeLayout root contains
 * an EditText and two TextViews. inflate creates the tree and passes it to bind. bind finds the
 * three children in order and builds the instance only if every lookup succeeds, so callers never
 * receive partly bound views.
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

public final class DialogO5wangO5wangAddHomeworkNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is declared as EditText. A plain TextView carrying this id would pass the null
   * check but fail with ClassCastException when assigned in bind.
   */
  @NonNull
  public final EditText dialogAddHomeworkNoteEt;

  @NonNull
  public final TextView dialogAddHomeworkNoteTvCancel;

  @NonNull
  public final TextView dialogAddHomeworkNoteTvOk;

  private DialogO5wangO5wangAddHomeworkNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dialogAddHomeworkNoteEt, @NonNull TextView dialogAddHomeworkNoteTvCancel,
      @NonNull TextView dialogAddHomeworkNoteTvOk) {
    this.rootView = rootView;
    this.dialogAddHomeworkNoteEt = dialogAddHomeworkNoteEt;
    this.dialogAddHomeworkNoteTvCancel = dialogAddHomeworkNoteTvCancel;
    this.dialogAddHomeworkNoteTvOk = dialogAddHomeworkNoteTvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangO5wangAddHomeworkNoteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangO5wangAddHomeworkNoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching it gives correct layout params. Attachment
    // happens only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_o5wang_o5wang_add_homework_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangO5wangAddHomeworkNoteBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first absent child, and id identifies that child in the exception.
    // The order is the text field, then the cancel view, then the ok view.
    missingId: {
      id = R.id.dialog_add_homework_note_et;
      EditText dialogAddHomeworkNoteEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddHomeworkNoteEt == null) {
        break missingId;
      }

      id = R.id.dialog_add_homework_note_tv_cancel;
      TextView dialogAddHomeworkNoteTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddHomeworkNoteTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_add_homework_note_tv_ok;
      TextView dialogAddHomeworkNoteTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddHomeworkNoteTvOk == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's root type, and a different root throws
      // ClassCastException here.
      return new DialogO5wangO5wangAddHomeworkNoteBinding((RelativeLayout) rootView, dialogAddHomeworkNoteEt,
          dialogAddHomeworkNoteTvCancel, dialogAddHomeworkNoteTvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw int, so a missing view can be traced to
    // its layout id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
