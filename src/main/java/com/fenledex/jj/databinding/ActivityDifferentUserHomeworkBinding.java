/*
 * Binds the root of a homework screen layout and fifteen of its child views to typed, final fields
 * for the activity that shows it. Callers either inflate through a LayoutInflater, which creates
 * the layout and forwards its root to bind, or call bind on an existing hierarchy. bind resolves
 * the ids one after another and constructs the object only if all fifteen are found. A missing id
 * ends the search at once and raises a NullPointerException that carries that id's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The private constructor leaves bind as the only way to obtain an instance, so every instance
 * comes from a full set of successful lookups.
 */
public final class ActivityDifferentUserHomeworkBinding implements ViewBinding {
  /**
   * The layout root handed out by getRoot; bind casts it to LinearLayout after the lookups, so
   * another root type fails only at that final step.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView comes from the de.hdodenhof library; the view at this id must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView differentPageHomeworkActCivAvator;

  @NonNull
  public final ImageView differentPageHomeworkActIvConcern;

  /**
   * The field type, not the name, fixes what the layout must hold here: the view at this id has to
   * be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout differentPageHomeworkActLlUserRoot;

  @NonNull
  public final LinearLayout differentPageHomeworkActLlUsers;

  @NonNull
  public final LinearLayout differentPageHomeworkActLlUsersContainer;

  @NonNull
  public final RelativeLayout differentPageHomeworkActRlLoading;

  @NonNull
  public final TextView differentPageHomeworkActTvConcern;

  @NonNull
  public final TextView differentPageHomeworkActTvNickname;

  /**
   * Typed as plain View, so any view class at this id is accepted and this lookup can only fail by
   * being absent.
   */
  @NonNull
  public final View differentPageHomeworkActVGrayLayer;

  @NonNull
  public final MyViewPager differentPageHomeworkActVp;

  /**
   * This is the androidx.appcompat Toolbar; a platform android.widget.Toolbar at the same id would
   * fail the cast in bind.
   */
  @NonNull
  public final Toolbar differentUserHomeworkToolbar;

  @NonNull
  public final LinearLayout differentUserHomeworkToolbarContainer;

  @NonNull
  public final ImageView differentUserHomeworkToolbarIvDrop;

  @NonNull
  public final TextView differentUserHomeworkToolbarTitle;

  @NonNull
  public final TextView differentUserHomeworkToolbarTvRanking;

