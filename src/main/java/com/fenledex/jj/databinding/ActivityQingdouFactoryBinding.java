/*
 * Holds typed references to the views of activity_qingdou_factory, whose root is a FrameLayout.
 * The two inflate methods create the tree and call bind. Bind resolves six children in a fixed
 * order, from qingdou_factory_iv_back to qingdou_factory_tv_title. It either throws a
 * NullPointerException naming the first absent id or builds the binding through the private
 * constructor. The instance then exposes only final fields and getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.taltetia.common.task.widget.QingdouLayout;

public final class ActivityQingdouFactoryBinding implements ViewBinding {
  /**
   * The FrameLayout root. Bind casts the given view to this type as its last step.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qingdouFactoryIvBack;

  @NonNull
  public final ImageView qingdouFactoryIvExchange;

  /**
   * A LinearLayout, unlike the ImageViews and TextViews around it. The view under this id must
   * match, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout qingdouFactoryLlCollectAll;

  /**
   * QingdouLayout comes from com.taltetia.common.task.widget. The layout tag must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final QingdouLayout qingdouFactoryQl;

  @NonNull
  public final TextView qingdouFactoryTvQingdouCount;

  @NonNull
  public final TextView qingdouFactoryTvTitle;

  private ActivityQingdouFactoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView qingdouFactoryIvBack, @NonNull ImageView qingdouFactoryIvExchange,
      @NonNull LinearLayout qingdouFactoryLlCollectAll, @NonNull QingdouLayout qingdouFactoryQl,
      @NonNull TextView qingdouFactoryTvQingdouCount, @NonNull TextView qingdouFactoryTvTitle) {
    this.rootView = rootView;
    this.qingdouFactoryIvBack = qingdouFactoryIvBack;
    this.qingdouFactoryIvExchange = qingdouFactoryIvExchange;
    this.qingdouFactoryLlCollectAll = qingdouFactoryLlCollectAll;
    this.qingdouFactoryQl = qingdouFactoryQl;
    this.qingdouFactoryTvQingdouCount = qingdouFactoryTvQingdouCount;
    this.qingdouFactoryTvTitle = qingdouFactoryTvTitle;
  }

  /**
   * A covariant override returning FrameLayout, the same object bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQingdouFactoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to create layout params. Attaching is done separately because
   * inflating with attachToRoot true would return parent instead of the new view, and bind needs
   * the inflated root. With attachToParent true, parent must not be null.
   */
  @NonNull
  public static ActivityQingdouFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qingdou_factory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it contains all six ids under a
   * FrameLayout root.
   */
  @NonNull
  public static ActivityQingdouFactoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.qingdou_factory_iv_back;
      ImageView qingdouFactoryIvBack = ViewBindings.findChildViewById(rootView, id);
      if (qingdouFactoryIvBack == null) {
        break missingId;
      }

      id = R.id.qingdou_factory_iv_exchange;
      ImageView qingdouFactoryIvExchange = ViewBindings.findChildViewById(rootView, id);
      if (qingdouFactoryIvExchange == null) {
        break missingId;
      }

      id = R.id.qingdou_factory_ll_collect_all;
      LinearLayout qingdouFactoryLlCollectAll = ViewBindings.findChildViewById(rootView, id);
      if (qingdouFactoryLlCollectAll == null) {
        break missingId;
      }

      id = R.id.qingdou_factory_ql;
      // A null here stops the bind before the two TextViews are checked. A layout lacking this
      // view therefore reports qingdou_factory_ql even if later ids are also missing.
      QingdouLayout qingdouFactoryQl = ViewBindings.findChildViewById(rootView, id);
      if (qingdouFactoryQl == null) {
        break missingId;
      }

      id = R.id.qingdou_factory_tv_qingdou_count;
      TextView qingdouFactoryTvQingdouCount = ViewBindings.findChildViewById(rootView, id);
      if (qingdouFactoryTvQingdouCount == null) {
        break missingId;
      }

      id = R.id.qingdou_factory_tv_title;
      TextView qingdouFactoryTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (qingdouFactoryTvTitle == null) {
        break missingId;
      }

      return new ActivityQingdouFactoryBinding((FrameLayout) rootView, qingdouFactoryIvBack,
          qingdouFactoryIvExchange, qingdouFactoryLlCollectAll, qingdouFactoryQl,
          qingdouFactoryTvQingdouCount, qingdouFactoryTvTitle);
    }
    // For example, if only qingdou_factory_tv_title is absent, the five earlier lookups succeed,
    // id is left at R.id.qingdou_factory_tv_title, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
