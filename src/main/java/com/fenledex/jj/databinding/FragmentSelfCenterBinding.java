/*
 * Binds the fragment_self_center layout, whose RelativeLayout root holds TextViews, a
 * NormalToolBar, a CircleImageView, a ScrollView and a LinearLayout. inflate produces the tree and
 * defers to bind. bind collects each id-bearing view in order and throws, naming the first id not
 * found, before any binding exists. The cl field is not looked up: it is the root itself, so cl
 * and getRoot() refer to the same object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSelfCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView back;

  /**
   * Same object as rootView, so anything done through cl acts on the root layout.
   */
  @NonNull
  public final RelativeLayout cl;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView name;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final TextView school;

  @NonNull
  public final ScrollView sv;

  /**
   * bind passes the root twice, once as rootView and once as cl.
   */
  private FragmentSelfCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView account,
      @NonNull TextView back, @NonNull RelativeLayout cl, @NonNull LinearLayout ll,
      @NonNull TextView name, @NonNull NormalToolBar ntb, @NonNull CircleImageView profileImage,
      @NonNull TextView school, @NonNull ScrollView sv) {
    this.rootView = rootView;
    this.account = account;
    this.back = back;
    this.cl = cl;
    this.ll = ll;
    this.name = name;
    this.ntb = ntb;
    this.profileImage = profileImage;
    this.school = school;
    this.sv = sv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the root is added to it after
   * inflation.
   */
  @NonNull
  public static FragmentSelfCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_self_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfCenterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the root's children and their descendants,
      // so the root's own id could never be found. The root is cast directly instead, and a
      // non-RelativeLayout root fails with a ClassCastException.
      RelativeLayout cl = (RelativeLayout) rootView;

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      return new FragmentSelfCenterBinding((RelativeLayout) rootView, account, back, cl, ll, name,
          ntb, profileImage, school, sv);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, a missing
    // ntb view gives a message ending in :id/ntb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
