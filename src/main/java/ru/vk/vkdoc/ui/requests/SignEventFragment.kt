/*
 * Shows a dialog that collects the user's confirmation to sign documents or a policy, and sends it
 * to the matching view-model call. The answers passed as a navigation argument are decoded once.
 * From them, the node action type, the signature provider, the entity type and the skip-SMS flag
 * decide which controls appear: the SMS code field, the next button or the resend button. Results
 * come back through observed LiveData: an error resets the code field, a timer drives the resend
 * button, and a flag launches the Goskey app. All listeners capture the decoded data, so they
 * exist only if decoding succeeds.
 */
package ru.vk.vkdoc.ui.requests

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.fraggjkee.smsconfirmationview.setSymbolBorderColor
import com.fraggjkee.smsconfirmationview.showKeyboard

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.home.SignType
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.SignRequestFragmentBinding
import ru.vk.vkdoc.utils.hideKeyboard
import ru.vk.vkdoc.ui.base.BaseDialogFragment
import ru.vk.vkdoc.utils.getColorButtonPrimary
import ru.vk.vkdoc.utils.getColorIconPrimary
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorError

class SignEventFragment : BaseDialogFragment<SignRequestFragmentBinding, SignEventViewModel>() {
    override val viewModel: SignEventViewModel by viewModel()
    val args: SignEventFragmentArgs by navArgs()

