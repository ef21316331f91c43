/*
 * Binds the activity_cover_new layout's views to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and passes the new root to bind. bind finds each of the nine required child views by ID and
 * builds the holder, and it can also be called on a view inflated elsewhere. If any child is
 * absent, bind throws a NullPointerException naming that ID rather than returning a partial
 * binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

/**
 * Holds one inflated tree: a root LinearLayout plus its required children. The constructor is
 * private, so instances come only through bind.
 */
public final class ActivityCoverNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cip;

  @NonNull
  public final LinearLayout cover;

  @NonNull
  public final ImageView imgCip;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgSection1;

  @NonNull
  public final ImageView imgSection2;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final NormalToolBar toolBar;

  private ActivityCoverNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cip,
      @NonNull LinearLayout cover, @NonNull ImageView imgCip, @NonNull ImageView imgCover,
      @NonNull ImageView imgSection1, @NonNull ImageView imgSection2,
      @NonNull LinearLayout section1, @NonNull LinearLayout section2,
      @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.cip = cip;
    this.cover = cover;
    this.imgCip = imgCip;
    this.imgCover = imgCover;
    this.imgSection1 = imgSection1;
    this.imgSection2 = imgSection2;
    this.section1 = section1;
    this.section2 = section2;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast from its argument, which is the top of the inflated tree and
    // the same object as cip's ancestor chain ends at.
    return rootView;
  }

  @NonNull
  public static ActivityCoverNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the layout without parent LayoutParams and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching, because with true it would return the
    // parent rather than the layout root, and bind needs the root; the view is added by hand just
    // below instead.
    View root = inflater.inflate(R.layout.activity_cover_new, parent, false);
    if (attachToParent) {
      // parent is nullable, so asking to attach with a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the ID that failed,
    // so the code after the block can name it. Falling through to the return means all nine views
    // were found.
    missingId: {
      id = R.id.cip;
      LinearLayout cip = ViewBindings.findChildViewById(rootView, id);
      if (cip == null) {
        break missingId;
      }

      id = R.id.cover;
      LinearLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.img_cip;
      ImageView imgCip = ViewBindings.findChildViewById(rootView, id);
      if (imgCip == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_section1;
      ImageView imgSection1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSection1 == null) {
        break missingId;
      }

      id = R.id.img_section2;
      ImageView imgSection2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSection2 == null) {
        break missingId;
      }

      id = R.id.section1;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section2;
      LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityCoverNewBinding((LinearLayout) rootView, cip, cover, imgCip, imgCover,
          imgSection1, imgSection2, section1, section2, toolBar);
    }
    // getResourceName turns the int ID back into its qualified resource name. For example, a
    // missing tool bar gives a message ending in id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
