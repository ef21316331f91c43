/*
 * Holds typed references to the views of the item_analysis_vp layout: a root RelativeLayout plus
 * seven required children, among them a PhotoView, an AnalysisView and a page-indicator TextView.
 * Callers get an instance from either inflate overload, which builds the view tree and hands it to
 * bind, or by calling bind directly on a tree that is already inflated. bind looks up every child
 * by ID and either returns a fully populated binding or throws, so a caller never receives a
 * binding with a missing field. All fields are final and are set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.AnalysisView;

public final class ItemAnalysisVpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to this type, so the layout's top element
   * must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemAnalysisRlLoading;

  @NonNull
  public final AnalysisView itemAnalysisVpAnalysisview;

  @NonNull
  public final PhotoView itemAnalysisVpIvHomework;

  @NonNull
  public final ImageView itemAnalysisVpIvUploadHomeowrk;

  @NonNull
  public final LinearLayout itemAnalysisVpLlAnalysis;

  @NonNull
  public final RelativeLayout itemAnalysisVpRlEmpty;

  @NonNull
  public final TextView itemAnalysisVpTvPageIndicator;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the
   * constructor stores the references without checking them.
   */
  private ItemAnalysisVpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemAnalysisRlLoading,
      @NonNull AnalysisView itemAnalysisVpAnalysisview, @NonNull PhotoView itemAnalysisVpIvHomework,
      @NonNull ImageView itemAnalysisVpIvUploadHomeowrk,
      @NonNull LinearLayout itemAnalysisVpLlAnalysis, @NonNull RelativeLayout itemAnalysisVpRlEmpty,
      @NonNull TextView itemAnalysisVpTvPageIndicator) {
    this.rootView = rootView;
    this.itemAnalysisRlLoading = itemAnalysisRlLoading;
    this.itemAnalysisVpAnalysisview = itemAnalysisVpAnalysisview;
    this.itemAnalysisVpIvHomework = itemAnalysisVpIvHomework;
    this.itemAnalysisVpIvUploadHomeowrk = itemAnalysisVpIvUploadHomeowrk;
    this.itemAnalysisVpLlAnalysis = itemAnalysisVpLlAnalysis;
    this.itemAnalysisVpRlEmpty = itemAnalysisVpRlEmpty;
    this.itemAnalysisVpTvPageIndicator = itemAnalysisVpTvPageIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnalysisVpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnalysisVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, so the parent is used only to give the root its
    // layout parameters, and attaching is done separately below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_analysis_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on an attached or detached root, because it searches only below the
    // root.
    return bind(root);
  }

  @NonNull
  public static ItemAnalysisVpBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so a break leaves id holding the first
    // ID that was not found. For example, if item_analysis_rl_loading exists but
    // item_analysis_vp_analysisview does not, the second check breaks and the later lookups never
    // run.
    missingId: {
      id = R.id.item_analysis_rl_loading;
      RelativeLayout itemAnalysisRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemAnalysisRlLoading == null) {
        break missingId;
      }

      id = R.id.item_analysis_vp_analysisview;
      AnalysisView itemAnalysisVpAnalysisview = ViewBindings.findChildViewById(rootView, id);
      if (itemAnalysisVpAnalysisview == null) {
        break missingId;
      }

      id = R.id.item_analysis_vp_iv_homework;
      PhotoView itemAnalysisVpIvHomework = ViewBindings.findChildViewById(rootView, id);
      if (itemAnalysisVpIvHomework == null) {
        break missingId;
      }

      id = R.id.item_analysis_vp_iv_upload_homeowrk;
      ImageView itemAnalysisVpIvUploadHomeowrk = ViewBindings.findChildViewById(rootView, id);
      if (itemAnalysisVpIvUploadHomeowrk == null) {
        break missingId;
      }

      id = R.id.item_analysis_vp_ll_analysis;
      LinearLayout itemAnalysisVpLlAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (itemAnalysisVpLlAnalysis == null) {
        break missingId;
      }

      id = R.id.item_analysis_vp_rl_empty;
      RelativeLayout itemAnalysisVpRlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemAnalysisVpRlEmpty == null) {
        break missingId;
      }

      id = R.id.item_analysis_vp_tv_pageIndicator;
      TextView itemAnalysisVpTvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemAnalysisVpTvPageIndicator == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ItemAnalysisVpBinding((RelativeLayout) rootView, itemAnalysisRlLoading,
          itemAnalysisVpAnalysisview, itemAnalysisVpIvHomework, itemAnalysisVpIvUploadHomeowrk,
          itemAnalysisVpLlAnalysis, itemAnalysisVpRlEmpty, itemAnalysisVpTvPageIndicator);
    }
    // Turns the stored ID into its resource name, of the form package:id/entry, so the exception
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
