package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class implementation for the {@code activity_scantron.xml} layout file.
 * <p>
 * An instance can be created in an Activity's {@link android.app.Activity#onCreate(android.os.Bundle)}
 * method using the {@link #inflate(android.view.LayoutInflater)} method.
 * <pre>
 * protected void onCreate(Bundle savedInstanceState) {
 *     ActivityScantronBinding binding = ActivityScantronBinding.inflate(getLayoutInflater());
 *     setContentView(binding.getRoot());
 * }
 * </pre>
 * <p>You can also create an instance at runtime using the {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
 * method.
 * <pre>
 * ViewGroup parentView = ...;
 * ActivityScantronBinding binding = ActivityScantronBinding.inflate(inflater, parentView, attachToParent);
 * </pre>
 *
 * @see androidx.viewbinding.ViewBindings
 */
public final class ActivityScantronBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, which requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView scantronRv;

  @NonNull
  public final Toolbar scantronToolbar;

  @NonNull
  public final TextView scantronTvCommit;

  @NonNull
  public final TextView scantronTvNotice;

  /**
   * Reached only from bind once all four views are found, so every field is non-null.
   */
  private ActivityScantronBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView scantronRv, @NonNull Toolbar scantronToolbar,
      @NonNull TextView scantronTvCommit, @NonNull TextView scantronTvNotice) {
    this.rootView = rootView;
    this.scantronRv = scantronRv;
    this.scantronToolbar = scantronToolbar;
    this.scantronTvCommit = scantronTvCommit;
    this.scantronTvNotice = scantronTvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScantronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScantronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the inflater returns the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_scantron, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScantronBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // On a break, id is left at the ID that was not found; that value alone drives the error
    // message.
    missingId: {
      id = R.id.scantron_rv;
      // The result is cast to RecyclerView on assignment; a different view class at this ID throws
      // ClassCastException.
      RecyclerView scantronRv = ViewBindings.findChildViewById(rootView, id);
      if (scantronRv == null) {
        break missingId;
      }

      id = R.id.scantron_toolbar;
      Toolbar scantronToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scantronToolbar == null) {
        break missingId;
      }

      id = R.id.scantron_tv_commit;
      TextView scantronTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (scantronTvCommit == null) {
        break missingId;
      }

      id = R.id.scantron_tv_notice;
      TextView scantronTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (scantronTvNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityScantronBinding((LinearLayout) rootView, scantronRv, scantronToolbar,
          scantronTvCommit, scantronTvNotice);
    }
    // Runs only after a break; a successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
