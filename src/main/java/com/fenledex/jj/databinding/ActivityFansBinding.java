/*
 * Gives typed access to the fans screen. That screen has a header held as a nested
 * LayoutFragmentMessageRecyclerHeaderBinding, a SmartRefreshLayout, a RecyclerView, a Toolbar, two
 * TextViews and a LinearLayout for the no-fans case. inflate produces the view tree and passes it
 * to bind. bind resolves each child under the root in a fixed order and wraps the header's view in
 * its own binding before continuing. The first lookup that returns null ends bind with a
 * NullPointerException naming that id. Otherwise the private constructor stores everything in
 * final fields.
 */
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * This class provides access to all the views in a layout by assigning
 * IDs for each view defined in the layout.
 */
public final class ActivityFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object rather than a view. Callers reach the header's views through this
   * object's own fields.
   */
  @NonNull
  public final LayoutFragmentMessageRecyclerHeaderBinding fansHeader;

  @NonNull
  public final LinearLayout fansLlNofans;

  /**
   * SmartRefreshLayout comes from the scwang library. The element with this id must be that class
   * for the typed lookup in bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout fansRefresh;

  @NonNull
  public final RecyclerView fansRv;

  @NonNull
  public final Toolbar fansToolbar;

  @NonNull
  public final TextView fansTvFansSum;

  @NonNull
  public final TextView fansTvNofans;

  /**
   * Private, so a binding exists only after bind has checked every lookup, including the header's.
   */
  private ActivityFansBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutFragmentMessageRecyclerHeaderBinding fansHeader,
      @NonNull LinearLayout fansLlNofans, @NonNull SmartRefreshLayout fansRefresh,
      @NonNull RecyclerView fansRv, @NonNull Toolbar fansToolbar, @NonNull TextView fansTvFansSum,
      @NonNull TextView fansTvNofans) {
    this.rootView = rootView;
    this.fansHeader = fansHeader;
    this.fansLlNofans = fansLlNofans;
    this.fansRefresh = fansRefresh;
    this.fansRv = fansRv;
    this.fansToolbar = fansToolbar;
    this.fansTvFansSum = fansTvFansSum;
    this.fansTvNofans = fansTvNofans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and false, so the view is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own top view whatever parent is passed. The
    // parent only shapes layout params here.
    View root = inflater.inflate(R.layout.activity_fans, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true. Otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.fans_header;
      // Found as a plain View because it is handed to the nested binding's bind rather than stored
      // directly.
      View fansHeader = ViewBindings.findChildViewById(rootView, id);
      if (fansHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything that nested bind throws propagates out of this
      // method uncaught, ahead of any check on the other views below.
      LayoutFragmentMessageRecyclerHeaderBinding binding_fansHeader = LayoutFragmentMessageRecyclerHeaderBinding.bind(fansHeader);

      id = R.id.fans_ll_nofans;
      LinearLayout fansLlNofans = ViewBindings.findChildViewById(rootView, id);
      if (fansLlNofans == null) {
        break missingId;
      }

      id = R.id.fans_refresh;
      SmartRefreshLayout fansRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fansRefresh == null) {
        break missingId;
      }

      id = R.id.fans_rv;
      RecyclerView fansRv = ViewBindings.findChildViewById(rootView, id);
      if (fansRv == null) {
        break missingId;
      }

      id = R.id.fans_toolbar;
      Toolbar fansToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fansToolbar == null) {
        break missingId;
      }

      id = R.id.fans_tv_fansSum;
      TextView fansTvFansSum = ViewBindings.findChildViewById(rootView, id);
      if (fansTvFansSum == null) {
        break missingId;
      }

      id = R.id.fans_tv_nofans;
      TextView fansTvNofans = ViewBindings.findChildViewById(rootView, id);
      if (fansTvNofans == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed. The header argument is the
      // nested binding built above, not the raw view.
      return new ActivityFansBinding((LinearLayout) rootView, binding_fansHeader, fansLlNofans,
          fansRefresh, fansRv, fansToolbar, fansTvFansSum, fansTvNofans);
    }
    // id still holds the id of the lookup that failed. For example, if the header and
    // fans_ll_nofans exist but fans_refresh does not, the message names fans_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
