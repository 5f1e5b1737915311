package com.zenrifen.ktcservices.ui.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.apilayer.repository.customer.Product
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import kotlin.jvm.internal.Ref

class CardTouchListener(
	val startX: Ref.FloatRef,
	val startY: Ref.FloatRef,
	val touchSlop: Int,

	// เพิ่มมาช่วยในการ click
	private val view: ConstraintLayout,
	private val adapter: ProductCardAdapter,
	private val product: Product,
) : View.OnTouchListener {

	override fun onTouch(v: View?, event: MotionEvent): Boolean {
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				// Store the initial touch position
				startX.element = event.x
				startY.element = event.y
				// Consuming the down event is required for the move and up events to arrive here.
				return true
			}

			MotionEvent.ACTION_MOVE -> {
				// Calculate the distance moved
				val deltaX = event.x - startX.element
				val deltaY = event.y - startY.element

				// If the movement is within the touch slot, allow it to be interpreted as a click
				return Math.abs(deltaX) <= touchSlop && Math.abs(deltaY) <= touchSlop
			}

			MotionEvent.ACTION_UP -> {
				// Calculate the distance moved
				val deltaX = event.x - startX.element
				val deltaY = event.y - startY.element

				// If the movement is too large, don't treat it as a click
				if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) return true


				// ======== ทำให้ maximum click 0.8 sec ======
				// Ignore touches delivered while the window is obscured
				if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {

					val currentTime = System.currentTimeMillis()
					val lastTime = view.getViewTagValue()

					// Block multiple clicks within 0.8 seconds
					if (currentTime - lastTime > 800 || view is Checkable) {

						// The time is saved before the callback runs, so a click started inside
						// the callback is also limited.
						view.setViewTagValue(currentTime)

						adapter.clickListener.invoke(product)
					}

					return true
				}

				// Touches on an obscured window are not consumed and never reach the click
				// listener.
				return false
			}

			MotionEvent.ACTION_CANCEL -> {
				// Cancel the click if touch is canceled
				return true
			}
		}
		return false
	}
}
