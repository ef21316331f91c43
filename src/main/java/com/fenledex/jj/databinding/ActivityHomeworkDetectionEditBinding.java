/*
 * Binds the activity_homework_detection_edit layout to typed, non-null references for its child
 * views. Either inflate overload inflates the layout and hands the root view to bind. bind looks
 * up each child by id and builds an instance through the private constructor only if every lookup
 * succeeds. The first lookup that returns null ends binding with a NullPointerException that names
 * that id's resource. An instance holds nothing but final view references fixed at construction,
 * so there is no shared mutable state and no call order to keep after bind returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.taltetia.common.homework.widget.AudioRecordLayout;
import com.taltetia.common.homework.widget.DecalLayout;
import com.taltetia.common.homework.widget.DetectionView;
import com.taltetia.common.homework.widget.QuestionViewLayout;
import com.taltetia.common.homework.widget.RectLayout;

/**
 * Implements ViewBinding so any code that accepts a ViewBinding can take an instance and reach the
 * hierarchy through getRoot.
 */
public final class ActivityHomeworkDetectionEditBinding implements ViewBinding {
  /**
   * Top view of the inflated hierarchy. It is kept private and exposed through getRoot, which
   * returns it as a FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. bind rejects a null lookup
   * before construction, so each field is non-null for the life of the instance and callers need
   * no null checks.
   */
  @NonNull
  public final AudioRecordLayout homeworkDetection2EditActionArlAudio;

  @NonNull
  public final ImageView homeworkDetection2EditActionIvAudio;

  @NonNull
  public final ImageView homeworkDetection2EditActionIvEdit;

  @NonNull
  public final ImageView homeworkDetection2EditActionIvRecal;

  @NonNull
  public final DecalLayout homeworkDetection2EditDl;

  @NonNull
  public final DetectionView homeworkDetection2EditDv;

  @NonNull
  public final ImageView homeworkDetection2EditIvAnswerControl;

  /**
   * Typed as TextView, the same type bind assigns from its lookup. Changing the widget class for
   * this id in the layout needs the matching change here, in the constructor and in bind, or
   * binding fails with a ClassCastException.
   */
  @NonNull
  public final TextView homeworkDetection2EditIvBack;

  @NonNull
  public final ImageView homeworkDetection2EditIvPagesClose;

  @NonNull
  public final LinearLayout homeworkDetection2EditLlActionAudioList;

  @NonNull
  public final LinearLayout homeworkDetection2EditPigaiResult;

  @NonNull
  public final TextView homeworkDetection2EditPigaiResultTvRightCount;

  @NonNull
  public final TextView homeworkDetection2EditPigaiResultTvWrongCount;

  @NonNull
  public final PhotoView homeworkDetection2EditPv;

  @NonNull
  public final QuestionViewLayout homeworkDetection2EditQvl;

  @NonNull
  public final RectLayout homeworkDetection2EditRl;

  @NonNull
  public final RecyclerView homeworkDetection2EditRvActionAudioList;

  @NonNull
  public final RecyclerView homeworkDetection2EditRvActionDecal;

  @NonNull
  public final RecyclerView homeworkDetection2EditRvMsgs;

  @NonNull
  public final RecyclerView homeworkDetection2EditRvPages;

  @NonNull
  public final TextView homeworkDetection2EditTvActionEdit;

  @NonNull
  public final TextView homeworkDetection2EditTvCommit;

  @NonNull
  public final TextView homeworkDetection2EditTvFinish;

  @NonNull
  public final TextView homeworkDetection2EditTvPageIndicator;

  @NonNull
  public final TextView homeworkDetection2EditTvPagesCount;

  @NonNull
  public final LinearLayout homeworkDetection2EditVActionAudio;

  @NonNull
  public final LinearLayout homeworkDetection2EditVActionDecal;

  @NonNull
  public final FrameLayout homeworkDetection2EditVActionDetail;

  @NonNull
  public final LinearLayout homeworkDetection2EditVActionEdit;

  @NonNull
  public final LinearLayout homeworkDetection2EditVActionRoot;

  @NonNull
  public final LinearLayout homeworkDetection2EditVPageIndicator;

  @NonNull
  public final LinearLayout homeworkDetection2EditVPages;

