/*
 * Fills each search-result row from a SearchBook: Glide loads the cover image from data.cover, and
 * the book, subject, volume and version names go into four text views.
 */
package com.jj.o5wang.classroom.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.o5wang.http.SearchBook
import com.fenledex.jj.R

class SearchResultAdapter : GenericAdapter<SearchBook>() {
    override fun getLayoutRes(): Int = R.layout.item_o5wang_rv_search_result
    override fun bind(holder: GenericViewHolder, data: SearchBook, position: Int) {
        // Hard cast, unlike the text views below: the layout must hold an ImageView under this id,
        // while a missing text view is just skipped by the safe calls.
        val iv = holder[R.id.item_rv_search_result_iv_book_cover] as ImageView
        val tvBookName = holder[R.id.item_rv_search_result_tv_book_name] as? TextView
        val tvSubject = holder[R.id.item_rv_search_result_tv_subject] as? TextView
        val tvVolume = holder[R.id.item_rv_search_result_tv_volume] as? TextView
        val tvVersion = holder[R.id.item_rv_search_result_tv_version] as? TextView
        Glide.with(iv).load(data.cover).into(iv)
        tvBookName?.text = data.bookname
        tvSubject?.text = data.subject_name
        tvVolume?.text = data.volumes_name
        tvVersion?.text = data.version_name
    }
}
