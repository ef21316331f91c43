/*
 * Gives an activity typed, final handles to sixteen child views of its layout, so callers reach
 * each one without looking it up again. A caller either passes a LayoutInflater to inflate, which
 * builds the layout and hands the root to bind, or passes an existing root straight to bind. bind
 * looks up the children by id in a fixed order and constructs the object only when every lookup
 * succeeds. The first absent id stops the search with a NullPointerException that names it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

/**
 * Instances come only from bind, because the constructor is private; apart from the view
 * references the object keeps no state.
 */
public final class ActivityDict2Binding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the view it was given to LinearLayout, so any
   * other root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton dict2FabAudioInput;

  @NonNull
  public final ImageView dict2IvCleanHistory;

  @NonNull
  public final LinearLayout dict2LlHistory;

  @NonNull
  public final LinearLayout dict2LlResult;

  @NonNull
  public final RelativeLayout dict2RlError;

  @NonNull
  public final RecyclerView dict2RvHistory;

  @NonNull
  public final TabLayout dict2TlResults;

  @NonNull
  public final RelativeLayout dict2Toolbar;

  @NonNull
  public final EditText dict2ToolbarEtSearch;

  @NonNull
  public final ImageView dict2ToolbarIvBack;

  @NonNull
  public final ImageView dict2ToolbarIvClean;

  @NonNull
  public final ImageView dict2ToolbarIvSearch;

  @NonNull
  public final TextView dict2TvErrorDesc;

  @NonNull
  public final TextView dict2TvErrorTry;

  @NonNull
  public final TextView dict2TvNoHistory;

  /**
   * The view found at this id must be a MyViewPager; a view of another class with the same id
   * throws ClassCastException at the lookup, not the missing-id message.
   */
  @NonNull
  public final MyViewPager dict2Vp;

  /**
   * bind calls this only after every lookup has returned non-null, so each field is assigned once
   * and never holds null.
   */
  private ActivityDict2Binding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton dict2FabAudioInput, @NonNull ImageView dict2IvCleanHistory,
      @NonNull LinearLayout dict2LlHistory, @NonNull LinearLayout dict2LlResult,
      @NonNull RelativeLayout dict2RlError, @NonNull RecyclerView dict2RvHistory,
      @NonNull TabLayout dict2TlResults, @NonNull RelativeLayout dict2Toolbar,
      @NonNull EditText dict2ToolbarEtSearch, @NonNull ImageView dict2ToolbarIvBack,
      @NonNull ImageView dict2ToolbarIvClean, @NonNull ImageView dict2ToolbarIvSearch,
      @NonNull TextView dict2TvErrorDesc, @NonNull TextView dict2TvErrorTry,
      @NonNull TextView dict2TvNoHistory, @NonNull MyViewPager dict2Vp) {
    this.rootView = rootView;
    this.dict2FabAudioInput = dict2FabAudioInput;
    this.dict2IvCleanHistory = dict2IvCleanHistory;
    this.dict2LlHistory = dict2LlHistory;
    this.dict2LlResult = dict2LlResult;
    this.dict2RlError = dict2RlError;
    this.dict2RvHistory = dict2RvHistory;
    this.dict2TlResults = dict2TlResults;
    this.dict2Toolbar = dict2Toolbar;
    this.dict2ToolbarEtSearch = dict2ToolbarEtSearch;
    this.dict2ToolbarIvBack = dict2ToolbarIvBack;
    this.dict2ToolbarIvClean = dict2ToolbarIvClean;
    this.dict2ToolbarIvSearch = dict2ToolbarIvSearch;
    this.dict2TvErrorDesc = dict2TvErrorDesc;
    this.dict2TvErrorTry = dict2TvErrorTry;
    this.dict2TvNoHistory = dict2TvNoHistory;
    this.dict2Vp = dict2Vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached until the
   * caller places it.
   */
  @NonNull
  public static ActivityDict2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it without
   * a check.
   */
  @NonNull
  public static ActivityDict2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root rather than the
    // parent; the parent still supplies layout params, and the manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_dict2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any hierarchy already built from this layout, not only one produced by inflate.
   */
  @NonNull
  public static ActivityDict2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed check breaks out of this labelled block and skips the return, leaving id set to the
    // id that failed. Example: if the first two views exist but dict2_ll_history does not, the
    // third check breaks, the exception names that id, and the later ids are never checked.
    missingId: {
      id = R.id.dict2_fab_audio_input;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when the id is absent.
      FloatingActionButton dict2FabAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (dict2FabAudioInput == null) {
        break missingId;
      }

      id = R.id.dict2_iv_clean_history;
      ImageView dict2IvCleanHistory = ViewBindings.findChildViewById(rootView, id);
      if (dict2IvCleanHistory == null) {
        break missingId;
      }

      id = R.id.dict2_ll_history;
      LinearLayout dict2LlHistory = ViewBindings.findChildViewById(rootView, id);
      if (dict2LlHistory == null) {
        break missingId;
      }

      id = R.id.dict2_ll_result;
      LinearLayout dict2LlResult = ViewBindings.findChildViewById(rootView, id);
      if (dict2LlResult == null) {
        break missingId;
      }

      id = R.id.dict2_rl_error;
      RelativeLayout dict2RlError = ViewBindings.findChildViewById(rootView, id);
      if (dict2RlError == null) {
        break missingId;
      }

      id = R.id.dict2_rv_history;
      RecyclerView dict2RvHistory = ViewBindings.findChildViewById(rootView, id);
      if (dict2RvHistory == null) {
        break missingId;
      }

      id = R.id.dict2_tl_results;
      TabLayout dict2TlResults = ViewBindings.findChildViewById(rootView, id);
      if (dict2TlResults == null) {
        break missingId;
      }

      id = R.id.dict2_toolbar;
      RelativeLayout dict2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (dict2Toolbar == null) {
        break missingId;
      }

      id = R.id.dict2_toolbar_et_search;
      EditText dict2ToolbarEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (dict2ToolbarEtSearch == null) {
        break missingId;
      }

      id = R.id.dict2_toolbar_iv_back;
      ImageView dict2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (dict2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.dict2_toolbar_iv_clean;
      ImageView dict2ToolbarIvClean = ViewBindings.findChildViewById(rootView, id);
      if (dict2ToolbarIvClean == null) {
        break missingId;
      }

      id = R.id.dict2_toolbar_iv_search;
      ImageView dict2ToolbarIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (dict2ToolbarIvSearch == null) {
        break missingId;
      }

      id = R.id.dict2_tv_error_desc;
      TextView dict2TvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (dict2TvErrorDesc == null) {
        break missingId;
      }

      id = R.id.dict2_tv_error_try;
      TextView dict2TvErrorTry = ViewBindings.findChildViewById(rootView, id);
      if (dict2TvErrorTry == null) {
        break missingId;
      }

      id = R.id.dict2_tv_no_history;
      TextView dict2TvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (dict2TvNoHistory == null) {
        break missingId;
      }

      id = R.id.dict2_vp;
      MyViewPager dict2Vp = ViewBindings.findChildViewById(rootView, id);
      if (dict2Vp == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the LinearLayout cast is the last point at
      // which bind can still fail.
      return new ActivityDict2Binding((LinearLayout) rootView, dict2FabAudioInput,
          dict2IvCleanHistory, dict2LlHistory, dict2LlResult, dict2RlError, dict2RvHistory,
          dict2TlResults, dict2Toolbar, dict2ToolbarEtSearch, dict2ToolbarIvBack,
          dict2ToolbarIvClean, dict2ToolbarIvSearch, dict2TvErrorDesc, dict2TvErrorTry,
          dict2TvNoHistory, dict2Vp);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the message,
    // and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
