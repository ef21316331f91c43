package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.SearchNoRQToolBar;

/**
 * A view binding class implementation for the {@code activity_scholl.xml} layout file.
 * <p>
 * An instance can be created in an Activity's {@link android.app.Activity#onCreate(android.os.Bundle)}
 * method using the {@link #inflate(android.view.LayoutInflater)} method.
 * <pre>
 * protected void onCreate(Bundle savedInstanceState) {
 *     ActivitySchollBinding binding = ActivitySchollBinding.inflate(getLayoutInflater());
 *     setContentView(binding.getRoot());
 * }
 * </pre>
 * <p>You can also create an instance at runtime using the {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}
 * method.
 * <pre>
 * ViewGroup parentView = ...;
 * ActivitySchollBinding binding = ActivitySchollBinding.inflate(inflater, parentView, attachToParent);
 * </pre>
 *
 * @see androidx.viewbinding.ViewBindings
 */
public final class ActivitySchollBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Each field matches its layout ID in camel case: recycler_view gives recyclerView, search_r_v
   * gives searchRV, and progressBar is kept as written.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * If the view at search_bar is not a SearchNoRQToolBar, bind fails with ClassCastException.
   */
  @NonNull
  public final SearchNoRQToolBar searchBar;

  @NonNull
  public final RecyclerView searchRV;

  /**
   * Only bind calls this, after all four lookups succeed.
   */
  private ActivitySchollBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SearchNoRQToolBar searchBar, @NonNull RecyclerView searchRV) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchRV = searchRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root; attaching to parent happens next and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_scholl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchollBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // id keeps the last ID tried, so the message below names the first view that was not found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchNoRQToolBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_r_v;
      RecyclerView searchRV = ViewBindings.findChildViewById(rootView, id);
      if (searchRV == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySchollBinding((LinearLayout) rootView, progressBar, recyclerView,
          searchBar, searchRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
