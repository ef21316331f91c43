package com.jj.o5wang.attendance

import android.widget.FrameLayout
import com.fenledex.jj.R
import com.jj.o5wang.attendance.adapter.StudentSignInAdapter
import com.jj.o5wang.http.StudentSignIn
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The attendance grid's rows (no screen starts StudentSignInActivity): bound alone. */
@RunWith(RobolectricTestRunner::class)
class StudentSignInAdapterTest {

    /** A row recycled from an absent student (3) for one on personal leave (5) shows the leave's colour. */
    @Test
    fun recycledRowShowsTheLeavesOwnColour() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = StudentSignInAdapter()
        adapter.setData(mutableListOf(StudentSignIn(status = 3, student_name = "张小明"), StudentSignIn(status = 5, student_name = "刘小红")))
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        val dot = holder.get<CircleImageView>(R.id.item_rv_student_sign_in_state_civ_student_state)
        assertEquals(app.getColor(R.color.student_state5), dot.circleBackgroundColor)
    }
}
