/*
 * Lists homework books grouped by subject: each row shows the subject name and builds a new
 * HomeworkBookAdapter in a three-column grid for that subject's books. The edit flag is passed
 * into each nested adapter at bind time, so edit redraws all rows to rebuild them in the new mode.
 * Taps on a nested book's delete icon go to the callback set through deleteBook, with the book and
 * its position inside that subject's list, not the subject row's position.
 */
package com.jj.o5wang.classroom.adapter

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.HomeworkSubjectBook
import com.jj.o5wang.http.StudentBook
import com.fenledex.jj.R

class StudentHomeworkSubjectAdapter : GenericAdapter<HomeworkSubjectBook>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_student_homework_subject
    var isEditing = false
        private set
    private var onDeleteBook: ((StudentBook, Int) -> Unit)? = null

    /**
     * 编辑模式
     */
    fun edit(edit: Boolean) {
        if (isEditing == edit) return
        isEditing = edit
        notifyDataSetChanged()
    }

    /**
     * 是否是编辑模式
     */
    @JvmName("isEditingFn")
    fun isEditing(): Boolean = isEditing

    fun deleteBook(callback: ((StudentBook, Int) -> Unit)?) {
        onDeleteBook = callback
    }

    override fun bind(holder: GenericViewHolder, data: HomeworkSubjectBook, position: Int) {
        val rv = holder[R.id.item_rv_student_homework_subject_rv_book] as? RecyclerView
        val tvSubject = holder[R.id.item_rv_student_homework_subject_tv_subject] as? TextView
        tvSubject?.text = data.subjectName
        val adapter = HomeworkBookAdapter()
        // Mode is applied with notify false before setData and before the nested adapter is
        // attached to the grid below.
        adapter.edit(isEditing, notify = false)
        adapter.setData(data.books)
        adapter.setOnItemClickListener(object : OnItemClickListener<StudentBook> {
            override fun onItemClick(_data: StudentBook, pos: Int) {
                // 点击书本暂不处理
            }
        })
        adapter.addOnSubViewClickListener(
            R.id.item_rv_homework_book_iv_delete,
            object : OnItemClickListener<StudentBook> {
                override fun onItemClick(data: StudentBook, pos: Int) {
                    onDeleteBook?.invoke(data, pos)
                }
            })
        rv?.layoutManager = GridLayoutManager(holder.itemView.context, 3)
        rv?.adapter = adapter
    }

}
