/*
 * Holds typed references to the views of the sign-in record layout, so callers can reach them
 * without repeated id lookups. Either inflate overload inflates
 * R.layout.activity_o5wang_sign_in_record and passes the root view to bind, and callers that
 * inflated the layout themselves can call bind directly. bind looks up twenty-three child views by
 * id in a fixed order and builds an instance only when every one is found. If any lookup fails,
 * bind throws and names the first id that was absent. After that the instance only stores the
 * references and returns the root through getRoot.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.classroom.widget.CalendarView2;
import com.fenledex.jj.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding keeps pointing at the same view objects it was built with.
 */
public final class ActivityO5wangSignInRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root view here and in main, so the two fields always
   * hold one object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind casts the root view itself to LinearLayout, so this is the root under a
   * second name rather than a child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CalendarView2 signInRecordCv2Calendar;

  /**
   * A host for Compose content inside this view-based layout; the binding only stores it, and it
   * shows no content unless the caller sets some.
   */
  @NonNull
  public final ComposeView signInRecordCvContent;

  @NonNull
  public final ImageView signInRecordIvCollapse;

  @NonNull
  public final ImageView signInRecordToolbarIvBack;

  @NonNull
  public final TextView signInRecordToolbarTvTitle;

  @NonNull
  public final TextView signInRecordTvDate;

  @NonNull
  public final TextView signInRecordTvToToday;

  @NonNull
  public final LinearLayout signInRecordVDate;

  /**
   * First of five parallel groups, state0 to state4, each made of a LinearLayout, a RecyclerView
   * and a TextView; state0 has a sign-in TextView where states 1 to 4 each have a count TextView.
   */
  @NonNull
  public final LinearLayout signInRecordVState0;

  @NonNull
  public final RecyclerView signInRecordVState0RvStudents;

  @NonNull
  public final TextView signInRecordVState0TvSignIn;

  @NonNull
  public final LinearLayout signInRecordVState1;

  @NonNull
  public final RecyclerView signInRecordVState1RvStudents;

  @NonNull
  public final TextView signInRecordVState1TvCount;

  @NonNull
  public final LinearLayout signInRecordVState2;

  @NonNull
  public final RecyclerView signInRecordVState2RvStudents;

  @NonNull
  public final TextView signInRecordVState2TvCount;

  @NonNull
  public final LinearLayout signInRecordVState3;

  @NonNull
  public final RecyclerView signInRecordVState3RvStudents;

  @NonNull
  public final TextView signInRecordVState3TvCount;

  @NonNull
  public final LinearLayout signInRecordVState4;

  @NonNull
  public final RecyclerView signInRecordVState4RvStudents;

  @NonNull
  public final TextView signInRecordVState4TvCount;

  private ActivityO5wangSignInRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull CalendarView2 signInRecordCv2Calendar,
      @NonNull ComposeView signInRecordCvContent, @NonNull ImageView signInRecordIvCollapse,
      @NonNull ImageView signInRecordToolbarIvBack, @NonNull TextView signInRecordToolbarTvTitle,
      @NonNull TextView signInRecordTvDate, @NonNull TextView signInRecordTvToToday,
      @NonNull LinearLayout signInRecordVDate, @NonNull LinearLayout signInRecordVState0,
      @NonNull RecyclerView signInRecordVState0RvStudents,
      @NonNull TextView signInRecordVState0TvSignIn, @NonNull LinearLayout signInRecordVState1,
      @NonNull RecyclerView signInRecordVState1RvStudents,
      @NonNull TextView signInRecordVState1TvCount, @NonNull LinearLayout signInRecordVState2,
      @NonNull RecyclerView signInRecordVState2RvStudents,
      @NonNull TextView signInRecordVState2TvCount, @NonNull LinearLayout signInRecordVState3,
      @NonNull RecyclerView signInRecordVState3RvStudents,
      @NonNull TextView signInRecordVState3TvCount, @NonNull LinearLayout signInRecordVState4,
      @NonNull RecyclerView signInRecordVState4RvStudents,
      @NonNull TextView signInRecordVState4TvCount) {
    this.rootView = rootView;
    this.main = main;
    this.signInRecordCv2Calendar = signInRecordCv2Calendar;
    this.signInRecordCvContent = signInRecordCvContent;
    this.signInRecordIvCollapse = signInRecordIvCollapse;
    this.signInRecordToolbarIvBack = signInRecordToolbarIvBack;
    this.signInRecordToolbarTvTitle = signInRecordToolbarTvTitle;
    this.signInRecordTvDate = signInRecordTvDate;
    this.signInRecordTvToToday = signInRecordTvToToday;
    this.signInRecordVDate = signInRecordVDate;
    this.signInRecordVState0 = signInRecordVState0;
    this.signInRecordVState0RvStudents = signInRecordVState0RvStudents;
    this.signInRecordVState0TvSignIn = signInRecordVState0TvSignIn;
    this.signInRecordVState1 = signInRecordVState1;
    this.signInRecordVState1RvStudents = signInRecordVState1RvStudents;
    this.signInRecordVState1TvCount = signInRecordVState1TvCount;
    this.signInRecordVState2 = signInRecordVState2;
    this.signInRecordVState2RvStudents = signInRecordVState2RvStudents;
    this.signInRecordVState2TvCount = signInRecordVState2TvCount;
    this.signInRecordVState3 = signInRecordVState3;
    this.signInRecordVState3RvStudents = signInRecordVState3RvStudents;
    this.signInRecordVState3TvCount = signInRecordVState3TvCount;
    this.signInRecordVState4 = signInRecordVState4;
    this.signInRecordVState4RvStudents = signInRecordVState4RvStudents;
    this.signInRecordVState4TvCount = signInRecordVState4TvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives the top view of the inflated layout, which is the same object as main.
    return rootView;
  }

  @NonNull
  public static ActivityO5wangSignInRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its layout_*
    // attributes are dropped and the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangSignInRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent only supplies layout
    // params for the root; any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_o5wang_sign_in_record, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so inflate never hands back one with
    // missing views.
    return bind(root);
  }

  /**
   * Resolves each child id of an already inflated view into a field, and is used both by inflate
   * and by callers that inflated the layout themselves.
   */
  @NonNull
  public static ActivityO5wangSignInRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with id
    // still set to the failed lookup; only a pass where every lookup succeeds reaches the return
    // inside the block.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      // The order of these lookups decides which id is reported when several are missing; for
      // example, if both the calendar and the date text are absent, only
      // sign_in_record_cv2_calendar appears in the message.
      id = R.id.sign_in_record_cv2_calendar;
      CalendarView2 signInRecordCv2Calendar = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordCv2Calendar == null) {
        break missingId;
      }

      id = R.id.sign_in_record_cv_content;
      ComposeView signInRecordCvContent = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordCvContent == null) {
        break missingId;
      }

      id = R.id.sign_in_record_iv_collapse;
      ImageView signInRecordIvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordIvCollapse == null) {
        break missingId;
      }

      id = R.id.sign_in_record_toolbar_iv_back;
      ImageView signInRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.sign_in_record_toolbar_tv_title;
      TextView signInRecordToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_record_tv_date;
      TextView signInRecordTvDate = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordTvDate == null) {
        break missingId;
      }

      id = R.id.sign_in_record_tv_to_today;
      TextView signInRecordTvToToday = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordTvToToday == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_date;
      LinearLayout signInRecordVDate = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVDate == null) {
        break missingId;
      }

      // Each state group is looked up as container, then list, then text, so a missing container
      // is reported ahead of its list.
      id = R.id.sign_in_record_v_state0;
      LinearLayout signInRecordVState0 = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState0 == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state0_rv_students;
      RecyclerView signInRecordVState0RvStudents = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState0RvStudents == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state0_tv_sign_in;
      TextView signInRecordVState0TvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState0TvSignIn == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state1;
      LinearLayout signInRecordVState1 = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState1 == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state1_rv_students;
      RecyclerView signInRecordVState1RvStudents = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState1RvStudents == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state1_tv_count;
      TextView signInRecordVState1TvCount = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState1TvCount == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state2;
      LinearLayout signInRecordVState2 = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState2 == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state2_rv_students;
      RecyclerView signInRecordVState2RvStudents = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState2RvStudents == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state2_tv_count;
      TextView signInRecordVState2TvCount = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState2TvCount == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state3;
      LinearLayout signInRecordVState3 = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState3 == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state3_rv_students;
      RecyclerView signInRecordVState3RvStudents = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState3RvStudents == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state3_tv_count;
      TextView signInRecordVState3TvCount = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState3TvCount == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state4;
      LinearLayout signInRecordVState4 = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState4 == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state4_rv_students;
      RecyclerView signInRecordVState4RvStudents = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState4RvStudents == null) {
        break missingId;
      }

      id = R.id.sign_in_record_v_state4_tv_count;
      TextView signInRecordVState4TvCount = ViewBindings.findChildViewById(rootView, id);
      if (signInRecordVState4TvCount == null) {
        break missingId;
      }

      // The second cast of rootView to LinearLayout cannot fail here, because the same cast
      // already succeeded before the lookups.
      return new ActivityO5wangSignInRecordBinding((LinearLayout) rootView, main,
          signInRecordCv2Calendar, signInRecordCvContent, signInRecordIvCollapse,
          signInRecordToolbarIvBack, signInRecordToolbarTvTitle, signInRecordTvDate,
          signInRecordTvToToday, signInRecordVDate, signInRecordVState0,
          signInRecordVState0RvStudents, signInRecordVState0TvSignIn, signInRecordVState1,
          signInRecordVState1RvStudents, signInRecordVState1TvCount, signInRecordVState2,
          signInRecordVState2RvStudents, signInRecordVState2TvCount, signInRecordVState3,
          signInRecordVState3RvStudents, signInRecordVState3TvCount, signInRecordVState4,
          signInRecordVState4RvStudents, signInRecordVState4TvCount);
    }
    // Reached only through a break, so id holds the resource id whose lookup returned null;
    // getResourceName turns it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resolved name, so a missing date label gives text ending in
    // id/sign_in_record_tv_date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
