package net.braberia.photo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The photo picker opened as its usage notes show, from a tap on a screen already on show. */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {

    @Test
    fun opensFromATapOnAStartedScreenAndHandsBackThePick() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: List<Uri>? = null
        PhotoPicker.launch(activity) { picked = it }
        val request = shadowOf(activity).nextStartedActivityForResult
        val uri = Uri.parse("content://media/picker/0/1")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(listOf(uri), picked)
    }
}
