/*
 * Binds the views of the activity_book_contents layout, whose root is a LinearLayout, to typed
 * final fields. Either inflate overload inflates the layout and passes the new root to bind. bind
 * looks up each required child id in order, builds the binding through the private constructor
 * when all are found, and otherwise throws a NullPointerException naming the first id that is
 * missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Each field is non-null once constructed; the root LinearLayout is held privately and exposed
 * only through getRoot.
 */
public final class ActivityBookContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookContentsLlContact;

  @NonNull
  public final LinearLayout bookContentsLlUploadContents;

  @NonNull
  public final RelativeLayout bookContentsRlLoading;

  @NonNull
  public final RecyclerView bookContentsRvPages;

  @NonNull
  public final Toolbar bookContentsToolbar;

  @NonNull
  public final TextView bookContentsToolbarHelp;

  @NonNull
  public final TextView bookContentsTvContactTeacher;

  @NonNull
  public final TextView bookContentsTvDesc;

  @NonNull
  public final TextView bookContentsTvSettingQq;

  /**
   * Reached only from bind after every lookup has succeeded.
   */
  private ActivityBookContentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookContentsLlContact,
      @NonNull LinearLayout bookContentsLlUploadContents,
      @NonNull RelativeLayout bookContentsRlLoading, @NonNull RecyclerView bookContentsRvPages,
      @NonNull Toolbar bookContentsToolbar, @NonNull TextView bookContentsToolbarHelp,
      @NonNull TextView bookContentsTvContactTeacher, @NonNull TextView bookContentsTvDesc,
      @NonNull TextView bookContentsTvSettingQq) {
    this.rootView = rootView;
    this.bookContentsLlContact = bookContentsLlContact;
    this.bookContentsLlUploadContents = bookContentsLlUploadContents;
    this.bookContentsRlLoading = bookContentsRlLoading;
    this.bookContentsRvPages = bookContentsRvPages;
    this.bookContentsToolbar = bookContentsToolbar;
    this.bookContentsToolbarHelp = bookContentsToolbarHelp;
    this.bookContentsTvContactTeacher = bookContentsTvContactTeacher;
    this.bookContentsTvDesc = bookContentsTvDesc;
    this.bookContentsTvSettingQq = bookContentsTvSettingQq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than the parent.
    // Attaching then goes through parent.addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookContentsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Any failed lookup breaks out of this block with id unchanged. Later ids are not checked, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.book_contents_ll_contact;
      // findChildViewById checks only views below the root and returns null when the id is absent;
      // the result is not type-checked before assignment.
      LinearLayout bookContentsLlContact = ViewBindings.findChildViewById(rootView, id);
      if (bookContentsLlContact == null) {
        break missingId;
      }

      id = R.id.book_contents_ll_upload_contents;
      LinearLayout bookContentsLlUploadContents = ViewBindings.findChildViewById(rootView, id);
      if (bookContentsLlUploadContents == null) {
        break missingId;
      }

      id = R.id.book_contents_rl_loading;
      RelativeLayout bookContentsRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (bookContentsRlLoading == null) {
        break missingId;
      }

      id = R.id.book_contents_rv_pages;
      RecyclerView bookContentsRvPages = ViewBindings.findChildViewById(rootView, id);
      if (bookContentsRvPages == null) {
        break missingId;
      }

      id = R.id.book_contents_toolbar;
      Toolbar bookContentsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bookContentsToolbar == null) {
        break missingId;
      }

      id = R.id.book_contents_toolbar_help;
      TextView bookContentsToolbarHelp = ViewBindings.findChildViewById(rootView, id);
      if (bookContentsToolbarHelp == null) {
        break missingId;
      }

      id = R.id.book_contents_tv_contact_teacher;
      TextView bookContentsTvContactTeacher = ViewBindings.findChildViewById(rootView, id);
      if (bookContentsTvContactTeacher == null) {
        break missingId;
      }

      id = R.id.book_contents_tv_desc;
      TextView bookContentsTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookContentsTvDesc == null) {
        break missingId;
      }

      id = R.id.book_contents_tv_setting_qq;
      TextView bookContentsTvSettingQq = ViewBindings.findChildViewById(rootView, id);
      if (bookContentsTvSettingQq == null) {
        break missingId;
      }

      // Casts the root to LinearLayout without a check, so a different root type raises
      // ClassCastException. Several arguments share a type, so their order must match the
      // constructor.
      return new ActivityBookContentsBinding((LinearLayout) rootView, bookContentsLlContact,
          bookContentsLlUploadContents, bookContentsRlLoading, bookContentsRvPages,
          bookContentsToolbar, bookContentsToolbarHelp, bookContentsTvContactTeacher,
          bookContentsTvDesc, bookContentsTvSettingQq);
    }
    // getResourceName turns the failing numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
