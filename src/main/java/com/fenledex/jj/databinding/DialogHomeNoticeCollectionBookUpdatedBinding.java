/*
 * Binds the dialog_home_notice_collection_book_updated layout to fourteen required child views.
 * These are a close image, a more text, and two parallel groups each made of a LinearLayout plus
 * grade, name, subject and version texts and a cover image. inflate builds the tree and passes it
 * to bind, which finds every child by id in a fixed order and constructs the binding only if all
 * fourteen exist. getRoot returns the LinearLayout root. A missing child ends binding with a
 * NullPointerException naming its id, so the layout must keep every id and view type listed here.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogHomeNoticeCollectionBookUpdatedBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top element must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * firstBook and secondBook are bound on their own, apart from their grade, name, subject,
   * version and cover views. bind finds all of these by id anywhere under the root, so the binding
   * does not depend on those views being nested inside the two containers.
   */
  @NonNull
  public final LinearLayout firstBook;

  @NonNull
  public final TextView firstBookGrade;

  @NonNull
  public final TextView firstBookName;

  @NonNull
  public final TextView firstBookSubject;

  @NonNull
  public final TextView firstBookVersion;

  @NonNull
  public final ImageView firstBookcover;

  @NonNull
  public final TextView more;

  @NonNull
  public final LinearLayout secondBook;

  @NonNull
  public final TextView secondBookGrade;

  @NonNull
  public final TextView secondBookName;

  @NonNull
  public final TextView secondBookSubject;

  @NonNull
  public final TextView secondBookVersion;

  @NonNull
  public final ImageView secondBookcover;

  private DialogHomeNoticeCollectionBookUpdatedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull LinearLayout firstBook, @NonNull TextView firstBookGrade,
      @NonNull TextView firstBookName, @NonNull TextView firstBookSubject,
      @NonNull TextView firstBookVersion, @NonNull ImageView firstBookcover, @NonNull TextView more,
      @NonNull LinearLayout secondBook, @NonNull TextView secondBookGrade,
      @NonNull TextView secondBookName, @NonNull TextView secondBookSubject,
      @NonNull TextView secondBookVersion, @NonNull ImageView secondBookcover) {
    this.rootView = rootView;
    this.close = close;
    this.firstBook = firstBook;
    this.firstBookGrade = firstBookGrade;
    this.firstBookName = firstBookName;
    this.firstBookSubject = firstBookSubject;
    this.firstBookVersion = firstBookVersion;
    this.firstBookcover = firstBookcover;
    this.more = more;
    this.secondBook = secondBook;
    this.secondBookGrade = secondBookGrade;
    this.secondBookName = secondBookName;
    this.secondBookSubject = secondBookSubject;
    this.secondBookVersion = secondBookVersion;
    this.secondBookcover = secondBookcover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeNoticeCollectionBookUpdatedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeNoticeCollectionBookUpdatedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs, instead
    // of parent. When attachToParent is true the root is added here, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_home_notice_collection_book_updated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeNoticeCollectionBookUpdatedBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in the order written. Any null breaks out to the throw with id still
    // set to that view. For example, if close and first_book are found but first_book_grade is
    // not, the message names first_book_grade, and later views are never looked up.
    missingId: {
      // Short ids such as close and more are resolved only within rootView's tree, so a view with
      // the same id elsewhere in the screen is not picked up.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.first_book;
      LinearLayout firstBook = ViewBindings.findChildViewById(rootView, id);
      if (firstBook == null) {
        break missingId;
      }

      id = R.id.first_book_grade;
      TextView firstBookGrade = ViewBindings.findChildViewById(rootView, id);
      if (firstBookGrade == null) {
        break missingId;
      }

      id = R.id.first_book_name;
      TextView firstBookName = ViewBindings.findChildViewById(rootView, id);
      if (firstBookName == null) {
        break missingId;
      }

      id = R.id.first_book_subject;
      TextView firstBookSubject = ViewBindings.findChildViewById(rootView, id);
      if (firstBookSubject == null) {
        break missingId;
      }

      id = R.id.first_book_version;
      TextView firstBookVersion = ViewBindings.findChildViewById(rootView, id);
      if (firstBookVersion == null) {
        break missingId;
      }

      id = R.id.first_bookcover;
      ImageView firstBookcover = ViewBindings.findChildViewById(rootView, id);
      if (firstBookcover == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.second_book;
      LinearLayout secondBook = ViewBindings.findChildViewById(rootView, id);
      if (secondBook == null) {
        break missingId;
      }

      id = R.id.second_book_grade;
      TextView secondBookGrade = ViewBindings.findChildViewById(rootView, id);
      if (secondBookGrade == null) {
        break missingId;
      }

      id = R.id.second_book_name;
      TextView secondBookName = ViewBindings.findChildViewById(rootView, id);
      if (secondBookName == null) {
        break missingId;
      }

      id = R.id.second_book_subject;
      TextView secondBookSubject = ViewBindings.findChildViewById(rootView, id);
      if (secondBookSubject == null) {
        break missingId;
      }

      id = R.id.second_book_version;
      TextView secondBookVersion = ViewBindings.findChildViewById(rootView, id);
      if (secondBookVersion == null) {
        break missingId;
      }

      id = R.id.second_bookcover;
      ImageView secondBookcover = ViewBindings.findChildViewById(rootView, id);
      if (secondBookcover == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbouring parameters
      // are TextViews, so swapping two of them, such as grade and name, would still compile but
      // would bind the wrong view to a field.
      return new DialogHomeNoticeCollectionBookUpdatedBinding((LinearLayout) rootView, close,
          firstBook, firstBookGrade, firstBookName, firstBookSubject, firstBookVersion,
          firstBookcover, more, secondBook, secondBookGrade, secondBookName, secondBookSubject,
          secondBookVersion, secondBookcover);
    }
    // Converts the failing id into its resource name so the exception identifies which of the
    // fourteen views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
