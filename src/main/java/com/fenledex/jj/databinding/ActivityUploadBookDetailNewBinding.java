/*
 * Holds typed, non-null references to the ten child views of the activity_upload_book_detail_new
 * layout, whose top view is a LinearLayout. The inflate overloads build the view tree and pass it
 * to bind. bind looks up each id under the root in turn and throws, naming the first one it cannot
 * find. Otherwise it hands all views to the private constructor, so any instance has every field
 * set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.DropEditText.DropEditText;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityUploadBookDetailNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText banci;

  /**
   * Bound to the id book_name; the field name is the camel-case form of that id, as with toolBar
   * and the id tool_bar.
   */
  @NonNull
  public final DropEditText bookName;

  @NonNull
  public final Spinner grade;

  @NonNull
  public final EditText isbn;

  @NonNull
  public final ImageView scanner;

  @NonNull
  public final Spinner subject;

  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final Spinner version;

  @NonNull
  public final Spinner volume;

  @NonNull
  public final EditText yinci;

  /**
   * Only bind calls this, after every view has been found, which is what allows each field to be
   * non-null.
   */
  private ActivityUploadBookDetailNewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText banci, @NonNull DropEditText bookName, @NonNull Spinner grade,
      @NonNull EditText isbn, @NonNull ImageView scanner, @NonNull Spinner subject,
      @NonNull NormalToolBar toolBar, @NonNull Spinner version, @NonNull Spinner volume,
      @NonNull EditText yinci) {
    this.rootView = rootView;
    this.banci = banci;
    this.bookName = bookName;
    this.grade = grade;
    this.isbn = isbn;
    this.scanner = scanner;
    this.subject = subject;
    this.toolBar = toolBar;
    this.version = version;
    this.volume = volume;
    this.yinci = yinci;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBookDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBookDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here; attaching is a separate step, so bind
    // receives the inflated LinearLayout itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_upload_book_detail_new, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBookDetailNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null leaves this block with id naming that view. For example,
    // if banci, book_name and grade are found but isbn is not, id still holds the isbn id when the
    // block exits and the later lookups never run.
    missingId: {
      id = R.id.banci;
      EditText banci = ViewBindings.findChildViewById(rootView, id);
      if (banci == null) {
        break missingId;
      }

      id = R.id.book_name;
      DropEditText bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.grade;
      Spinner grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.isbn;
      EditText isbn = ViewBindings.findChildViewById(rootView, id);
      if (isbn == null) {
        break missingId;
      }

      id = R.id.scanner;
      ImageView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.subject;
      Spinner subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.version;
      Spinner version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.volume;
      Spinner volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.yinci;
      EditText yinci = ViewBindings.findChildViewById(rootView, id);
      if (yinci == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; it runs only after
      // all ten lookups have succeeded.
      return new ActivityUploadBookDetailNewBinding((LinearLayout) rootView, banci, bookName, grade,
          isbn, scanner, subject, toolBar, version, volume, yinci);
    }
    // Converts the failed id to its resource name for the message, for example one ending in
    // id/isbn in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
