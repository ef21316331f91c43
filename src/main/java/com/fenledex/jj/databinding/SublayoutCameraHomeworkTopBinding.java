/*
 * Binds the RelativeLayout-rooted sublayout_camera_homework_top layout to four required child
 * views, one of them a RecyclerView. The inflate overloads create the tree and delegate to bind.
 * Bind checks each id in turn and either returns a fully populated instance or throws naming the
 * first absent view. Callers use the fields and getRoot, which all point into one shared tree.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * 作业拍照功能-顶部最近拍照预览区
 */
public final class SublayoutCameraHomeworkTopBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its RelativeLayout type is enforced by the cast in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 最近拍照预览区
   */
  @NonNull
  public final RecyclerView sublayoutCameraHomeworkRvMultiPhotos;

  /**
   * Guaranteed non-null after bind, so text updates need no guard.
   */
  @NonNull
  public final TextView sublayoutCameraHomeworkTvGuide;

  /**
   * Typed only as View, so bind accepts any widget type with this id.
   */
  @NonNull
  public final View sublayoutCameraHomeworkVContentLayer;

  /**
   * （最近拍照预览区）
   */
  @NonNull
  public final FrameLayout sublayoutCameraHomeworkVMultiPhotos;

  /**
   * Private; every argument reaching it has been null-checked by bind.
   */
  private SublayoutCameraHomeworkTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView sublayoutCameraHomeworkRvMultiPhotos,
      @NonNull TextView sublayoutCameraHomeworkTvGuide,
      @NonNull View sublayoutCameraHomeworkVContentLayer,
      @NonNull FrameLayout sublayoutCameraHomeworkVMultiPhotos) {
    this.rootView = rootView;
    this.sublayoutCameraHomeworkRvMultiPhotos = sublayoutCameraHomeworkRvMultiPhotos;
    this.sublayoutCameraHomeworkTvGuide = sublayoutCameraHomeworkTvGuide;
    this.sublayoutCameraHomeworkVContentLayer = sublayoutCameraHomeworkVContentLayer;
    this.sublayoutCameraHomeworkVMultiPhotos = sublayoutCameraHomeworkVMultiPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SublayoutCameraHomeworkTopBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublayoutCameraHomeworkTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the layout's own root is returned; attachment, if requested, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.sublayout_camera_homework_top, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublayoutCameraHomeworkTopBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break from any failed lookup skips the constructor and leaves id set to the id of that
    // lookup for the error message.
    missingId: {
      id = R.id.sublayout_camera_homework_rv_multi_photos;
      RecyclerView sublayoutCameraHomeworkRvMultiPhotos = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkRvMultiPhotos == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_homework_tv_guide;
      TextView sublayoutCameraHomeworkTvGuide = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkTvGuide == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_homework_v_content_layer;
      View sublayoutCameraHomeworkVContentLayer = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkVContentLayer == null) {
        break missingId;
      }

      id = R.id.sublayout_camera_homework_v_multi_photos;
      FrameLayout sublayoutCameraHomeworkVMultiPhotos = ViewBindings.findChildViewById(rootView, id);
      if (sublayoutCameraHomeworkVMultiPhotos == null) {
        break missingId;
      }

      // Runs only after all four views are found; a root of another type fails the cast with a
      // ClassCastException.
      return new SublayoutCameraHomeworkTopBinding((RelativeLayout) rootView,
          sublayoutCameraHomeworkRvMultiPhotos, sublayoutCameraHomeworkTvGuide,
          sublayoutCameraHomeworkVContentLayer, sublayoutCameraHomeworkVMultiPhotos);
    }
    // The thrown message carries the full resource name, e.g.
    // "com.fenledex.jj:id/sublayout_camera_homework_tv_guide".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance is ever returned with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
