/*
 * Holds typed references to the activity_answer_page_guide layout: one ImageView and the layout's
 * LinearLayout root. bind finds the image by id and throws, naming it, if it is missing.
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

public final class ActivityAnswerPageGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pageGuideIv;

  /**
   * This refers to the same LinearLayout object as rootView, so getRoot() and root are
   * interchangeable.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityAnswerPageGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pageGuideIv, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.pageGuideIv = pageGuideIv;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerPageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerPageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; addView attaches it when requested, needing
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_answer_page_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerPageGuideBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the exception below can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.page_guide_iv;
      ImageView pageGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (pageGuideIv == null) {
        break missingId;
      }

      // The root comes from rootView itself rather than a search, so it cannot be missing; the
      // cast still requires a LinearLayout root.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityAnswerPageGuideBinding((LinearLayout) rootView, pageGuideIv, root);
    }
    // The readable package:type/entry name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
