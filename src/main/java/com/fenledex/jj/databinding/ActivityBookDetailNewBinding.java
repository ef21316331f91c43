/*
 * Gives typed access to the views of the activity_book_detail_new layout, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind. bind either returns a binding
 * whose fields all point at found views, or throws naming the first id it could not find. Once
 * created, the object only holds final references to the views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.DetailToolbar;

public final class ActivityBookDetailNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout answer;

  @NonNull
  public final TextView btnCollect;

  @NonNull
  public final TextView cbs;

  @NonNull
  public final ProgressBar checkAnwerPro;

  @NonNull
  public final TextView collectCount;

  @NonNull
  public final ImageView coverPhotoThumbnail;

  @NonNull
  public final TextView fengxianCount;

  @NonNull
  public final TextView grade;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView name;

  /**
   * This field is the root LinearLayout itself, filled by a cast in bind, so it always refers to
   * the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView subBar;

  @NonNull
  public final TextView subject;

  @NonNull
  public final DetailToolbar toolBar;

  @NonNull
  public final TextView viewAnswer;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded. No argument is
   * checked here.
   */
  private ActivityBookDetailNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout answer, @NonNull TextView btnCollect, @NonNull TextView cbs,
      @NonNull ProgressBar checkAnwerPro, @NonNull TextView collectCount,
      @NonNull ImageView coverPhotoThumbnail, @NonNull TextView fengxianCount,
      @NonNull TextView grade, @NonNull LinearLayout info, @NonNull TextView name,
      @NonNull LinearLayout root, @NonNull TextView subBar, @NonNull TextView subject,
      @NonNull DetailToolbar toolBar, @NonNull TextView viewAnswer) {
    this.rootView = rootView;
    this.answer = answer;
    this.btnCollect = btnCollect;
    this.cbs = cbs;
    this.checkAnwerPro = checkAnwerPro;
    this.collectCount = collectCount;
    this.coverPhotoThumbnail = coverPhotoThumbnail;
    this.fengxianCount = fengxianCount;
    this.grade = grade;
    this.info = info;
    this.name = name;
    this.root = root;
    this.subBar = subBar;
    this.subject = subject;
    this.toolBar = toolBar;
    this.viewAnswer = viewAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no LayoutParams from a container, and the tree
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the parent is used only to produce fitting LayoutParams.
    // When attachToParent is true, the view is added afterwards by addView, so in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_book_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, and a null result jumps past the return to the code
    // after the block. The value left in id is therefore the id that failed. For example, if the
    // first three lookups succeed and check_anwer_pro is absent, the exception reports that id.
    missingId: {
      id = R.id.answer;
      FrameLayout answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      TextView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.cbs;
      TextView cbs = ViewBindings.findChildViewById(rootView, id);
      if (cbs == null) {
        break missingId;
      }

      id = R.id.check_anwer_pro;
      // findChildViewById returns the view already typed as the local's declared type. A view
      // found with this id but of an unrelated class would fail with ClassCastException at this
      // assignment, rather than taking the missing-view path.
      ProgressBar checkAnwerPro = ViewBindings.findChildViewById(rootView, id);
      if (checkAnwerPro == null) {
        break missingId;
      }

      id = R.id.collect_count;
      TextView collectCount = ViewBindings.findChildViewById(rootView, id);
      if (collectCount == null) {
        break missingId;
      }

      id = R.id.cover_photo_thumbnail;
      ImageView coverPhotoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (coverPhotoThumbnail == null) {
        break missingId;
      }

      id = R.id.fengxian_count;
      TextView fengxianCount = ViewBindings.findChildViewById(rootView, id);
      if (fengxianCount == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root needs no lookup because it is the given view cast to LinearLayout. Passing a view
      // of another class throws ClassCastException at this point.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sub_bar;
      TextView subBar = ViewBindings.findChildViewById(rootView, id);
      if (subBar == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      DetailToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_answer;
      TextView viewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (viewAnswer == null) {
        break missingId;
      }

      // This line runs only after all fourteen lookups have returned non-null views. rootView is
      // cast again here, so that it matches the type of the rootView field.
      return new ActivityBookDetailNewBinding((LinearLayout) rootView, answer, btnCollect, cbs,
          checkAnwerPro, collectCount, coverPhotoThumbnail, fengxianCount, grade, info, name, root,
          subBar, subject, toolBar, viewAnswer);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
