/*
 * Hosts the income-document upload screen: intent extras seed the view model, and two
 * document-picker fragments publish their lists into the view model's incomeFiles and
 * existingFiles. Uploads run one document per call to uploadPendingDocuments. Each uploadError or
 * uploadStatus emission routes through syncDocumentSelection, which updates the owning fragment
 * and starts the next upload. Once no document is pending, the activity submits the request, and
 * the resulting submitRequest value opens PermanentSpendingConfirmationActivity. Each document's
 * isSelected is read as three states: null means not yet uploaded, while true and false decide
 * whether it is retried or blocks submission.
 */
package com.zenrifen.spendingcontrol.ui

import com.zenrifen.spendingcontrol.di.SpendingControlModule
import di.DiContainer
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewConfiguration

import androidx.viewbinding.ViewBinding

import com.zenrifen.core.base.BaseViewBindingActivity as BaseActivity3
import app.card.CardInfo2
import com.zenrifen.app.R
import com.zenrifen.apilayer.repository.customer.IncomeMultipartRequest
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileRequest
import com.zenrifen.core.extension.handleResponse
import com.zenrifen.core.extension.setLoadingState
import databinding.ActivityUploadUpdateIncomeBinding
import livedata.observe
import app.media.UriRequestBody
import app.media.UriSource
import app.form.model.IncomeFormDetails
import model.SelectUpdateDocs
import app.form.model.UploadedDoc
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.spending.model.PermanentSpendingAppStatusModel as PermanentSpendingAppStatus

import kotlin.jvm.internal.Ref

class UploadUpdateIncomeActivity : BaseActivity3<ActivityUploadUpdateIncomeBinding>() {

    override val di: DiContainer get() = SpendingControlModule

	/**
	 * The extra keys written here must match the ones onCreate reads back; a mismatch silently
	 * yields null profile, details or status.
	 */
	object IntentLauncher {
		fun createIntent(
			context: FillUpdateIncomeActivity,
			cardListSelected: CardInfo2?,
			incomeFormDetails : IncomeFormDetails?,
			permanentSpendingAppStatus: PermanentSpendingAppStatus?
		): Intent {
			return Intent(context, UploadUpdateIncomeActivity::class.java).apply {
				putExtra("EXTRA_CARD_LIST_SELECTED", cardListSelected)
				putExtra("EXTRA_INCOME_MODEL", incomeFormDetails)
				putExtra("EXTRA_APP_STATUS_MODEL", permanentSpendingAppStatus)
			}
		}
	}

	override fun getViewBinding(): ActivityUploadUpdateIncomeBinding = ActivityUploadUpdateIncomeBinding.inflate(layoutInflater)
	internal val viewModel: IncomeUploadViewModel by viewModel()
	/**
	 * Lazy, so the same fragment instance is reused each time the customerDetails observer
	 * replaces the container, and its callback keeps feeding incomeFiles.
	 */
	private val salaryFragment: SelectUploadDocumentFragment by lazy {
		getUploadFragment(
			R.drawable.ic_statement_checked,
			R.string.PCL_024,
			R.string.PCL_025,
			R.string.PCL_027,
			R.string.PCL_026
		) { list -> viewModel.incomeFiles.postValue(list) }
	}
	private val statementFragment: SelectUploadDocumentFragment by lazy {
		getUploadFragment(
			R.drawable.ic_bank_book,
			R.string.PCL_028,
			R.string.PCL_029,
			R.string.PCL_031,
			R.string.PCL_030
		) { list -> viewModel.existingFiles.postValue(list) }
	}

	/**
	 * Builds a picker fragment whose labels travel as a parcelable argument, and forwards every
	 * list change to the supplied callback.
	 */
	private fun getUploadFragment(
		iconRes: Int,
		titleRes: Int,
		subtitleRes: Int,
		emptyRes: Int,
		buttonRes: Int,
		onUploadListChanged: (ArrayList<UploadedDoc>) -> Unit = {},
	): SelectUploadDocumentFragment {
		val selectUpdateDocs = SelectUpdateDocs(
			iconRes = iconRes,
			titleRes = titleRes,
			subtitleRes = subtitleRes,
			emptyRes = emptyRes,
			buttonRes = buttonRes,
		)
		val fragment = SelectUploadDocumentFragment()
		fragment.onUploadListChanged = { onUploadListChanged(it) }
		fragment.arguments = Bundle().apply {
			putParcelable("EXTRA_SELECT_UPDATE_DOCS", selectUpdateDocs)
		}
		return fragment
	}

