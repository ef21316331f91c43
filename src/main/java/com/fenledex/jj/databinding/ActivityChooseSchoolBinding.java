/*
 * Holds typed, final references to the root and eighteen child views of the activity_choose_school
 * layout, so callers can reach them without repeated lookups. Callers get an instance from
 * inflate, which builds the layout and passes its root to bind, or from bind applied to a tree
 * that is already inflated. bind looks up each child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find; otherwise it hands the root, cast to
 * LinearLayout, and every child to the private constructor. Nothing here changes the references
 * after bind returns.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.taltetia.common.base.widget.LoadingView;
import com.taltetia.common.parent.widget.MarqueeTextView;

/**
 * Implementing ViewBinding lets code that accepts any binding reach the root through getRoot; each
 * instance belongs to exactly one inflated view tree.
 */
public final class ActivityChooseSchoolBinding implements ViewBinding {
  /**
   * The bound tree's root, kept private and exposed only through getRoot; it is typed LinearLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseSchoolLlResult;

  @NonNull
  public final RecyclerView chooseSchoolRvDistrict;

  @NonNull
  public final RecyclerView chooseSchoolRvResult;

  @NonNull
  public final LinearLayout chooseSchoolSearch;

  @NonNull
  public final EditText chooseSchoolSearchEt;

  @NonNull
  public final ImageView chooseSchoolSearchIvGpsLocation;

  @NonNull
  public final ImageView chooseSchoolSearchIvSearch;

  @NonNull
  public final LinearLayout chooseSchoolSearchLlGpsLocation;

  @NonNull
  public final LinearLayout chooseSchoolSearchLvLocation;

  /**
   * Declared as the project's MarqueeTextView, so the lookup in bind checks for that class and
   * callers can use its own members without casting.
   */
  @NonNull
  public final MarqueeTextView chooseSchoolSearchTvCurrentLocation;

  @NonNull
  public final TextView chooseSchoolSearchTvGpsLocation;

  @NonNull
  public final TextView chooseSchoolSearchTvLocation;

  @NonNull
  public final TextView chooseSchoolSearchTvRelocation;

  @NonNull
  public final LinearLayout chooseSchoolSearchVLocation;

  @NonNull
  public final ImageView chooseSchoolToolbarIvBack;

  @NonNull
  public final TextView chooseSchoolToolbarTvCommit;

  @NonNull
  public final TextView chooseSchoolTvCommit;

