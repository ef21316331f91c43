/*
 * Binds the fragment_definition layout, whose root is a FrameLayout, to typed fields for nine
 * descendant views, two of them ProgressWebView instances from the app's widget package. inflate
 * builds the tree and passes it to bind. bind searches for the views one by one in a fixed order
 * and builds the binding only once all of them are found. The first missing view stops the search
 * and is reported by resource name in a NullPointerException, so callers get either a complete
 * binding or an exception.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;

/**
 * 释义
 */
public final class FragmentDefinitionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is a FrameLayout because bind casts the layout root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView definitionCvBaikeMean;

  @NonNull
  public final TextView definitionCvBaikeMeanTvMean;

  @NonNull
  public final LinearLayout definitionCvBasicMean;

  @NonNull
  public final ProgressWebView definitionCvBasicMeanWebview;

  @NonNull
  public final LinearLayout definitionCvDetailMean;

  @NonNull
  public final ProgressWebView definitionCvDetailMeanWebview;

  @NonNull
  public final LinearLayout definitionCvSingleWordInfo;

  @NonNull
  public final LinearLayout definitionCvSingleWordInfoLlBushoubihua;

  @NonNull
  public final LinearLayout definitionCvSingleWordInfoLlFantijiegou;

  /**
   * Private so that bindings come only from bind, whose checks ensure each argument is non-null.
   */
  private FragmentDefinitionBinding(@NonNull FrameLayout rootView,
      @NonNull CardView definitionCvBaikeMean, @NonNull TextView definitionCvBaikeMeanTvMean,
      @NonNull LinearLayout definitionCvBasicMean,
      @NonNull ProgressWebView definitionCvBasicMeanWebview,
      @NonNull LinearLayout definitionCvDetailMean,
      @NonNull ProgressWebView definitionCvDetailMeanWebview,
      @NonNull LinearLayout definitionCvSingleWordInfo,
      @NonNull LinearLayout definitionCvSingleWordInfoLlBushoubihua,
      @NonNull LinearLayout definitionCvSingleWordInfoLlFantijiegou) {
    this.rootView = rootView;
    this.definitionCvBaikeMean = definitionCvBaikeMean;
    this.definitionCvBaikeMeanTvMean = definitionCvBaikeMeanTvMean;
    this.definitionCvBasicMean = definitionCvBasicMean;
    this.definitionCvBasicMeanWebview = definitionCvBasicMeanWebview;
    this.definitionCvDetailMean = definitionCvDetailMean;
    this.definitionCvDetailMeanWebview = definitionCvDetailMeanWebview;
    this.definitionCvSingleWordInfo = definitionCvSingleWordInfo;
    this.definitionCvSingleWordInfoLlBushoubihua = definitionCvSingleWordInfoLlBushoubihua;
    this.definitionCvSingleWordInfoLlFantijiegou = definitionCvSingleWordInfoLlFantijiegou;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout parameters and the caller must attach
   * it.
   */
  @NonNull
  public static FragmentDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. If attaching is requested, addView does it, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefinitionBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the code after the block can name the view that failed.
    int id;
    // For example, if definition_cv_detail_mean_webview is missing, the first five lookups succeed
    // and id is R.id.definition_cv_detail_mean_webview at the break. The last three views are
    // skipped and the exception names that id.
    missingId: {
      id = R.id.definition_cv_baike_mean;
      CardView definitionCvBaikeMean = ViewBindings.findChildViewById(rootView, id);
      if (definitionCvBaikeMean == null) {
        break missingId;
      }

      id = R.id.definition_cv_baike_mean_tv_mean;
      TextView definitionCvBaikeMeanTvMean = ViewBindings.findChildViewById(rootView, id);
      if (definitionCvBaikeMeanTvMean == null) {
        break missingId;
      }

      id = R.id.definition_cv_basic_mean;
      LinearLayout definitionCvBasicMean = ViewBindings.findChildViewById(rootView, id);
      if (definitionCvBasicMean == null) {
        break missingId;
      }

      id = R.id.definition_cv_basic_mean_webview;
      // The generic lookup is assigned to a ProgressWebView, so the view with this id must be that
      // class or a subclass, or the assignment throws ClassCastException.
      ProgressWebView definitionCvBasicMeanWebview = ViewBindings.findChildViewById(rootView, id);
      if (definitionCvBasicMeanWebview == null) {
        break missingId;
      }

      id = R.id.definition_cv_detail_mean;
      LinearLayout definitionCvDetailMean = ViewBindings.findChildViewById(rootView, id);
      if (definitionCvDetailMean == null) {
        break missingId;
      }

      id = R.id.definition_cv_detail_mean_webview;
      ProgressWebView definitionCvDetailMeanWebview = ViewBindings.findChildViewById(rootView, id);
      if (definitionCvDetailMeanWebview == null) {
        break missingId;
      }

      id = R.id.definition_cv_single_word_info;
      LinearLayout definitionCvSingleWordInfo = ViewBindings.findChildViewById(rootView, id);
      if (definitionCvSingleWordInfo == null) {
        break missingId;
      }

      id = R.id.definition_cv_single_word_info_ll_bushoubihua;
      LinearLayout definitionCvSingleWordInfoLlBushoubihua = ViewBindings.findChildViewById(rootView, id);
      if (definitionCvSingleWordInfoLlBushoubihua == null) {
        break missingId;
      }

      id = R.id.definition_cv_single_word_info_ll_fantijiegou;
      LinearLayout definitionCvSingleWordInfoLlFantijiegou = ViewBindings.findChildViewById(rootView, id);
      if (definitionCvSingleWordInfoLlFantijiegou == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast throws ClassCastException unless the
      // layout root is a FrameLayout.
      return new FragmentDefinitionBinding((FrameLayout) rootView, definitionCvBaikeMean,
          definitionCvBaikeMeanTvMean, definitionCvBasicMean, definitionCvBasicMeanWebview,
          definitionCvDetailMean, definitionCvDetailMeanWebview, definitionCvSingleWordInfo,
          definitionCvSingleWordInfoLlBushoubihua, definitionCvSingleWordInfoLlFantijiegou);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
