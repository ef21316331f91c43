/*
 * Binds the activity_more_phrase layout: it inflates or accepts a LinearLayout root and resolves
 * its RecyclerView, toolbar RelativeLayout and back ImageView into public final fields. Both
 * inflate overloads end in bind, which looks up each required view by id and builds the object
 * only when every lookup succeeds. Otherwise it throws, naming the missing view's resource.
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

public final class ActivityMorePhraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView morePhraseRv;

  @NonNull
  public final RelativeLayout morePhraseToolbar;

  @NonNull
  public final ImageView morePhraseToolbarIvBack;

  private ActivityMorePhraseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView morePhraseRv, @NonNull RelativeLayout morePhraseToolbar,
      @NonNull ImageView morePhraseToolbarIvBack) {
    this.rootView = rootView;
    this.morePhraseRv = morePhraseRv;
    this.morePhraseToolbar = morePhraseToolbar;
    this.morePhraseToolbarIvBack = morePhraseToolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMorePhraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMorePhraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, which is what bind needs; a
    // non-null parent still supplies layout params. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_more_phrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMorePhraseBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, so control reaches the
    // throw below; views after the first missing one are never searched.
    missingId: {
      id = R.id.more_phrase_rv;
      RecyclerView morePhraseRv = ViewBindings.findChildViewById(rootView, id);
      if (morePhraseRv == null) {
        break missingId;
      }

      id = R.id.more_phrase_toolbar;
      RelativeLayout morePhraseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (morePhraseToolbar == null) {
        break missingId;
      }

      id = R.id.more_phrase_toolbar_iv_back;
      ImageView morePhraseToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (morePhraseToolbarIvBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is tried only
      // after all three lookups pass.
      return new ActivityMorePhraseBinding((LinearLayout) rootView, morePhraseRv,
          morePhraseToolbar, morePhraseToolbarIvBack);
    }
    // getResourceName gives "package:type/entry", e.g. "Missing required view with ID:
    // com.fenledex.jj:id/more_phrase_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
