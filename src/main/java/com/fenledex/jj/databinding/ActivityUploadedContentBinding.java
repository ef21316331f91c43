/*
 * Binds the activity_uploaded_content layout to five required views: a MagicIndicator from the
 * magicindicator library, a Toolbar, an edit TextView, a title TextView and a MyViewPager. inflate
 * produces the LinearLayout root and passes it to bind. bind searches for each id in turn and
 * builds the binding only when every one is present; otherwise it throws with the first missing
 * id's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityUploadedContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id is spelled uploaded_content_page_indictor, and bind refers to R.id by that exact name,
   * so the layout and the lookup must change together.
   */
  @NonNull
  public final MagicIndicator uploadedContentPageIndictor;

  @NonNull
  public final Toolbar uploadedContentToolbar;

  @NonNull
  public final TextView uploadedContentToolbarTvEdit;

  @NonNull
  public final TextView uploadedContentToolbarTvTitle;

  @NonNull
  public final MyViewPager uploadedContentViewpager;

  private ActivityUploadedContentBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator uploadedContentPageIndictor,
      @NonNull Toolbar uploadedContentToolbar, @NonNull TextView uploadedContentToolbarTvEdit,
      @NonNull TextView uploadedContentToolbarTvTitle,
      @NonNull MyViewPager uploadedContentViewpager) {
    this.rootView = rootView;
    this.uploadedContentPageIndictor = uploadedContentPageIndictor;
    this.uploadedContentToolbar = uploadedContentToolbar;
    this.uploadedContentToolbarTvEdit = uploadedContentToolbarTvEdit;
    this.uploadedContentToolbarTvTitle = uploadedContentToolbarTvTitle;
    this.uploadedContentViewpager = uploadedContentViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the layout params, while inflate
    // still returns the LinearLayout root that bind needs.
    View root = inflater.inflate(R.layout.activity_uploaded_content, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadedContentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.uploaded_content_page_indictor;
      MagicIndicator uploadedContentPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (uploadedContentPageIndictor == null) {
        break missingId;
      }

      id = R.id.uploaded_content_toolbar;
      Toolbar uploadedContentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadedContentToolbar == null) {
        break missingId;
      }

      id = R.id.uploaded_content_toolbar_tv_edit;
      TextView uploadedContentToolbarTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (uploadedContentToolbarTvEdit == null) {
        break missingId;
      }

      id = R.id.uploaded_content_toolbar_tv_title;
      TextView uploadedContentToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadedContentToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.uploaded_content_viewpager;
      // A view under this id that is not a MyViewPager fails the implicit cast here with
      // ClassCastException, not with the missing-view message.
      MyViewPager uploadedContentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (uploadedContentViewpager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast, matching the return type of getRoot.
      return new ActivityUploadedContentBinding((LinearLayout) rootView, uploadedContentPageIndictor,
          uploadedContentToolbar, uploadedContentToolbarTvEdit, uploadedContentToolbarTvTitle,
          uploadedContentViewpager);
    }
    // getResourceName expands the numeric id into package:type/name form; an id without a resource
    // entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
