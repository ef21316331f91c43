/*
 * Wraps an inflated layout rooted at a FrameLayout, exposing a MyAutoComplexTextView and two
 * ImageViews. Both inflate overloads delegate to bind, which checks the three children in sequence
 * and either constructs the binding or throws a NullPointerException carrying the resource name of
 * the first one it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyAutoComplexTextView;

/**
 * A view binding type which allows you to reference the inflated layout
 * without using findViewById(int). Use the static `inflate` methods
 * defined in each binding to inflate a new layout or `bind` it to
 * existing views in an already-inflated layout.
 */
public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyAutoComplexTextView mactv;

  @NonNull
  public final ImageView scanner;

  @NonNull
  public final ImageView searchIvDelete;

  private SearchLayoutBinding(@NonNull FrameLayout rootView, @NonNull MyAutoComplexTextView mactv,
      @NonNull ImageView scanner, @NonNull ImageView searchIvDelete) {
    this.rootView = rootView;
    this.mactv = mactv;
    this.scanner = scanner;
    this.searchIvDelete = searchIvDelete;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation, so a true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before searching, so whichever lookup breaks leaves its own id
    // behind; for example, a layout lacking only search_iv_delete passes mactv and scanner and
    // then reports search_iv_delete.
    missingId: {
      id = R.id.mactv;
      MyAutoComplexTextView mactv = ViewBindings.findChildViewById(rootView, id);
      if (mactv == null) {
        break missingId;
      }

      id = R.id.scanner;
      ImageView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.search_iv_delete;
      ImageView searchIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchIvDelete == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires a FrameLayout root.
      return new SearchLayoutBinding((FrameLayout) rootView, mactv, scanner, searchIvDelete);
    }
    // getResourceName converts the leftover id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
