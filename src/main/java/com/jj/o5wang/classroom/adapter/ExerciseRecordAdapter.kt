/*
 * Binds ExerciseRecord items to list rows through GenericAdapter and supplies the exercise record
 * item layout.
 */
package com.jj.o5wang.classroom.adapter

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.ExerciseRecord
import com.fenledex.jj.R

class ExerciseRecordAdapter : GenericAdapter<ExerciseRecord>() {
    /**
     * Every row inflates this one layout.
     */
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_exercise_record
    override fun bind(holder: GenericViewHolder, data: ExerciseRecord, position: Int) {

    }
}
