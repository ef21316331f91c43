/*
 * Binds the note layout: a FrameLayout root used both as the root and as the note container, and
 * one EditText found by ID. inflate creates a detached root, adds it to the parent only on
 * request, and calls bind, which throws if the EditText is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangNoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind sets both from one cast of the root.
   */
  @NonNull
  public final FrameLayout containerNote;

  /**
   * Required; if it is absent, bind throws with the etNote ID in the message.
   */
  @NonNull
  public final EditText etNote;

  private ItemO5wangNoteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerNote, @NonNull EditText etNote) {
    this.rootView = rootView;
    this.containerNote = containerNote;
    this.etNote = etNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached only by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_o5wang_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangNoteBinding bind(@NonNull View rootView) {
    // The root view itself serves as the note container.
    FrameLayout containerNote = (FrameLayout) rootView;

    // Holds the ID under lookup so the code after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.etNote;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      // The same FrameLayout is passed as both root and container.
      return new ItemO5wangNoteBinding((FrameLayout) rootView, containerNote, etNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
