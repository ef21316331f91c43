/*
 * Wraps the activity_post_article layout, which has a LinearLayout root, and exposes three of its
 * views: an EditText, a Toolbar and a TextView. Either inflate method inflates the layout and
 * passes the root to bind. bind finds the three views by id in declaration order and fails on the
 * first one it cannot find. The private constructor then stores them together with the root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityPostArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText articlePostEtTitle;

  @NonNull
  public final Toolbar articlePostToolbar;

  @NonNull
  public final TextView articlePostToolbarPost;

  private ActivityPostArticleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText articlePostEtTitle, @NonNull Toolbar articlePostToolbar,
      @NonNull TextView articlePostToolbarPost) {
    this.rootView = rootView;
    this.articlePostEtTitle = articlePostEtTitle;
    this.articlePostToolbar = articlePostToolbar;
    this.articlePostToolbarPost = articlePostToolbarPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_post_article, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The view is attached before bind
      // runs, so a failed lookup still leaves it inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.article_post_et_title;
      EditText articlePostEtTitle = ViewBindings.findChildViewById(rootView, id);
      if (articlePostEtTitle == null) {
        break missingId;
      }

      id = R.id.article_post_toolbar;
      // The type here is the androidx.appcompat Toolbar, so a layout that puts the platform
      // android.widget.Toolbar under this id fails with ClassCastException at this assignment
      // rather than giving null.
      Toolbar articlePostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (articlePostToolbar == null) {
        break missingId;
      }

      id = R.id.article_post_toolbar_post;
      TextView articlePostToolbarPost = ViewBindings.findChildViewById(rootView, id);
      if (articlePostToolbarPost == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after all three views were found.
      return new ActivityPostArticleBinding((LinearLayout) rootView, articlePostEtTitle,
          articlePostToolbar, articlePostToolbarPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
