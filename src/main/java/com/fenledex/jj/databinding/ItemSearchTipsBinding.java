/*
 * Binds the item_search_tips layout, a LinearLayout root with one required TextView, item_word.
 * Both inflate overloads build the tree and pass it to bind. Bind looks the child up and throws
 * with its resource name if it is absent; otherwise it stores both views in final fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemSearchTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemWord;

  private ItemSearchTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView itemWord) {
    this.rootView = rootView;
    this.itemWord = itemWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, parent only supplies the root's layout params. Adding the root
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_word;
      TextView itemWord = ViewBindings.findChildViewById(rootView, id);
      if (itemWord == null) {
        break missingId;
      }

      return new ItemSearchTipsBinding((LinearLayout) rootView, itemWord);
    }
    // This line is reached only through the break, so id still holds R.id.item_word, the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