    /**
     * These flags stay false until onViewCreated derives them from the decoded answers and the
     * navigation arguments.
     */
    var isPep = false
    var isSkipSms = false
    var isUnep = false
    var isKontur = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored in the base class's _binding, and all later access goes through
        // the nullable binding.
        _binding = SignRequestFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog to full width with height fitted to its content, and makes the
        // window background transparent so only the layout's own shapes are drawn.
        dialog?.window?.let { window ->
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), android.R.color.transparent)))
        }
        // onStart runs after onViewCreated and again on every restart, so this listener is the one
        // the back button keeps.
        binding?.btnBack?.setOnClickListener {
            viewModel.popBackstack()
            navController?.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Undecodable answers are reported and treated as missing
        val data = args.answersData?.let { answersData ->
            runCatching {
                Json.decodeFromString(EventPreviewFragment.AnswerData.serializer(), answersData)
            }.onFailure { e ->
                Providers.sentry?.capture(e)
                Napier.d("Json#fromStringOrNull ${e.message}")
            }.getOrNull()
        } ?: return
        // valueOf throws IllegalArgumentException if args.type is not the exact name of an
        // EntityType constant.
        val type = EventAction.EntityType.valueOf(args.type)
        var lastError = ""

        // An empty message hides the error line. A non-empty one shows it, clears the entered code
        // and reopens the keyboard so the user can type the code again.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding?.tvSignErrorMessage?.visibility = if (!message.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (!message.isNullOrEmpty()) {
                binding?.tvSignErrorMessage?.text = message
                binding?.scvCode?.enteredCode = ""
                binding?.scvCode?.showKeyboard()
                lastError = message.toString()
            }
        }

        setupResend(data)

        isPep = listOf(NodeAction.Type.pepSign, NodeAction.Type.pepSignBatch).contains(data.nodeActionType)
        isSkipSms = args.isSkipSms
        isKontur = data.unepType == SignType.kontur
        isUnep = listOf(NodeAction.Type.unepSign, NodeAction.Type.unepSignBatch).contains(data.nodeActionType)

        // The resend button is hidden whenever no SMS code is expected. For example, a UNEP sign
        // through kontur on an event keeps it visible, while the same sign on any other entity
        // type hides it.
        if (isPep || (
                isUnep && (
                    !isKontur || type != EventAction.EntityType.event
                    )
                ) || type == EventAction.EntityType.policy_goskey || type == EventAction.EntityType.policy_crypto_pro || isSkipSms
        ) {
            binding?.btnNewCode?.visibility = View.GONE
        }
        binding?.tvUnepAdvice?.visibility = if (!isPep) { View.VISIBLE } else { View.GONE }

        binding?.tvDescription?.text = args.title
        binding?.title?.text = args.header
        // The code field and the next button use the same condition in opposite ways, so exactly
        // one of them is visible.
        binding?.scvCode?.visibility = if (isPep || type == EventAction.EntityType.policy_goskey || type == EventAction.EntityType.policy_crypto_pro || isSkipSms) {
             View.GONE
        } else {
             View.VISIBLE
        }

        binding?.nextButton?.visibility = if (isPep || type == EventAction.EntityType.policy_goskey || type == EventAction.EntityType.policy_crypto_pro || isSkipSms) {
             View.VISIBLE
        } else {
             View.GONE
        }
        (binding?.nextButtonText?.parent as? View)?.visibility = binding?.nextButton?.visibility ?: View.GONE

        if (type == EventAction.EntityType.policy_goskey) {
            binding?.nextButtonText?.text = "Отправить на подпись"
        }

        viewModel.goskeyIntent.observe(viewLifecycleOwner) { isReady ->
            if (isReady) {
                // Opens the Goskey app if it is installed, and otherwise its store page.
                // consumeGoskeyIntent resets the flag so that a later observation does not launch
                // the app again.
                val intent = requireActivity().packageManager.getLaunchIntentForPackage("ru.gosuslugi.goskey")
                    ?: Intent(Intent.ACTION_VIEW).apply {
                        this.data = Uri.parse("market://details?id=ru.gosuslugi.goskey")
                    }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    requireActivity().startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open the signing app or its store page.
                }
                viewModel.consumeGoskeyIntent()
            }
        }

        // Typing the first digit clears any earlier error message.
        binding?.scvCode?.setOnChangeListener { code, isComplete ->
            if (binding?.scvCode?.enteredCode?.length == 1) {
                viewModel.dismissError()
            }
            // Signing starts only when the field reports itself complete and holds at least six
            // characters. A policy response takes priority, then PEP, then document signing with
            // the code. If documentsName or nodeActionType is null, nothing is sent.
            if (isComplete && (binding?.scvCode?.enteredCode?.length ?: 0) > 5) {
                binding?.scvCode?.hideKeyboard()
                data.documentsName?.let { documentsName ->
                    val policyResponse = data.policyResponse
                    if (policyResponse != null) {
                        viewModel.signUnepPolicy(policyResponse, code, data.policyVersions)
                    } else if (isPep) {
                        signPep(data)
                    } else {
                        data.nodeActionType?.let { nodeActionType ->
                            viewModel.signDocument(
                                eventId = data.eventId,
                                nodeId = data.nodeId,
                                documentNames = documentsName,
                                attributes = data.answers,
                                code = code,
                                files = data.answersFiles.mapValues {
                                    // Each file gets the MIME type stored under the same key. A
                                    // missing key gives the literal text "null".
                                    File(it.value).setMimeType(data.answersFileTypes[it.key].toString())
                                }.toMutableMap(),
                                nodeActionType = nodeActionType
                            )
                        }
                    }
                }
            }
        }
        // The next button signs without a code: Goskey and CryptoPro policies go through
        // signUnepPolicy with an empty code, PEP goes through signPep, and everything else goes to
        // signUnep.
        binding?.nextButton?.setOnClickListener {
            if (type == EventAction.EntityType.policy_goskey || type == EventAction.EntityType.policy_crypto_pro) {
                data.policyResponse?.let { viewModel.signUnepPolicy(it, "", data.policyVersions) }
            } else if (isPep) {
                signPep(data)
            } else {
                signUnep(data, isSkipSms)
            }
        }

        binding?.btnBack?.setOnClickListener {
            binding?.scvCode?.hideKeyboard()
            navController?.popBackStack()
            viewModel.popBackstack()
        }
        binding?.tvDocumentContents?.run {
            val builder = StringBuilder()
            data.documentsName?.forEachIndexed { i, it ->
                builder.append(it)
                // The Elvis operator binds tighter than !=, so each index is compared with size
                // minus one. With three names, newlines follow indices 0 and 1, and there is no
                // trailing newline.
                if (i != data.documentsName?.size?.minus(1) ?: 0) builder.append("\n")
            }
            // The counter appears only when more than one document is listed, for example 2 gives
            // "2".
            binding?.nextButtonCounter?.visibility =
                if ((data.documentsName?.size ?: 0) > 1) View.VISIBLE
                else View.GONE
            binding?.nextButtonCounter?.text = data.documentsName?.size.toString()
            // A single documentName is appended after the list with no separator.
            data.documentName?.let { builder.append(it) }
            text = builder
        }

        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and restyles every time the theme state changes.
        viewModel.appThemeStore
            .observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        // requireNotNull throws if the binding is gone. This is called only from the collection
        // above, which runs while the view exists.
        with(requireNotNull(binding)) {
            btnBack.themedIconPrimary(theme)
            topCardView.themedCornersSizeL(theme)
            tvSignErrorMessage.themedTextColorError(theme)
            nextButton.themedColorPrimary(theme)
            pbSign.indeterminateTintList = ColorStateList.valueOf(theme.getColorIconPrimary())
            rlDocumentsToSign.setCornerAll(theme.getCornersL())
            scvCode.setSymbolBorderColor(theme.getColorButtonPrimary())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupResend(answerData: EventPreviewFragment.AnswerData) {
        // "01:00" and "00:00" count as not running, which enables the button with the resend
        // label. Any other value, such as "00:42", is shown after the ask-code label and disables
        // the button.
        viewModel.timerData.observe(viewLifecycleOwner) { time ->
            val isStart = time != "01:00" && time != "00:00"
            binding?.btnNewCode?.text = if (isStart) "${getString(R.string.label_ask_code)} $time" else getString(R.string.label_resend_code)
            binding?.btnNewCode?.isEnabled = !isStart
        }
        binding?.btnNewCode?.setOnClickListener {
            viewModel.requestNewCode(answerData.eventId, answerData.nodeId, answerData.nodeActionType)
        }
    }

    /**
     * Does nothing when isSkipSms is false. Otherwise it asks for a sign without SMS, provided the
     * document names and the action type are both present.
     */
    private fun signUnep(data: EventPreviewFragment.AnswerData, isSkipSms: Boolean) {
        if (isSkipSms) {
            data.documentsName?.let { documentsName ->
                data.nodeActionType?.let { nodeActionType ->
                    if (isSkipSms) viewModel.signUnepNoSMS(
                        eventId = data.eventId,
                        nodeId = data.nodeId,
                        nodeActionType = nodeActionType,
                        documentNames = documentsName
                    )
                    else viewModel.signDocument(
                        eventId = data.eventId,
                        nodeId = data.nodeId,
                        documentNames = documentsName,
                        attributes = data.answers,
                        code = null,
                        files = data.answersFiles.mapValues {
                            File(it.value).setMimeType(data.answersFileTypes[it.key].toString())
                        }.toMutableMap(),
                        nodeActionType = nodeActionType
                    )
                }
            }
        }
    }

    /**
     * PEP signing sends no code, only the document names, the answers and the typed answer files.
     * It is skipped if either the names or the action type is null.
     */
    private fun signPep(data: EventPreviewFragment.AnswerData) {
        data.documentsName?.let { documents ->
            data.nodeActionType?.let { nodeActionType ->
                viewModel.signPepDocuments(
                    eventId = data.eventId,
                    nodeId = data.nodeId,
                    documentsName = documents,
                    attributes = data.answers,
                    files = data.answersFiles.mapValues { File(it.value).setMimeType(data.answersFileTypes[it.key].toString()) }.toMutableMap(),
                    nodeActionType = nodeActionType
                )
            }
        }
    }

    /**
     * Supplies the status bar colour used by the base dialog.
     */
    override fun statusBarColorResId(): Int = R.color.colorBackgroundPrimary
}
