/*
 * Binds BookChapter names into list rows, colouring the row at selectedChapterIndex red and every
 * other row black. select changes that index and redraws all rows.
 */
package com.taltetia.zyjl.kotlin.answer

import android.graphics.Color
import android.widget.TextView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.fenledex.jj.R

class AnswerChapterAdapter : GenericAdapter<BookChapter>() {

    /**
     * Starts at the first row and is not checked against the item count.
     */
    private var selectedChapterIndex = 0

    fun select(pos:Int){
        selectedChapterIndex = pos
        notifyDataSetChanged()
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_book_detail_rv_chapter
    }

    override fun bind(holder: GenericViewHolder, data: BookChapter, position: Int) {
        val chapterTv = holder.get<TextView>(R.id.item_book_detail_chapter_tv_chaptername)
        // Both branches set a colour, so a recycled row does not keep the previous selection's
        // colour.
        if(position == selectedChapterIndex){//被选中
            chapterTv?.setTextColor(Color.parseColor("#FF6666"))
        }else{
            chapterTv?.setTextColor(Color.BLACK)
        }
        chapterTv?.text = data.name
    }



}
