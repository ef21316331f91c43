package com.jj.o5wang.add_question.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * 与题框连线的列表适配器：按题框ID找到列表位置，没有时返回 RecyclerView.NO_POSITION
 */
abstract class NoteAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun getPositionById(id: Int): Int
}
