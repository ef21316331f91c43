package com.jj.o5wang.clazz

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.fenledex.jj.R
import com.jj.o5wang.clazz.adapter.CommonTableAdapter
import com.jj.o5wang.http.Table
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The class and school screens' tables (no screen hosts them and the stand-in serves no class detail): bound alone. */
@RunWith(RobolectricTestRunner::class)
class CommonTableAdapterTest {

    /** A holder bound to a table with rows, then recycled for a table with none, shows the second table alone. */
    @Test
    fun recycledHolderShowsAnEmptyTable() {
        val adapter = CommonTableAdapter()
        adapter.setData(mutableListOf(Table("成绩", listOf(listOf("姓名", "分数"), listOf("张小明", "98"))), Table("出勤")))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals("出勤", holder.get<TextView>(R.id.item_rv_class_common_table_tv_title).text.toString())
        assertEquals(0, holder.get<LinearLayout>(R.id.item_rv_class_common_table_v_container).childCount)
    }
}
