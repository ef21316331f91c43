/*
 * Binds the activity_message3 layout: either inflate overload inflates it and passes the root to
 * bind, which finds six views by id under the root and gives them to the private constructor as
 * public final fields. The lookups stop at the first id that is absent, and that id's resource
 * name goes into a NullPointerException, so no partly filled binding is returned. The root has to
 * be a LinearLayout, since bind casts it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMessage3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout message3RlNotice;

  @NonNull
  public final RecyclerView message3Rv;

  @NonNull
  public final SmartRefreshLayout message3Srl;

  @NonNull
  public final TextView message3TvNotice;

  /**
   * The parent_lock_toolbar ids differ in prefix from the message3 ids, yet bind still requires
   * both of them somewhere beneath this layout's root.
   */
  @NonNull
  public final ImageView parentLockToolbarIvBack;

  @NonNull
  public final TextView parentLockToolbarTitle;

  private ActivityMessage3Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout message3RlNotice, @NonNull RecyclerView message3Rv,
      @NonNull SmartRefreshLayout message3Srl, @NonNull TextView message3TvNotice,
      @NonNull ImageView parentLockToolbarIvBack, @NonNull TextView parentLockToolbarTitle) {
    this.rootView = rootView;
    this.message3RlNotice = message3RlNotice;
    this.message3Rv = message3Rv;
    this.message3Srl = message3Srl;
    this.message3TvNotice = message3TvNotice;
    this.parentLockToolbarIvBack = parentLockToolbarIvBack;
    this.parentLockToolbarTitle = parentLockToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so a non-null parent only supplies layout params; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessage3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.message3_rl_notice;
      RelativeLayout message3RlNotice = ViewBindings.findChildViewById(rootView, id);
      if (message3RlNotice == null) {
        break missingId;
      }

      id = R.id.message3_rv;
      RecyclerView message3Rv = ViewBindings.findChildViewById(rootView, id);
      if (message3Rv == null) {
        break missingId;
      }

      id = R.id.message3_srl;
      SmartRefreshLayout message3Srl = ViewBindings.findChildViewById(rootView, id);
      if (message3Srl == null) {
        break missingId;
      }

      id = R.id.message3_tv_notice;
      TextView message3TvNotice = ViewBindings.findChildViewById(rootView, id);
      if (message3TvNotice == null) {
        break missingId;
      }

      id = R.id.parent_lock_toolbar_iv_back;
      ImageView parentLockToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (parentLockToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.parent_lock_toolbar_title;
      TextView parentLockToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentLockToolbarTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed.
      return new ActivityMessage3Binding((LinearLayout) rootView, message3RlNotice, message3Rv,
          message3Srl, message3TvNotice, parentLockToolbarIvBack, parentLockToolbarTitle);
    }
    // getResourceName turns the int id into its package:type/entry name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
