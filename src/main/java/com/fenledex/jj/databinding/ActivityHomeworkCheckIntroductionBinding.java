/*
 * Gives the introduction screen typed access to five views under a LinearLayout root: three
 * TextViews, a Toolbar and a ProgressWebView. Both inflate overloads end in bind, which resolves
 * the five IDs in order and throws if any is absent.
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
import com.fenledex.jj.widget.ProgressWebView;

public final class ActivityHomeworkCheckIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introductionTitle;

  @NonNull
  public final Toolbar introductionToolbar;

  @NonNull
  public final TextView introductionTvJump;

  /**
   * ProgressWebView comes from the project's widget package. bind's generic lookup casts to it, so
   * the layout element with this ID has to be that class or a subclass.
   */
  @NonNull
  public final ProgressWebView introductionWebviewProgressWebView;

  @NonNull
  public final TextView tvNoConnection;

  private ActivityHomeworkCheckIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView introductionTitle, @NonNull Toolbar introductionToolbar,
      @NonNull TextView introductionTvJump,
      @NonNull ProgressWebView introductionWebviewProgressWebView, @NonNull TextView tvNoConnection) {
    this.rootView = rootView;
    this.introductionTitle = introductionTitle;
    this.introductionToolbar = introductionToolbar;
    this.introductionTvJump = introductionTvJump;
    this.introductionWebviewProgressWebView = introductionWebviewProgressWebView;
    this.tvNoConnection = tvNoConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the root's layout
   * attributes are ignored until a caller supplies parameters.
   */
  @NonNull
  public static ActivityHomeworkCheckIntroductionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkCheckIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own root view. Attaching
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_homework_check_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkCheckIntroductionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: title, toolbar, jump text, web view, then the no-connection text.
    // id always holds the ID of the lookup in progress, which is what the error below reports.
    missingId: {
      id = R.id.introduction_title;
      TextView introductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (introductionTitle == null) {
        break missingId;
      }

      id = R.id.introduction_toolbar;
      Toolbar introductionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (introductionToolbar == null) {
        break missingId;
      }

      id = R.id.introduction_tv_jump;
      TextView introductionTvJump = ViewBindings.findChildViewById(rootView, id);
      if (introductionTvJump == null) {
        break missingId;
      }

      id = R.id.introduction_webview_progressWebView;
      ProgressWebView introductionWebviewProgressWebView = ViewBindings.findChildViewById(rootView, id);
      if (introductionWebviewProgressWebView == null) {
        break missingId;
      }

      id = R.id.tv_no_connection;
      TextView tvNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnection == null) {
        break missingId;
      }

      // Cast to LinearLayout because that is the declared root type; any other root element type
      // would throw ClassCastException here.
      return new ActivityHomeworkCheckIntroductionBinding((LinearLayout) rootView, introductionTitle,
          introductionToolbar, introductionTvJump, introductionWebviewProgressWebView,
          tvNoConnection);
    }
    // Example: if only tv_no_connection is absent, the four earlier lookups succeed, the fifth
    // breaks, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
