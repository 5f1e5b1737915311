/*
 * Shows the detail of one card application, passed in as a Parcelable Product under the
 * "EXTRA_PRODUCT" intent extra. setUpViews sets up a simple toolbar, then binds the artwork, name
 * and application date, plus a status-specific badge, consider date and note. If the extra is
 * absent, only the toolbar is set up.
 */
package com.zenrifen.ktcservices.ui.checkapply

import databinding.ActivityCheckApplyStatusDetailBinding
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.customer.Product
import com.zenrifen.core.util.hide
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.ktcservices.common.BaseKTCServicesScreen

class CheckApplyStatusDetailActivity: BaseKTCServicesScreen<ActivityCheckApplyStatusDetailBinding>() {

    override fun getViewBinding(): ActivityCheckApplyStatusDetailBinding = ActivityCheckApplyStatusDetailBinding
        .inflate(layoutInflater)

    override fun setUpViews() {
        initCustomToolbar(type = "SIMPLE")

        // run makes the Product the receiver, so imageUrl, productName, status and the other
        // fields below are read from it.
        intent?.getParcelableExtra<Product>("EXTRA_PRODUCT")?.run {
            binding.layoutStatusDetail.apply {
                ivCardArtwork.loadImage(imageUrl)

                tvCardName.text = productName

                // A null activation date becomes an empty string, so the statuses that show it
                // display blank text.
                val actDateString = actDate ?: ""

                // A null status maps to an empty string, which matches none of the four cases, so
                // the badge, note and consider date keep what the layout defines.
                when(status ?: "") {
                    "DT_APPROVE" -> {
                        // The approve, cancel and reject branches share this pattern: they show
                        // the date and its label, and vary only the badge text, colours and note.
                        tvDateConsider.text = actDateString
                        tvSubPointsLabel.show()
                        with(tvCardStatus) {
                            text = getString(R.string.DT_APPROVE)
                            setTextColor(context.getColor(R.color.appLightGreenStatus))
                            setBackgroundResource(R.drawable.bg_round_50_green)
                        }
                        tvNote.text = getString(R.string.DT_APPROVE_01)
                    }

                    "DT_CANCEL" -> {
                        tvDateConsider.text = actDateString
                        tvSubPointsLabel.show()
                        with(tvCardStatus) {
                            text = getString(R.string.DT_CANCEL)
                            setTextColor(context.getColor(R.color.appWhiteStatus))
                            setBackgroundResource(R.drawable.bg_round_50_gray)
                        }
                        tvNote.text = getString(R.string.DT_CANCEL_01)
                    }

                    "DT_PROGRESS" -> {
                        // Unlike the other three statuses, progress hides the consider date and
                        // its label.
                        tvDateConsider.hide()
                        tvSubPointsLabel.hide()
                        with(tvCardStatus) {
                            text = getString(R.string.DT_PROGRESS)
                            setTextColor(context.getColor(R.color.appYellowKhaki))
                            setBackgroundResource(R.drawable.bg_round_50_yellow)
                        }
                        tvNote.text = getString(R.string.DT_PROGRESS_01)
                    }

                    "DT_REJECT" -> {
                        tvDateConsider.text = actDateString
                        tvSubPointsLabel.show()
                        with(tvCardStatus) {
                            text = getString(R.string.DT_REJECT)
                            setTextColor(context.getColor(R.color.appDarkRedStatus))
                            setBackgroundResource(R.drawable.bg_round_50_red)
                        }
                        tvNote.text = getString(R.string.DT_REJECT_01)
                    }
                }

                // This is set whatever the status is, including values that match no case.
                tvDateApply.text = appCreate

            }
        }

    }


}
