/*
 * Shows the same flow with a view-binding layout instead of Compose: onCreateView inflates the
 * binding, and onViewCreated wires its views. Taps on the document text and the question icon go
 * to the view model. The key icon launches the external app, or its store page, directly from the
 * fragment through goskeyNavigate. One text view is filled from HTML so that its link can be
 * followed.
 */
package ru.vk.vkdoc.ui.auth.unep.esia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.databinding.UnepEsiaFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.utils.setSafeOnClickListener

class UnepEsiaFragment : BaseFragment<UnepEsiaFragmentBinding, UnepEsiaViewModel>() {

    companion object {
        const val GOSKEY_PACKAGE = "ru.rostel"
        const val GOSKEY_LINK = "market://details?id=ru.rostel"
    }

    override val viewModel: UnepEsiaViewModel by viewModel()

    val args: UnepEsiaFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = UnepEsiaFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvDocument.setSafeOnClickListener {
            viewModel.previewUnepCertificate()
        }
        binding?.ivEsia.setSafeOnClickListener {
           goskeyNavigate()
        }
        binding?.ivQuestion.setSafeOnClickListener {
            viewModel.infoNavigate()
        }
        binding?.tvNumberTwoExplain?.text = Html.fromHtml(
            "Проверить, что у вас\n<a href='https://www.gosuslugi.ru/help/faq/popular/1'>подтвержденная учетная запись</a>",
            Html.FROM_HTML_MODE_COMPACT
        )
        // Without LinkMovementMethod, the anchor built by Html.fromHtml is only styled text, and
        // taps on it do nothing.
        binding?.tvNumberTwoExplain?.movementMethod = LinkMovementMethod.getInstance()
    }

    // Opens the Goskey app, or its store page if it is not installed.
    private fun goskeyNavigate() {
        val intent = requireActivity().packageManager.getLaunchIntentForPackage(GOSKEY_PACKAGE)
            ?: Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(GOSKEY_LINK)
            }
        // The flag lets the launched activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intent)
    }

}