  /**
   * Declared as the project's LoadingView rather than a plain View, so a view with this id but
   * another class makes bind fail at the lookup.
   */
  @NonNull
  public final LoadingView chooseSchoolVLoading;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * the constructor only stores them.
   */
  private ActivityChooseSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseSchoolLlResult, @NonNull RecyclerView chooseSchoolRvDistrict,
      @NonNull RecyclerView chooseSchoolRvResult, @NonNull LinearLayout chooseSchoolSearch,
      @NonNull EditText chooseSchoolSearchEt, @NonNull ImageView chooseSchoolSearchIvGpsLocation,
      @NonNull ImageView chooseSchoolSearchIvSearch,
      @NonNull LinearLayout chooseSchoolSearchLlGpsLocation,
      @NonNull LinearLayout chooseSchoolSearchLvLocation,
      @NonNull MarqueeTextView chooseSchoolSearchTvCurrentLocation,
      @NonNull TextView chooseSchoolSearchTvGpsLocation,
      @NonNull TextView chooseSchoolSearchTvLocation,
      @NonNull TextView chooseSchoolSearchTvRelocation,
      @NonNull LinearLayout chooseSchoolSearchVLocation, @NonNull ImageView chooseSchoolToolbarIvBack,
      @NonNull TextView chooseSchoolToolbarTvCommit, @NonNull TextView chooseSchoolTvCommit,
      @NonNull LoadingView chooseSchoolVLoading) {
    this.rootView = rootView;
    this.chooseSchoolLlResult = chooseSchoolLlResult;
    this.chooseSchoolRvDistrict = chooseSchoolRvDistrict;
    this.chooseSchoolRvResult = chooseSchoolRvResult;
    this.chooseSchoolSearch = chooseSchoolSearch;
    this.chooseSchoolSearchEt = chooseSchoolSearchEt;
    this.chooseSchoolSearchIvGpsLocation = chooseSchoolSearchIvGpsLocation;
    this.chooseSchoolSearchIvSearch = chooseSchoolSearchIvSearch;
    this.chooseSchoolSearchLlGpsLocation = chooseSchoolSearchLlGpsLocation;
    this.chooseSchoolSearchLvLocation = chooseSchoolSearchLvLocation;
    this.chooseSchoolSearchTvCurrentLocation = chooseSchoolSearchTvCurrentLocation;
    this.chooseSchoolSearchTvGpsLocation = chooseSchoolSearchTvGpsLocation;
    this.chooseSchoolSearchTvLocation = chooseSchoolSearchTvLocation;
    this.chooseSchoolSearchTvRelocation = chooseSchoolSearchTvRelocation;
    this.chooseSchoolSearchVLocation = chooseSchoolSearchVLocation;
    this.chooseSchoolToolbarIvBack = chooseSchoolToolbarIvBack;
    this.chooseSchoolToolbarTvCommit = chooseSchoolToolbarTvCommit;
    this.chooseSchoolTvCommit = chooseSchoolTvCommit;
    this.chooseSchoolVLoading = chooseSchoolVLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything, as when a caller passes getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching, so parent still supplies layout
    // parameters and inflate returns the layout's own root rather than the parent; the attach is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_choose_school, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the children are already in the parent's hierarchy when
    // they are looked up.
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSchoolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the exception code after it,
    // skipping the constructor; reaching the return means all eighteen views were found.
    missingId: {
      // The id is stored before each lookup, so after a break it still identifies the view that
      // was missing.
      id = R.id.choose_school_ll_result;
      // findChildViewById returns a generically typed result, so a view with this id but another
      // class fails here with ClassCastException rather than with the missing-view message.
      LinearLayout chooseSchoolLlResult = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolLlResult == null) {
        break missingId;
      }

      id = R.id.choose_school_rv_district;
      RecyclerView chooseSchoolRvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolRvDistrict == null) {
        break missingId;
      }

      id = R.id.choose_school_rv_result;
      RecyclerView chooseSchoolRvResult = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolRvResult == null) {
        break missingId;
      }

      id = R.id.choose_school_search;
      LinearLayout chooseSchoolSearch = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearch == null) {
        break missingId;
      }

      id = R.id.choose_school_search_et;
      EditText chooseSchoolSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchEt == null) {
        break missingId;
      }

      id = R.id.choose_school_search_iv_gps_location;
      ImageView chooseSchoolSearchIvGpsLocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchIvGpsLocation == null) {
        break missingId;
      }

      id = R.id.choose_school_search_iv_search;
      ImageView chooseSchoolSearchIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchIvSearch == null) {
        break missingId;
      }

      id = R.id.choose_school_search_ll_gps_location;
      LinearLayout chooseSchoolSearchLlGpsLocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchLlGpsLocation == null) {
        break missingId;
      }

      id = R.id.choose_school_search_lv_location;
      LinearLayout chooseSchoolSearchLvLocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchLvLocation == null) {
        break missingId;
      }

      id = R.id.choose_school_search_tv_current_location;
      MarqueeTextView chooseSchoolSearchTvCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchTvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.choose_school_search_tv_gps_location;
      TextView chooseSchoolSearchTvGpsLocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchTvGpsLocation == null) {
        break missingId;
      }

      id = R.id.choose_school_search_tv_location;
      TextView chooseSchoolSearchTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchTvLocation == null) {
        break missingId;
      }

      id = R.id.choose_school_search_tv_relocation;
      TextView chooseSchoolSearchTvRelocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchTvRelocation == null) {
        break missingId;
      }

      id = R.id.choose_school_search_v_location;
      LinearLayout chooseSchoolSearchVLocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolSearchVLocation == null) {
        break missingId;
      }

      id = R.id.choose_school_toolbar_iv_back;
      ImageView chooseSchoolToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.choose_school_toolbar_tv_commit;
      TextView chooseSchoolToolbarTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolToolbarTvCommit == null) {
        break missingId;
      }

      id = R.id.choose_school_tv_commit;
      TextView chooseSchoolTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolTvCommit == null) {
        break missingId;
      }

      id = R.id.choose_school_v_loading;
      LoadingView chooseSchoolVLoading = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchoolVLoading == null) {
        break missingId;
      }

      // The root is cast here; a root that is not a LinearLayout throws ClassCastException even
      // though every child was found.
      return new ActivityChooseSchoolBinding((LinearLayout) rootView, chooseSchoolLlResult,
          chooseSchoolRvDistrict, chooseSchoolRvResult, chooseSchoolSearch, chooseSchoolSearchEt,
          chooseSchoolSearchIvGpsLocation, chooseSchoolSearchIvSearch,
          chooseSchoolSearchLlGpsLocation, chooseSchoolSearchLvLocation,
          chooseSchoolSearchTvCurrentLocation, chooseSchoolSearchTvGpsLocation,
          chooseSchoolSearchTvLocation, chooseSchoolSearchTvRelocation, chooseSchoolSearchVLocation,
          chooseSchoolToolbarIvBack, chooseSchoolToolbarTvCommit, chooseSchoolTvCommit,
          chooseSchoolVLoading);
    }
    // getResourceName gives the full package:type/entry name. For example, if only
    // choose_school_search_et is absent, the first four lookups succeed, the fifth breaks, and the
    // message ends with id/choose_school_search_et.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups stop there; views later in the
    // order may be missing as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
