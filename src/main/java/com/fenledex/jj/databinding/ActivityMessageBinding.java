/*
 * Binds activity_message, a LinearLayout root holding a TabLayout, a Toolbar and a ViewPager, all
 * three found by id in bind and exposed as public final fields. Both inflate overloads end in
 * bind, which stops at the first missing id and throws a NullPointerException naming it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout messageTablayout;

  @NonNull
  public final Toolbar messageToolbar;

  @NonNull
  public final ViewPager messageViewpager;

  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout messageTablayout, @NonNull Toolbar messageToolbar,
      @NonNull ViewPager messageViewpager) {
    this.rootView = rootView;
    this.messageTablayout = messageTablayout;
    this.messageToolbar = messageToolbar;
    this.messageViewpager = messageViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with attachToParent true the parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order tablayout, toolbar, viewpager; if the layout lacks both
      // message_toolbar and message_viewpager, only message_toolbar is reported.
      id = R.id.message_tablayout;
      TabLayout messageTablayout = ViewBindings.findChildViewById(rootView, id);
      if (messageTablayout == null) {
        break missingId;
      }

      id = R.id.message_toolbar;
      Toolbar messageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messageToolbar == null) {
        break missingId;
      }

      id = R.id.message_viewpager;
      ViewPager messageViewpager = ViewBindings.findChildViewById(rootView, id);
      if (messageViewpager == null) {
        break missingId;
      }

      // The LinearLayout cast depends on the inflated root type; any other root type throws
      // ClassCastException here.
      return new ActivityMessageBinding((LinearLayout) rootView, messageTablayout, messageToolbar,
          messageViewpager);
    }
    // id still holds the last attempted lookup, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
