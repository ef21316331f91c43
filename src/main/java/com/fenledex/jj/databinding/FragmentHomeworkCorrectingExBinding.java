/*
 * Binds the fragment_homework_correcting_ex layout, rooted at a RelativeLayout, to a RecyclerView
 * and a TextView found by the same ids that FragmentHomeworkCorrectingBinding uses, with no
 * refresh layout lookup. bind checks both ids in order before calling the private constructor, and
 * the inflate overloads route through bind.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentHomeworkCorrectingExBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView homeworkCorrectingFragRecyclerview;

  @NonNull
  public final TextView homeworkCorrectingFragTvNodate;

  private FragmentHomeworkCorrectingExBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView homeworkCorrectingFragRecyclerview,
      @NonNull TextView homeworkCorrectingFragTvNodate) {
    this.rootView = rootView;
    this.homeworkCorrectingFragRecyclerview = homeworkCorrectingFragRecyclerview;
    this.homeworkCorrectingFragTvNodate = homeworkCorrectingFragTvNodate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkCorrectingExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkCorrectingExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's RelativeLayout rather than parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_homework_correcting_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkCorrectingExBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.homework_correcting_frag_recyclerview;
      RecyclerView homeworkCorrectingFragRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCorrectingFragRecyclerview == null) {
        break missingId;
      }

      // Reached only when the recycler view was found; if both ids are missing the message names
      // homework_correcting_frag_recyclerview, the first one tried.
      id = R.id.homework_correcting_frag_tv_nodate;
      TextView homeworkCorrectingFragTvNodate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCorrectingFragTvNodate == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a RelativeLayout.
      return new FragmentHomeworkCorrectingExBinding((RelativeLayout) rootView,
          homeworkCorrectingFragRecyclerview, homeworkCorrectingFragTvNodate);
    }
    // getResourceName turns id, still set to the failed lookup, into a package:type/entry name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
