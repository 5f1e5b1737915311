/*
 * Shows the shared CustomDialog, the expiry and number pickers and ToastFragment over a plain
 * AppCompatActivity that runs on the framework Application, so none of the app's own startup takes
 * part. JUnit builds a new test instance, and with it a new activity, for every test. Answers are
 * collected into local variables through each dialog's callbacks. They are checked after idling
 * the main looper or moving its clock forward.
 */
package com.zenrifen.core.widget

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrifen.app.R
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.expiry.ExpiryDatePickerSheet

/** COR-04: the shared dialogs as screens show them, answered by taps on their buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedDialogsTest {
    /**
     * The theme is set before `setup()`, so it is in place by the time the activity creates its
     * views and the dialogs inflate their Material views with it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar) }
        .setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A press and a release, the release [dx] pixels to the right of the press. */
    private fun View.tap(dx: Float = 0f) {
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1f + dx, 1f, 0))
    }

    @Test
    fun customDialogShowsItsTextsAndATapOnPositiveRunsItsActionOnce() {
        var confirmed = 0
        // Texts and the click action are set in the builder block. The parcel check below shows
        // that the arguments must stay writable to a parcel.
        val dialog = CustomDialog.newInstance {
            titleText = "Log out?"
            messageText = "You will need your PIN to log in again."
            positiveText = "Log out"
            onPositiveClicked = { confirmed++ }
        }
        dialog.show(activity.supportFragmentManager, "dialog")
        idle()
        // Its arguments must survive being parcelled, as they are when the app goes to the background.
        Parcel.obtain().run {
            writeBundle(dialog.requireArguments())
            recycle()
        }
        val view = dialog.requireView()
        assertEquals("Log out?", view.requireViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("You will need your PIN to log in again.", view.requireViewById<TextView>(R.id.tvMessage).text.toString())
        val positive = view.requireViewById<TextView>(R.id.btnPositive)
        assertEquals("Log out", positive.text.toString())
        // A drag off the button is no tap.
        positive.tap(dx = 200f)
        assertEquals(0, confirmed)
        positive.tap()
        idle()
        // A single real tap runs the action exactly once and dismisses the dialog.
        assertEquals(1, confirmed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun pickersReportWhatWasPicked() {
        var picked: String? = null
        val expiry = ExpiryDatePickerSheet()
        expiry.listener = object : ExpiryDatePickerSheet.ExpiryDateListener {
            override fun onDateSelected(date: String) {
                picked = date
            }
        }
        expiry.show(activity.supportFragmentManager, "expiry")
        idle()
        // Three years past the current year, so the expected string follows the clock. Month 7
        // comes back zero-padded, for example 07/ followed by that year.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 3
        expiry.binding.pickerFirst.value = 7
        expiry.binding.pickerSecond.value = year
        // A tap on the second label confirms the picked month and year and closes the sheet.
        expiry.binding.labelSecond.tap()
        idle()
        assertEquals("07/$year", picked)
        assertFalse(expiry.isAdded)

        var index = -1
        // The arguments are set before `show`, so the sheet reads the three-item list when its
        // view is built. Index 1 preselects the second item, and the picker's value mirrors the
        // index.
        val reasons = NumberPickerBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("VALUE_LIST", NumberPickerBottomSheet.DialogInfo(arrayListOf("Lost", "Stolen", "Damaged")))
            }
            selectedIndex = 1
            onValueSelected = { index = it }
        }
        reasons.show(activity.supportFragmentManager, "reasons")
        idle()
        assertEquals(1, reasons.binding.picker.value)
        // Moving the picker to 2 and then tapping the second text reports index 2, which is the
        // third item.
        reasons.binding.picker.value = 2
        reasons.binding.secondText.tap()
        idle()
        assertEquals(2, index)
    }

    @Test
    fun toastClosesItselfAfterTwoSeconds() {
        var finished = false
        val toast = ToastFragment.create(message = "Saved")
        toast.finishListener = ToastFragment.OnFinishListener { finished = true }
        toast.show(activity.supportFragmentManager, "toast")
        idle()
        assertEquals("Saved", toast.requireView().requireViewById<TextView>(R.id.tvMessage).text.toString())
        // Not finished after 1 s, finished after 3 s in total, so the close falls somewhere in
        // between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(finished)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(finished)
    }
}
