/*
 * Binds the fragment_homework_correcting layout, rooted at a RelativeLayout, to a RecyclerView, a
 * SmartRefreshLayout and a TextView. Inflating hands the tree to bind, which looks up the three
 * ids in order and constructs the binding only when all are found, so every public field is
 * non-null for the life of the object.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeworkCorrectingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView homeworkCorrectingFragRecyclerview;

  @NonNull
  public final SmartRefreshLayout homeworkCorrectingFragRefreshlayout;

  @NonNull
  public final TextView homeworkCorrectingFragTvNodate;

  /**
   * Private; bind is the only way in, after its null checks.
   */
  private FragmentHomeworkCorrectingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView homeworkCorrectingFragRecyclerview,
      @NonNull SmartRefreshLayout homeworkCorrectingFragRefreshlayout,
      @NonNull TextView homeworkCorrectingFragTvNodate) {
    this.rootView = rootView;
    this.homeworkCorrectingFragRecyclerview = homeworkCorrectingFragRecyclerview;
    this.homeworkCorrectingFragRefreshlayout = homeworkCorrectingFragRefreshlayout;
    this.homeworkCorrectingFragTvNodate = homeworkCorrectingFragTvNodate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeworkCorrectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworkCorrectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated RelativeLayout instead of parent, so bind inspects and
    // casts the right view; attachment then happens below when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_homework_correcting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworkCorrectingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.homework_correcting_frag_recyclerview;
      RecyclerView homeworkCorrectingFragRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCorrectingFragRecyclerview == null) {
        break missingId;
      }

      // Searched beneath rootView like the others, so the refresh layout may sit at any depth
      // below it, not only as a direct child.
      id = R.id.homework_correcting_frag_refreshlayout;
      SmartRefreshLayout homeworkCorrectingFragRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCorrectingFragRefreshlayout == null) {
        break missingId;
      }

      // Example: if the recycler view and refresh layout are found but
      // homework_correcting_frag_tv_nodate is not, id keeps that value and the exception message
      // ends with id/homework_correcting_frag_tv_nodate.
      id = R.id.homework_correcting_frag_tv_nodate;
      TextView homeworkCorrectingFragTvNodate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCorrectingFragTvNodate == null) {
        break missingId;
      }

      return new FragmentHomeworkCorrectingBinding((RelativeLayout) rootView,
          homeworkCorrectingFragRecyclerview, homeworkCorrectingFragRefreshlayout,
          homeworkCorrectingFragTvNodate);
    }
    // Only reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
