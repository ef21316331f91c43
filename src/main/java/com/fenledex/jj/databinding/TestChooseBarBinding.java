/*
 * Binds the test_choose_bar layout, a LinearLayout root holding one ChooseBar with id cb. inflate
 * creates the tree and passes it to bind, which finds the ChooseBar or throws a
 * NullPointerException that names cb.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ChooseBar;

public final class TestChooseBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChooseBar cb;

  private TestChooseBarBinding(@NonNull LinearLayout rootView, @NonNull ChooseBar cb) {
    this.rootView = rootView;
    this.cb = cb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestChooseBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it; otherwise
   * parent only shapes layout parameters.
   */
  @NonNull
  public static TestChooseBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_choose_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestChooseBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cb;
      // findChildViewById is generic, so the result is cast to ChooseBar on assignment. A view
      // with id cb of another type fails here with ClassCastException.
      ChooseBar cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new TestChooseBarBinding((LinearLayout) rootView, cb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
