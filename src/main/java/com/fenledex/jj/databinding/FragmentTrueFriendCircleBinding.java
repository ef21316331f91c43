/*
 * Binds the fragment_true_friend_circle layout: a LinearLayout root plus five required descendants
 * exposed as public final fields. Both inflate overloads inflate the layout and pass the tree to
 * bind, which looks the views up in a fixed order and either builds the binding or throws, naming
 * the first ID it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class FragmentTrueFriendCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final EditText circleEt;

  @NonNull
  public final LinearLayout editTextBody;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final ImageView sendIv;

  /**
   * Called only from bind after every lookup has succeeded, so none of these fields is null.
   */
  private FragmentTrueFriendCircleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull EditText circleEt,
      @NonNull LinearLayout editTextBody, @NonNull NormalToolBar ntb, @NonNull ImageView sendIv) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.circleEt = circleEt;
    this.editTextBody = editTextBody;
    this.ntb = ntb;
    this.sendIv = sendIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrueFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrueFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it; addView
    // below then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_true_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrueFriendCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup, so only the first missing
    // view is reported; if circleEt is absent, the message names circleEt and ntb and sendIv are
    // never searched.
    missingId: {
      id = R.id.bodyLayout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has this ID.
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.circleEt;
      EditText circleEt = ViewBindings.findChildViewById(rootView, id);
      if (circleEt == null) {
        break missingId;
      }

      id = R.id.editTextBody;
      LinearLayout editTextBody = ViewBindings.findChildViewById(rootView, id);
      if (editTextBody == null) {
        break missingId;
      }

      id = R.id.ntb;
      // The found view is cast to NormalToolBar on assignment, so a view of another type under
      // this ID throws ClassCastException.
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.sendIv;
      ImageView sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws if the layout root is
      // not a LinearLayout.
      return new FragmentTrueFriendCircleBinding((LinearLayout) rootView, bodyLayout, circleEt,
          editTextBody, ntb, sendIv);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
