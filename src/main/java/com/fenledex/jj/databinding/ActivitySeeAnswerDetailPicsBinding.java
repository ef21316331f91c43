/*
 * Wraps the activity_see_answer_detail_pics layout, exposing its views as typed final fields. The
 * inflate overloads create the tree and delegate to bind, which resolves thirteen descendants by
 * id in a fixed order and passes them to the private constructor. The root RelativeLayout is
 * stored twice, once as the private rootView behind getRoot and once as the public root field.
 * bind either returns a complete binding or throws, naming the first id it could not find.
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
import com.fenledex.jj.widget.MyPhotoViewViewPager;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySeeAnswerDetailPicsBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  /**
   * Filled by bind with a cast of rootView, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MyPhotoViewViewPager vp;

  @NonNull
  public final ImageView yuwen;

  /**
   * Reached only from bind once every lookup has returned non-null, so none of the stored fields
   * is null.
   */
  private ActivitySeeAnswerDetailPicsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull LinearLayout ll, @NonNull MagicIndicator magicIndicator,
      @NonNull NormalToolBar ntb, @NonNull RelativeLayout rl, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4,
      @NonNull RelativeLayout root, @NonNull MyPhotoViewViewPager vp, @NonNull ImageView yuwen) {
    this.rootView = rootView;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ll = ll;
    this.magicIndicator = magicIndicator;
    this.ntb = ntb;
    this.rl = rl;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.root = root;
    this.vp = vp;
    this.yuwen = yuwen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeeAnswerDetailPicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeeAnswerDetailPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call even when the caller asked for it; the addView below
    // does it instead, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_see_answer_detail_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeeAnswerDetailPicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out to the throw after this block; id then still holds that
    // lookup's value, so later views are never searched.
    missingId: {
      id = R.id.iv2;
      // Assigning to ImageView casts the found view; an iv2 of another class throws
      // ClassCastException instead of being reported as missing.
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      // Cast happens mid-sequence, so a root of the wrong class fails here before vp and yuwen are
      // looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.vp;
      MyPhotoViewViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      id = R.id.yuwen;
      ImageView yuwen = ViewBindings.findChildViewById(rootView, id);
      if (yuwen == null) {
        break missingId;
      }

      return new ActivitySeeAnswerDetailPicsBinding((RelativeLayout) rootView, iv2, iv3, iv4, ll,
          magicIndicator, ntb, rl, rl1, rl2, rl3, rl4, root, vp, yuwen);
    }
    // The id is resolved to its full resource name so the message names the view, e.g. one ending
    // in id/vp if only vp was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
