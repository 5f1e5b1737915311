/*
 * Shows a screen that asks for the password of an encrypted PDF passed in through the
 * EXTRA_PDF_PASSCODE extra, and checks the password by opening the file with PdfBox. setUpViews
 * reads the model, fills the file label and wires up the password field and two touch listeners.
 * The back listener ends the screen with RESULT_NONE. The confirm listener loads the document and
 * then does one of three things: it returns the model with the password set under RESULT_OK, shows
 * an inline error through updateErrorState on a wrong password, or finishes with RESULT_NONE on
 * any other failure. Both listeners use the same tap test: movement within the touch slop, a
 * window that is not obscured, and an 800 ms debounce stored in the view tag.
 */
package com.zenrifen.spendingcontrol.ui

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.extension.bindTextChanged
import com.zenrifen.core.extension.getViewTagValue
import com.zenrifen.core.extension.setViewTagValue
import com.zenrifen.core.util.invisible
import com.zenrifen.core.util.show
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import kotlin.math.abs
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.zenrifen.core.base.BaseViewBindingActivity
import app.viewbinding.ActivityPdfpasswordValidationBinding
import app.form.model.DocumentConfirmModel

/**
 * binding is typed as the generic ViewBinding, so each use casts it to
 * ActivityPdfpasswordValidationBinding; that cast holds because getViewBinding returns that type
 * or throws.
 */
class PDFPasswordValidationActivity  : BaseViewBindingActivity<ViewBinding>() {

