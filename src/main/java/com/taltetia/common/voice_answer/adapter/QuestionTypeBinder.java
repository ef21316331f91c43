/*
 * Binds a row of four radio buttons for picking a question category. Each button shares one change
 * listener that paints its text white while checked and grey (#FF666666) while unchecked. When the
 * row's root view is a RadioGroup, each selection change is forwarded to the OnCheckListener as
 * the id of the checked button. The QuestionType item itself is not read, and the listeners are
 * installed again on every bind.
 */
package com.taltetia.common.voice_answer.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.QuestionType;

public class QuestionTypeBinder extends GenericViewBinder<QuestionType> {

    public QuestionTypeBinder() {
        super(R.layout.item_rv_voice_answer_v_question_type);
    }

    /**
     * The grey used for unchecked buttons, parsed once per binder instance.
     */
    private int mNormalTextColor = Color.parseColor("#FF666666");

    private OnCheckListener mCheckListener;

    public void setOnCheckListener(OnCheckListener listener) {
        mCheckListener = listener;
    }

    @Override
    protected void onBindViewHolder(GenericViewHolder holder, QuestionType item) {
        Logger.d("QuestionTypeBinder onBindViewHolder");

        final RadioButton rbChineseWord = holder.get(R.id.item_rv_voice_answer_v_question_type_btn_chs_word);
        final RadioButton rbChinesePoet = holder.get(R.id.item_rv_voice_answer_v_question_type_btn_chs_poet);
        final RadioButton rbEnglishWord = holder.get(R.id.item_rv_voice_answer_v_question_type_btn_eng_translate);
        final RadioButton rbEnglishGrammar = holder.get(R.id.item_rv_voice_answer_v_question_type_btn_eng_word);

        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkStateChanged(buttonView, isChecked);
            }
        };

        // Setting the listener does not fire it for the current state, so a button's starting
        // color comes from the layout until its first check change.
        rbChineseWord.setOnCheckedChangeListener(onCheckedChangeListener);
        rbChinesePoet.setOnCheckedChangeListener(onCheckedChangeListener);
        rbEnglishWord.setOnCheckedChangeListener(onCheckedChangeListener);
        rbEnglishGrammar.setOnCheckedChangeListener(onCheckedChangeListener);

        if (holder.itemView instanceof RadioGroup) {
            ((RadioGroup) holder.itemView).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // onChecked is called with no null check, so setOnCheckListener has to be
                    // called before the user can change the selection.
                    mCheckListener.onChecked(checkedId);
                }
            });
        }
    }

    private void checkStateChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.setTextColor(Color.WHITE);
        } else {
            buttonView.setTextColor(mNormalTextColor);
        }
    }

    public interface OnCheckListener {
        void onChecked(int checkId);
    }
}
