/*
 * Wraps the dialog_answer2_page_guide layout so callers get its RecyclerView as a field instead of
 * searching for it. Inflation and binding are split, so a root inflated elsewhere can be passed
 * straight to bind; either way the RecyclerView lookup must succeed or no binding is made.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogAnswer2PageGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null in every instance, because bind constructs the binding only after this lookup returns
   * a view.
   */
  @NonNull
  public final RecyclerView dialogAnswer2PageGuideRv;

  private DialogAnswer2PageGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogAnswer2PageGuideRv) {
    this.rootView = rootView;
    this.dialogAnswer2PageGuideRv = dialogAnswer2PageGuideRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswer2PageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswer2PageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_answer2_page_guide, parent, false);
    // When true, the root is added as the parent's last child with the layout params built during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswer2PageGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dialog_answer2_page_guide_rv;
      RecyclerView dialogAnswer2PageGuideRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswer2PageGuideRv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new DialogAnswer2PageGuideBinding((RelativeLayout) rootView,
          dialogAnswer2PageGuideRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
