/*
 * Gives typed access to the pw_flowlayout_tags layout, a ScrollView root around one required
 * TagFlowLayout. The inflate overloads delegate to bind, which returns a binding only after
 * finding that child and otherwise throws with its id name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.FlowLayout.TagFlowLayout;

public final class PwFlowlayoutTagsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TagFlowLayout idFlowlayout;

  private PwFlowlayoutTagsBinding(@NonNull ScrollView rootView,
      @NonNull TagFlowLayout idFlowlayout) {
    this.rootView = rootView;
    // Found by looking beneath the root, so this is a separate view from the ScrollView held in
    // rootView.
    this.idFlowlayout = idFlowlayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PwFlowlayoutTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwFlowlayoutTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pw_flowlayout_tags, parent, false);
    // Needs a non-null parent when attachToParent is true, since attaching happens only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwFlowlayoutTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_flowlayout;
      TagFlowLayout idFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (idFlowlayout == null) {
        break missingId;
      }

      // A root other than ScrollView fails this cast after the id check has already passed.
      return new PwFlowlayoutTagsBinding((ScrollView) rootView, idFlowlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
