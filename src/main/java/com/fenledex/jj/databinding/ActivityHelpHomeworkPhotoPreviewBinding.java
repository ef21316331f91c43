/*
 * Binds the activity_help_homework_photo_preview layout to eight typed view fields plus a
 * LinearLayout root. inflate builds the tree and passes the root to bind, which checks the eight
 * ids one after another. bind returns a binding only when every id resolves. The first id that
 * resolves to nothing is turned into its resource name and reported in a NullPointerException.
 * Beyond the view references, the binding keeps no state.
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
import com.jj.o5wang.bookinfo.widget.SafelyViewPager;

public final class ActivityHelpHomeworkPhotoPreviewBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to LinearLayout after all eight lookups, so a
   * root of another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpHomeworkPhotoPreviewToolbarIvDelete;

  /**
   * This class never sets text on either toolbar counter; it only hands out the references.
   */
  @NonNull
  public final TextView helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex;

  @NonNull
  public final TextView helpHomeworkPhotoPreviewToolbarTvPhotoCount;

  @NonNull
  public final TextView helpHomeworkPhotoPreviewToolbarTvTitle;

  @NonNull
  public final TextView helpHomeworkPhotoPreviewTvOpenCamera;

  @NonNull
  public final TextView helpHomeworkPhotoPreviewTvUploadHomework;

  @NonNull
  public final FrameLayout helpHomeworkPhotoPreviewVPhotoRoot;

  /**
   * The layout must use SafelyViewPager, or a subclass of it, under
   * help_homework_photo_preview_vp_photos, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SafelyViewPager helpHomeworkPhotoPreviewVpPhotos;

  private ActivityHelpHomeworkPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView helpHomeworkPhotoPreviewToolbarIvDelete,
      @NonNull TextView helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex,
      @NonNull TextView helpHomeworkPhotoPreviewToolbarTvPhotoCount,
      @NonNull TextView helpHomeworkPhotoPreviewToolbarTvTitle,
      @NonNull TextView helpHomeworkPhotoPreviewTvOpenCamera,
      @NonNull TextView helpHomeworkPhotoPreviewTvUploadHomework,
      @NonNull FrameLayout helpHomeworkPhotoPreviewVPhotoRoot,
      @NonNull SafelyViewPager helpHomeworkPhotoPreviewVpPhotos) {
    this.rootView = rootView;
    this.helpHomeworkPhotoPreviewToolbarIvDelete = helpHomeworkPhotoPreviewToolbarIvDelete;
    this.helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex = helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex;
    this.helpHomeworkPhotoPreviewToolbarTvPhotoCount = helpHomeworkPhotoPreviewToolbarTvPhotoCount;
    this.helpHomeworkPhotoPreviewToolbarTvTitle = helpHomeworkPhotoPreviewToolbarTvTitle;
    this.helpHomeworkPhotoPreviewTvOpenCamera = helpHomeworkPhotoPreviewTvOpenCamera;
    this.helpHomeworkPhotoPreviewTvUploadHomework = helpHomeworkPhotoPreviewTvUploadHomework;
    this.helpHomeworkPhotoPreviewVPhotoRoot = helpHomeworkPhotoPreviewVPhotoRoot;
    this.helpHomeworkPhotoPreviewVpPhotos = helpHomeworkPhotoPreviewVpPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, so no cast is needed for LinearLayout methods.
    return rootView;
  }

  @NonNull
  public static ActivityHelpHomeworkPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into LayoutParams until
    // the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpHomeworkPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root rather than parent.
    // parent, when non-null, still decides the LayoutParams type.
    View root = inflater.inflate(R.layout.activity_help_homework_photo_preview, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds after attaching, so a missing view throws while the root already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHelpHomeworkPhotoPreviewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after any break it holds the id that failed.
    int id;
    // Each step assigns id before its lookup and breaks at the first null. If, for instance, only
    // help_homework_photo_preview_tv_open_camera is missing, four lookups pass, the fifth fails,
    // and the message names that id.
    missingId: {
      id = R.id.help_homework_photo_preview_toolbar_iv_delete;
      // The found view is cast to the local's declared type, so a view of another class under this
      // id throws ClassCastException rather than yielding null; the same applies to every lookup
      // below.
      ImageView helpHomeworkPhotoPreviewToolbarIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewToolbarIvDelete == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_toolbar_tv_current_photo_index;
      TextView helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_toolbar_tv_photo_count;
      TextView helpHomeworkPhotoPreviewToolbarTvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewToolbarTvPhotoCount == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_toolbar_tv_title;
      TextView helpHomeworkPhotoPreviewToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_tv_open_camera;
      TextView helpHomeworkPhotoPreviewTvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewTvOpenCamera == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_tv_upload_homework;
      TextView helpHomeworkPhotoPreviewTvUploadHomework = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewTvUploadHomework == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_v_photo_root;
      FrameLayout helpHomeworkPhotoPreviewVPhotoRoot = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewVPhotoRoot == null) {
        break missingId;
      }

      id = R.id.help_homework_photo_preview_vp_photos;
      // The eighth and last check; passing it leads straight to the constructor.
      SafelyViewPager helpHomeworkPhotoPreviewVpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (helpHomeworkPhotoPreviewVpPhotos == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ActivityHelpHomeworkPhotoPreviewBinding((LinearLayout) rootView,
          helpHomeworkPhotoPreviewToolbarIvDelete, helpHomeworkPhotoPreviewToolbarTvCurrentPhotoIndex,
          helpHomeworkPhotoPreviewToolbarTvPhotoCount, helpHomeworkPhotoPreviewToolbarTvTitle,
          helpHomeworkPhotoPreviewTvOpenCamera, helpHomeworkPhotoPreviewTvUploadHomework,
          helpHomeworkPhotoPreviewVPhotoRoot, helpHomeworkPhotoPreviewVpPhotos);
    }
    // Resolves the failed id to its package:id/entry name so the message shows which view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
