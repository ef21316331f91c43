/*
 * Gives typed access to the views of the activity_complete_book_info_s2 layout so callers need no
 * findViewById calls of their own. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up sixteen child views by id and passes them, with the root, to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. A binding is built
 * only after every lookup succeeds, so none of its public fields is null, and the fields are final
 * and set once.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.DropEditText.DropEditText;
import com.fenledex.jj.widget.MySpinner.NiceSpinner;

public final class ActivityCompleteBookInfoS2Binding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to LinearLayout, so the layout's top element must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every other public field are found by id among the root's descendants in bind, not by
   * searching the root itself.
   */
  @NonNull
  public final CardView completeBookS2CvColumn;

  @NonNull
  public final CardView completeBookS2CvGrade;

  @NonNull
  public final CardView completeBookS2CvSerialName;

  @NonNull
  public final CardView completeBookS2CvSubject;

  @NonNull
  public final CardView completeBookS2CvVersion;

  /**
   * Typed as DropEditText; the generic lookup casts at the assignment in bind, so a different
   * class declared under this id in the layout throws ClassCastException there.
   */
  @NonNull
  public final DropEditText completeBookS2DetSerialName;

  @NonNull
  public final EditText completeBookS2EtIsbn;

  @NonNull
  public final ImageView completeBookS2IvBack;

  @NonNull
  public final ImageView completeBookS2IvScanner;

  /**
   * The four NiceSpinner fields are looked up in bind in the same order they are declared, and
   * that order decides which id is reported when several views are missing.
   */
  @NonNull
  public final NiceSpinner completeBookS2NsColumn;

  @NonNull
  public final NiceSpinner completeBookS2NsGrade;

  @NonNull
  public final NiceSpinner completeBookS2NsSubject;

  @NonNull
  public final NiceSpinner completeBookS2NsVersion;

  @NonNull
  public final TextView completeBookS2StepNum;

  @NonNull
  public final Toolbar completeBookS2Toolbar;

  @NonNull
  public final TextView completeBookS2TvNext;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null; the references are stored without further checks.
   */
  private ActivityCompleteBookInfoS2Binding(@NonNull LinearLayout rootView,
      @NonNull CardView completeBookS2CvColumn, @NonNull CardView completeBookS2CvGrade,
      @NonNull CardView completeBookS2CvSerialName, @NonNull CardView completeBookS2CvSubject,
      @NonNull CardView completeBookS2CvVersion,
      @NonNull DropEditText completeBookS2DetSerialName, @NonNull EditText completeBookS2EtIsbn,
      @NonNull ImageView completeBookS2IvBack, @NonNull ImageView completeBookS2IvScanner,
      @NonNull NiceSpinner completeBookS2NsColumn, @NonNull NiceSpinner completeBookS2NsGrade,
      @NonNull NiceSpinner completeBookS2NsSubject, @NonNull NiceSpinner completeBookS2NsVersion,
      @NonNull TextView completeBookS2StepNum, @NonNull Toolbar completeBookS2Toolbar,
      @NonNull TextView completeBookS2TvNext) {
    this.rootView = rootView;
    this.completeBookS2CvColumn = completeBookS2CvColumn;
    this.completeBookS2CvGrade = completeBookS2CvGrade;
    this.completeBookS2CvSerialName = completeBookS2CvSerialName;
    this.completeBookS2CvSubject = completeBookS2CvSubject;
    this.completeBookS2CvVersion = completeBookS2CvVersion;
    this.completeBookS2DetSerialName = completeBookS2DetSerialName;
    this.completeBookS2EtIsbn = completeBookS2EtIsbn;
    this.completeBookS2IvBack = completeBookS2IvBack;
    this.completeBookS2IvScanner = completeBookS2IvScanner;
    this.completeBookS2NsColumn = completeBookS2NsColumn;
    this.completeBookS2NsGrade = completeBookS2NsGrade;
    this.completeBookS2NsSubject = completeBookS2NsSubject;
    this.completeBookS2NsVersion = completeBookS2NsVersion;
    this.completeBookS2StepNum = completeBookS2StepNum;
    this.completeBookS2Toolbar = completeBookS2Toolbar;
    this.completeBookS2TvNext = completeBookS2TvNext;
  }

  /**
   * Returns the root typed as LinearLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are generated for the layout's top element and the
   * result is attached nowhere.
   */
  @NonNull
  public static ActivityCompleteBookInfoS2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it unguarded.
   */
  @NonNull
  public static ActivityCompleteBookInfoS2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent but leaves attaching to the next step, so root is the layout's own top view and not
    // parent.
    View root = inflater.inflate(R.layout.activity_complete_book_info_s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Checks the sixteen ids in a fixed order and stops at the first one absent; if the column card
   * is found but the grade card is not, id holds complete_book_s2_cv_grade at the break, that name
   * is reported, and the later ids are never checked.
   */
  @NonNull
  public static ActivityCompleteBookInfoS2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup rather than after, so it already names the failing view
    // when a break leaves this block.
    missingId: {
      id = R.id.complete_book_s2_cv_column;
      CardView completeBookS2CvColumn = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2CvColumn == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_cv_grade;
      CardView completeBookS2CvGrade = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2CvGrade == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_cv_serialName;
      CardView completeBookS2CvSerialName = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2CvSerialName == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_cv_subject;
      CardView completeBookS2CvSubject = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2CvSubject == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_cv_version;
      CardView completeBookS2CvVersion = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2CvVersion == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_det_serialName;
      DropEditText completeBookS2DetSerialName = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2DetSerialName == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_et_isbn;
      EditText completeBookS2EtIsbn = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2EtIsbn == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_iv_back;
      ImageView completeBookS2IvBack = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2IvBack == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_iv_scanner;
      ImageView completeBookS2IvScanner = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2IvScanner == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_ns_column;
      NiceSpinner completeBookS2NsColumn = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2NsColumn == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_ns_grade;
      NiceSpinner completeBookS2NsGrade = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2NsGrade == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_ns_subject;
      NiceSpinner completeBookS2NsSubject = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2NsSubject == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_ns_version;
      NiceSpinner completeBookS2NsVersion = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2NsVersion == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_step_num;
      TextView completeBookS2StepNum = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2StepNum == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_toolbar;
      Toolbar completeBookS2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2Toolbar == null) {
        break missingId;
      }

      id = R.id.complete_book_s2_tv_next;
      TextView completeBookS2TvNext = ViewBindings.findChildViewById(rootView, id);
      if (completeBookS2TvNext == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast of rootView to LinearLayout
      // happens here, after the searches.
      return new ActivityCompleteBookInfoS2Binding((LinearLayout) rootView,
          completeBookS2CvColumn, completeBookS2CvGrade, completeBookS2CvSerialName,
          completeBookS2CvSubject, completeBookS2CvVersion, completeBookS2DetSerialName,
          completeBookS2EtIsbn, completeBookS2IvBack, completeBookS2IvScanner,
          completeBookS2NsColumn, completeBookS2NsGrade, completeBookS2NsSubject,
          completeBookS2NsVersion, completeBookS2StepNum, completeBookS2Toolbar,
          completeBookS2TvNext);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // something like id/complete_book_s2_tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