  /**
   * Parameter order must match the argument order in bind. Several neighbouring parameters share a
   * type, so a swap would still compile but would put the wrong view in a field.
   */
  private ActivityDifferentUserHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView differentPageHomeworkActCivAvator,
      @NonNull ImageView differentPageHomeworkActIvConcern,
      @NonNull RelativeLayout differentPageHomeworkActLlUserRoot,
      @NonNull LinearLayout differentPageHomeworkActLlUsers,
      @NonNull LinearLayout differentPageHomeworkActLlUsersContainer,
      @NonNull RelativeLayout differentPageHomeworkActRlLoading,
      @NonNull TextView differentPageHomeworkActTvConcern,
      @NonNull TextView differentPageHomeworkActTvNickname,
      @NonNull View differentPageHomeworkActVGrayLayer, @NonNull MyViewPager differentPageHomeworkActVp,
      @NonNull Toolbar differentUserHomeworkToolbar,
      @NonNull LinearLayout differentUserHomeworkToolbarContainer,
      @NonNull ImageView differentUserHomeworkToolbarIvDrop,
      @NonNull TextView differentUserHomeworkToolbarTitle,
      @NonNull TextView differentUserHomeworkToolbarTvRanking) {
    this.rootView = rootView;
    this.differentPageHomeworkActCivAvator = differentPageHomeworkActCivAvator;
    this.differentPageHomeworkActIvConcern = differentPageHomeworkActIvConcern;
    this.differentPageHomeworkActLlUserRoot = differentPageHomeworkActLlUserRoot;
    this.differentPageHomeworkActLlUsers = differentPageHomeworkActLlUsers;
    this.differentPageHomeworkActLlUsersContainer = differentPageHomeworkActLlUsersContainer;
    this.differentPageHomeworkActRlLoading = differentPageHomeworkActRlLoading;
    this.differentPageHomeworkActTvConcern = differentPageHomeworkActTvConcern;
    this.differentPageHomeworkActTvNickname = differentPageHomeworkActTvNickname;
    this.differentPageHomeworkActVGrayLayer = differentPageHomeworkActVGrayLayer;
    this.differentPageHomeworkActVp = differentPageHomeworkActVp;
    this.differentUserHomeworkToolbar = differentUserHomeworkToolbar;
    this.differentUserHomeworkToolbarContainer = differentUserHomeworkToolbarContainer;
    this.differentUserHomeworkToolbarIvDrop = differentUserHomeworkToolbarIvDrop;
    this.differentUserHomeworkToolbarTitle = differentUserHomeworkToolbarTitle;
    this.differentUserHomeworkToolbarTvRanking = differentUserHomeworkToolbarTvRanking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no parent layout params and is attached nowhere until
   * the caller places it.
   */
  @NonNull
  public static ActivityDifferentUserHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at parent.addView, so callers that attach must
   * supply the parent.
   */
  @NonNull
  public static ActivityDifferentUserHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of the parent, which bind
    // needs; the parent, when given, still provides layout params.
    View root = inflater.inflate(R.layout.activity_different_user_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose hierarchy contains all fifteen ids, whether or not inflate produced it.
   */
  @NonNull
  public static ActivityDifferentUserHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labelled block, which skips the return and leaves id on
    // the failed lookup. Example: if only different_page_homework_act_ll_users is missing, the
    // first three checks pass, the fourth breaks, and the message names that id.
    missingId: {
      id = R.id.different_page_homework_act_civ_avator;
      // The lookup searches below rootView only; the generic result is cast to the local's type,
      // so a wrong view class throws here instead of returning null.
      CircleImageView differentPageHomeworkActCivAvator = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActCivAvator == null) {
        break missingId;
      }

      id = R.id.different_page_homework_act_iv_concern;
      ImageView differentPageHomeworkActIvConcern = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActIvConcern == null) {
        break missingId;
      }

      id = R.id.different_page_homework_act_ll_user_root;
      RelativeLayout differentPageHomeworkActLlUserRoot = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActLlUserRoot == null) {
        break missingId;
      }

      id = R.id.different_page_homework_act_ll_users;
      LinearLayout differentPageHomeworkActLlUsers = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActLlUsers == null) {
        break missingId;
      }

      id = R.id.different_page_homework_act_ll_usersContainer;
      LinearLayout differentPageHomeworkActLlUsersContainer = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActLlUsersContainer == null) {
        break missingId;
      }

      id = R.id.different_page_homework_act_rl_loading;
      RelativeLayout differentPageHomeworkActRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActRlLoading == null) {
        break missingId;
      }

      id = R.id.different_page_homework_act_tv_concern;
      TextView differentPageHomeworkActTvConcern = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActTvConcern == null) {
        break missingId;
      }

      id = R.id.different_page_homework_act_tv_nickname;
      TextView differentPageHomeworkActTvNickname = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActTvNickname == null) {
        break missingId;
      }

      id = R.id.different_page_homework_act_v_gray_layer;
      View differentPageHomeworkActVGrayLayer = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActVGrayLayer == null) {
        break missingId;
      }

      id = R.id.different_page_homework_act_vp;
      MyViewPager differentPageHomeworkActVp = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkActVp == null) {
        break missingId;
      }

      id = R.id.different_user_homework_toolbar;
      Toolbar differentUserHomeworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (differentUserHomeworkToolbar == null) {
        break missingId;
      }

      id = R.id.different_user_homework_toolbar_container;
      LinearLayout differentUserHomeworkToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (differentUserHomeworkToolbarContainer == null) {
        break missingId;
      }

      id = R.id.different_user_homework_toolbar_iv_drop;
      ImageView differentUserHomeworkToolbarIvDrop = ViewBindings.findChildViewById(rootView, id);
      if (differentUserHomeworkToolbarIvDrop == null) {
        break missingId;
      }

      id = R.id.different_user_homework_toolbar_title;
      TextView differentUserHomeworkToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (differentUserHomeworkToolbarTitle == null) {
        break missingId;
      }

      id = R.id.different_user_homework_toolbar_tv_ranking;
      TextView differentUserHomeworkToolbarTvRanking = ViewBindings.findChildViewById(rootView, id);
      if (differentUserHomeworkToolbarTvRanking == null) {
        break missingId;
      }

      // Runs only when every check above passed; the LinearLayout cast of rootView is the last
      // point at which bind can still fail.
      return new ActivityDifferentUserHomeworkBinding((LinearLayout) rootView,
          differentPageHomeworkActCivAvator, differentPageHomeworkActIvConcern,
          differentPageHomeworkActLlUserRoot, differentPageHomeworkActLlUsers,
          differentPageHomeworkActLlUsersContainer, differentPageHomeworkActRlLoading,
          differentPageHomeworkActTvConcern, differentPageHomeworkActTvNickname,
          differentPageHomeworkActVGrayLayer, differentPageHomeworkActVp, differentUserHomeworkToolbar,
          differentUserHomeworkToolbarContainer, differentUserHomeworkToolbarIvDrop,
          differentUserHomeworkToolbarTitle, differentUserHomeworkToolbarTvRanking);
    }
    // The numeric id is turned into its package:id/entry resource name so the exception message
    // can identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
