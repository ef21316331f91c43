/*
 * Binds the seven views of the activity_exercise_book_home layout to typed fields under a
 * LinearLayout root. One ImageView, one RecyclerView, three TextViews and two LinearLayouts are
 * found by id. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and then call bind. bind builds the instance only when every id resolves, so no returned
 * binding has a null field. A missing id instead produces a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Each field is set once by the private constructor from a lookup in bind.
 */
public final class ActivityExerciseBookHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView exerciseBookHomeToolbarIvBack;

  @NonNull
  public final RecyclerView exerciseBookHomeToolbarRvBooks;

  @NonNull
  public final TextView exerciseBookHomeToolbarTvBookActionJiancha;

  @NonNull
  public final TextView exerciseBookHomeToolbarTvBookActionPigai;

  @NonNull
  public final TextView exerciseBookHomeToolbarTvSubject;

  /**
   * Typed as LinearLayout, so the view with this id must be one or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout exerciseBookHomeToolbarVBookAction;

  @NonNull
  public final LinearLayout exerciseBookHomeToolbarVSubject;

  /**
   * Private, so every instance comes from bind after all seven lookups have passed their null
   * checks.
   */
  private ActivityExerciseBookHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exerciseBookHomeToolbarIvBack,
      @NonNull RecyclerView exerciseBookHomeToolbarRvBooks,
      @NonNull TextView exerciseBookHomeToolbarTvBookActionJiancha,
      @NonNull TextView exerciseBookHomeToolbarTvBookActionPigai,
      @NonNull TextView exerciseBookHomeToolbarTvSubject,
      @NonNull LinearLayout exerciseBookHomeToolbarVBookAction,
      @NonNull LinearLayout exerciseBookHomeToolbarVSubject) {
    this.rootView = rootView;
    this.exerciseBookHomeToolbarIvBack = exerciseBookHomeToolbarIvBack;
    this.exerciseBookHomeToolbarRvBooks = exerciseBookHomeToolbarRvBooks;
    this.exerciseBookHomeToolbarTvBookActionJiancha = exerciseBookHomeToolbarTvBookActionJiancha;
    this.exerciseBookHomeToolbarTvBookActionPigai = exerciseBookHomeToolbarTvBookActionPigai;
    this.exerciseBookHomeToolbarTvSubject = exerciseBookHomeToolbarTvSubject;
    this.exerciseBookHomeToolbarVBookAction = exerciseBookHomeToolbarVBookAction;
    this.exerciseBookHomeToolbarVSubject = exerciseBookHomeToolbarVSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseBookHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseBookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout's root, and not the parent, comes back
    // for bind. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_exercise_book_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseBookHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order. The first null breaks out of this block, leaving id on the
    // view that could not be found.
    missingId: {
      id = R.id.exercise_book_home_toolbar_iv_back;
      ImageView exerciseBookHomeToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBookHomeToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.exercise_book_home_toolbar_rv_books;
      RecyclerView exerciseBookHomeToolbarRvBooks = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBookHomeToolbarRvBooks == null) {
        break missingId;
      }

      id = R.id.exercise_book_home_toolbar_tv_book_action_jiancha;
      TextView exerciseBookHomeToolbarTvBookActionJiancha = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBookHomeToolbarTvBookActionJiancha == null) {
        break missingId;
      }

      id = R.id.exercise_book_home_toolbar_tv_book_action_pigai;
      TextView exerciseBookHomeToolbarTvBookActionPigai = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBookHomeToolbarTvBookActionPigai == null) {
        break missingId;
      }

      id = R.id.exercise_book_home_toolbar_tv_subject;
      TextView exerciseBookHomeToolbarTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBookHomeToolbarTvSubject == null) {
        break missingId;
      }

      id = R.id.exercise_book_home_toolbar_v_book_action;
      LinearLayout exerciseBookHomeToolbarVBookAction = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBookHomeToolbarVBookAction == null) {
        break missingId;
      }

      id = R.id.exercise_book_home_toolbar_v_subject;
      LinearLayout exerciseBookHomeToolbarVSubject = ViewBindings.findChildViewById(rootView, id);
      if (exerciseBookHomeToolbarVSubject == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException instead of the missing-view error.
      return new ActivityExerciseBookHomeBinding((LinearLayout) rootView,
          exerciseBookHomeToolbarIvBack, exerciseBookHomeToolbarRvBooks,
          exerciseBookHomeToolbarTvBookActionJiancha, exerciseBookHomeToolbarTvBookActionPigai,
          exerciseBookHomeToolbarTvSubject, exerciseBookHomeToolbarVBookAction,
          exerciseBookHomeToolbarVSubject);
    }
    // Example: if exercise_book_home_toolbar_v_book_action is missing, the first five lookups
    // succeed and the sixth breaks out, so its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
