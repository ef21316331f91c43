/*
 * Binds the fragment_article layout, a RelativeLayout holding a RecyclerView, a SmartRefreshLayout
 * and a TextView, to typed fields. Callers reach bind either directly or through the inflate
 * overloads; bind finds the three children by id in order and builds the holder, or throws a
 * NullPointerException naming the first id not found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView articleRecyclerview;

  @NonNull
  public final SmartRefreshLayout articleRefreshlayout;

  @NonNull
  public final TextView articleTvNoData;

  private FragmentArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView articleRecyclerview,
      @NonNull SmartRefreshLayout articleRefreshlayout, @NonNull TextView articleTvNoData) {
    this.rootView = rootView;
    this.articleRecyclerview = articleRecyclerview;
    this.articleRefreshlayout = articleRefreshlayout;
    this.articleTvNoData = articleTvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here only shapes the root's layout params; attaching happens below so the
    // returned view is the layout root, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the throw can name it: with article_recyclerview present and
    // article_refreshlayout missing, the message names article_refreshlayout and
    // article_tv_no_data is never searched.
    missingId: {
      id = R.id.article_recyclerview;
      RecyclerView articleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerview == null) {
        break missingId;
      }

      id = R.id.article_refreshlayout;
      SmartRefreshLayout articleRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (articleRefreshlayout == null) {
        break missingId;
      }

      id = R.id.article_tv_no_data;
      TextView articleTvNoData = ViewBindings.findChildViewById(rootView, id);
      if (articleTvNoData == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast needs a RelativeLayout root.
      return new FragmentArticleBinding((RelativeLayout) rootView, articleRecyclerview,
          articleRefreshlayout, articleTvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
