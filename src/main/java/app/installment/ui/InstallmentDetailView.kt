/*
 * Compound view that inflates a label and value row into itself and offers setters for its two
 * text fields.
 */
package app.installment.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrifen.app.databinding.ItemNewInstallmentDetailBinding

@SuppressLint("ViewConstructor")
internal class InstallmentDetailView @JvmOverloads constructor(
  context: Context,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, null, defStyleAttr) {
  val binding: ItemNewInstallmentDetailBinding = ItemNewInstallmentDetailBinding.inflate(
    LayoutInflater.from(context),
    this,
    true
  )

  fun setLabel(title: String) {
    binding.tvLabel.text = title
  }

  fun setValue(title: String) {
    binding.tvValue.text = title
  }
}
