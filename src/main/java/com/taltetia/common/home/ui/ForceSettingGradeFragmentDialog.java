/*
 * Shows a bottom sheet with a grid of grades one to nine and insists on a choice: when a listener
 * is set, OK keeps the sheet open until a valid position is picked, and Cancel also asks the
 * evening nursery screen to finish. The setters must run before the view is built. init then reads
 * the flag and the preselected grade, builds the list once through initGradeInfos and hands it to
 * GradeAdapter. On OK, the adapter's chosen position is mapped back into that same list for the
 * listener.
 */
package com.taltetia.common.home.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.event.FinishActivityEvent;
import com.taltetia.common.home.adapter.GradeAdapter;
import com.taltetia.common.user.ui.EveningNurseryCardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 强制的设置年级对话框
 */
public class ForceSettingGradeFragmentDialog extends BottomFragmentDialog {
  private OnItemClickListener<GradeEntity> mListener;
  /**
   * This is a grade number, not a list position, and it decides which entry is marked; the default
   * 0 matches no entry, so nothing starts selected.
   */
  private int mChoosedGrade;
  /**
   * Built lazily and reused across init calls; index i holds grade i + 1, so adapter position 2
   * means grade 3.
   */
  private List<GradeEntity> mGradeInfos;
  private boolean mDisableCancelingChoose = false;

  public void setOnItemClickListener(OnItemClickListener<GradeEntity> listener) {
    mListener = listener;
  }

  public void setChoosedGrade(int grade) {
    mChoosedGrade = grade;
  }

  /**
   * Takes effect only if called before the view is created, because init reads the flag once when
   * it configures the adapter.
   */
  public void disableCancelingChoose() {
    mDisableCancelingChoose = true;
  }

  private void initGradeInfos() {
    if(mGradeInfos == null) {
      mGradeInfos = new ArrayList<>();
      mGradeInfos.add(new GradeEntity(1, "一年级"));
      mGradeInfos.add(new GradeEntity(2, "二年级"));
      mGradeInfos.add(new GradeEntity(3, "三年级"));
      mGradeInfos.add(new GradeEntity(4, "四年级"));
      mGradeInfos.add(new GradeEntity(5, "五年级"));
      mGradeInfos.add(new GradeEntity(6, "六年级"));
      mGradeInfos.add(new GradeEntity(7, "七年级"));
      mGradeInfos.add(new GradeEntity(8, "八年级"));
      mGradeInfos.add(new GradeEntity(9, "九年级"));
    }

    // Runs on every call, even when the list already exists, so a changed preselected grade is
    // re-marked and any earlier mark is cleared.
    for(GradeEntity entity : mGradeInfos) {
      entity.mChoosedStatus = (entity.mGradeIndex == mChoosedGrade);
    }
  }

  @Override
  protected void init(View view) {
    view.findViewById(R.id.setting_subject_dialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog closes first, then the event names the nursery card activity class so that
        // screen can finish as well.
        dismissAllowingStateLoss();

        // 发事件, 结束夜间托管界面
        EventBusHelper.post(new FinishActivityEvent(EveningNurseryCardActivity.class));
      }
    });

    View okView = view.findViewById(R.id.setting_subject_dialog_tv_ok);
    TextView tv = (TextView)view.findViewById(R.id.setting_subject_dialog_tv_desc);
    tv.setText("请选择年级");

    RecyclerView recyclerViewGrade = (RecyclerView)view.findViewById(R.id.setting_subject_dialog_rv_subjects);
    GradeAdapter adapter = new GradeAdapter();
    if(mDisableCancelingChoose) adapter.disableCancelingChoose();
    initGradeInfos();
    adapter.setDatas(mGradeInfos);
    // With four columns, the nine grades fall into rows of 4, 4 and 1.
    recyclerViewGrade.setLayoutManager(new GridLayoutManager(getContext(), 4));
    recyclerViewGrade.setAdapter(adapter);

    okView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(mListener != null) {
          int choosedGradePos = adapter.getChoosedGradePos();
          // A negative position covers the case of no choice; the toast shows and the early return
          // skips the dismiss below, so the sheet stays up.
          if(choosedGradePos < 0 || choosedGradePos >= mGradeInfos.size()) {
            ToastUtil.toastCS("请设置年级!", false);
            return;
          }

          // The position argument is always 0; the grade itself travels in the entity.
          mListener.onItemClick(mGradeInfos.get(choosedGradePos), 0);
        }

        // When no listener is set, the sheet closes here without any check of the choice.
        dismissAllowingStateLoss();
      }
    });
  }

  @Override
  protected int getHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  protected int getWindowAnimations() {
    return R.style.DialogBottomInAndOutStyle;
  }

  /**
   * Along with canceledOnTouchOutside returning false, these base dialog hooks stop the sheet from
   * being closed by back press or by an outside tap, which leaves the two buttons as the exits.
   */
  @Override
  protected boolean onBackPressedDisable() {
    return true;
  }

  @Override
  protected boolean canceledOnTouchOutside() {
    return false;
  }

  @Override
  protected int getLayoutId() {return R.layout.dialog_home2_setting_user_grade;}
}
