/*
 * Shows a rendered preview image of a filled-in event request and lets the user either go back to
 * edit it or submit it. The navigation arguments carry a file path for the image and a JSON string
 * that is decoded into AnswerData. If that string is absent or fails to decode, the screen is left
 * unpopulated. The Next button passes the decoded answers and attached files to the view model's
 * generateEvent. Theme state is observed for the lifetime of the view and restyles the controls on
 * every emission.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.github.aakira.napier.Napier
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.home.SignType
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.PreviewEventFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.utils.fileToBitmap
import ru.vk.vkdoc.utils.getScreenWidthPx
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedColorSecondary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.setSafeOnClickListener

class EventPreviewFragment : BaseFragment<PreviewEventFragmentBinding, EventPreviewViewModel>() {

    override val viewModel: EventPreviewViewModel by viewModel()

    override fun statusBarColorResId(): Int = R.color.colorBackgroundPrimary

    /**
     * Supplies answersData, a nullable JSON string of AnswerData, and file, the path of the
     * preview image.
     */
    val args: EventPreviewFragmentArgs by navArgs()

    /**
     * Marked both for kotlinx serialization and for Java Serializable, so it can be decoded from
     * JSON here and also passed as a Serializable object.
     */
    @kotlinx.serialization.Serializable
    data class AnswerData(
        var eventId: String,
        var nodeId: String,
        val eventName: String? = null,
        val documentName: String? = null,
        val previewTitle: String? = null,
        var documentsName: ArrayList<String>? = null,

        val answersFiles: Map<String, String> = mutableMapOf(),
        val answersFileTypes: Map<String, String> = mutableMapOf(),
        var answers: Map<String, String> = mutableMapOf(),
        var formAttributeList: List<FormAttribute> = mutableListOf(),
        var formAttrId: String = "",
        var nodeActionType: NodeAction.Type? = null,
        var unepType: SignType? = null,

        var policyResponse: PolicyListMapper.PolicyListDisplayItem? = null,
        var policyVersions: ArrayList<String> = arrayListOf(),

        ) : Serializable

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the root view is returned here; all wiring waits for onViewCreated.
        _binding = PreviewEventFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Decode failures are reported and treated as missing data
        val dto = args.answersData?.let { data ->
            runCatching { Json.decodeFromString(AnswerData.serializer(), data) }
                .onFailure { e ->
                    Providers.sentry?.capture(e)
                    Napier.d("Json#fromStringOrNull ${e.message}")
                }
                .getOrNull()
        } ?: return

        // Reached only when decoding succeeded; the image is decoded at a size based on the screen
        // width.
        binding?.pdfContainer?.setImageBitmap(File(args.file).fileToBitmap(getScreenWidthPx()))

        // The preview title wins over the event name, so previewTitle null with eventName "Visit"
        // shows "Visit".
        binding?.title?.text = dto.previewTitle ?: dto.eventName

        binding?.btnBack?.setOnClickListener { navController?.popBackStack() }
        // Edit does the same as Back, returning to the previous screen where the answers can be
        // changed.
        binding?.mbEdit?.setOnClickListener { navController?.popBackStack() }
        // A 5000 value is passed to the safe click listener; each tap submits the decoded ids,
        // answers and files.
        binding?.mbNext?.setSafeOnClickListener(5000) {
            viewModel.generateEvent(
                eventId = dto.eventId,
                nodeId = dto.nodeId,
                attributes = dto.answers,
                files = dto.answersFiles.mapValues {
                    // File types are matched by the same key as the path, and a missing type
                    // becomes the literal text "null" through toString.
                    File(it.value).setMimeType(
                        dto.answersFileTypes[it.key].toString()
                    )
                }.toMutableMap()
            )
        }

        // Collection is bound to the view lifecycle scope, so it stops when the view is destroyed.
        viewModel.appThemeStore.observeState().onEach { handleAppTheme(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Runs on each theme emission and recolours only these controls.
     */
    private fun handleAppTheme(it: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(it)

        binding?.rlPdfContainer?.setCornerAll(it.getCornersL())

        binding?.mbNext?.themedColorPrimary(it)
        binding?.mbEdit?.themedColorSecondary(it)
    }
}
