/*
 * Gives the main screen typed access to nineteen child views of R.layout.activity_o5wang_main,
 * among them a ViewPager2, an ErrorAndEmptyLayout and several ImageView and TextView pairs. The
 * inflate overloads create the view tree and hand it to bind, which looks up every id in a fixed
 * sequence and builds the binding only when all of them are present. A missing view stops the
 * sequence at that id and ends in a NullPointerException carrying its resource name, so callers
 * never see a partly filled binding. The root must be a LinearLayout because bind casts it before
 * construction.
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
import androidx.viewpager2.widget.ViewPager2;

import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;

/**
 * Instances carry no state beyond the view references set once in the constructor, so a new
 * binding is needed whenever the layout is inflated again.
 */
public final class ActivityO5wangMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorAndEmptyLayout mainEael;

  @NonNull
  public final ImageView mainIvClass;

  @NonNull
  public final ImageView mainIvClassRoom;

  @NonNull
  public final ImageView mainIvMe;

  @NonNull
  public final TextView mainTvClass;

  @NonNull
  public final TextView mainTvClassRoom;

  @NonNull
  public final TextView mainTvMe;

  @NonNull
  public final FrameLayout mainV2Bottom;

  @NonNull
  public final LinearLayout mainV2Home;

  @NonNull
  public final ImageView mainV2HomeIv;

  @NonNull
  public final TextView mainV2HomeTv;

  @NonNull
  public final LinearLayout mainV2HomeworkCheck;

  @NonNull
  public final LinearLayout mainV2Me;

  @NonNull
  public final ImageView mainV2MeIv;

  @NonNull
  public final TextView mainV2MeTv;

  @NonNull
  public final FrameLayout mainVClass;

  @NonNull
  public final FrameLayout mainVClassRoom;

  @NonNull
  public final FrameLayout mainVMe;

  @NonNull
  public final ViewPager2 mainVp2;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is a non-null
   * view found under the same root.
   */
  private ActivityO5wangMainBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorAndEmptyLayout mainEael, @NonNull ImageView mainIvClass,
      @NonNull ImageView mainIvClassRoom, @NonNull ImageView mainIvMe,
      @NonNull TextView mainTvClass, @NonNull TextView mainTvClassRoom, @NonNull TextView mainTvMe,
      @NonNull FrameLayout mainV2Bottom, @NonNull LinearLayout mainV2Home,
      @NonNull ImageView mainV2HomeIv, @NonNull TextView mainV2HomeTv,
      @NonNull LinearLayout mainV2HomeworkCheck, @NonNull LinearLayout mainV2Me,
      @NonNull ImageView mainV2MeIv, @NonNull TextView mainV2MeTv, @NonNull FrameLayout mainVClass,
      @NonNull FrameLayout mainVClassRoom, @NonNull FrameLayout mainVMe,
      @NonNull ViewPager2 mainVp2) {
    this.rootView = rootView;
    this.mainEael = mainEael;
    this.mainIvClass = mainIvClass;
    this.mainIvClassRoom = mainIvClassRoom;
    this.mainIvMe = mainIvMe;
    this.mainTvClass = mainTvClass;
    this.mainTvClassRoom = mainTvClassRoom;
    this.mainTvMe = mainTvMe;
    this.mainV2Bottom = mainV2Bottom;
    this.mainV2Home = mainV2Home;
    this.mainV2HomeIv = mainV2HomeIv;
    this.mainV2HomeTv = mainV2HomeTv;
    this.mainV2HomeworkCheck = mainV2HomeworkCheck;
    this.mainV2Me = mainV2Me;
    this.mainV2MeIv = mainV2MeIv;
    this.mainV2MeTv = mainV2MeTv;
    this.mainVClass = mainVClass;
    this.mainVClassRoom = mainVClassRoom;
    this.mainVMe = mainVMe;
    this.mainVp2 = mainVp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters; the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true the view is added
    // with addView afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_o5wang_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared, and the first null breaks out with id
    // still set to that view's id. For example, if main_v2_home is absent, the eight lookups
    // before it succeed, id is R.id.main_v2_home, and the message names it while the ten later ids
    // are never checked.
    missingId: {
      id = R.id.main_eael;
      // Each result is cast to the declared local type. A view that exists under this id but has
      // another class therefore fails with ClassCastException instead of taking the missing-id
      // path.
      ErrorAndEmptyLayout mainEael = ViewBindings.findChildViewById(rootView, id);
      if (mainEael == null) {
        break missingId;
      }

      id = R.id.main_iv_class;
      ImageView mainIvClass = ViewBindings.findChildViewById(rootView, id);
      if (mainIvClass == null) {
        break missingId;
      }

      id = R.id.main_iv_class_room;
      ImageView mainIvClassRoom = ViewBindings.findChildViewById(rootView, id);
      if (mainIvClassRoom == null) {
        break missingId;
      }

      id = R.id.main_iv_me;
      ImageView mainIvMe = ViewBindings.findChildViewById(rootView, id);
      if (mainIvMe == null) {
        break missingId;
      }

      id = R.id.main_tv_class;
      TextView mainTvClass = ViewBindings.findChildViewById(rootView, id);
      if (mainTvClass == null) {
        break missingId;
      }

      id = R.id.main_tv_class_room;
      TextView mainTvClassRoom = ViewBindings.findChildViewById(rootView, id);
      if (mainTvClassRoom == null) {
        break missingId;
      }

      id = R.id.main_tv_me;
      TextView mainTvMe = ViewBindings.findChildViewById(rootView, id);
      if (mainTvMe == null) {
        break missingId;
      }

      id = R.id.main_v2_bottom;
      FrameLayout mainV2Bottom = ViewBindings.findChildViewById(rootView, id);
      if (mainV2Bottom == null) {
        break missingId;
      }

      id = R.id.main_v2_home;
      LinearLayout mainV2Home = ViewBindings.findChildViewById(rootView, id);
      if (mainV2Home == null) {
        break missingId;
      }

      id = R.id.main_v2_home_iv;
      ImageView mainV2HomeIv = ViewBindings.findChildViewById(rootView, id);
      if (mainV2HomeIv == null) {
        break missingId;
      }

      id = R.id.main_v2_home_tv;
      TextView mainV2HomeTv = ViewBindings.findChildViewById(rootView, id);
      if (mainV2HomeTv == null) {
        break missingId;
      }

      id = R.id.main_v2_homework_check;
      LinearLayout mainV2HomeworkCheck = ViewBindings.findChildViewById(rootView, id);
      if (mainV2HomeworkCheck == null) {
        break missingId;
      }

      id = R.id.main_v2_me;
      LinearLayout mainV2Me = ViewBindings.findChildViewById(rootView, id);
      if (mainV2Me == null) {
        break missingId;
      }

      id = R.id.main_v2_me_iv;
      ImageView mainV2MeIv = ViewBindings.findChildViewById(rootView, id);
      if (mainV2MeIv == null) {
        break missingId;
      }

      id = R.id.main_v2_me_tv;
      TextView mainV2MeTv = ViewBindings.findChildViewById(rootView, id);
      if (mainV2MeTv == null) {
        break missingId;
      }

      id = R.id.main_v_class;
      FrameLayout mainVClass = ViewBindings.findChildViewById(rootView, id);
      if (mainVClass == null) {
        break missingId;
      }

      id = R.id.main_v_class_room;
      FrameLayout mainVClassRoom = ViewBindings.findChildViewById(rootView, id);
      if (mainVClassRoom == null) {
        break missingId;
      }

      id = R.id.main_v_me;
      FrameLayout mainVMe = ViewBindings.findChildViewById(rootView, id);
      if (mainVMe == null) {
        break missingId;
      }

      id = R.id.main_vp2;
      ViewPager2 mainVp2 = ViewBindings.findChildViewById(rootView, id);
      if (mainVp2 == null) {
        break missingId;
      }

      // The root cast happens only after all nineteen lookups succeed, so a wrong root type
      // surfaces as ClassCastException even when every child is present.
      return new ActivityO5wangMainBinding((LinearLayout) rootView, mainEael, mainIvClass,
          mainIvClassRoom, mainIvMe, mainTvClass, mainTvClassRoom, mainTvMe, mainV2Bottom,
          mainV2Home, mainV2HomeIv, mainV2HomeTv, mainV2HomeworkCheck, mainV2Me, mainV2MeIv,
          mainV2MeTv, mainVClass, mainVClassRoom, mainVMe, mainVp2);
    }
    // Reached only through a break; getResourceName maps the stored numeric id to its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
