package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.jj.o5wang.classroom.widget.WrongQuestionCountView;

public final class ActivityO5wangWrongQuestion2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView wrongQuestion2RvKnowledgePoints;

  @NonNull
  public final TextView wrongQuestion2TvCuoti180;

  @NonNull
  public final TextView wrongQuestion2TvCuoti30;

  @NonNull
  public final TextView wrongQuestion2TvCuoti7;

  @NonNull
  public final TextView wrongQuestion2TvCuotiToday;

  @NonNull
  public final TextView wrongQuestion2TvPrint1;

  @NonNull
  public final TextView wrongQuestion2TvPrint15;

  @NonNull
  public final TextView wrongQuestion2TvPrint7;

  @NonNull
  public final TextView wrongQuestion2TvPrintCustom;

  @NonNull
  public final LinearLayout wrongQuestion2VCuotiAll;

  @NonNull
  public final LinearLayout wrongQuestion2VCuotiContent;

  @NonNull
  public final LinearLayout wrongQuestion2VNoCuoti;

  @NonNull
  public final LinearLayout wrongQuestion2VNoKnowledgePoints;

  @NonNull
  public final LinearLayout wrongQuestion2VPrintRecord;

  @NonNull
  public final WrongQuestionCountView wrongQuestion2WqcvCuoti;

  @NonNull
  public final RecyclerView wrongQuestionRvSubjects;

  @NonNull
  public final ImageView wrongQuestionToolbarIvBack;

  @NonNull
  public final TextView wrongQuestionToolbarTvTitle;

  @NonNull
  public final LinearLayout wrongQuestionVFilterSubject;

  private ActivityO5wangWrongQuestion2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView wrongQuestion2RvKnowledgePoints,
      @NonNull TextView wrongQuestion2TvCuoti180,
      @NonNull TextView wrongQuestion2TvCuoti30,
      @NonNull TextView wrongQuestion2TvCuoti7,
      @NonNull TextView wrongQuestion2TvCuotiToday,
      @NonNull TextView wrongQuestion2TvPrint1,
      @NonNull TextView wrongQuestion2TvPrint15,
      @NonNull TextView wrongQuestion2TvPrint7,
      @NonNull TextView wrongQuestion2TvPrintCustom,
      @NonNull LinearLayout wrongQuestion2VCuotiAll,
      @NonNull LinearLayout wrongQuestion2VCuotiContent,
      @NonNull LinearLayout wrongQuestion2VNoCuoti,
      @NonNull LinearLayout wrongQuestion2VNoKnowledgePoints,
      @NonNull LinearLayout wrongQuestion2VPrintRecord,
      @NonNull WrongQuestionCountView wrongQuestion2WqcvCuoti,
      @NonNull RecyclerView wrongQuestionRvSubjects,
      @NonNull ImageView wrongQuestionToolbarIvBack,
      @NonNull TextView wrongQuestionToolbarTvTitle,
      @NonNull LinearLayout wrongQuestionVFilterSubject) {
    this.rootView = rootView;
    this.wrongQuestion2RvKnowledgePoints = wrongQuestion2RvKnowledgePoints;
    this.wrongQuestion2TvCuoti180 = wrongQuestion2TvCuoti180;
    this.wrongQuestion2TvCuoti30 = wrongQuestion2TvCuoti30;
    this.wrongQuestion2TvCuoti7 = wrongQuestion2TvCuoti7;
    this.wrongQuestion2TvCuotiToday = wrongQuestion2TvCuotiToday;
    this.wrongQuestion2TvPrint1 = wrongQuestion2TvPrint1;
    this.wrongQuestion2TvPrint15 = wrongQuestion2TvPrint15;
    this.wrongQuestion2TvPrint7 = wrongQuestion2TvPrint7;
    this.wrongQuestion2TvPrintCustom = wrongQuestion2TvPrintCustom;
    this.wrongQuestion2VCuotiAll = wrongQuestion2VCuotiAll;
    this.wrongQuestion2VCuotiContent = wrongQuestion2VCuotiContent;
    this.wrongQuestion2VNoCuoti = wrongQuestion2VNoCuoti;
    this.wrongQuestion2VNoKnowledgePoints = wrongQuestion2VNoKnowledgePoints;
    this.wrongQuestion2VPrintRecord = wrongQuestion2VPrintRecord;
    this.wrongQuestion2WqcvCuoti = wrongQuestion2WqcvCuoti;
    this.wrongQuestionRvSubjects = wrongQuestionRvSubjects;
    this.wrongQuestionToolbarIvBack = wrongQuestionToolbarIvBack;
    this.wrongQuestionToolbarTvTitle = wrongQuestionToolbarTvTitle;
    this.wrongQuestionVFilterSubject = wrongQuestionVFilterSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangWrongQuestion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangWrongQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_o5wang_wrong_question2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangWrongQuestion2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wrong_question2_rv_knowledge_points;
      RecyclerView wrongQuestion2RvKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2RvKnowledgePoints == null) {
        break missingId;
      }

      id = R.id.wrong_question2_tv_cuoti180;
      TextView wrongQuestion2TvCuoti180 = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2TvCuoti180 == null) {
        break missingId;
      }

      id = R.id.wrong_question2_tv_cuoti30;
      TextView wrongQuestion2TvCuoti30 = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2TvCuoti30 == null) {
        break missingId;
      }

      id = R.id.wrong_question2_tv_cuoti7;
      TextView wrongQuestion2TvCuoti7 = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2TvCuoti7 == null) {
        break missingId;
      }

      id = R.id.wrong_question2_tv_cuoti_today;
      TextView wrongQuestion2TvCuotiToday = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2TvCuotiToday == null) {
        break missingId;
      }

      id = R.id.wrong_question2_tv_print1;
      TextView wrongQuestion2TvPrint1 = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2TvPrint1 == null) {
        break missingId;
      }

      id = R.id.wrong_question2_tv_print15;
      TextView wrongQuestion2TvPrint15 = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2TvPrint15 == null) {
        break missingId;
      }

      id = R.id.wrong_question2_tv_print7;
      TextView wrongQuestion2TvPrint7 = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2TvPrint7 == null) {
        break missingId;
      }

      id = R.id.wrong_question2_tv_print_custom;
      TextView wrongQuestion2TvPrintCustom = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2TvPrintCustom == null) {
        break missingId;
      }

      id = R.id.wrong_question2_v_cuoti_all;
      LinearLayout wrongQuestion2VCuotiAll = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2VCuotiAll == null) {
        break missingId;
      }

      id = R.id.wrong_question2_v_cuoti_content;
      LinearLayout wrongQuestion2VCuotiContent = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2VCuotiContent == null) {
        break missingId;
      }

      id = R.id.wrong_question2_v_no_cuoti;
      LinearLayout wrongQuestion2VNoCuoti = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2VNoCuoti == null) {
        break missingId;
      }

      id = R.id.wrong_question2_v_no_knowledge_points;
      LinearLayout wrongQuestion2VNoKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2VNoKnowledgePoints == null) {
        break missingId;
      }

      id = R.id.wrong_question2_v_print_record;
      LinearLayout wrongQuestion2VPrintRecord = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2VPrintRecord == null) {
        break missingId;
      }

      id = R.id.wrong_question2_wqcv_cuoti;
      WrongQuestionCountView wrongQuestion2WqcvCuoti = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestion2WqcvCuoti == null) {
        break missingId;
      }

      id = R.id.wrong_question_rv_subjects;
      RecyclerView wrongQuestionRvSubjects = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionRvSubjects == null) {
        break missingId;
      }

      id = R.id.wrong_question_toolbar_iv_back;
      ImageView wrongQuestionToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.wrong_question_toolbar_tv_title;
      TextView wrongQuestionToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.wrong_question_v_filter_subject;
      LinearLayout wrongQuestionVFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionVFilterSubject == null) {
        break missingId;
      }

      return new ActivityO5wangWrongQuestion2Binding((LinearLayout) rootView,
          wrongQuestion2RvKnowledgePoints,
          wrongQuestion2TvCuoti180,
          wrongQuestion2TvCuoti30,
          wrongQuestion2TvCuoti7,
          wrongQuestion2TvCuotiToday,
          wrongQuestion2TvPrint1,
          wrongQuestion2TvPrint15,
          wrongQuestion2TvPrint7,
          wrongQuestion2TvPrintCustom,
          wrongQuestion2VCuotiAll,
          wrongQuestion2VCuotiContent,
          wrongQuestion2VNoCuoti,
          wrongQuestion2VNoKnowledgePoints,
          wrongQuestion2VPrintRecord,
          wrongQuestion2WqcvCuoti,
          wrongQuestionRvSubjects,
          wrongQuestionToolbarIvBack,
          wrongQuestionToolbarTvTitle,
          wrongQuestionVFilterSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
