/*
 * Binds the layout_share_kousuanpigai layout, whose LinearLayout root must contain a single
 * ImageView. inflate creates the tree, attaches it only on request, and hands it to bind. bind
 * makes one lookup and either returns a binding holding that view or throws with the missing id's
 * resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutShareKousuanpigaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under share_kousuanpigai_result. It is final and non-null for the binding's whole life.
   */
  @NonNull
  public final ImageView shareKousuanpigaiResult;

  private LayoutShareKousuanpigaiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareKousuanpigaiResult) {
    this.rootView = rootView;
    this.shareKousuanpigaiResult = shareKousuanpigaiResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareKousuanpigaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the two-argument inflate never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareKousuanpigaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the inflater never adds root to parent itself.
    View root = inflater.inflate(R.layout.layout_share_kousuanpigai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareKousuanpigaiBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // This is the only required child. If it is absent, id already holds its value for the error
      // message.
      id = R.id.share_kousuanpigai_result;
      ImageView shareKousuanpigaiResult = ViewBindings.findChildViewById(rootView, id);
      if (shareKousuanpigaiResult == null) {
        break missingId;
      }

      // getRoot() later returns this same LinearLayout. A root of any other type throws
      // ClassCastException here.
      return new LayoutShareKousuanpigaiBinding((LinearLayout) rootView, shareKousuanpigaiResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
