/*
 * Binds the toolbar_no_qr_search layout, a LinearLayout root with an ImageView left_icon, a
 * TextView right_title and an EditText search_edit_text. inflate creates the tree and passes it to
 * bind, which resolves the three children in order. bind then returns a binding whose fields are
 * all non-null, or throws a NullPointerException naming the first id not found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ToolbarNoQrSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final EditText searchEditText;

  /**
   * Only bind calls this, after each lookup has returned non-null.
   */
  private ToolbarNoQrSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull TextView rightTitle, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightTitle = rightTitle;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNoQrSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it;
   * otherwise parent only shapes layout parameters.
   */
  @NonNull
  public static ToolbarNoQrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_no_qr_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNoQrSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is left_icon, right_title, search_edit_text. With left_icon present and right_title
    // absent, the message names right_title and search_edit_text is not searched.
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      // The generic lookup is cast to EditText on assignment, so a search_edit_text view of
      // another type throws ClassCastException here.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ToolbarNoQrSearchBinding((LinearLayout) rootView, leftIcon, rightTitle,
          searchEditText);
    }
    // getResourceName gives the resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
