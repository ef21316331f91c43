/*
 * Binds a header row of a recommendation list: a LinearLayout root holding one TextView,
 * itemHome2RecommendTvName. inflate creates the row unattached, attaches it to the parent only if
 * asked, and passes it to bind, which finds the text view or throws.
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

public final class ItemHome2RecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHome2RecommendTvName;

  private ItemHome2RecommendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHome2RecommendTvName) {
    this.rootView = rootView;
    this.itemHome2RecommendTvName = itemHome2RecommendTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome2RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome2RecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout
    // parameters without adding it; attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home2_recommend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome2RecommendHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // If the text view is missing the block is left with id still set, and the code below reports
    // it by resource name, e.g. a message ending in id/item_home2_recommend_tv_name.
    missingId: {
      id = R.id.item_home2_recommend_tv_name;
      TextView itemHome2RecommendTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemHome2RecommendTvName == null) {
        break missingId;
      }

      return new ItemHome2RecommendHeaderBinding((LinearLayout) rootView,
          itemHome2RecommendTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
