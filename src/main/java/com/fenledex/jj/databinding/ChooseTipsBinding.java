/*
 * Wraps the choose_tips layout: a LinearLayout root with three RelativeLayouts rl1 to rl3, three
 * TextViews tv1 to tv3, ImageViews iv2 and iv3, and an ImageView yuwen. inflate builds the tree
 * and delegates to bind. bind checks the nine ids in a fixed order and either returns a holder
 * with every field set or throws naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * ViewBinding for {@code choose_tips.xml} file.
 */
public final class ChooseTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final ImageView yuwen;

  /**
   * Private, so only bind creates holders. Parameters come in same-typed groups of three
   * RelativeLayouts, three TextViews and three ImageViews, so a swapped argument in bind would
   * compile and bind the wrong view.
   */
  private ChooseTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull ImageView yuwen) {
    this.rootView = rootView;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.yuwen = yuwen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, while addView below attaches.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.choose_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseTipsBinding bind(@NonNull View rootView) {
    // For example, with iv2, iv3 and rl1 present but rl2 absent, id ends at rl2. The break then
    // skips rl3 through yuwen, and the message names rl2.
    int id;
    missingId: {
      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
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

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.yuwen;
      ImageView yuwen = ViewBindings.findChildViewById(rootView, id);
      if (yuwen == null) {
        break missingId;
      }

      // Argument order follows the constructor: iv2, iv3, rl1, rl2, rl3, tv1, tv2, tv3, yuwen. The
      // root must be a LinearLayout or the cast throws.
      return new ChooseTipsBinding((LinearLayout) rootView, iv2, iv3, rl1, rl2, rl3, tv1, tv2, tv3,
          yuwen);
    }
    // Runs only after a break; getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
