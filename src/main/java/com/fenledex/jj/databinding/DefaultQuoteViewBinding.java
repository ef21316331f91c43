/*
 * Gives typed access to the default_quote_view layout, whose root is a QuoteView holding one
 * Button. Inflating feeds the new root into bind, and bind builds an instance only once the button
 * lookup returns a view, so the public button field is never null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daquexian.flexiblerichtextview.QuoteView;
import com.fenledex.jj.R;

public final class DefaultQuoteViewBinding implements ViewBinding {
  @NonNull
  private final QuoteView rootView;

  @NonNull
  public final Button button;

  private DefaultQuoteViewBinding(@NonNull QuoteView rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public QuoteView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultQuoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultQuoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_quote_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultQuoteViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a QuoteView; the binding keeps a reference to
      // the root it was given.
      return new DefaultQuoteViewBinding((QuoteView) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
