/*
 * Binds the activity_setting_page layout, whose root is a LinearLayout, to seven typed child
 * views. inflate creates the tree and forwards its root to bind, which finds each view by id and
 * passes them all to the private constructor. Fields are final, so a binding always refers to the
 * tree it was created for. If any id is absent from the tree, bind throws a NullPointerException
 * naming it instead of returning.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivitySettingPageBinding implements ViewBinding {
  /**
   * Root view of the bound tree, handed out by getRoot; no public field duplicates it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView settingPageCvCommit;

  @NonNull
  public final LinearLayout settingPageLlSelectedPages;

  @NonNull
  public final RecyclerView settingPageRvBookPages;

  @NonNull
  public final RelativeLayout settingPageToolbar;

  @NonNull
  public final ImageView settingPageToolbarIvBack;

  @NonNull
  public final TextView settingPageTvSelectAll;

  @NonNull
  public final TextView settingPageTvSelectedPages;

  /**
   * Private so that only bind can create instances, and only once all seven views exist.
   */
  private ActivitySettingPageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView settingPageCvCommit, @NonNull LinearLayout settingPageLlSelectedPages,
      @NonNull RecyclerView settingPageRvBookPages, @NonNull RelativeLayout settingPageToolbar,
      @NonNull ImageView settingPageToolbarIvBack, @NonNull TextView settingPageTvSelectAll,
      @NonNull TextView settingPageTvSelectedPages) {
    this.rootView = rootView;
    this.settingPageCvCommit = settingPageCvCommit;
    this.settingPageLlSelectedPages = settingPageLlSelectedPages;
    this.settingPageRvBookPages = settingPageRvBookPages;
    this.settingPageToolbar = settingPageToolbar;
    this.settingPageToolbarIvBack = settingPageToolbarIvBack;
    this.settingPageTvSelectAll = settingPageTvSelectAll;
    this.settingPageTvSelectedPages = settingPageTvSelectedPages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller places the returned root into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params for it, while attaching
    // is left to the addView below; that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw that follows this block; since id was set just
    // before the failed lookup, the error names that view, and later ids are not checked.
    missingId: {
      id = R.id.setting_page_cv_commit;
      // The found view is cast to CardView on assignment; a view of another class with this id
      // throws ClassCastException instead of being reported as missing.
      CardView settingPageCvCommit = ViewBindings.findChildViewById(rootView, id);
      if (settingPageCvCommit == null) {
        break missingId;
      }

      id = R.id.setting_page_ll_selected_pages;
      LinearLayout settingPageLlSelectedPages = ViewBindings.findChildViewById(rootView, id);
      if (settingPageLlSelectedPages == null) {
        break missingId;
      }

      id = R.id.setting_page_rv_book_pages;
      RecyclerView settingPageRvBookPages = ViewBindings.findChildViewById(rootView, id);
      if (settingPageRvBookPages == null) {
        break missingId;
      }

      id = R.id.setting_page_toolbar;
      RelativeLayout settingPageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingPageToolbar == null) {
        break missingId;
      }

      id = R.id.setting_page_toolbar_iv_back;
      ImageView settingPageToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (settingPageToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.setting_page_tv_select_all;
      TextView settingPageTvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (settingPageTvSelectAll == null) {
        break missingId;
      }

      id = R.id.setting_page_tv_selected_pages;
      TextView settingPageTvSelectedPages = ViewBindings.findChildViewById(rootView, id);
      if (settingPageTvSelectedPages == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed; any other root
      // class throws ClassCastException here.
      return new ActivitySettingPageBinding((LinearLayout) rootView, settingPageCvCommit,
          settingPageLlSelectedPages, settingPageRvBookPages, settingPageToolbar,
          settingPageToolbarIvBack, settingPageTvSelectAll, settingPageTvSelectedPages);
    }
    // getResourceName turns the id into its full package:type/entry name, e.g. one ending in
    // id/setting_page_toolbar when that view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
