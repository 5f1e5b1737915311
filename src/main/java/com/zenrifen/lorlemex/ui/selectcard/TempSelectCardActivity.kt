/*
 * Lets the user pick one of the cards passed in through the intent and then continue to
 * CreateTemporaryCreditActivity. setUpViews reads the card list extra, orders it with
 * CardDisplayComparator and switches between the empty-state text and the list. It then binds a
 * BaseCardInfoListAdapter whose selection callback starts the next screen. An empty list also
 * raises a dialog whose button leaves this screen.
 */
package com.zenrifen.lorlemex.ui.selectcard

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.BarTextView
import com.zenrifen.core.widget.CustomDialog
import com.zenrifen.lorlemex.common.BaseTemporaryCreditActivity
import com.zenrifen.dashboard.ui.list.adapter.BaseCardInfoListAdapter
import com.zenrifen.lorlemex.ui.temporarycredit.CreateTemporaryCreditActivity
import databinding.ActivityTempSelectCardBinding

internal class TempSelectCardActivity : BaseTemporaryCreditActivity<ActivityTempSelectCardBinding>() {

    private var cardList: ArrayList<CardInfo2>? = arrayListOf()

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Checks the required views in order and updates missingId before each lookup, so the
     * exception names the first view that is absent; tvTitle must exist but is not passed to the
     * binding.
     */
    override fun getViewBinding(): ActivityTempSelectCardBinding {
        val view = layoutInflater.inflate(R.layout.activity_temp_select_card, null, false)
        var missingId = R.id.rvListCardInfo
        val rvListCardInfo = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvListCardInfo)
        if (rvListCardInfo != null) {
            missingId = R.id.tvEmptyList
            val tvEmptyList = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvEmptyList)
            if (tvEmptyList != null) {
                missingId = R.id.tvTitle
                if (ViewBindings.findChildViewById<BarTextView>(view, R.id.tvTitle) != null) {
                    return ActivityTempSelectCardBinding(view as ConstraintLayout, rvListCardInfo, tvEmptyList)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews() {
        val title = getString(R.string.ITCL_009)
        initCustomToolbar(title, "SIMPLE")

        // If the extra is absent, the result is null, so cardList becomes null and the whole list
        // setup below is skipped.
        intent?.let { cardList = it.getParcelableArrayListExtra("EXTRA_CARD_LIST") }

        cardList?.let {
            // Enabled cards come first; the sort is stable, so cards keep their incoming order
            // within each group.
            val sortedCardList = it.sortedWith(CardDisplayComparator())
            if (sortedCardList.isEmpty()) {
                binding.tvEmptyList.show()
                binding.rvListCardInfo.hide()

                CustomDialog.newInstance {
                    messageText = getString(R.string.POP_012)
                    positiveText = getString(R.string.LOAD_006)
                }.apply {
                    // Pressing the dialog button leaves this screen.
                    positiveListener = {
                        onBackPressed()
                    }
                }.show(supportFragmentManager, "")
            } else {
                binding.tvEmptyList.hide()
                binding.rvListCardInfo.show()
            }
            // The adapter is attached even when the list is empty.
            val adapter = BaseCardInfoListAdapter(
                cards = sortedCardList,
                onCardSelected = {
                    CreateTemporaryCreditActivity.Navigator.createIntent(this@TempSelectCardActivity, it).run {
                        startActivity(this)
                    }
                },
                hideBlockLabel = intent?.getBooleanExtra("EXTRA_HIDE_CARD_LIST_BLOCK_LABEL", false) ?: false
            )
            binding.rvListCardInfo.apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                // A fixed size lets RecyclerView skip re-measuring itself when the adapter
                // contents change.
                setHasFixedSize(true)
            }
        }

    }
}
