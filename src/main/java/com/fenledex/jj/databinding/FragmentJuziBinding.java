/*
 * Binds the fragment_juzi layout, exposing its FrameLayout root and one required RecyclerView.
 * inflate builds the tree and passes it to bind. bind looks up the RecyclerView beneath the root
 * and throws with the id's resource name if it is absent.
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

// Binding for the JuZi fragment layout containing a recycler view.
public final class FragmentJuziBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragJuziRv;

  private FragmentJuziBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView fragJuziRv) {
    this.rootView = rootView;
    this.fragJuziRv = fragJuziRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJuziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJuziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here returns the inflated root rather than parent; parent, when given, only shapes its
    // layout params before addView attaches it.
    View root = inflater.inflate(R.layout.fragment_juzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJuziBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has two exits: a null RecyclerView breaks out to the throw,
    // and success returns from inside the block.
    missingId: {
      id = R.id.frag_juzi_rv;
      RecyclerView fragJuziRv = ViewBindings.findChildViewById(rootView, id);
      if (fragJuziRv == null) {
        break missingId;
      }

      // Casting happens after the lookup, so a non-FrameLayout root with a valid RecyclerView
      // still fails, here with ClassCastException.
      return new FragmentJuziBinding((FrameLayout) rootView, fragJuziRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
