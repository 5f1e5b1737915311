/*
 * Lets the user attach images and PDFs from the gallery, the camera or a PDF-only picker, and
 * keeps them in the view model's items LiveData. Control starts at the popup menu anchored on
 * btnView, passes through a permission check to the picker or camera, and returns in
 * onActivityResult. There, images are compressed into a cache file, oversize PDFs are rejected,
 * and handleSelectedFile builds the UploadedDoc. A password-protected PDF is parked in pendingItem
 * and routed to PDFPasswordValidationActivity; it is added only when request 13001 comes back.
 * Every change mutates the same list and then reassigns it to the LiveData, so the observer
 * refreshes visibility, the count text and the adapter, and passes the list to
 * onUploadListChanged.
 */
package com.zenrifen.spendingcontrol.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListPopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenrifen.app.R
import com.zenrifen.core.base.BaseFragment
import com.zenrifen.core.extension.replaceColonsAndSpaces
import com.zenrifen.core.ui.ErrorBottomSheet
import com.zenrifen.core.util.DateUtils
import com.zenrifen.spendingcontrol.ui.adapter.UploadFileMenuAdapter
import com.zenrifen.spendingcontrol.ui.adapter.UploadedDocsAdapter
import app.viewbinding.ButtonRecyclerBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import app.form.model.DocumentConfirmModel
import app.form.model.PopupUploadFileModel
import model.SelectUpdateDocs as SelectUpdateDocsModel
import app.form.model.UploadedDoc
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectUploadDocumentFragment : BaseFragment() {

    companion object {
        /**
         * Both the single-selection and the multi-selection picker results arrive under 20997.
         * Camera captures arrive under 20998.
         */
        private const val REQUEST_CODE_PICK_FILE = 20997
        private const val REQUEST_CODE_CAPTURE_IMAGE = 20998
    }

    private lateinit var binding: ButtonRecyclerBinding
    private val viewModel: UploadItemsViewModel by viewModel()
    /**
     * Receives the whole current list on every non-null emission of items. It defaults to a no-op
     * until the host assigns it.
     */
    var onUploadListChanged: (ArrayList<UploadedDoc>) -> Unit = {}
    private var selectUpdateDocs: SelectUpdateDocsModel? = null
    /**
     * Holds the last item built by handleSelectedFile, so the 13001 result can attach a passcode
     * to it before adding it. Each call overwrites it, and the shown code never clears it.
     */
    private var pendingItem: UploadedDoc? = null

    /**
     * Built lazily, on its first use in onViewCreated or in the observer. A delete tap only asks
     * for confirmation, and the item is removed only in the positive-button callback.
     */
    private val fileAdapter by lazy {
        UploadedDocsAdapter(
            onItemDeleted = { item ->
                showErrorDialog(
                    icon = R.drawable.ic_error_trash,
                    title = getString(R.string.PCL_061),
                    subTitle = getString(R.string.PCL_062),
                    positiveButtonText = getString(R.string.PCL_063),
                    negativeButtonText = getString(R.string.PCL_064)
                ) {
                    viewModel.items.value?.remove(item)
                    // Assigning the list back to the LiveData is what makes it emit. The in-place
                    // remove alone notifies no observer.
                    viewModel.items.value = viewModel.items.value
                }
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        // Visibility and the count label follow the list size. For example, 3 items show the group
        // and set the text to "3 " followed by the PCL_067 string; an empty or null list hides
        // both.
        viewModel.items.observe(this) { items ->
            binding.group.visibility = if ((items?.size ?: 0) >= 1) View.VISIBLE else View.GONE
            binding.tvExpenseHourFull.visibility = if ((items?.size ?: 0) >= 1) View.VISIBLE else View.GONE
            if ((items?.size ?: 0) >= 1) {
                binding.tvExpenseHourFull.text = "${items?.size} ${getString(R.string.PCL_067)}"
            }
            fileAdapter.submitList(items)
            // The same mutable list instance is handed over on every emission, so
            // notifyDataSetChanged forces all rows to redraw.
            fileAdapter.notifyDataSetChanged()
            items?.let {
                onUploadListChanged.invoke(it)
            }
        }
    }

    /**
     * Single-button notice with a no-op action, used when a PDF is over the size limit.
     */
    private fun showErrorDialog() {
        showErrorDialog(
            icon = null,
            title = getString(R.string.PCL_081),
            subTitle = getString(R.string.PCL_084),
            positiveButtonText = getString(R.string.PCL_082),
            negativeButtonText = null,
            onPositiveButtonClick = {}
        )
    }

    /**
     * For content URIs, the name comes from DISPLAY_NAME in the first row of the query. A null
     * cursor, an empty cursor or a missing column yields null through runCatching. Any other
     * scheme uses the last segment of the path.
     */
    private fun getFileName(uri: Uri): String? {
        val result: String?
        if (uri.scheme.equals("content")) {
            result = runCatching {
                requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    cursor.moveToFirst()
                    cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                }
            }.getOrNull()
        } else result = uri.path?.let { File(it).name }
        return result
    }

    /**
     * Builds the UploadedDoc for one URI, either from the single-pick path or from the camera
     * path. The id is the display name plus the current millis; for example, "receipt.jpg" at
     * millis 123 becomes "receipt.jpg123". The extension is the text after the last dot, or the
     * whole name if it has no dot.
     */
    private fun handleSelectedFile(uri: Uri, fileSize: Long?) {
        val mimeType = requireActivity().contentResolver.getType(uri)
        val originalName = getFileName(uri).orEmpty()
        val fileName = originalName + System.currentTimeMillis()
        // PDFs get no bitmap preview. Other types are decoded in full with ImageDecoder on API
        // 28+, or with the older MediaStore call below that.
        val filePreview =
            if (mimeType.orEmpty().contains("pdf")) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeBitmap(ImageDecoder.createSource(requireContext().contentResolver, uri))
            } else {
                MediaStore.Images.Media.getBitmap(requireContext().contentResolver, uri)
            }
        val item = UploadedDoc(fileName, filePreview, originalName, fileSize, originalName.substringAfterLast("."), uri)

        pendingItem = item

        // Opening a PdfRenderer throws SecurityException for a password-protected PDF, so the
        // renderer is opened and closed only as a probe. A null descriptor counts as unprotected,
        // and exceptions other than SecurityException propagate.
        val isProtected = if (mimeType.orEmpty().contains("pdf")) {
            requireContext().contentResolver.openFileDescriptor(uri, "r")?.use {
                try {
                    PdfRenderer(it).close()
                    false
                } catch (e: SecurityException) {
                    true
                }
            } ?: false
        } else {
            false
        }

        // A protected PDF is not added here. It waits in pendingItem until the passcode activity
        // returns a result.
        if (mimeType.orEmpty().contains("pdf") && isProtected) {
            val intent = Intent(requireContext(), PDFPasswordValidationActivity::class.java)
            val model = DocumentConfirmModel(
                id = item.fileName,
                fileName = item.fileName,
                uriStr = item.uri.toString()
            )
            intent.putExtra("EXTRA_PDF_PASSCODE", model)
            startActivityForResult(intent, 13001)
        } else {
            viewModel.items.value?.add(item)
            viewModel.items.value = viewModel.items.value
        }
    }

    /**
     * Decodes the image, halves both sides (for example 4000x3000 becomes 2000x1500), then writes
     * JPEG bytes to destinationFile and returns its FileProvider URI. If decoding fails or the
     * write throws, it returns the input URI instead.
     */
    private fun compressImage(context: Context, uri: Uri, destinationFile: File): Uri {
        // 1. Decode the image
        val inputStream = context.contentResolver.openInputStream(uri)
        var originalBitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
        inputStream?.close()

        if (originalBitmap == null) {
            Log.e("compressImage", "Error: Could not decode bitmap from URI.")
            return uri // Return original URI if decoding fails
        }

        var scaledBitmap: Bitmap = originalBitmap

        // Scale down 50% directly
        scaledBitmap = Bitmap.createScaledBitmap(
            scaledBitmap,
            (scaledBitmap.width * 0.50).toInt(),
            (scaledBitmap.height * 0.50).toInt(),
            true
        )

        // 3. Compress the bitmap
        var quality = 80 // Start quality
        // 1 * 1024 * 1024 = 1,048,576 bytes is the target ceiling for the encoded JPEG.
        val MAX_FILE_SIZE_BYTES = 1 * 1024 * 1024
        var byteArray = ByteArray(0)

        // Each pass encodes at the current quality and then lowers it by 20, so a size is tried at
        // 80, 60, 40 and 20. If the result is still above the ceiling once quality reaches 0, the
        // bitmap shrinks to 90% and quality resets to 80. The loop stops at or under the ceiling,
        // or when a side reaches 1 pixel.
        do {
            val baos = ByteArrayOutputStream()
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            byteArray = baos.toByteArray()

            quality -= 20

            if (byteArray.size > MAX_FILE_SIZE_BYTES && quality <= 0) {
                scaledBitmap = Bitmap.createScaledBitmap(
                    scaledBitmap,
                    (scaledBitmap.width * 0.9).toInt(),
                    (scaledBitmap.height * 0.9).toInt(),
                    true
                )
                quality = 80
            }

        } while (byteArray.size > MAX_FILE_SIZE_BYTES && scaledBitmap.width > 1 && scaledBitmap.height > 1)

        // Only bytes from the last pass are written. The bitmaps are recycled only on a successful
        // write.
        try {
            FileOutputStream(destinationFile).use { fos ->
                fos.write(byteArray)
                fos.flush()
            }
            originalBitmap?.recycle()
            scaledBitmap.recycle()

            return FileProvider.getUriForFile(
                context,
                "${context.applicationInfo.packageName}.fileprovider",
                destinationFile
            )

        } catch (e: Exception) {
            Log.e("compressImage", "Error writing compressed data to file: ${e.message}")
        }

        // 5. Return the original URI if anything went wrong
        return uri
    }

    /**
     * The name is an "image_" prefix, a formatted date and the current millis, passed through
     * replaceColonsAndSpaces, with ".jpg" appended. The file sits under cacheDir/Pictures/KTC
     * Mobile. Only the parent folders are created here; the file is created by whoever writes to
     * it.
     */
    private fun createImageFile(context: Context): File {
        // Crie um nome de arquivo exclusivo
        val imageName = (
            "image_" + SimpleDateFormat("yyyy_MM_dd HH:mm:ss", Locale.getDefault()).format(DateUtils.currentDate()) + System.currentTimeMillis()
        ).replaceColonsAndSpaces() + ".jpg"
        // Crie um File que represente o local e o nome do arquivo de imagem

        val storageDir = File("${context.cacheDir.absolutePath}/Pictures/KTC Mobile", imageName)

        // Verifique se o diretório existe, e crie-o se não existir
        val parentDir = storageDir.parentFile
        parentDir?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        return storageDir
    }

    /**
     * Set by openCamera and read when the capture result returns, because the camera writes to
     * EXTRA_OUTPUT and the result intent carries no image.
     */
    private var cameraUri: Uri? = null

    fun openDocumentPicker(allowMultiple: Boolean, mimeType: Array<String>) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
            if (allowMultiple) putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            putExtra(Intent.EXTRA_MIME_TYPES, mimeType)
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivityForResult(intent, REQUEST_CODE_PICK_FILE)
    }

    fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val imageFile = createImageFile(requireContext())
        // FileProvider.getUriForFile throws IllegalArgumentException if the
        // "<package>.fileprovider" authority does not cover the cache path from createImageFile.
        val uri: Uri? = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().applicationInfo.packageName}.fileprovider",
            imageFile
        )
        if (uri != null) {
            cameraUri = uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            startActivityForResult(cameraIntent, REQUEST_CODE_CAPTURE_IMAGE)
        }
    }

    /**
     * map is used only for its side effect of setting isSelected on every item whose id matches,
     * and its returned list is dropped. The reassignment then re-emits so the adapter redraws.
     */
    fun updateFileSelected(fileId: String, selected: Boolean) {
        viewModel.items.value?.map {
            it.isSelected = if (it.id == fileId) selected else it.isSelected
            it
        }
        viewModel.items.value = viewModel.items.value
    }

    @Suppress("Deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result is ignored. For a cancelled passcode screen, this means the pending
        // PDF is never added.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_CODE_PICK_FILE -> {
                // Single selection. Anything that is not a PDF is compressed into a new cache
                // file, while PDFs keep the URI the picker gave.
                if (data?.clipData == null) {
                    val originalUri = data?.data ?: return
                    val mimeType = requireActivity().contentResolver.getType(originalUri)

                    val finalUri = if (mimeType?.contains("pdf") != true) {
                        val destinationFile = createImageFile(requireContext()) // Salva na memoria interna do app
                        compressImage(requireContext(), originalUri, destinationFile)
                    } else {
                        originalUri
                    }

                    // The size is read from finalUri, so for images it is the compressed size.
                    val fileDescriptor = requireActivity().contentResolver.openAssetFileDescriptor(finalUri, "r")
                    val fileSize = fileDescriptor?.length
                    fileDescriptor?.close()

                    // Only a PDF over 5,242,880 bytes (5 × 1024 × 1024) is rejected. An unknown or
                    // zero size passes, and so does any non-PDF. For example, a 6,000,000-byte PDF
                    // shows the dialog, while a 4 MB PDF is handled.
                    if (fileSize == 0L || fileSize == null || !mimeType.orEmpty().contains("pdf") || fileSize <= 5_242_880L) {
                        handleSelectedFile(finalUri, fileSize)
                    } else {
                        showErrorDialog()
                    }
                } else {
                    // Multiple selection. Every URI goes through compressImage, and a URI that
                    // BitmapFactory cannot decode comes back unchanged. The MIME check uses the
                    // original URI.
                    val clipData = data.clipData ?: return
                    val newItemsList = arrayListOf<Pair<Uri, Long>>()
                    var showError = false

                    for (index in 0..<clipData.itemCount) {
                        val originalUri = clipData.getItemAt(index).uri

                        val destinationFile = createImageFile(requireContext())
                        val finalUri = compressImage(requireContext(), originalUri, destinationFile)

                        val fileDescriptor = requireActivity().contentResolver.openAssetFileDescriptor(finalUri, "r")
                        val mimeType = requireActivity().contentResolver.getType(originalUri)
                        val fileSize = fileDescriptor?.length
                        fileDescriptor?.close()
                        // Uses the same 5,242,880-byte PDF gate as the single path. Rejected
                        // entries are skipped, and the loop only records that an error happened.
                        if (fileSize == 0L || fileSize == null || !mimeType.orEmpty().contains("pdf") || fileSize <= 5_242_880L) {
                            newItemsList.add(Pair(finalUri, fileSize ?: 0L))
                        } else {
                            showError = true
                        }
                    }

                    // Items are built here rather than through handleSelectedFile, so they get no
                    // millis suffix and no password probe. The display name of the final URI
                    // serves as both id and original name; for compressed images, that is the
                    // generated cache file name.
                    val imagesUris = newItemsList.map {
                        val fileName = getFileName(it.first) ?: ""
                        // PDFs have no bitmap preview
                        val isPdf = requireActivity().contentResolver.getType(it.first).orEmpty().contains("pdf")
                        UploadedDoc(
                            fileName,
                            if (isPdf) {
                                null
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.decodeBitmap(
                                    ImageDecoder.createSource(requireContext().contentResolver, it.first)
                                )
                            } else {
                                MediaStore.Images.Media.getBitmap(requireContext().contentResolver, it.first)
                            },
                            fileName,
                            it.second,
                            fileName.substringAfterLast("."),
                            it.first
                        )
                    }

                    // One dialog covers all rejected files, and the accepted ones are still added
                    // below.
                    if (showError) showErrorDialog()

                    viewModel.items.value?.addAll(imagesUris)
                    viewModel.items.value = viewModel.items.value
                }
            }
            // The captured file is compressed into a second cache file. No size gate applies
            // before it is handled like a single pick.
            REQUEST_CODE_CAPTURE_IMAGE -> {
                val originalUri = cameraUri

                if (originalUri != null) {
                    // 2. Define the destination file in your app's cache/files
                    val destinationFile = createImageFile(requireContext())

                    // 3. Compress the image and get the URI of the compressed file (via FileProvider)
                    val finalUri = compressImage(requireContext(), originalUri, destinationFile)

                    // 4. Get file size for the compressed file
                    val fileDescriptor = requireActivity().contentResolver.openAssetFileDescriptor(finalUri, "r")
                    val fileSize = fileDescriptor?.length
                    fileDescriptor?.close()

                    // 5. Handle the selected file (using the compressed URI)
                    handleSelectedFile(finalUri, fileSize)
                }
            }
            // Matches the startActivityForResult in handleSelectedFile, and reads back the
            // DocumentConfirmModel under the same extra key. The returned passcode is copied onto
            // pendingItem before that item is added.
            13001 -> {
                (data?.extras?.getParcelable<Parcelable>("EXTRA_PDF_PASSCODE") as? DocumentConfirmModel)?.let {
                    val item = pendingItem
                    item?.pdfPasscode = it.pdfPasscode
                    if (item != null) {
                        viewModel.items.value?.add(item)
                        viewModel.items.value = viewModel.items.value
                    }
                }
            }
        }
    }

    /**
     * Binds the views by hand. missingId always holds the id currently being looked up, so the
     * first null lookup leaves run and the exception names that resource. vDivider is only checked
     * for presence and is not passed to the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.layout_select_upload_document, container, false)
        // Binds the required child views, reporting the first one that is missing
        var missingId = R.id.btnSelect
        run {
            val button = ViewBindings.findChildViewById<Button>(view, R.id.btnSelect) ?: return@run
            missingId = R.id.grUploaded
            val group = ViewBindings.findChildViewById<Group>(view, R.id.grUploaded) ?: return@run
            missingId = R.id.ivTitle
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivTitle) ?: return@run
            missingId = R.id.rvUploaded
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvUploaded) ?: return@run
            missingId = R.id.tvDescription
            val headerText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription) ?: return@run
            missingId = R.id.tvFileUploaded
            val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFileUploaded) ?: return@run
            missingId = R.id.tvTitle
            val amountText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) ?: return@run
            missingId = R.id.tvUploads
            val footerText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvUploads) ?: return@run
            missingId = R.id.vDivider
            ViewBindings.findChildViewById<View>(view, R.id.vDivider) ?: return@run
            binding = ButtonRecyclerBinding(
                view as ConstraintLayout,
                button,
                group,
                icon,
                recyclerView,
                headerText,
                subtitleText,
                amountText,
                footerText
            )
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * 12001 and 12002 match the requests made from the popup menu. A denial or an empty result
     * does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // On grant of the media request the gallery picker opens at once.
        if (requestCode == 12001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openDocumentPicker(true, arrayOf("image/*", "application/pdf"))
            }
        }

        if (requestCode == 12002) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this argument, the icon, texts and button label keep their layout values.
        selectUpdateDocs = arguments?.getParcelable<Parcelable>("EXTRA_SELECT_UPDATE_DOCS") as? SelectUpdateDocsModel
        selectUpdateDocs?.let {
            binding.ivImg.setImageResource(it.iconRes)
        }

        selectUpdateDocs?.let {
            binding.tvIncome.text = getString(it.titleRes)
        }

        selectUpdateDocs?.let {
            binding.tvExpense.text = getString(it.subtitleRes)
        }

        selectUpdateDocs?.let {
            binding.tvIncomeHourFull.text = getString(it.emptyRes)
        }

        selectUpdateDocs?.let {
            binding.btnView.text = getString(it.buttonRes)
        }

        binding.rvSub.adapter = fileAdapter

        // Order matters: the click listener maps positions 0, 1 and any other to gallery, camera
        // and PDF picker.
        val uploadActionItems = arrayOf(
            PopupUploadFileModel(
                getString(R.string.PCL_058),
                R.drawable.ic_gallery
            ),
            PopupUploadFileModel(
                getString(R.string.PCL_059),
                R.drawable.ic_camera
            ),
            PopupUploadFileModel(
                getString(R.string.PCL_060),
                R.drawable.ic_file
            )
        )

        val popupMenu = ListPopupWindow(requireContext()).apply {
            setAdapter(UploadFileMenuAdapter(uploadActionItems.toList()))
            isModal = true
            setDropDownGravity(Gravity.END)
            width = resources.getDimension(R.dimen.default_266).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_round_gray_7_radius_16))
            anchorView = binding.btnView
            // 0: gallery, 1: camera, otherwise: PDF files
            setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    // On API 33+ the gallery first needs READ_MEDIA_IMAGES. On a grant,
                    // onRequestPermissionsResult opens the same picker. Older versions open it
                    // directly.
                    0 -> {
                        when {
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 12001)
                                } else {
                                    openDocumentPicker(true, arrayOf("image/*", "application/pdf"))
                                }
                            }
                            else -> {
                                openDocumentPicker(true, arrayOf("image/*", "application/pdf"))
                            }
                        }
                    }
                    1 -> {
                        // Without CAMERA permission the camera opens later, from
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(arrayOf(Manifest.permission.CAMERA), 12002)
                        } else {
                            openCamera()
                        }
                    }
                    else -> openDocumentPicker(true, arrayOf("application/pdf"))
                }
                // The menu closes after any choice, including one that is only waiting for a
                // permission dialog.
                dismiss()
            }
        }

        // Opens the upload menu when the button is tapped without dragging
        val button = binding.btnView
        // A tap counts only if the finger moves no more than touchSlop on both axes between down
        // and up. For example, with a slop of 8 px, a 5 px drift opens the menu and a 20 px drag
        // does not.
        val touchSlop = ViewConfiguration.get(button.context).scaledTouchSlop
        var downX = 0f
        button.isClickable = true
        var downY = 0f
        button.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    if (button.isEnabled && abs(event.rawX - downX) <= touchSlop && abs(event.rawY - downY) <= touchSlop) {
                        popupMenu.show()
                    }
                }
            }
            // Returning false leaves the events to the button's own handling.
            false
        }
    }

    /**
     * A disabled button also blocks the menu, through the isEnabled check in the touch listener.
     */
    fun setButtonEnabled(isEnabled: Boolean) {
        binding.btnView.isEnabled = isEnabled
    }

    /**
     * A null icon falls back to ic_error_default. The sheet is shown on the child fragment
     * manager, and the positive button runs the given callback.
     */
    fun showErrorDialog(icon: Int? = null, title: String, subTitle: String, positiveButtonText: String, negativeButtonText: String? = null, onPositiveButtonClick: () -> Unit) {
        val dialog = ErrorBottomSheet(
            icon = icon ?: R.drawable.ic_error_default,
            title = title,
            subTitle = subTitle,
            positiveText = positiveButtonText,
            negativeText = negativeButtonText,
            positiveListener = { onPositiveButtonClick.invoke() }
        )

        dialog.show(childFragmentManager, "ErrorBottomSheetFragment.kt")
    }
}
