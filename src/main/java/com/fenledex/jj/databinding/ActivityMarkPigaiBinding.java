/*
 * Wraps a layout whose root is a LinearLayout and holds typed references to four required
 * children: an EditText, an AppCompatRatingBar and two TextViews. Both inflate methods end in
 * bind. bind looks up each child by id and builds the binding only when all four are found. The
 * fields are final and set once in the private constructor, so a binding always matches the tree
 * it was bound to.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityMarkPigaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText markPigaiEtPinglun;

  @NonNull
  public final AppCompatRatingBar markPigaiRbRate;

  @NonNull
  public final TextView markPigaiTvBack;

  @NonNull
  public final TextView markPigaiTvPost;

  private ActivityMarkPigaiBinding(@NonNull LinearLayout rootView,
      @NonNull EditText markPigaiEtPinglun, @NonNull AppCompatRatingBar markPigaiRbRate,
      @NonNull TextView markPigaiTvBack, @NonNull TextView markPigaiTvPost) {
    this.rootView = rootView;
    this.markPigaiEtPinglun = markPigaiEtPinglun;
    this.markPigaiRbRate = markPigaiRbRate;
    this.markPigaiTvBack = markPigaiTvBack;
    this.markPigaiTvPost = markPigaiTvPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkPigaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkPigaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, then adds the view itself, so the method returns the
    // inflated root rather than the parent. The parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.activity_mark_pigai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkPigaiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before looking it up, so a break leaves id naming the first absent
    // view. If mark_pigai_rb_rate is absent, the search stops there and mark_pigai_tv_back is
    // never checked.
    missingId: {
      id = R.id.mark_pigai_et_pinglun;
      EditText markPigaiEtPinglun = ViewBindings.findChildViewById(rootView, id);
      if (markPigaiEtPinglun == null) {
        break missingId;
      }

      id = R.id.mark_pigai_rb_rate;
      AppCompatRatingBar markPigaiRbRate = ViewBindings.findChildViewById(rootView, id);
      if (markPigaiRbRate == null) {
        break missingId;
      }

      id = R.id.mark_pigai_tv_back;
      TextView markPigaiTvBack = ViewBindings.findChildViewById(rootView, id);
      if (markPigaiTvBack == null) {
        break missingId;
      }

      id = R.id.mark_pigai_tv_post;
      TextView markPigaiTvPost = ViewBindings.findChildViewById(rootView, id);
      if (markPigaiTvPost == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMarkPigaiBinding((LinearLayout) rootView, markPigaiEtPinglun,
          markPigaiRbRate, markPigaiTvBack, markPigaiTvPost);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
