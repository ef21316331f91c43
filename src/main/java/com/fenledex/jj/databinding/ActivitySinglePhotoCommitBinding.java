/*
 * Binds the activity_single_photo_commit layout. Its `RelativeLayout` root holds a frame layout,
 * two smooth image views, a progress bar, an inner relative layout, a page indicator and a photo
 * view pager. `inflate` creates the tree and defers to `bind`. `bind` looks each view up by id and
 * builds the binding only when all are present; otherwise it throws, naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyPhotoViewViewPager;
import com.fenledex.jj.widget.SmoothBackImageView;
import com.fenledex.jj.widget.SmoothImageView;
import com.taltetia.thirdlib.slidepageindicator.PageIndicator;

public final class ActivitySinglePhotoCommitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final SmoothImageView inImageview;

  @NonNull
  public final ProgressBar inPb;

  @NonNull
  public final RelativeLayout inRlLayout;

  @NonNull
  public final PageIndicator indicator;

  @NonNull
  public final SmoothBackImageView outImageview;

  /**
   * Refers to the same object as `rootView`. `bind` assigns it by casting the root instead of
   * looking it up, so it exists whenever the binding does.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MyPhotoViewViewPager vp;

  private ActivitySinglePhotoCommitBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fl, @NonNull SmoothImageView inImageview, @NonNull ProgressBar inPb,
      @NonNull RelativeLayout inRlLayout, @NonNull PageIndicator indicator,
      @NonNull SmoothBackImageView outImageview, @NonNull RelativeLayout root,
      @NonNull MyPhotoViewViewPager vp) {
    this.rootView = rootView;
    this.fl = fl;
    this.inImageview = inImageview;
    this.inPb = inPb;
    this.inRlLayout = inRlLayout;
    this.indicator = indicator;
    this.outImageview = outImageview;
    this.root = root;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySinglePhotoCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySinglePhotoCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but never attached automatically. Attaching, if
    // asked for, happens once below, and a null parent with `attachToParent` true throws
    // `NullPointerException`.
    View root = inflater.inflate(R.layout.activity_single_photo_commit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinglePhotoCommitBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with `id` set to the failing id. Checks follow
    // field order, so `fl` is reported before `vp` if both are missing.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.in_imageview;
      SmoothImageView inImageview = ViewBindings.findChildViewById(rootView, id);
      if (inImageview == null) {
        break missingId;
      }

      id = R.id.in_pb;
      ProgressBar inPb = ViewBindings.findChildViewById(rootView, id);
      if (inPb == null) {
        break missingId;
      }

      id = R.id.in_rl_layout;
      RelativeLayout inRlLayout = ViewBindings.findChildViewById(rootView, id);
      if (inRlLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.out_imageview;
      SmoothBackImageView outImageview = ViewBindings.findChildViewById(rootView, id);
      if (outImageview == null) {
        break missingId;
      }

      // There is no lookup or null check: the `root` field is simply the root view, so this line
      // can't take the missing-id path. A root that is not a `RelativeLayout` throws
      // `ClassCastException` here, before `vp` is even searched.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.vp;
      MyPhotoViewViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivitySinglePhotoCommitBinding((RelativeLayout) rootView, fl, inImageview, inPb,
          inRlLayout, indicator, outImageview, root, vp);
    }
    // `getResourceName` turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