  /**
   * Private, so instances come only from bind, which has already found every argument. Arguments
   * map one-to-one onto fields. Adding a view therefore means adding a parameter here, an
   * assignment below, a lookup in bind and an argument in bind's return.
   */
  private ActivityHomeworkDetectionEditBinding(@NonNull FrameLayout rootView,
      @NonNull AudioRecordLayout homeworkDetection2EditActionArlAudio,
      @NonNull ImageView homeworkDetection2EditActionIvAudio,
      @NonNull ImageView homeworkDetection2EditActionIvEdit,
      @NonNull ImageView homeworkDetection2EditActionIvRecal,
      @NonNull DecalLayout homeworkDetection2EditDl, @NonNull DetectionView homeworkDetection2EditDv,
      @NonNull ImageView homeworkDetection2EditIvAnswerControl,
      @NonNull TextView homeworkDetection2EditIvBack,
      @NonNull ImageView homeworkDetection2EditIvPagesClose,
      @NonNull LinearLayout homeworkDetection2EditLlActionAudioList,
      @NonNull LinearLayout homeworkDetection2EditPigaiResult,
      @NonNull TextView homeworkDetection2EditPigaiResultTvRightCount,
      @NonNull TextView homeworkDetection2EditPigaiResultTvWrongCount,
      @NonNull PhotoView homeworkDetection2EditPv, @NonNull QuestionViewLayout homeworkDetection2EditQvl,
      @NonNull RectLayout homeworkDetection2EditRl,
      @NonNull RecyclerView homeworkDetection2EditRvActionAudioList,
      @NonNull RecyclerView homeworkDetection2EditRvActionDecal,
      @NonNull RecyclerView homeworkDetection2EditRvMsgs,
      @NonNull RecyclerView homeworkDetection2EditRvPages,
      @NonNull TextView homeworkDetection2EditTvActionEdit,
      @NonNull TextView homeworkDetection2EditTvCommit,
      @NonNull TextView homeworkDetection2EditTvFinish,
      @NonNull TextView homeworkDetection2EditTvPageIndicator,
      @NonNull TextView homeworkDetection2EditTvPagesCount,
      @NonNull LinearLayout homeworkDetection2EditVActionAudio,
      @NonNull LinearLayout homeworkDetection2EditVActionDecal,
      @NonNull FrameLayout homeworkDetection2EditVActionDetail,
      @NonNull LinearLayout homeworkDetection2EditVActionEdit,
      @NonNull LinearLayout homeworkDetection2EditVActionRoot,
      @NonNull LinearLayout homeworkDetection2EditVPageIndicator,
      @NonNull LinearLayout homeworkDetection2EditVPages) {
    // Plain assignments with no checks. The non-null guarantee rests on bind having verified each
    // view before calling here.
    this.rootView = rootView;
    this.homeworkDetection2EditActionArlAudio = homeworkDetection2EditActionArlAudio;
    this.homeworkDetection2EditActionIvAudio = homeworkDetection2EditActionIvAudio;
    this.homeworkDetection2EditActionIvEdit = homeworkDetection2EditActionIvEdit;
    this.homeworkDetection2EditActionIvRecal = homeworkDetection2EditActionIvRecal;
    this.homeworkDetection2EditDl = homeworkDetection2EditDl;
    this.homeworkDetection2EditDv = homeworkDetection2EditDv;
    this.homeworkDetection2EditIvAnswerControl = homeworkDetection2EditIvAnswerControl;
    this.homeworkDetection2EditIvBack = homeworkDetection2EditIvBack;
    this.homeworkDetection2EditIvPagesClose = homeworkDetection2EditIvPagesClose;
    this.homeworkDetection2EditLlActionAudioList = homeworkDetection2EditLlActionAudioList;
    this.homeworkDetection2EditPigaiResult = homeworkDetection2EditPigaiResult;
    this.homeworkDetection2EditPigaiResultTvRightCount = homeworkDetection2EditPigaiResultTvRightCount;
    this.homeworkDetection2EditPigaiResultTvWrongCount = homeworkDetection2EditPigaiResultTvWrongCount;
    this.homeworkDetection2EditPv = homeworkDetection2EditPv;
    this.homeworkDetection2EditQvl = homeworkDetection2EditQvl;
    this.homeworkDetection2EditRl = homeworkDetection2EditRl;
    this.homeworkDetection2EditRvActionAudioList = homeworkDetection2EditRvActionAudioList;
    this.homeworkDetection2EditRvActionDecal = homeworkDetection2EditRvActionDecal;
    this.homeworkDetection2EditRvMsgs = homeworkDetection2EditRvMsgs;
    this.homeworkDetection2EditRvPages = homeworkDetection2EditRvPages;
    this.homeworkDetection2EditTvActionEdit = homeworkDetection2EditTvActionEdit;
    this.homeworkDetection2EditTvCommit = homeworkDetection2EditTvCommit;
    this.homeworkDetection2EditTvFinish = homeworkDetection2EditTvFinish;
    this.homeworkDetection2EditTvPageIndicator = homeworkDetection2EditTvPageIndicator;
    this.homeworkDetection2EditTvPagesCount = homeworkDetection2EditTvPagesCount;
    this.homeworkDetection2EditVActionAudio = homeworkDetection2EditVActionAudio;
    this.homeworkDetection2EditVActionDecal = homeworkDetection2EditVActionDecal;
    this.homeworkDetection2EditVActionDetail = homeworkDetection2EditVActionDetail;
    this.homeworkDetection2EditVActionEdit = homeworkDetection2EditVActionEdit;
    this.homeworkDetection2EditVActionRoot = homeworkDetection2EditVActionRoot;
    this.homeworkDetection2EditVPageIndicator = homeworkDetection2EditVPageIndicator;
    this.homeworkDetection2EditVPages = homeworkDetection2EditVPages;
  }

