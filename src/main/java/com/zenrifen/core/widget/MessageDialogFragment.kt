/*
 * Shows the loading layout as a dialog with a transparent window and an optional message.
 * setMessage may run before the view exists, in which case the text is kept in pendingMessage and
 * written in onResume.
 */
package com.zenrifen.core.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.LoadingBinding
import com.zenrifen.core.util.show

class MessageDialogFragment : DialogFragment() {
    /**
     * Holds the latest message set. onResume applies it.
     */
    private var pendingMessage: CharSequence? = null
    private lateinit var binding: LoadingBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoadingBinding.inflate(LayoutInflater.from(context), container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        pendingMessage?.let { setMessage(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setMessage(message: CharSequence?) {
        // view is null before onCreateView and after the view is destroyed; in both cases only the
        // pending text is updated.
        if (view != null) {
            pendingMessage = message
            binding.tvMessage.apply {
                text = message
                show()
            }
        } else {
            pendingMessage = message
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Queues a removal of this instance on the same manager ahead of the show transaction, so
        // the two commits run in that order.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }
}
