/*
 * Binds the views of the activity_home_backup layout, a RelativeLayout root with 21 child views
 * found by id, into one object of final fields. The static inflate methods build the view tree
 * from the layout and hand its root to bind. bind then looks up each child id in a fixed order and
 * constructs the binding only when every lookup succeeds. If any lookup fails, bind throws and
 * never returns a partly filled binding. The binding holds the views without changing them, so
 * callers read the public fields after inflate or bind has returned.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHomeBackupBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, which getRoot returns; bind casts the view it was given
   * to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and is set once by the constructor from a lookup that bind has
   * already checked for null, so none of these fields is null on a constructed binding.
   */
  @NonNull
  public final Button personalCenterBtnCharge;

  @NonNull
  public final Button personalCenterBtnObtainBeans;

  @NonNull
  public final ImageView personalCenterIvMessages;

  @NonNull
  public final ImageView personalCenterIvSettings;

  @NonNull
  public final LinearLayout personalCenterLl;

  @NonNull
  public final LinearLayout personalCenterLlCharge;

  @NonNull
  public final RelativeLayout personalCenterRlCenter;

  @NonNull
  public final TextView personalCenterTvBeans;

  @NonNull
  public final TextView personalCenterTvConis;

  @NonNull
  public final TextView personalCenterTvExercises;

  @NonNull
  public final TextView personalCenterTvGrade;

  @NonNull
  public final TextView personalCenterTvHomework;

  @NonNull
  public final TextView personalCenterTvMime;

  @NonNull
  public final TextView personalCenterTvMyCollections;

  @NonNull
  public final TextView personalCenterTvMyFriends;

  @NonNull
  public final TextView personalCenterTvMySatchel;

  @NonNull
  public final TextView personalCenterTvName;

  @NonNull
  public final TextView personalCenterTvQuiz;

  @NonNull
  public final TextView personalCenterTvTeachers;

  @NonNull
  public final View personalCenterVDevider;

  /**
   * Typed as the circle image view from the hdodenhof library; if the view found for this id is of
   * another class, bind fails with ClassCastException at the assignment instead of the
   * missing-view error.
   */
  @NonNull
  public final CircleImageView personalCetnerIvAvator;

  /**
   * Private, so bind is the only way to create an instance, and every instance comes from a run in
   * which all 21 ids were found.
   */
  private ActivityHomeBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button personalCenterBtnCharge, @NonNull Button personalCenterBtnObtainBeans,
      @NonNull ImageView personalCenterIvMessages, @NonNull ImageView personalCenterIvSettings,
      @NonNull LinearLayout personalCenterLl, @NonNull LinearLayout personalCenterLlCharge,
      @NonNull RelativeLayout personalCenterRlCenter, @NonNull TextView personalCenterTvBeans,
      @NonNull TextView personalCenterTvConis, @NonNull TextView personalCenterTvExercises,
      @NonNull TextView personalCenterTvGrade, @NonNull TextView personalCenterTvHomework,
      @NonNull TextView personalCenterTvMime, @NonNull TextView personalCenterTvMyCollections,
      @NonNull TextView personalCenterTvMyFriends, @NonNull TextView personalCenterTvMySatchel,
      @NonNull TextView personalCenterTvName, @NonNull TextView personalCenterTvQuiz,
      @NonNull TextView personalCenterTvTeachers, @NonNull View personalCenterVDevider,
      @NonNull CircleImageView personalCetnerIvAvator) {
    // Assignments follow the parameter order, and bind passes its arguments in that same order;
    // many parameters share the type TextView, so swapping two of them would still compile but
    // would wire a field to the wrong view.
    this.rootView = rootView;
    this.personalCenterBtnCharge = personalCenterBtnCharge;
    this.personalCenterBtnObtainBeans = personalCenterBtnObtainBeans;
    this.personalCenterIvMessages = personalCenterIvMessages;
    this.personalCenterIvSettings = personalCenterIvSettings;
    this.personalCenterLl = personalCenterLl;
    this.personalCenterLlCharge = personalCenterLlCharge;
    this.personalCenterRlCenter = personalCenterRlCenter;
    this.personalCenterTvBeans = personalCenterTvBeans;
    this.personalCenterTvConis = personalCenterTvConis;
    this.personalCenterTvExercises = personalCenterTvExercises;
    this.personalCenterTvGrade = personalCenterTvGrade;
    this.personalCenterTvHomework = personalCenterTvHomework;
    this.personalCenterTvMime = personalCenterTvMime;
    this.personalCenterTvMyCollections = personalCenterTvMyCollections;
    this.personalCenterTvMyFriends = personalCenterTvMyFriends;
    this.personalCenterTvMySatchel = personalCenterTvMySatchel;
    this.personalCenterTvName = personalCenterTvName;
    this.personalCenterTvQuiz = personalCenterTvQuiz;
    this.personalCenterTvTeachers = personalCenterTvTeachers;
    this.personalCenterVDevider = personalCenterVDevider;
    this.personalCetnerIvAvator = personalCetnerIvAvator;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use the root's
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build layout params for the root,
   * and the root's layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static ActivityHomeBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityHomeBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater make layout params from the parent
    // while still returning the layout root; the code adds the view to the parent itself so that
    // the root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_home_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups and the missing-view check live only in bind, so both inflate paths share them.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBackupBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block past the return statement and lands on
    // the error code below it; falling out of the block happens only through a break.
    missingId: {
      // Lookups run in declaration order, and the first missing id stops the scan; if both the
      // charge button and the name text are absent, only the charge button's id is reported.
      id = R.id.personal_center_btn_charge;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches; the result is cast to the declared type at the assignment.
      Button personalCenterBtnCharge = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterBtnCharge == null) {
        break missingId;
      }

      id = R.id.personal_center_btn_obtain_beans;
      Button personalCenterBtnObtainBeans = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterBtnObtainBeans == null) {
        break missingId;
      }

      id = R.id.personal_center_iv_messages;
      ImageView personalCenterIvMessages = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterIvMessages == null) {
        break missingId;
      }

      id = R.id.personal_center_iv_settings;
      ImageView personalCenterIvSettings = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterIvSettings == null) {
        break missingId;
      }

      id = R.id.personal_center_ll;
      LinearLayout personalCenterLl = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterLl == null) {
        break missingId;
      }

      id = R.id.personal_center_ll_charge;
      LinearLayout personalCenterLlCharge = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterLlCharge == null) {
        break missingId;
      }

      id = R.id.personal_center_rl_center;
      RelativeLayout personalCenterRlCenter = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterRlCenter == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_beans;
      TextView personalCenterTvBeans = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvBeans == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_conis;
      TextView personalCenterTvConis = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvConis == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_exercises;
      TextView personalCenterTvExercises = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvExercises == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_grade;
      TextView personalCenterTvGrade = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvGrade == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_homework;
      TextView personalCenterTvHomework = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvHomework == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_mime;
      TextView personalCenterTvMime = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvMime == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_my_collections;
      TextView personalCenterTvMyCollections = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvMyCollections == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_my_friends;
      TextView personalCenterTvMyFriends = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvMyFriends == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_my_satchel;
      TextView personalCenterTvMySatchel = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvMySatchel == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_name;
      TextView personalCenterTvName = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvName == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_quiz;
      TextView personalCenterTvQuiz = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvQuiz == null) {
        break missingId;
      }

      id = R.id.personal_center_tv_teachers;
      TextView personalCenterTvTeachers = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterTvTeachers == null) {
        break missingId;
      }

      id = R.id.personal_center_v_devider;
      // Declared as a plain View, so the view with this id may be of any class.
      View personalCenterVDevider = ViewBindings.findChildViewById(rootView, id);
      if (personalCenterVDevider == null) {
        break missingId;
      }

      id = R.id.personal_cetner_iv_avator;
      CircleImageView personalCetnerIvAvator = ViewBindings.findChildViewById(rootView, id);
      if (personalCetnerIvAvator == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityHomeBackupBinding((RelativeLayout) rootView, personalCenterBtnCharge,
          personalCenterBtnObtainBeans, personalCenterIvMessages, personalCenterIvSettings,
          personalCenterLl, personalCenterLlCharge, personalCenterRlCenter, personalCenterTvBeans,
          personalCenterTvConis, personalCenterTvExercises, personalCenterTvGrade,
          personalCenterTvHomework, personalCenterTvMime, personalCenterTvMyCollections,
          personalCenterTvMyFriends, personalCenterTvMySatchel, personalCenterTvName,
          personalCenterTvQuiz, personalCenterTvTeachers, personalCenterVDevider,
          personalCetnerIvAvator);
    }
    // Gives the full resource name, for example "com.fenledex.jj:id/personal_center_tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive an
    // incomplete binding; the message is the fixed prefix followed by the resource name of the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
