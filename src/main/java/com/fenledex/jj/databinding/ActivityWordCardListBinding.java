/*
 * Inflates or wraps the activity_word_card_list layout and exposes its LinearLayout root plus a
 * SmartRefreshLayout, a RecyclerView, a RelativeLayout and an ImageView. bind is the only path to
 * an instance: it looks up the four children in turn and throws naming the first one missing, so
 * both inflate overloads either return every view or fail.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWordCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout wordCardListRefreshLayout;

  @NonNull
  public final RecyclerView wordCardListRvWords;

  @NonNull
  public final RelativeLayout wordCardListToolbar;

  @NonNull
  public final ImageView wordCardListToolbarIvBack;

  /**
   * Reached only from bind once every argument has been found non-null.
   */
  private ActivityWordCardListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout wordCardListRefreshLayout,
      @NonNull RecyclerView wordCardListRvWords, @NonNull RelativeLayout wordCardListToolbar,
      @NonNull ImageView wordCardListToolbarIvBack) {
    this.rootView = rootView;
    this.wordCardListRefreshLayout = wordCardListRefreshLayout;
    this.wordCardListRvWords = wordCardListRvWords;
    this.wordCardListToolbar = wordCardListToolbar;
    this.wordCardListToolbarIvBack = wordCardListToolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent, so no container LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, reaches bind; parent still
    // provides LayoutParams, and attaching needs parent non-null.
    View root = inflater.inflate(R.layout.activity_word_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordCardListBinding bind(@NonNull View rootView) {
    int id;
    // For example, if word_card_list_rv_words is missing, the refresh layout is found, id is left
    // on the RecyclerView's ID, and the toolbar lookups are skipped.
    missingId: {
      id = R.id.word_card_list_refreshLayout;
      // The generic result is cast to SmartRefreshLayout on assignment; a different view class
      // under this ID throws ClassCastException.
      SmartRefreshLayout wordCardListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordCardListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.word_card_list_rv_words;
      RecyclerView wordCardListRvWords = ViewBindings.findChildViewById(rootView, id);
      if (wordCardListRvWords == null) {
        break missingId;
      }

      id = R.id.word_card_list_toolbar;
      RelativeLayout wordCardListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wordCardListToolbar == null) {
        break missingId;
      }

      id = R.id.word_card_list_toolbar_iv_back;
      ImageView wordCardListToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (wordCardListToolbarIvBack == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed in is not a LinearLayout.
      return new ActivityWordCardListBinding((LinearLayout) rootView, wordCardListRefreshLayout,
          wordCardListRvWords, wordCardListToolbar, wordCardListToolbarIvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
