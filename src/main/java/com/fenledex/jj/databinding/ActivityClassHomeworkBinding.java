/*
 * Binds the views of the activity_class_homework layout, under a FrameLayout root, to typed final
 * fields. They include a WebView, a plain View and the root itself, which is exposed a second time
 * as main. inflate builds the layout and passes its root to bind. bind looks up the nine children
 * by id in a fixed order, throws a NullPointerException naming the first one absent, and otherwise
 * passes everything to the private constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityClassHomeworkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView classHomeTvClassInfo;

  @NonNull
  public final LinearLayout classHomeVClassInfo;

  @NonNull
  public final ImageView classHomeworkIvCamera;

  @NonNull
  public final ImageView classHomeworkIvSetting;

  /**
   * Declared as plain View, so callers get only View members unless they cast.
   */
  @NonNull
  public final View layer;

  /**
   * The same object as the root, because bind assigns the cast root here instead of looking it up.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final FrameLayout o5wangHomeWebVLoading;

  /**
   * Declared as android.webkit.WebView, so a view with this id but another class makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final WebView o5wangHomeWebWv;

  @NonNull
  public final RelativeLayout vipCenterToolbar;

  @NonNull
  public final ImageView vipCenterToolbarIvBack;

  /**
   * Private, so the only caller is bind, which supplies the root twice, as rootView and as main.
   */
  private ActivityClassHomeworkBinding(@NonNull FrameLayout rootView,
      @NonNull TextView classHomeTvClassInfo, @NonNull LinearLayout classHomeVClassInfo,
      @NonNull ImageView classHomeworkIvCamera, @NonNull ImageView classHomeworkIvSetting,
      @NonNull View layer, @NonNull FrameLayout main, @NonNull FrameLayout o5wangHomeWebVLoading,
      @NonNull WebView o5wangHomeWebWv, @NonNull RelativeLayout vipCenterToolbar,
      @NonNull ImageView vipCenterToolbarIvBack) {
    this.rootView = rootView;
    this.classHomeTvClassInfo = classHomeTvClassInfo;
    this.classHomeVClassInfo = classHomeVClassInfo;
    this.classHomeworkIvCamera = classHomeworkIvCamera;
    this.classHomeworkIvSetting = classHomeworkIvSetting;
    this.layer = layer;
    this.main = main;
    this.o5wangHomeWebVLoading = o5wangHomeWebVLoading;
    this.o5wangHomeWebWv = o5wangHomeWebWv;
    this.vipCenterToolbar = vipCenterToolbar;
    this.vipCenterToolbarIvBack = vipCenterToolbarIvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_class_homework, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassHomeworkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks to the exception code below; the return is reached only when all
    // nine looked-up views exist.
    missingId: {
      // Each id is assigned before its lookup, so after a break it names the view that was not
      // found.
      id = R.id.class_home_tv_class_info;
      TextView classHomeTvClassInfo = ViewBindings.findChildViewById(rootView, id);
      if (classHomeTvClassInfo == null) {
        break missingId;
      }

      id = R.id.class_home_v_class_info;
      LinearLayout classHomeVClassInfo = ViewBindings.findChildViewById(rootView, id);
      if (classHomeVClassInfo == null) {
        break missingId;
      }

      id = R.id.class_homework_iv_camera;
      ImageView classHomeworkIvCamera = ViewBindings.findChildViewById(rootView, id);
      if (classHomeworkIvCamera == null) {
        break missingId;
      }

      id = R.id.class_homework_iv_setting;
      ImageView classHomeworkIvSetting = ViewBindings.findChildViewById(rootView, id);
      if (classHomeworkIvSetting == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches only below
      // rootView; it cannot be missing, so no id step or null check is needed, but a root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout main = (FrameLayout) rootView;

      // Lookups continue after main in the same pattern; their order only decides which missing id
      // is reported first.
      id = R.id.o5wang_home_web_v_loading;
      FrameLayout o5wangHomeWebVLoading = ViewBindings.findChildViewById(rootView, id);
      if (o5wangHomeWebVLoading == null) {
        break missingId;
      }

      id = R.id.o5wang_home_web_wv;
      WebView o5wangHomeWebWv = ViewBindings.findChildViewById(rootView, id);
      if (o5wangHomeWebWv == null) {
        break missingId;
      }

      id = R.id.vip_center_toolbar;
      RelativeLayout vipCenterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterToolbar == null) {
        break missingId;
      }

      id = R.id.vip_center_toolbar_iv_back;
      ImageView vipCenterToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (vipCenterToolbarIvBack == null) {
        break missingId;
      }

      // The cast root is passed both as the private root and as main, so getRoot() and main refer
      // to the same object.
      return new ActivityClassHomeworkBinding((FrameLayout) rootView, classHomeTvClassInfo,
          classHomeVClassInfo, classHomeworkIvCamera, classHomeworkIvSetting, layer, main,
          o5wangHomeWebVLoading, o5wangHomeWebWv, vipCenterToolbar, vipCenterToolbarIvBack);
    }
    // For example, if only vip_center_toolbar is absent, the eight earlier lookups succeed and the
    // message ends with id/vip_center_toolbar; vip_center_toolbar_iv_back is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
