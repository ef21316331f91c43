/*
 * Gives typed access to the children of the activity_tomato_time layout, among them a seek bar,
 * several image and text views, a FrameLayout, a LinearLayout and a RelativeLayout. inflate turns
 * the layout resource into a view tree and defers to bind, which walks thirteen ids in a set order
 * and builds the binding only if every one resolves. A missing id stops the walk and raises
 * NullPointerException with that id's resource name, so a mismatch between the layout and this
 * class shows up inside bind instead of later as a null field. The root is exposed through getRoot
 * as a LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityTomatoTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout tomatoTimeFlTomato;

  @NonNull
  public final ImageView tomatoTimeIvEnd;

  @NonNull
  public final ImageView tomatoTimeIvScreenKeepLight;

  @NonNull
  public final ImageView tomatoTimeIvStart;

  @NonNull
  public final ImageView tomatoTimeIvTimeBg;

  @NonNull
  public final LinearLayout tomatoTimeLlScreenKeepLight;

  /**
   * Typed as AppCompatSeekBar, so the view under this id must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final AppCompatSeekBar tomatoTimeSbTaskTime;

  /**
   * Typed as RelativeLayout rather than any toolbar class; the back image below is looked up
   * separately by its own id, not through this container.
   */
  @NonNull
  public final RelativeLayout tomatoTimeToolbar;

  @NonNull
  public final ImageView tomatoTimeToolbarIvBack;

  @NonNull
  public final TextView tomatoTimeTvChooseTask;

  @NonNull
  public final TextView tomatoTimeTvScreenKeepLight;

  @NonNull
  public final TextView tomatoTimeTvTaskName;

  @NonNull
  public final TextView tomatoTimeTvTime;

  /**
   * Only bind calls this, after confirming each view exists, so every public field is non-null for
   * the life of the object.
   */
  private ActivityTomatoTimeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout tomatoTimeFlTomato, @NonNull ImageView tomatoTimeIvEnd,
      @NonNull ImageView tomatoTimeIvScreenKeepLight, @NonNull ImageView tomatoTimeIvStart,
      @NonNull ImageView tomatoTimeIvTimeBg, @NonNull LinearLayout tomatoTimeLlScreenKeepLight,
      @NonNull AppCompatSeekBar tomatoTimeSbTaskTime,
      @NonNull RelativeLayout tomatoTimeToolbar, @NonNull ImageView tomatoTimeToolbarIvBack,
      @NonNull TextView tomatoTimeTvChooseTask, @NonNull TextView tomatoTimeTvScreenKeepLight,
      @NonNull TextView tomatoTimeTvTaskName, @NonNull TextView tomatoTimeTvTime) {
    this.rootView = rootView;
    this.tomatoTimeFlTomato = tomatoTimeFlTomato;
    this.tomatoTimeIvEnd = tomatoTimeIvEnd;
    this.tomatoTimeIvScreenKeepLight = tomatoTimeIvScreenKeepLight;
    this.tomatoTimeIvStart = tomatoTimeIvStart;
    this.tomatoTimeIvTimeBg = tomatoTimeIvTimeBg;
    this.tomatoTimeLlScreenKeepLight = tomatoTimeLlScreenKeepLight;
    this.tomatoTimeSbTaskTime = tomatoTimeSbTaskTime;
    this.tomatoTimeToolbar = tomatoTimeToolbar;
    this.tomatoTimeToolbarIvBack = tomatoTimeToolbarIvBack;
    this.tomatoTimeTvChooseTask = tomatoTimeTvChooseTask;
    this.tomatoTimeTvScreenKeepLight = tomatoTimeTvScreenKeepLight;
    this.tomatoTimeTvTaskName = tomatoTimeTvTaskName;
    this.tomatoTimeTvTime = tomatoTimeTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTomatoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTomatoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind needs; the parent
    // only supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_tomato_time, parent, false);
    // Adding to the parent here stands in for attachToRoot without changing what inflate returned;
    // parent must be non-null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree from setContentView or elsewhere; lookups search below rootView, and rootView
   * itself must be a LinearLayout.
   */
  @NonNull
  public static ActivityTomatoTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in the order listed; only the first absent one is reported, even if
      // several are missing.
      id = R.id.tomato_time_fl_tomato;
      FrameLayout tomatoTimeFlTomato = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeFlTomato == null) {
        break missingId;
      }

      id = R.id.tomato_time_iv_end;
      ImageView tomatoTimeIvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeIvEnd == null) {
        break missingId;
      }

      id = R.id.tomato_time_iv_screen_keep_light;
      ImageView tomatoTimeIvScreenKeepLight = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeIvScreenKeepLight == null) {
        break missingId;
      }

      id = R.id.tomato_time_iv_start;
      ImageView tomatoTimeIvStart = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeIvStart == null) {
        break missingId;
      }

      id = R.id.tomato_time_iv_time_bg;
      ImageView tomatoTimeIvTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeIvTimeBg == null) {
        break missingId;
      }

      id = R.id.tomato_time_ll_screen_keep_light;
      LinearLayout tomatoTimeLlScreenKeepLight = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeLlScreenKeepLight == null) {
        break missingId;
      }

      id = R.id.tomato_time_sb_task_time;
      // A view under this id that is not an AppCompatSeekBar fails the assignment's cast with
      // ClassCastException rather than reaching the missing-view error.
      AppCompatSeekBar tomatoTimeSbTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeSbTaskTime == null) {
        break missingId;
      }

      id = R.id.tomato_time_toolbar;
      RelativeLayout tomatoTimeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeToolbar == null) {
        break missingId;
      }

      id = R.id.tomato_time_toolbar_iv_back;
      ImageView tomatoTimeToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.tomato_time_tv_choose_task;
      TextView tomatoTimeTvChooseTask = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeTvChooseTask == null) {
        break missingId;
      }

      id = R.id.tomato_time_tv_screen_keep_light;
      TextView tomatoTimeTvScreenKeepLight = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeTvScreenKeepLight == null) {
        break missingId;
      }

      id = R.id.tomato_time_tv_task_name;
      TextView tomatoTimeTvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeTvTaskName == null) {
        break missingId;
      }

      // Last lookup; once it succeeds all thirteen children are in hand and the constructor cannot
      // receive a null.
      id = R.id.tomato_time_tv_time;
      TextView tomatoTimeTvTime = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTimeTvTime == null) {
        break missingId;
      }

      // rootView is cast here, after the children, so a wrong root class surfaces only once every
      // id has resolved.
      return new ActivityTomatoTimeBinding((LinearLayout) rootView, tomatoTimeFlTomato,
          tomatoTimeIvEnd, tomatoTimeIvScreenKeepLight, tomatoTimeIvStart, tomatoTimeIvTimeBg,
          tomatoTimeLlScreenKeepLight, tomatoTimeSbTaskTime, tomatoTimeToolbar,
          tomatoTimeToolbarIvBack, tomatoTimeTvChooseTask, tomatoTimeTvScreenKeepLight,
          tomatoTimeTvTaskName, tomatoTimeTvTime);
    }
    // Example: if tomato_time_fl_tomato resolves but tomato_time_iv_end does not, the break leaves
    // id at R.id.tomato_time_iv_end and this line looks up its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
