/*
 * Sets up the contact fragment's view binding and its back handling. createBinding inflates the
 * layout and verifies every required child by id, failing with that child's resource name if one
 * is absent. onPrepareViews registers a back callback tied to the view lifecycle that hands back
 * presses to a BaseActivity host.
 */
package com.zenrifen.setting.ui.contact.main

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseActivity
import com.zenrifen.core.widget.EditTextInputSelection
import com.zenrifen.setting.common.BaseSettingFragment
import databinding.FragmentContactMainDepredBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainContactFragment : BaseSettingFragment<ViewBinding>() {
    private val viewModel: MainContactViewModel by viewModel()

    override fun onPrepareViews() {
        // Declared lateinit so the lambda can refer to the callback it is being assigned to.
        lateinit var callback: BackPressedCallback
        callback =
            BackPressedCallback {
                requireActivity().let {
                    // For any other host activity the press is consumed and nothing else happens.
                    if (it is BaseActivity) {
                        // Disabling first stops the dispatcher from routing the activity's back
                        // press straight back into this callback; re-enabling restores it for the
                        // next press.
                        callback.isEnabled = false
                        it.onBackPressed()
                        callback.isEnabled = true
                    }
                }
            }

        // Binding to viewLifecycleOwner removes the callback automatically when the fragment's
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun createBinding(): ViewBinding {
        // With a null parent the root's layout params from XML are not applied.
        val view = layoutInflater.inflate(R.layout.fragment_contact_main_depred, null, false)
        // The first required child view that the layout lacks
        val missingId =
            when {
                // The checks run top to bottom and stop at the first missing id. When all nine
                // views exist, the else branch returns the binding from createBinding, and its
                // cast requires the root to be a ConstraintLayout.
                ViewBindings.findChildViewById<Button>(view, R.id.btnSubmit) == null -> R.id.btnSubmit
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clSelectSubject) == null -> R.id.clSelectSubject
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clSelectType) == null -> R.id.clSelectType
                ViewBindings.findChildViewById<EditTextInputSelection>(view, R.id.edtInputSelectSubject) == null ->
                    R.id.edtInputSelectSubject
                ViewBindings.findChildViewById<EditTextInputSelection>(view, R.id.edtInputSelectType) == null ->
                    R.id.edtInputSelectType
                ViewBindings.findChildViewById<EditText>(view, R.id.edtMessage) == null -> R.id.edtMessage
                ViewBindings.findChildViewById<ImageView>(view, R.id.ivSelectSubject) == null -> R.id.ivSelectSubject
                ViewBindings.findChildViewById<ImageView>(view, R.id.ivSelectTyp) == null -> R.id.ivSelectTyp
                ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleMessage) == null -> R.id.tvTitleMessage
                else -> return FragmentContactMainDepredBinding(view as ConstraintLayout)
            }
        // getResourceName gives the package:type/name form, so the error names the view rather
        // than a raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewReady() {
    }
}
