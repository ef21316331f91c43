/*
 * Binds the activity_add_words layout to an object with final fields for six child views: an
 * EditText, three TextViews, a RelativeLayout and an ImageView. Four ids carry the add_words
 * prefix and two the listening_main prefix, so the layout must define both groups for bind to
 * succeed. The inflate overloads build the tree and call bind, which looks up each id in field
 * order and either constructs the binding or throws naming the first id that was not found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityAddWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addWordsEtPendingAddWords;

  @NonNull
  public final TextView addWordsTvConfirm;

  @NonNull
  public final TextView addWordsTvListenList;

  @NonNull
  public final TextView addWordsTvOpenCamera;

  @NonNull
  public final RelativeLayout listeningMainToolbar;

  @NonNull
  public final ImageView listeningMainToolbarIvBack;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private ActivityAddWordsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addWordsEtPendingAddWords, @NonNull TextView addWordsTvConfirm,
      @NonNull TextView addWordsTvListenList, @NonNull TextView addWordsTvOpenCamera,
      @NonNull RelativeLayout listeningMainToolbar, @NonNull ImageView listeningMainToolbarIvBack) {
    this.rootView = rootView;
    this.addWordsEtPendingAddWords = addWordsEtPendingAddWords;
    this.addWordsTvConfirm = addWordsTvConfirm;
    this.addWordsTvListenList = addWordsTvListenList;
    this.addWordsTvOpenCamera = addWordsTvOpenCamera;
    this.listeningMainToolbar = listeningMainToolbar;
    this.listeningMainToolbarIvBack = listeningMainToolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWordsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup breaks out of this block with id still holding that lookup's id, so
    // the constructor call is skipped and the error path below reports it.
    missingId: {
      id = R.id.add_words_et_pending_add_words;
      EditText addWordsEtPendingAddWords = ViewBindings.findChildViewById(rootView, id);
      if (addWordsEtPendingAddWords == null) {
        break missingId;
      }

      id = R.id.add_words_tv_confirm;
      TextView addWordsTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addWordsTvConfirm == null) {
        break missingId;
      }

      id = R.id.add_words_tv_listen_list;
      TextView addWordsTvListenList = ViewBindings.findChildViewById(rootView, id);
      if (addWordsTvListenList == null) {
        break missingId;
      }

      id = R.id.add_words_tv_open_camera;
      TextView addWordsTvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (addWordsTvOpenCamera == null) {
        break missingId;
      }

      // The two toolbar lookups use listening_main ids; if, say, listening_main_toolbar_iv_back is
      // absent, the first five lookups pass and the sixth reports that name.
      id = R.id.listening_main_toolbar;
      RelativeLayout listeningMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listeningMainToolbar == null) {
        break missingId;
      }

      id = R.id.listening_main_toolbar_iv_back;
      ImageView listeningMainToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (listeningMainToolbarIvBack == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; a root that is not a LinearLayout throws
      // a ClassCastException at this cast.
      return new ActivityAddWordsBinding((LinearLayout) rootView, addWordsEtPendingAddWords,
          addWordsTvConfirm, addWordsTvListenList, addWordsTvOpenCamera, listeningMainToolbar,
          listeningMainToolbarIvBack);
    }
    // getResourceName gives the package:type/entry name of the failed id, and throwing here keeps
    // every field of a returned binding non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
