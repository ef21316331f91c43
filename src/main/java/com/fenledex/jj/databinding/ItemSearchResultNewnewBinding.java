/*
 * Gives typed access to the RecyclerView, cover image and five text views of the
 * item_search_result_newnew layout under a CardView root. inflate hands the new root to bind,
 * which checks the seven IDs in turn and throws at the first missing one, or else builds the
 * binding through the private constructor. Its child IDs are the same R.id constants used by
 * ItemSearchResultNewnew2Binding, so each binding must be given the root of its own layout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemSearchResultNewnewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView books;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView grade;

  @NonNull
  public final TextView sortname;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView volume;

  private ItemSearchResultNewnewBinding(@NonNull CardView rootView, @NonNull RecyclerView books,
      @NonNull ImageView cover, @NonNull TextView grade, @NonNull TextView sortname,
      @NonNull TextView subject, @NonNull TextView version, @NonNull TextView volume) {
    this.rootView = rootView;
    this.books = books;
    this.cover = cover;
    this.grade = grade;
    this.sortname = sortname;
    this.subject = subject;
    this.version = version;
    this.volume = volume;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultNewnewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultNewnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; with false, the caller adds getRoot
    // itself wherever it is needed.
    View root = inflater.inflate(R.layout.item_search_result_newnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultNewnewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in field order, and each failed one breaks out with id still set to
    // it.
    missingId: {
      id = R.id.books;
      RecyclerView books = ViewBindings.findChildViewById(rootView, id);
      if (books == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.sortname;
      TextView sortname = ViewBindings.findChildViewById(rootView, id);
      if (sortname == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // ItemSearchResultNewnew2Binding's bind finds all seven of these IDs under its LinearLayout
      // root. Passing such a root here therefore gets through every lookup and fails only at this
      // cast, with a ClassCastException.
      return new ItemSearchResultNewnewBinding((CardView) rootView, books, cover, grade, sortname,
          subject, version, volume);
    }
    // The thrown NullPointerException carries the resource name of the missing child rather than a
    // raw integer, so the failing view can be identified directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