  /**
   * Returns the same root object on every call, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkDetectionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no LayoutParams are generated for the
    // root until something later adds it to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ActivityHomeworkDetectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. When LayoutInflater
    // attaches, it returns the parent rather than the layout's own top view, and bind needs the
    // layout's top view. Passing parent still lets the inflater build LayoutParams for the root
    // that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_homework_detection_edit, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same end result as an attaching inflate, while
      // root still points at the layout's top view.
      parent.addView(root);
    }
    // bind throws if any expected child is absent. A layout edited to drop or rename an id
    // therefore fails here, at inflation time, rather than later when a field is first used.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is a FrameLayout that contains every
   * expected id. Otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static ActivityHomeworkDetectionEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This labeled block is the single exit for failure. Each lookup that returns null breaks out
    // of it and skips the return at its end, so control reaches the code after the block only on
    // failure. id is declared outside the block so it still holds the failing id there.
    missingId: {
      // Each step records the id in id first, then looks it up, then checks the result. That order
      // lets the error message name the exact view not found. For example, if the layout lacked
      // homework_detection2_edit_dv, the first five lookups would succeed and the sixth would
      // break out with id still set to that resource, so the message would name it.
      id = R.id.homework_detection2_edit_action_arl_audio;
      // findChildViewById searches beneath rootView for the id. Its generic result is assigned to
      // the declared local type, so a view of a different class fails with a ClassCastException
      // rather than producing null.
      AudioRecordLayout homeworkDetection2EditActionArlAudio = ViewBindings.findChildViewById(rootView, id);
      // Lookups run one at a time and stop at the first null. If several views are absent, only
      // the first in this order is reported, and fixing it may reveal the next one on the
      // following run.
      if (homeworkDetection2EditActionArlAudio == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_action_iv_audio;
      ImageView homeworkDetection2EditActionIvAudio = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditActionIvAudio == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_action_iv_edit;
      ImageView homeworkDetection2EditActionIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditActionIvEdit == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_action_iv_recal;
      ImageView homeworkDetection2EditActionIvRecal = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditActionIvRecal == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_dl;
      DecalLayout homeworkDetection2EditDl = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditDl == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_dv;
      DetectionView homeworkDetection2EditDv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditDv == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_iv_answer_control;
      ImageView homeworkDetection2EditIvAnswerControl = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditIvAnswerControl == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_iv_back;
      TextView homeworkDetection2EditIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditIvBack == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_iv_pages_close;
      ImageView homeworkDetection2EditIvPagesClose = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditIvPagesClose == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_ll_action_audio_list;
      LinearLayout homeworkDetection2EditLlActionAudioList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditLlActionAudioList == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_pigai_result;
      LinearLayout homeworkDetection2EditPigaiResult = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditPigaiResult == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_pigai_result_tv_right_count;
      TextView homeworkDetection2EditPigaiResultTvRightCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditPigaiResultTvRightCount == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_pigai_result_tv_wrong_count;
      TextView homeworkDetection2EditPigaiResultTvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditPigaiResultTvWrongCount == null) {
        break missingId;
      }

      // Lookups follow the same order as the constructor parameters. Keep that order when
      // inserting a view, so the final call below can be checked against the signature line by
      // line.
      id = R.id.homework_detection2_edit_pv;
      PhotoView homeworkDetection2EditPv = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditPv == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_qvl;
      QuestionViewLayout homeworkDetection2EditQvl = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditQvl == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_rl;
      RectLayout homeworkDetection2EditRl = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditRl == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_rv_action_audio_list;
      RecyclerView homeworkDetection2EditRvActionAudioList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditRvActionAudioList == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_rv_action_decal;
      RecyclerView homeworkDetection2EditRvActionDecal = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditRvActionDecal == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_rv_msgs;
      RecyclerView homeworkDetection2EditRvMsgs = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditRvMsgs == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_rv_pages;
      RecyclerView homeworkDetection2EditRvPages = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditRvPages == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_tv_action_edit;
      TextView homeworkDetection2EditTvActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditTvActionEdit == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_tv_commit;
      TextView homeworkDetection2EditTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditTvCommit == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_tv_finish;
      TextView homeworkDetection2EditTvFinish = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditTvFinish == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_tv_page_indicator;
      TextView homeworkDetection2EditTvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditTvPageIndicator == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_tv_pages_count;
      TextView homeworkDetection2EditTvPagesCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditTvPagesCount == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_v_action_audio;
      LinearLayout homeworkDetection2EditVActionAudio = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditVActionAudio == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_v_action_decal;
      LinearLayout homeworkDetection2EditVActionDecal = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditVActionDecal == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_v_action_detail;
      FrameLayout homeworkDetection2EditVActionDetail = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditVActionDetail == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_v_action_edit;
      LinearLayout homeworkDetection2EditVActionEdit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditVActionEdit == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_v_action_root;
      LinearLayout homeworkDetection2EditVActionRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditVActionRoot == null) {
        break missingId;
      }

      id = R.id.homework_detection2_edit_v_page_indicator;
      LinearLayout homeworkDetection2EditVPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditVPageIndicator == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every view was found, and the return at the end of
      // the block runs.
      id = R.id.homework_detection2_edit_v_pages;
      LinearLayout homeworkDetection2EditVPages = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2EditVPages == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. If it is not, this line throws
      // ClassCastException even though every lookup succeeded. Arguments must stay in constructor
      // parameter order. Many share a type, such as the LinearLayout and TextView groups, so
      // swapping two of the same type would compile and silently bind the wrong views to fields.
      return new ActivityHomeworkDetectionEditBinding((FrameLayout) rootView,
          homeworkDetection2EditActionArlAudio, homeworkDetection2EditActionIvAudio,
          homeworkDetection2EditActionIvEdit, homeworkDetection2EditActionIvRecal,
          homeworkDetection2EditDl, homeworkDetection2EditDv, homeworkDetection2EditIvAnswerControl,
          homeworkDetection2EditIvBack, homeworkDetection2EditIvPagesClose,
          homeworkDetection2EditLlActionAudioList, homeworkDetection2EditPigaiResult,
          homeworkDetection2EditPigaiResultTvRightCount, homeworkDetection2EditPigaiResultTvWrongCount,
          homeworkDetection2EditPv, homeworkDetection2EditQvl, homeworkDetection2EditRl,
          homeworkDetection2EditRvActionAudioList, homeworkDetection2EditRvActionDecal,
          homeworkDetection2EditRvMsgs, homeworkDetection2EditRvPages, homeworkDetection2EditTvActionEdit,
          homeworkDetection2EditTvCommit, homeworkDetection2EditTvFinish,
          homeworkDetection2EditTvPageIndicator, homeworkDetection2EditTvPagesCount,
          homeworkDetection2EditVActionAudio, homeworkDetection2EditVActionDecal,
          homeworkDetection2EditVActionDetail, homeworkDetection2EditVActionEdit,
          homeworkDetection2EditVActionRoot, homeworkDetection2EditVPageIndicator,
          homeworkDetection2EditVPages);
    }
    // Reached only through a break, with id holding the id whose lookup failed. getResourceName
    // turns that numeric id into its package:type/entry form so the message names the view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and both inflate overloads need no
    // throws clause or try block. Letting it propagate means a layout and binding that disagree
    // stop the screen at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