    /**
     * Looks up the required views in a fixed order and writes each id into id before its lookup,
     * so when a view is missing the exception names the first absent one; ivIcon and tvTitle are
     * only checked for presence and are not kept in the binding.
     */
    override fun getViewBinding(): ViewBinding {
            val view = layoutInflater.inflate(R.layout.activity_pdfpassword_validation, null, false)
            var id = R.id.btConfirm
            val btConfirm = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btConfirm)
            if (btConfirm != null) {
                id = R.id.edtPassword
                val edtPassword = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edtPassword)
                if (edtPassword != null) {
                    id = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack)
                    if (ivBack != null) {
                        id = R.id.ivIcon
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon) != null) {
                            id = R.id.tvInlineError
                            val tvInlineError = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvInlineError)
                            if (tvInlineError != null) {
                                id = R.id.tvPdf
                                val tvPdf = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvPdf)
                                if (tvPdf != null) {
                                    id = R.id.tvTitle
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                        return ActivityPdfpasswordValidationBinding(
                                            view as ConstraintLayout,
                                            btConfirm,
                                            edtPassword,
                                            ivBack,
                                            tvInlineError,
                                            tvPdf
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only reached when a lookup returned null, with id still holding that view's id.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    /**
     * Model read from the intent in setUpViews. It is null before that, or when the extra is
     * absent or has another type. The confirm listener writes the accepted password into it and
     * returns it to the caller.
     */
    var pdfPasscode: DocumentConfirmModel? = null

    companion object {
      /**
       * Same value as Activity.RESULT_CANCELED (0); used for back navigation and for every failure
       * other than a wrong password.
       */
      val RESULT_NONE = 0

      /**
       * Success hides the inline error; failure clears the typed password and shows the error. The
       * field background is then chosen from the error's resulting visibility, so the two always
       * match.
       */
      fun updateErrorState(activity: PDFPasswordValidationActivity, isSuccess: Boolean) {
        (activity.binding as ActivityPdfpasswordValidationBinding).apply {
          if (isSuccess) {
            tvInlineError.invisible()
          } else {
            edtPassword.setText("")
            tvInlineError.show()
          }
          edtPassword.setBackgroundResource(
            if (tvInlineError.isVisible) {
              R.drawable.bg_edit_text_password_error
            } else {
              R.drawable.bg_edit_text_password
            }
          )
        }
      }
    }

    /**
     * Back ends the screen with RESULT_NONE and no data, so the caller never receives a password
     * this way.
     */
    override fun onBackPressed() {
        setResult(RESULT_NONE)
        finish()
    }

  override fun setUpViews() {
        super.setUpViews()

      // The untyped read plus a safe cast means a missing or differently typed extra leaves
      // pdfPasscode null, and a confirm tap then does nothing.
      pdfPasscode = intent.getParcelableExtra<Parcelable>("EXTRA_PDF_PASSCODE") as? DocumentConfirmModel

        (binding as ActivityPdfpasswordValidationBinding).apply {
            ivBack.isClickable = true
            ivBack.setOnTouchListener(ImageBackTouchListener(ivBack, this@PDFPasswordValidationActivity))
            // The label is the string resource, a line break and the file name; with no model, the
            // second line is empty.
            tvPdf.text = "${getString(R.string.PCL_065)}\n${pdfPasscode?.fileName ?: ""}"
            edtPassword.onFocusChangeListener = FocusChangeHandler(this, 1)
            // Any edit hides a previous error. Confirm is enabled only while the field is
            // non-empty: typing one character enables it, and deleting that character disables it
            // again.
            edtPassword.bindTextChanged {
                updateErrorState(this@PDFPasswordValidationActivity, true)
                btConfirm.isEnabled = edtPassword.text.toString().length > 0
            }

            // Taps reach confirm through the touch listener, not an OnClickListener, so the drag,
            // obscured-window and debounce rules below apply to it too.
            btConfirm.isClickable = true
            btConfirm.setOnTouchListener(ConfirmButtonTouchListener(btConfirm, this@PDFPasswordValidationActivity, this))
        }

  }

/**
 * Turns a tap on the back icon into onBackPressed, ignoring drags, obscured touches and quick
 * repeats.
 */
class ImageBackTouchListener(
    private val view: View,
    private val activity: PDFPasswordValidationActivity
) : View.OnTouchListener {
    /**
     * Position of ACTION_DOWN; later events are measured against it to tell a tap from a drag.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Device-specific distance in pixels a finger may travel and still count as a tap.
     */
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true here makes the view receive the following MOVE and UP events of the
            // same gesture.
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Example with a slop of 16: a down at (10, 10) and an up at (20, 14) move 10 and
                // 4, so it counts as a tap; an up at (30, 10) moves 20 and counts as a drag.
                val moved =
                    abs(event.x - startX) > touchSlop || abs(event.y - startY) > touchSlop

                if (!moved) {
                    // FLAG_WINDOW_IS_OBSCURED is set when another visible window covered this one
                    // during the touch; such a tap is not acted on and is reported as unconsumed.
                    if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                        val now = System.currentTimeMillis()

                        // Ignore repeated taps within 800 ms
                        if (now - view.getViewTagValue() <= 800L && view !is Checkable) return true
                        // The time is stored only after a tap passes the check, so dropped taps do
                        // not extend the window: of taps at 1000, 1500 and 1900 ms, the first and
                        // third are handled.
                        view.setViewTagValue(now)
                        (view as AppCompatImageView).apply {
                            // Goes through onBackPressed, so the result is RESULT_NONE, the same
                            // as the system back key.
                            activity.onBackPressed()
                        }

                        return true
                    }
                    return false
                }

                // A drag ends without action but the event is still consumed.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - startX
                val dy = event.y - startY
                // Moves are consumed only while inside the slop; once the finger has left it,
                // false is returned. The UP branch repeats its own distance check against the
                // start point regardless.
                return !(Math.abs(dx) > touchSlop ||
                        Math.abs(dy) > touchSlop)
            }

            // A cancelled gesture is consumed and triggers nothing.
            MotionEvent.ACTION_CANCEL -> {
                return true
            }
        }
        return false
    }
}

  /**
   * Uses the same tap detection as ImageBackTouchListener, but a tap checks the typed password
   * against the PDF whose URI is pdfPasscode.uriStr.
   */
  class ConfirmButtonTouchListener(
      private val view: View,
      private val activity: PDFPasswordValidationActivity,
      private val binding: ActivityPdfpasswordValidationBinding
  ) : View.OnTouchListener {
      private var startX = 0f
      private var startY = 0f
      private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop

      override fun onTouch(v: View, event: MotionEvent): Boolean {
          when (event.action) {
              MotionEvent.ACTION_DOWN -> {
                  startX = event.x
                  startY = event.y
                  return true
              }

              MotionEvent.ACTION_UP -> {
                  val moved =
                      abs(event.x - startX) > touchSlop || abs(event.y - startY) > touchSlop
                  if (!moved) {
                      if ((event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED) == 0) {
                          val now = System.currentTimeMillis()

                          // Ignore repeated taps within 800 ms
                          if (now - view.getViewTagValue() <= 800L && view !is Checkable) return true
                          view.setViewTagValue(now)
                          (view as AppCompatButton).apply {
                            (activity.binding as ActivityPdfpasswordValidationBinding).edtPassword.clearFocus()
                              // Without a model, or without uriStr, nothing is opened; the screen
                              // stays open and the tap is still consumed.
                              activity.pdfPasscode?.let { value ->
                                val password = binding.edtPassword.text.toString()
                                value.uriStr?.let {
                                    // If the content URI cannot be opened, the screen finishes
                                    // with RESULT_NONE. return@let leaves only the uriStr block,
                                    // so the stream close further down is skipped.
                                    val stream = try {
                                      activity.contentResolver.openInputStream(it.toUri())
                                    } catch (e: Exception) {
                                      e.printStackTrace()
                                      activity.setResult(RESULT_NONE)
                                      activity.finish()
                                      return@let
                                    }
                                    try {
                                      // PDDocument.load decrypts with the given password and
                                      // throws InvalidPasswordException when it does not match;
                                      // that is the only outcome that keeps the screen open.
                                      val document =
                                        PDDocument.load(
                                          stream,
                                          password,
                                        )
                                      // The loaded document is closed right after reading its
                                      // pages, since only whether it opens is used here.
                                      document.pages
                                      document.close()
                                      // Only a password that actually opened the document is
                                      // stored on the model, which is sent back under the same
                                      // extra key it arrived with.
                                      value.pdfPasscode = password
                                      val data = Intent().putExtra("EXTRA_PDF_PASSCODE", value)
                                      activity.setResult(Activity.RESULT_OK, data)
                                      activity.finish()
                                    } catch (e: InvalidPasswordException) {
                                      // On a wrong password, the field is cleared and the inline
                                      // error shown so the user can try again.
                                      updateErrorState(activity, false)
                                    } catch (e: Exception) {
                                      // Any other failure while loading ends the screen with
                                      // RESULT_NONE and no data.
                                      e.printStackTrace()
                                      activity.setResult(RESULT_NONE)
                                      activity.finish()
                                    }
                                    // Runs after a success, a wrong password or another load
                                    // failure, so the opened stream is closed in each of these
                                    // cases.
                                    stream?.close()
                                }
                            }
                          }

                          return true
                      }
                      return false
                  }

                  return true
              }

              MotionEvent.ACTION_MOVE -> {
                  val dx = event.x - startX
                  val dy = event.y - startY
                  return !(Math.abs(dx) > touchSlop ||
                          Math.abs(dy) > touchSlop)
              }

              MotionEvent.ACTION_CANCEL -> {
                  return true
              }
          }
          return false
      }
  }
}
