/*
 * Holds typed references to the views of the dialog_take_homework_photo_error2 layout, so callers
 * can reach them without repeated id lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up ten required children by id. If all ten are found, it hands them
 * to the private constructor. If any is missing, it throws and names the first id that could not
 * be found. Every field is final and set once, so a binding always reflects the tree it was bound
 * to and never queries it again.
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
 * Instances can be created only through bind, because the constructor is private; inflate is a
 * shortcut that ends in bind.
 */
public final class DialogTakeHomeworkPhotoError2Binding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTakeHomeworkPhotoErrorTvAddBook;

  @NonNull
  public final TextView dialogTakeHomeworkPhotoErrorTvAddHomework;

  @NonNull
  public final TextView dialogTakeHomeworkPhotoErrorTvRetake;

  @NonNull
  public final TextView dialogTakeHomeworkPhotoErrorTvRetake2;

  @NonNull
  public final TextView dialogTakeHomeworkPhotoErrorTvSearch;

  @NonNull
  public final TextView dialogTakeHomeworkPhotoErrorTvTitle;

  /**
   * This LinearLayout is separate from the root. The ImageView and TextView fields after it are
   * looked up from the root, not from inside this view.
   */
  @NonNull
  public final LinearLayout dialogTakeHomeworkPhotoErrorVDetectionOtherBook;

  @NonNull
  public final ImageView dialogTakeHomeworkPhotoErrorVDetectionOtherBookIvCover;

  @NonNull
  public final TextView dialogTakeHomeworkPhotoErrorVDetectionOtherBookTvBookname;

  @NonNull
  public final FrameLayout dialogTakeHomeworkPhotoErrorVRetake;

  /**
   * The constructor only stores references and checks nothing, because bind has already rejected
   * any missing view before calling it.
   */
  private DialogTakeHomeworkPhotoError2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTakeHomeworkPhotoErrorTvAddBook,
      @NonNull TextView dialogTakeHomeworkPhotoErrorTvAddHomework,
      @NonNull TextView dialogTakeHomeworkPhotoErrorTvRetake,
      @NonNull TextView dialogTakeHomeworkPhotoErrorTvRetake2,
      @NonNull TextView dialogTakeHomeworkPhotoErrorTvSearch,
      @NonNull TextView dialogTakeHomeworkPhotoErrorTvTitle,
      @NonNull LinearLayout dialogTakeHomeworkPhotoErrorVDetectionOtherBook,
      @NonNull ImageView dialogTakeHomeworkPhotoErrorVDetectionOtherBookIvCover,
      @NonNull TextView dialogTakeHomeworkPhotoErrorVDetectionOtherBookTvBookname,
      @NonNull FrameLayout dialogTakeHomeworkPhotoErrorVRetake) {
    this.rootView = rootView;
    this.dialogTakeHomeworkPhotoErrorTvAddBook = dialogTakeHomeworkPhotoErrorTvAddBook;
    this.dialogTakeHomeworkPhotoErrorTvAddHomework = dialogTakeHomeworkPhotoErrorTvAddHomework;
    this.dialogTakeHomeworkPhotoErrorTvRetake = dialogTakeHomeworkPhotoErrorTvRetake;
    this.dialogTakeHomeworkPhotoErrorTvRetake2 = dialogTakeHomeworkPhotoErrorTvRetake2;
    this.dialogTakeHomeworkPhotoErrorTvSearch = dialogTakeHomeworkPhotoErrorTvSearch;
    this.dialogTakeHomeworkPhotoErrorTvTitle = dialogTakeHomeworkPhotoErrorTvTitle;
    this.dialogTakeHomeworkPhotoErrorVDetectionOtherBook = dialogTakeHomeworkPhotoErrorVDetectionOtherBook;
    this.dialogTakeHomeworkPhotoErrorVDetectionOtherBookIvCover = dialogTakeHomeworkPhotoErrorVDetectionOtherBookIvCover;
    this.dialogTakeHomeworkPhotoErrorVDetectionOtherBookTvBookname = dialogTakeHomeworkPhotoErrorVDetectionOtherBookTvBookname;
    this.dialogTakeHomeworkPhotoErrorVRetake = dialogTakeHomeworkPhotoErrorVRetake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so no container supplies LayoutParams for the root and the root is left
   * unattached.
   */
  @NonNull
  public static DialogTakeHomeworkPhotoError2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakeHomeworkPhotoError2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent while returning the root itself. If attachment were done here, inflate would return
    // parent instead, and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.dialog_take_homework_photo_error2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a failed lookup throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogTakeHomeworkPhotoError2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup break straight to the throw below, skipping the
    // constructor. Because id is reassigned before each lookup, it always holds the id that
    // failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported. If the first three are found and tv_retake2 is absent, for example, the error
      // names tv_retake2.
      id = R.id.dialog_take_homework_photo_error_tv_add_book;
      TextView dialogTakeHomeworkPhotoErrorTvAddBook = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorTvAddBook == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_tv_add_homework;
      TextView dialogTakeHomeworkPhotoErrorTvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorTvAddHomework == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_tv_retake;
      TextView dialogTakeHomeworkPhotoErrorTvRetake = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorTvRetake == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_tv_retake2;
      TextView dialogTakeHomeworkPhotoErrorTvRetake2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorTvRetake2 == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_tv_search;
      TextView dialogTakeHomeworkPhotoErrorTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorTvSearch == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_tv_title;
      TextView dialogTakeHomeworkPhotoErrorTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_v_detection_other_book;
      LinearLayout dialogTakeHomeworkPhotoErrorVDetectionOtherBook = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorVDetectionOtherBook == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_v_detection_other_book_iv_cover;
      ImageView dialogTakeHomeworkPhotoErrorVDetectionOtherBookIvCover = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorVDetectionOtherBookIvCover == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_v_detection_other_book_tv_bookname;
      TextView dialogTakeHomeworkPhotoErrorVDetectionOtherBookTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorVDetectionOtherBookTvBookname == null) {
        break missingId;
      }

      id = R.id.dialog_take_homework_photo_error_v_retake;
      FrameLayout dialogTakeHomeworkPhotoErrorVRetake = ViewBindings.findChildViewById(rootView, id);
      if (dialogTakeHomeworkPhotoErrorVRetake == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups have succeeded. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogTakeHomeworkPhotoError2Binding((LinearLayout) rootView,
          dialogTakeHomeworkPhotoErrorTvAddBook, dialogTakeHomeworkPhotoErrorTvAddHomework,
          dialogTakeHomeworkPhotoErrorTvRetake, dialogTakeHomeworkPhotoErrorTvRetake2,
          dialogTakeHomeworkPhotoErrorTvSearch, dialogTakeHomeworkPhotoErrorTvTitle,
          dialogTakeHomeworkPhotoErrorVDetectionOtherBook,
          dialogTakeHomeworkPhotoErrorVDetectionOtherBookIvCover,
          dialogTakeHomeworkPhotoErrorVDetectionOtherBookTvBookname,
          dialogTakeHomeworkPhotoErrorVRetake);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in id/
    // followed by the entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller therefore gets either a binding with every field non-null or an exception, never a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