	// Uploads the first document still waiting for upload; once none is left and none failed, submits the request.
	fun uploadPendingDocuments(isSubmit: Boolean) {
		// Sends one document as multipart: the file streams from its Uri with its recorded size,
		// or 0 when unknown, and uri must be non-null or this throws.
		fun uploadItem(
			item: UploadedDoc
		) {
			val requestBody = UriRequestBody(
				"application/octet-stream".toMediaTypeOrNull()!!,
				item.fileSize?.toLong() ?: 0L,
				UriSource(this, item.uri!!)
			)
			val allDocs = viewModel.existingFiles.value ?: arrayListOf()
			// A document found in existingFiles is sent with type "03", and any other document
			// with "02".
			val isMatchedStatement = allDocs.any { it.docId == item.docId }

			val documentFileModel = item.let {
				IncomeUploadFileRequest(
					fileId = it.docId,
					documentType = if (isMatchedStatement) "03" else "02",
					fileName = it.fileName,
					password = it.pdfPasscode,
					fileType = it.documentType,
					cardNumber = viewModel.userProfile.value?.cardNumber ?: "",
					referenceId = viewModel.referenceId.value ?: ""
				)
			}
			val fileData = MultipartBody.Part.createFormData(
				"FileData",
				item.fileName,
				requestBody
			)
			val model = IncomeMultipartRequest(
				request = documentFileModel,
				requestBody = fileData
			)
			viewModel.handleOnNextClicked(model)
		}

		// Statement documents come before salary documents, so they are uploaded first.
		val allDocs = (viewModel.existingFiles.value ?: arrayListOf()) + (viewModel.incomeFiles.value ?: arrayListOf())
		// On submit, both never-uploaded (null) and false items are pending; otherwise only null
		// items are. Example: states [true, false, null] give two pending items when isSubmit is
		// true, but one when it is false.
		val pendingList = allDocs.filter { item ->
			if (isSubmit) item.isSelected != true else item.isSelected == null
		}
		val hasFailedList = allDocs.any { item -> item.isSelected == false }

		if (pendingList.isEmpty()) {
			viewModel.isUploading.value = false
			if (!hasFailedList && viewModel.getAllFiles().isNotEmpty())
				viewModel.submitUploadRequest()
		} else {
			pendingList.firstOrNull()?.let { item ->
				uploadItem(
					item
				)
			}
		}
	}

	/**
	 * A fileId not found in incomeFiles is treated as a statement document. A null fileId skips
	 * the fragment update but still advances the upload chain.
	 */
	private fun syncDocumentSelection(
		fileId: String?,
		checkedStatus: Boolean
	) {
		val allDocs = viewModel.incomeFiles.value ?: arrayListOf()
		val isMatchedSalary = allDocs.any { it.docId == fileId }
		fileId?.let { id ->
			if (isMatchedSalary) salaryFragment.updateFileSelected(id, checkedStatus)
			else statementFragment.updateFileSelected(id, checkedStatus)
		}
		// Continues the sequential chain with the next never-uploaded document.
		uploadPendingDocuments(false)

		val checkedSize = viewModel.getAllFiles().filter { it.isSelected == true }.size
		// Submits once every built file item counts as true and canSubmit allows it.
		if (viewModel.buildFileItems().size == checkedSize && viewModel.buildFileItems().isNotEmpty() && viewModel.canSubmit()) {
			viewModel.submitUploadRequest()
		}
	}

