/*
 * Gives typed access to the views of the activity_self_setting layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree and call bind, and bind looks up twelve
 * descendants by id and passes them with the root to the private constructor. Unlike some
 * bindings, it keeps no public field for the root; getRoot is the only way to reach it. A binding
 * either has every field set or is never created, because bind throws on the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySelfSettingBinding implements ViewBinding {
  /**
   * The root view passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cache;

  @NonNull
  public final TextView chooseGrade;

  @NonNull
  public final TextView chooseSchool;

  @NonNull
  public final RelativeLayout clean;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nianji;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView xuexiao;

  /**
   * Only bind calls this, and only after all twelve lookups returned views.
   */
  private ActivitySelfSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView cache,
      @NonNull TextView chooseGrade, @NonNull TextView chooseSchool,
      @NonNull RelativeLayout clean, @NonNull TextView name, @NonNull TextView nianji,
      @NonNull NormalToolBar ntb, @NonNull CircleImageView profileImage,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull TextView xuexiao) {
    this.rootView = rootView;
    this.cache = cache;
    this.chooseGrade = chooseGrade;
    this.chooseSchool = chooseSchool;
    this.clean = clean;
    this.name = name;
    this.nianji = nianji;
    this.ntb = ntb;
    this.profileImage = profileImage;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.xuexiao = xuexiao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the root's layout
    // params are not built for any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the root's layout params fit it; attaching is done separately
    // below, and attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_self_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks to the throw after the block, leaving id
    // set to the id that failed.
    missingId: {
      id = R.id.cache;
      TextView cache = ViewBindings.findChildViewById(rootView, id);
      if (cache == null) {
        break missingId;
      }

      id = R.id.choose_grade;
      TextView chooseGrade = ViewBindings.findChildViewById(rootView, id);
      if (chooseGrade == null) {
        break missingId;
      }

      id = R.id.choose_school;
      TextView chooseSchool = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchool == null) {
        break missingId;
      }

      id = R.id.clean;
      RelativeLayout clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nianji;
      TextView nianji = ViewBindings.findChildViewById(rootView, id);
      if (nianji == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // The found view is cast to CircleImageView by assignment, so a view of another class with
      // this id throws ClassCastException rather than counting as missing.
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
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

      id = R.id.xuexiao;
      TextView xuexiao = ViewBindings.findChildViewById(rootView, id);
      if (xuexiao == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a RelativeLayout
      // fails only once all twelve views were found.
      return new ActivitySelfSettingBinding((RelativeLayout) rootView, cache, chooseGrade,
          chooseSchool, clean, name, nianji, ntb, profileImage, rl1, rl2, rl3, xuexiao);
    }
    // Converts the failing id to its full resource name for the message, e.g. one ending in
    // id/xuexiao when that view is the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
