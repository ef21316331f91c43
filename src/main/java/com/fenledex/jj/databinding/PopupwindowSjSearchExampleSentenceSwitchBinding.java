/*
 * Gives typed access to the popupwindow_sj_search_example_sentence_switch layout, whose
 * FrameLayout root holds one required RecyclerView. inflate builds the tree, and bind looks up
 * that single id. bind returns a binding only when the id is found and otherwise throws with the
 * id's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PopupwindowSjSearchExampleSentenceSwitchBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind requires the root to be one and getRoot returns it without a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView popupwindowSjSearchExampleSentenceSwitchRv;

  private PopupwindowSjSearchExampleSentenceSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView popupwindowSjSearchExampleSentenceSwitchRv) {
    this.rootView = rootView;
    this.popupwindowSjSearchExampleSentenceSwitchRv = popupwindowSjSearchExampleSentenceSwitchRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSjSearchExampleSentenceSwitchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSjSearchExampleSentenceSwitchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching is left to the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_sj_search_example_sentence_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSjSearchExampleSentenceSwitchBinding bind(@NonNull View rootView) {
    int id;
    // With a single id, leaving the block always means the RecyclerView was missing, so the
    // message always names popupwindow_sj_search_example_sentence_switch_rv.
    missingId: {
      id = R.id.popupwindow_sj_search_example_sentence_switch_rv;
      RecyclerView popupwindowSjSearchExampleSentenceSwitchRv = ViewBindings.findChildViewById(rootView, id);
      if (popupwindowSjSearchExampleSentenceSwitchRv == null) {
        break missingId;
      }

      return new PopupwindowSjSearchExampleSentenceSwitchBinding((FrameLayout) rootView,
          popupwindowSjSearchExampleSentenceSwitchRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
