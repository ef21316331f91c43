/*
 * Binds the fragment_synonym layout, a FrameLayout root with one RecyclerView, through inflate or
 * bind. bind throws a NullPointerException naming synonym_rv_words if that id is not found under
 * the root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentSynonymBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires a FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView synonymRvWords;

  private FragmentSynonymBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView synonymRvWords) {
    this.rootView = rootView;
    this.synonymRvWords = synonymRvWords;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSynonymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSynonymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, since attachToRoot is false. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_synonym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSynonymBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // With a single lookup, the block either returns the binding or breaks with id set to
    // R.id.synonym_rv_words. A root that is not a ViewGroup makes that lookup return null.
    missingId: {
      id = R.id.synonym_rv_words;
      RecyclerView synonymRvWords = ViewBindings.findChildViewById(rootView, id);
      if (synonymRvWords == null) {
        break missingId;
      }

      return new FragmentSynonymBinding((FrameLayout) rootView, synonymRvWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
