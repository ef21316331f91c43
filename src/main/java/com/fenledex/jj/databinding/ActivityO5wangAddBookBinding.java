/*
 * Binds the activity_o5wang_add_book layout, whose root is a LinearLayout, to fourteen child
 * views: five ImageViews, five TextViews, three LinearLayouts and one FrameLayout. inflate builds
 * the tree from that layout and passes its root to bind. bind resolves all fourteen ids in a fixed
 * order and only then calls the private constructor, so any instance holds every view. The fields
 * are final and set once, so code that changes the hierarchy afterwards still sees the views found
 * at bind time.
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

/**
 * Several fields share a type (five ImageViews and five TextViews), so each one is told apart only
 * by the id that bind used to find it.
 */
public final class ActivityO5wangAddBookBinding implements ViewBinding {
  /**
   * Root of the bound tree; not public, so the typed getRoot is how callers reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBookIvContent;

  @NonNull
  public final ImageView addBookIvContent2;

  @NonNull
  public final ImageView addBookIvNext;

  @NonNull
  public final ImageView addBookIvPrev;

  @NonNull
  public final ImageView addBookToolbarIvBack;

  @NonNull
  public final TextView addBookToolbarTvTitle;

  @NonNull
  public final TextView addBookTvAdd;

  @NonNull
  public final TextView addBookTvAdd2;

  @NonNull
  public final TextView addBookTvCancel;

  @NonNull
  public final TextView addBookTvRetake;

  @NonNull
  public final LinearLayout addBookVAction;

  @NonNull
  public final LinearLayout addBookVLeakCover;

  @NonNull
  public final LinearLayout addBookVNormal;

  @NonNull
  public final FrameLayout addBookVUpload;

  /**
   * Arguments must arrive in this order. With many same-typed neighbours, such as addBookTvAdd and
   * addBookTvAdd2, a swap in bind would still compile but would bind the wrong views.
   */
  private ActivityO5wangAddBookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBookIvContent, @NonNull ImageView addBookIvContent2,
      @NonNull ImageView addBookIvNext, @NonNull ImageView addBookIvPrev,
      @NonNull ImageView addBookToolbarIvBack, @NonNull TextView addBookToolbarTvTitle,
      @NonNull TextView addBookTvAdd, @NonNull TextView addBookTvAdd2,
      @NonNull TextView addBookTvCancel, @NonNull TextView addBookTvRetake,
      @NonNull LinearLayout addBookVAction, @NonNull LinearLayout addBookVLeakCover,
      @NonNull LinearLayout addBookVNormal, @NonNull FrameLayout addBookVUpload) {
    this.rootView = rootView;
    this.addBookIvContent = addBookIvContent;
    this.addBookIvContent2 = addBookIvContent2;
    this.addBookIvNext = addBookIvNext;
    this.addBookIvPrev = addBookIvPrev;
    this.addBookToolbarIvBack = addBookToolbarIvBack;
    this.addBookToolbarTvTitle = addBookToolbarTvTitle;
    this.addBookTvAdd = addBookTvAdd;
    this.addBookTvAdd2 = addBookTvAdd2;
    this.addBookTvCancel = addBookTvCancel;
    this.addBookTvRetake = addBookTvRetake;
    this.addBookVAction = addBookVAction;
    this.addBookVLeakCover = addBookVLeakCover;
    this.addBookVNormal = addBookVNormal;
    this.addBookVUpload = addBookVUpload;
  }

  /**
   * Returns the concrete LinearLayout type, narrowing ViewBinding.getRoot, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangAddBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root has no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangAddBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Parent only supplies layout params,
    // and attaching, if requested, is done on the next lines.
    View root = inflater.inflate(R.layout.activity_o5wang_add_book, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangAddBookBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The first null lookup breaks here to the error path with id still set to that view. For
    // instance, if add_book_v_action is missing, id is R.id.add_book_v_action and the three
    // lookups after it never run. When several views are absent, only the earliest in this order
    // is reported.
    missingId: {
      id = R.id.add_book_iv_content;
      ImageView addBookIvContent = ViewBindings.findChildViewById(rootView, id);
      if (addBookIvContent == null) {
        break missingId;
      }

      id = R.id.add_book_iv_content2;
      ImageView addBookIvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (addBookIvContent2 == null) {
        break missingId;
      }

      id = R.id.add_book_iv_next;
      ImageView addBookIvNext = ViewBindings.findChildViewById(rootView, id);
      if (addBookIvNext == null) {
        break missingId;
      }

      id = R.id.add_book_iv_prev;
      ImageView addBookIvPrev = ViewBindings.findChildViewById(rootView, id);
      if (addBookIvPrev == null) {
        break missingId;
      }

      id = R.id.add_book_toolbar_iv_back;
      ImageView addBookToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addBookToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.add_book_toolbar_tv_title;
      TextView addBookToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (addBookToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.add_book_tv_add;
      TextView addBookTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (addBookTvAdd == null) {
        break missingId;
      }

      id = R.id.add_book_tv_add2;
      TextView addBookTvAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (addBookTvAdd2 == null) {
        break missingId;
      }

      id = R.id.add_book_tv_cancel;
      TextView addBookTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (addBookTvCancel == null) {
        break missingId;
      }

      id = R.id.add_book_tv_retake;
      TextView addBookTvRetake = ViewBindings.findChildViewById(rootView, id);
      if (addBookTvRetake == null) {
        break missingId;
      }

      id = R.id.add_book_v_action;
      LinearLayout addBookVAction = ViewBindings.findChildViewById(rootView, id);
      if (addBookVAction == null) {
        break missingId;
      }

      id = R.id.add_book_v_leak_cover;
      LinearLayout addBookVLeakCover = ViewBindings.findChildViewById(rootView, id);
      if (addBookVLeakCover == null) {
        break missingId;
      }

      id = R.id.add_book_v_normal;
      LinearLayout addBookVNormal = ViewBindings.findChildViewById(rootView, id);
      if (addBookVNormal == null) {
        break missingId;
      }

      id = R.id.add_book_v_upload;
      FrameLayout addBookVUpload = ViewBindings.findChildViewById(rootView, id);
      if (addBookVUpload == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a root of another type throws ClassCastException
      // before any binding is returned.
      return new ActivityO5wangAddBookBinding((LinearLayout) rootView, addBookIvContent,
          addBookIvContent2, addBookIvNext, addBookIvPrev, addBookToolbarIvBack,
          addBookToolbarTvTitle, addBookTvAdd, addBookTvAdd2, addBookTvCancel, addBookTvRetake,
          addBookVAction, addBookVLeakCover, addBookVNormal, addBookVUpload);
    }
    // getResourceName maps the int id back to its full resource name, so a missing
    // add_book_tv_retake view yields a message ending in id/add_book_tv_retake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
