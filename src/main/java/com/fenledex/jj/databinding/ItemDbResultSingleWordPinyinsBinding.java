/*
 * Binds the item_db_result_single_word_pinyins layout, whose FrameLayout root holds an ImageView,
 * a LinearLayout and a TextView. inflate builds the tree detached, optionally adds it to a parent,
 * then defers to bind. bind resolves the three children in order and creates the binding only if
 * every one resolves. The resulting fields are final and non-null, so callers may use them without
 * checks.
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

public final class ItemDbResultSingleWordPinyinsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dbResultWordsIvPlay;

  @NonNull
  public final LinearLayout dbResultWordsLlPinyin2;

  @NonNull
  public final TextView dbResultWordsTvPinyin;

  private ItemDbResultSingleWordPinyinsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dbResultWordsIvPlay, @NonNull LinearLayout dbResultWordsLlPinyin2,
      @NonNull TextView dbResultWordsTvPinyin) {
    this.rootView = rootView;
    this.dbResultWordsIvPlay = dbResultWordsIvPlay;
    this.dbResultWordsLlPinyin2 = dbResultWordsLlPinyin2;
    this.dbResultWordsTvPinyin = dbResultWordsTvPinyin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDbResultSingleWordPinyinsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDbResultSingleWordPinyinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_db_result_single_word_pinyins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDbResultSingleWordPinyinsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; it is the value reported if that lookup fails.
    int id;
    missingId: {
      id = R.id.db_result_words_iv_play;
      ImageView dbResultWordsIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsIvPlay == null) {
        break missingId;
      }

      id = R.id.db_result_words_ll_pinyin2;
      LinearLayout dbResultWordsLlPinyin2 = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsLlPinyin2 == null) {
        break missingId;
      }

      id = R.id.db_result_words_tv_pinyin;
      TextView dbResultWordsTvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (dbResultWordsTvPinyin == null) {
        // Worked case: the play ImageView and the LinearLayout resolve but the TextView does not;
        // id is db_result_words_tv_pinyin here, and the exception names it.
        break missingId;
      }

      return new ItemDbResultSingleWordPinyinsBinding((FrameLayout) rootView, dbResultWordsIvPlay,
          dbResultWordsLlPinyin2, dbResultWordsTvPinyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
