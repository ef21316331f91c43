/*
 * Binds the activity_new_homework_detail layout. inflate builds the view tree and passes it to
 * bind, which looks up a back image, two toolbar text views and a FixedLazyViewPager by id, in
 * that order. It stores them with the LinearLayout root in an immutable instance. bind either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.FixedLazyViewPager;

public final class ActivityNewHomeworkDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, which matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView newHomeworkDetailToolbarIvBack;

  @NonNull
  public final TextView newHomeworkDetailToolbarTvIndex;

  @NonNull
  public final TextView newHomeworkDetailToolbarTvIndexCount;

  @NonNull
  public final FixedLazyViewPager newHomeworkDetailVpAnswer;

  /**
   * Called only by bind, once all four child views have been found.
   */
  private ActivityNewHomeworkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView newHomeworkDetailToolbarIvBack,
      @NonNull TextView newHomeworkDetailToolbarTvIndex,
      @NonNull TextView newHomeworkDetailToolbarTvIndexCount,
      @NonNull FixedLazyViewPager newHomeworkDetailVpAnswer) {
    this.rootView = rootView;
    this.newHomeworkDetailToolbarIvBack = newHomeworkDetailToolbarIvBack;
    this.newHomeworkDetailToolbarTvIndex = newHomeworkDetailToolbarTvIndex;
    this.newHomeworkDetailToolbarTvIndexCount = newHomeworkDetailToolbarTvIndexCount;
    this.newHomeworkDetailVpAnswer = newHomeworkDetailVpAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root stays unattached and receives no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own LinearLayout root rather than the
    // parent. Attachment, when requested, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_homework_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeworkDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error message: the first absent id wins, so a missing back icon
      // is reported even if the pager is also missing.
      id = R.id.new_homework_detail_toolbar_iv_back;
      ImageView newHomeworkDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkDetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.new_homework_detail_toolbar_tv_index;
      TextView newHomeworkDetailToolbarTvIndex = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkDetailToolbarTvIndex == null) {
        break missingId;
      }

      id = R.id.new_homework_detail_toolbar_tv_index_count;
      TextView newHomeworkDetailToolbarTvIndexCount = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkDetailToolbarTvIndexCount == null) {
        break missingId;
      }

      id = R.id.new_homework_detail_vp_answer;
      FixedLazyViewPager newHomeworkDetailVpAnswer = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkDetailVpAnswer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after all four
      // lookups pass.
      return new ActivityNewHomeworkDetailBinding((LinearLayout) rootView,
          newHomeworkDetailToolbarIvBack, newHomeworkDetailToolbarTvIndex,
          newHomeworkDetailToolbarTvIndexCount, newHomeworkDetailVpAnswer);
    }
    // Converts the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