	/**
	 * Below API 33 the untyped getParcelableExtra is used, and the safe cast turns a wrong type
	 * into null rather than throwing.
	 */
	@Suppress("DEPRECATION")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel.setCustomerInfo(
			profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getIntent().getParcelableExtra("EXTRA_CARD_LIST_SELECTED", CardInfo2::class.java) else getIntent().getParcelableExtra("EXTRA_CARD_LIST_SELECTED") as? CardInfo2,
			details = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getIntent().getParcelableExtra("EXTRA_INCOME_MODEL", IncomeFormDetails::class.java) else getIntent().getParcelableExtra("EXTRA_INCOME_MODEL") as? IncomeFormDetails,
			info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getIntent().getParcelableExtra("EXTRA_APP_STATUS_MODEL", PermanentSpendingAppStatus::class.java) else getIntent().getParcelableExtra("EXTRA_APP_STATUS_MODEL") as? PermanentSpendingAppStatus,
		)
		binding.layoutStep.apply {
			stepInfo.setImageResource(R.drawable.ic_prompt_success)
			tvInfo.text = getString(R.string.PCL_011)
			stepUpload.setImageResource(R.drawable.ic_radio_selected_green)
			tvUpload.text = getString(R.string.PCL_012)
		}
		val ivBack = binding.ivBack
		val backThreshold = ViewConfiguration.get(ivBack.context).scaledTouchSlop
		// Mutable float holders that the touch listener shares for the touch positions, compared
		// against the touch-slop threshold.
		val backStartRef = Ref.FloatRef()
		val backEndRef = Ref.FloatRef().also { ivBack.isClickable = true }
		ivBack.setOnTouchListener(
			BackButtonTouchListener(backStartRef, backEndRef, backThreshold, ivBack, this)
		)
		val btnNext = binding.btnNext
		val nextThreshold = ViewConfiguration.get(btnNext.context).scaledTouchSlop
		val nextStartRef = Ref.FloatRef()
		val nextEndRef = Ref.FloatRef().also { btnNext.isClickable = true }
		btnNext.setOnTouchListener(
			UploadIncomeTouchListener(nextStartRef, nextEndRef, nextThreshold, btnNext, this)
		)
	}

	override fun observeViewModel() {
		super.observeViewModel()
		observe(viewModel.isUploading, this) { setLoadingState(it) }
		observe(viewModel.customerDetails, this) {
			// Comparing with false means a null result also hides the salary picker; only an
			// explicit false shows it.
			if (false == viewModel.isBusinessOwner()) {
				supportFragmentManager.beginTransaction().replace(R.id.flSalary, salaryFragment, "SelectUploadDocumentFragment,kt").commit()
			}
			// The statement picker is shown for every customer type.
			supportFragmentManager.beginTransaction().replace(R.id.flStatement, statementFragment, "SelectUploadDocumentFragment,kt").commit()
		}
		observe(viewModel.incomeFiles, this) {
			binding.btnNext.isEnabled = viewModel.canSubmit()
			if (it != null) {
				if (false == viewModel.isBusinessOwner())
					// Adding stays enabled only below 20 files in total. Example: 19 files keeps
					// the button on, and the 20th turns it off.
					salaryFragment.setButtonEnabled(isEnabled = viewModel.getAllFiles().size < 20)
				statementFragment.setButtonEnabled(isEnabled = viewModel.getAllFiles().size < 20)
			}
		}
		observe(viewModel.existingFiles, this) {
			binding.btnNext.isEnabled = viewModel.canSubmit()
			if (it != null) {
				if (false == viewModel.isBusinessOwner())
					salaryFragment.setButtonEnabled(isEnabled = viewModel.getAllFiles().size < 20)
				statementFragment.setButtonEnabled(isEnabled = viewModel.getAllFiles().size < 20)
			}
		}
		observe(viewModel.uploadResponse, this) { result ->
			handleResponse(result ?: return@observe, onError = {
				true
			}, onSuccess = { })
		}
		observe(viewModel.uploadError, this) { fileId ->
			fileId?.let { id -> syncDocumentSelection(id, true) }
		}
		observe(viewModel.uploadStatus, this) { fileId ->
			fileId?.let { id -> syncDocumentSelection(id, false) }
		}
		observe(viewModel.submitRequest, this) { model ->
			model?.let {
				// The submitted model is passed on under the key the confirmation screen receives.
				val intent = Intent(this@UploadUpdateIncomeActivity, PermanentSpendingConfirmationActivity::class.java)
				intent.putExtra("EXTRA_PERMANENT_SPENDING_MODEL", model)
				startActivity(intent)
			}
		}
	}
}
