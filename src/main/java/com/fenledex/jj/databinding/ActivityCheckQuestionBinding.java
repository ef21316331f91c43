/*
 * Binds the fifteen named children of the activity_check_question layout, under a RelativeLayout
 * root, to typed final fields. Callers use inflate, which inflates the layout, attaches it when
 * asked and delegates to bind, or call bind directly on an existing tree. bind looks each id up in
 * a fixed order, stops at the first one it cannot find and throws a NullPointerException carrying
 * that id's resource name. Only when all fifteen are found does it call the private constructor,
 * so every field of a returned binding is non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.taltetia.common.homework.widget.AudioRecordLayout;
import com.taltetia.common.homework.widget.QuestionViewLayout;
import com.taltetia.common.homework.widget.RectLayout;

/**
 * Fields are final and set once, so the binding stays tied to the tree passed to bind.
 */
public final class ActivityCheckQuestionBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming view to RelativeLayout, so the layout's root
   * must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Library and custom widget types are matched by a cast inside the lookup, so the view under
   * each id must be an instance of the declared field type.
   */
  @NonNull
  public final AudioRecordLayout checkQuestionArl;

  @NonNull
  public final EditText checkQuestionEtMsg;

  @NonNull
  public final FrameLayout checkQuestionFlActionAnchor;

  @NonNull
  public final ImageView checkQuestionIvAudio;

  @NonNull
  public final ImageView checkQuestionIvBack;

  @NonNull
  public final LinearLayout checkQuestionLlAction;

  @NonNull
  public final LinearLayout checkQuestionLlQuestionMark;

  @NonNull
  public final TextView checkQuestionLlQuestionMarkTvRight;

  @NonNull
  public final TextView checkQuestionLlQuestionMarkTvWrong;

  @NonNull
  public final PhotoView checkQuestionPv;

  @NonNull
  public final QuestionViewLayout checkQuestionQvl;

  @NonNull
  public final RectLayout checkQuestionRl;

  @NonNull
  public final RecyclerView checkQuestionRvMsgs;

  @NonNull
  public final TextView checkQuestionTvFinish;

  @NonNull
  public final TextView checkQuestionTvSend;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null;
   * argument order matches bind's lookup order.
   */
  private ActivityCheckQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioRecordLayout checkQuestionArl, @NonNull EditText checkQuestionEtMsg,
      @NonNull FrameLayout checkQuestionFlActionAnchor, @NonNull ImageView checkQuestionIvAudio,
      @NonNull ImageView checkQuestionIvBack, @NonNull LinearLayout checkQuestionLlAction,
      @NonNull LinearLayout checkQuestionLlQuestionMark,
      @NonNull TextView checkQuestionLlQuestionMarkTvRight,
      @NonNull TextView checkQuestionLlQuestionMarkTvWrong, @NonNull PhotoView checkQuestionPv,
      @NonNull QuestionViewLayout checkQuestionQvl, @NonNull RectLayout checkQuestionRl,
      @NonNull RecyclerView checkQuestionRvMsgs, @NonNull TextView checkQuestionTvFinish,
      @NonNull TextView checkQuestionTvSend) {
    this.rootView = rootView;
    this.checkQuestionArl = checkQuestionArl;
    this.checkQuestionEtMsg = checkQuestionEtMsg;
    this.checkQuestionFlActionAnchor = checkQuestionFlActionAnchor;
    this.checkQuestionIvAudio = checkQuestionIvAudio;
    this.checkQuestionIvBack = checkQuestionIvBack;
    this.checkQuestionLlAction = checkQuestionLlAction;
    this.checkQuestionLlQuestionMark = checkQuestionLlQuestionMark;
    this.checkQuestionLlQuestionMarkTvRight = checkQuestionLlQuestionMarkTvRight;
    this.checkQuestionLlQuestionMarkTvWrong = checkQuestionLlQuestionMarkTvWrong;
    this.checkQuestionPv = checkQuestionPv;
    this.checkQuestionQvl = checkQuestionQvl;
    this.checkQuestionRl = checkQuestionRl;
    this.checkQuestionRvMsgs = checkQuestionRvMsgs;
    this.checkQuestionTvFinish = checkQuestionTvFinish;
    this.checkQuestionTvSend = checkQuestionTvSend;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the RelativeLayout type directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no layout params, and the root comes
    // back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params; the false flag
    // leaves attaching to the explicit step below.
    View root = inflater.inflate(R.layout.activity_check_question, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after any attaching, so a layout missing a required child can throw while
    // its root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCheckQuestionBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a lookup yields null and control breaks out, it still
    // holds the id that failed.
    int id;
    missingId: {
      // Lookups stop at the first miss: if both check_question_arl and check_question_tv_send are
      // absent, only check_question_arl is reported.
      id = R.id.check_question_arl;
      AudioRecordLayout checkQuestionArl = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionArl == null) {
        break missingId;
      }

      id = R.id.check_question_et_msg;
      EditText checkQuestionEtMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionEtMsg == null) {
        break missingId;
      }

      id = R.id.check_question_fl_action_anchor;
      FrameLayout checkQuestionFlActionAnchor = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionFlActionAnchor == null) {
        break missingId;
      }

      id = R.id.check_question_iv_audio;
      ImageView checkQuestionIvAudio = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionIvAudio == null) {
        break missingId;
      }

      id = R.id.check_question_iv_back;
      ImageView checkQuestionIvBack = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionIvBack == null) {
        break missingId;
      }

      id = R.id.check_question_ll_action;
      LinearLayout checkQuestionLlAction = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionLlAction == null) {
        break missingId;
      }

      id = R.id.check_question_ll_question_mark;
      LinearLayout checkQuestionLlQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionLlQuestionMark == null) {
        break missingId;
      }

      // This TextView and the next are looked up separately from check_question_ll_question_mark,
      // the LinearLayout found just before, though their ids share its prefix.
      id = R.id.check_question_ll_question_mark_tv_right;
      TextView checkQuestionLlQuestionMarkTvRight = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionLlQuestionMarkTvRight == null) {
        break missingId;
      }

      id = R.id.check_question_ll_question_mark_tv_wrong;
      TextView checkQuestionLlQuestionMarkTvWrong = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionLlQuestionMarkTvWrong == null) {
        break missingId;
      }

      id = R.id.check_question_pv;
      PhotoView checkQuestionPv = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionPv == null) {
        break missingId;
      }

      id = R.id.check_question_qvl;
      QuestionViewLayout checkQuestionQvl = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionQvl == null) {
        break missingId;
      }

      id = R.id.check_question_rl;
      RectLayout checkQuestionRl = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionRl == null) {
        break missingId;
      }

      id = R.id.check_question_rv_msgs;
      RecyclerView checkQuestionRvMsgs = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionRvMsgs == null) {
        break missingId;
      }

      id = R.id.check_question_tv_finish;
      TextView checkQuestionTvFinish = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionTvFinish == null) {
        break missingId;
      }

      id = R.id.check_question_tv_send;
      TextView checkQuestionTvSend = ViewBindings.findChildViewById(rootView, id);
      if (checkQuestionTvSend == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityCheckQuestionBinding((RelativeLayout) rootView, checkQuestionArl,
          checkQuestionEtMsg, checkQuestionFlActionAnchor, checkQuestionIvAudio, checkQuestionIvBack,
          checkQuestionLlAction, checkQuestionLlQuestionMark, checkQuestionLlQuestionMarkTvRight,
          checkQuestionLlQuestionMarkTvWrong, checkQuestionPv, checkQuestionQvl, checkQuestionRl,
          checkQuestionRvMsgs, checkQuestionTvFinish, checkQuestionTvSend);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to handle it; a layout that does not match these ids
    // fails at bind time, not when a field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
