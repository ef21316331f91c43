/*
 * Binds the second note layout, whose FrameLayout root also serves as the note container, plus a
 * TextView and an inner FrameLayout found by ID. inflate produces a detached root, adds it to a
 * parent only when asked, then calls bind. bind throws a NullPointerException naming the first
 * missing ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangNote2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout containerNote;

  /**
   * Declared as a TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView etNote;

  @NonNull
  public final FrameLayout vNote;

  private ItemO5wangNote2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerNote, @NonNull TextView etNote, @NonNull FrameLayout vNote) {
    this.rootView = rootView;
    this.containerNote = containerNote;
    this.etNote = etNote;
    this.vNote = vNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangNote2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangNote2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_o5wang_note2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangNote2Binding bind(@NonNull View rootView) {
    // The root view itself serves as the note container.
    FrameLayout containerNote = (FrameLayout) rootView;

    // Declared outside the labeled block so the code after it can report which lookup failed.
    int id;
    // The cast above runs before any lookup, so a root that is not a FrameLayout fails there
    // first.
    missingId: {
      id = R.id.etNote;
      TextView etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.vNote;
      FrameLayout vNote = ViewBindings.findChildViewById(rootView, id);
      if (vNote == null) {
        break missingId;
      }

      // rootView and containerNote are passed the same view.
      return new ItemO5wangNote2Binding((FrameLayout) rootView, containerNote, etNote, vNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
