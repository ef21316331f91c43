/*
 * Binds the activity_home layout, whose LinearLayout root holds a content frame and a tab host
 * made of FrameLayout and FragmentTabHost views. inflate builds the view tree and passes its root
 * to bind, which looks up three ids and throws if any of them is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.inset.FragmentTabHost;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout realtabcontent;

  /**
   * The same object as rootView, stored a second time under a public name; bind sets it by casting
   * the root and does not look it up by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final FragmentTabHost tabhost;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout realtabcontent, @NonNull LinearLayout root,
      @NonNull FrameLayout tabcontent, @NonNull FragmentTabHost tabhost) {
    this.rootView = rootView;
    this.realtabcontent = realtabcontent;
    this.root = root;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand when asked;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go realtabcontent, tabcontent, tabhost, and the first one that is missing is the
      // one reported.
      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      // This id and the tab host id come from the platform's android.R rather than the app's R, so
      // the layout must declare them with the android: id prefix.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      FragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      return new ActivityHomeBinding((LinearLayout) rootView, realtabcontent, root, tabcontent,
          tabhost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the full resource of the failed id, so a framework id shows the android
    // package rather than the app's.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
