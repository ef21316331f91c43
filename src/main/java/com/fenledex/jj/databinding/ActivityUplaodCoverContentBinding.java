/*
 * Binds the activity_uplaod_cover_content layout, rooted in a RelativeLayout, to ten typed child
 * references. inflate creates the tree and delegates to bind. bind resolves each id in turn and
 * either constructs the binding with all of them or throws NullPointerException naming the first
 * id it could not find. Fields are final and set only by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityUplaodCoverContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout add1;

  @NonNull
  public final RelativeLayout add2;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final ImageView tiv1;

  @NonNull
  public final ImageView tiv2;

  @NonNull
  public final ImageView yuwen;

  /**
   * Reachable only from bind, so each argument has already passed its null check.
   */
  private ActivityUplaodCoverContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout add1, @NonNull RelativeLayout add2, @NonNull ImageView iv2,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull NormalToolBar ntb, @NonNull ImageView tiv1, @NonNull ImageView tiv2,
      @NonNull ImageView yuwen) {
    this.rootView = rootView;
    this.add1 = add1;
    this.add2 = add2;
    this.iv2 = iv2;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ntb = ntb;
    this.tiv1 = tiv1;
    this.tiv2 = tiv2;
    this.yuwen = yuwen;
  }

  /**
   * Returns the root passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUplaodCoverContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUplaodCoverContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // RelativeLayout; attaching, when asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_uplaod_cover_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in the order add1, add2, iv2, ll1, ll2, ll3, ntb, tiv1, tiv2, yuwen and stops at
   * the first null.
   */
  @NonNull
  public static ActivityUplaodCoverContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add1;
      RelativeLayout add1 = ViewBindings.findChildViewById(rootView, id);
      if (add1 == null) {
        break missingId;
      }

      id = R.id.add2;
      RelativeLayout add2 = ViewBindings.findChildViewById(rootView, id);
      if (add2 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ntb;
      // A view under this id that is not a NormalToolBar fails with ClassCastException on this
      // assignment rather than reaching the missing-view path.
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.tiv1;
      ImageView tiv1 = ViewBindings.findChildViewById(rootView, id);
      if (tiv1 == null) {
        break missingId;
      }

      id = R.id.tiv2;
      ImageView tiv2 = ViewBindings.findChildViewById(rootView, id);
      if (tiv2 == null) {
        break missingId;
      }

      id = R.id.yuwen;
      ImageView yuwen = ViewBindings.findChildViewById(rootView, id);
      if (yuwen == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching getRoot's declared type.
      return new ActivityUplaodCoverContentBinding((RelativeLayout) rootView, add1, add2, iv2, ll1,
          ll2, ll3, ntb, tiv1, tiv2, yuwen);
    }
    // Example: if add1 and add2 resolve but iv2 is absent, id holds R.id.iv2 and the thrown
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
