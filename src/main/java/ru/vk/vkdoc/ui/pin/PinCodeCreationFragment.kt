/*
 * Runs a two-step PIN creation screen. Keypad taps go to the view model, which answers with
 * operationNotification events. The fragment turns each event into prompt text, a dot refresh, an
 * error message with vibration, or a biometric prompt. While the logo image loads, a shimmering
 * skeleton covers it, and Glide's success or failure callback removes it. Theme state from the
 * view model's store recolors the error text and PIN dots for as long as the view lifecycle lasts,
 * and every view access goes through the nullable binding.
 */
package ru.vk.vkdoc.ui.pin

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.addCallback
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.createSkeleton

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.doc.network.NetworkClient
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.services.AuthService
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.PinCodeCreationFragmentBinding
import ru.vk.vkdoc.extentions.getDp
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.pin.dto.OperationEvent
import ru.vk.vkdoc.ui.pin.dto.PinCodeLimitations
import ru.vk.vkdoc.utils.themedTextColorError
import ru.vk.vkdoc.utils.MainThreadExecutor
import ru.vk.vkdoc.views.PinKeyboardView

import timber.log.Timber

class PinCodeCreationFragment : BaseFragment<PinCodeCreationFragmentBinding, PinCodeCreationViewModel>() {

    /**
     * Holds the shimmer created in showSkeleton so that hideSkeleton can restore the original
     * view; it stays null until showSkeleton runs.
     */
    var skeleton: Skeleton? = null
    override val viewModel: PinCodeCreationViewModel by viewModel()
    /**
     * Assigned near the end of onViewCreated and read only by invalidPin to give feedback on a
     * rejected PIN.
     */
    private lateinit var vibrator: Vibrator


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        _binding = PinCodeCreationFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The skeleton is shown before the Glide request starts, so the logo stays transparent
        // (alpha 0) until one of the listener callbacks hides the skeleton.
        showSkeleton()
        binding?.logoImageView?.let { imageView ->
            val glideUrl = GlideUrl(AuthService.Urls.authSourceLogoURLString) {
                mapOf("Referer" to NetworkClient.shared.referer)
            }
            Glide.with(this)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .fallback(R.drawable.ic_vk_hr_tek)
                .error(R.drawable.ic_vk_hr_tek)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideSkeleton()
                        // Returning false lets Glide still place the error drawable in the image
                        // view; the listener only removes the skeleton.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideSkeleton()
                        // Returning false here too means Glide sets the loaded drawable into the
                        // target itself.
                        return false
                    }
                })
                .into(imageView)
        }

        // StartStep1 and Step1Completed clear the dots for a fresh entry, Step2Completed switches
        // the dots to a loading state, and RefreshPin carries the number of digits entered so far.
        viewModel.operationNotification.observe(viewLifecycleOwner) { operation ->
            when (operation) {
                is OperationEvent.StartStep1 -> {
                    binding?.explanationTextView?.text = getString(R.string.pin_code_create_step_first)
                    binding?.pinCode?.refresh(0)
                }
                is OperationEvent.Step1Completed -> {
                    binding?.pinCode?.refresh(0)
                    binding?.explanationTextView?.text =
                        getString(R.string.pin_code_create_step_second)
                }
                is OperationEvent.Step2Completed -> {
                    binding?.pinCode?.showLoadingIndicator()
                    binding?.explanationTextView?.text = getString(R.string.pin_code_create_step_third)
                }
                is OperationEvent.Completed -> {
                }
                is OperationEvent.InvalidPin -> {
                    invalidPin(operation)
                }
                is OperationEvent.RefreshPin -> {
                    binding?.pinCode?.refresh(operation.length)
                    // The error text hides only when at least one digit is entered; for example,
                    // after InvalidPin shows a message, RefreshPin with length 0 keeps it visible,
                    // and length 1 hides it.
                    if (operation.length > 0) {
                        hideError()
                    }
                }
                is OperationEvent.BiometricPrompt -> {
                    showBiometricPrompt()
                }
                is OperationEvent.BiometricError -> {
                    Toast.makeText(requireContext(), operation.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding?.keyboard?.keyboardClicked = object : PinKeyboardView.KeyboardClicked {
            override fun onClick(digit: Int) {
                // Digits reach the view model as strings, so a tap on 7 sends "7"; collecting and
                // checking the entry is left to the view model.
                viewModel.addDigit(digit.toString())
            }

            override fun onBack() {

            }

            override fun onRemove() {
                viewModel.removeDigit()
            }

        }

        // Obtained from the activity's system services and cast directly, so a missing service
        // would fail here rather than in invalidPin.
        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Consumes back presses while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            Timber.d("on back pressed")
        }
        // Collected in the view lifecycle scope, so the collection stops when the view is
        // destroyed even if the fragment instance survives.
        viewModel.appThemeStore.observeState().onEach {
            handleAppTheme(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Applied on every theme emission, so both the error text and the PIN dots follow theme
     * changes while the screen is open.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding?.tvErrorTextView?.themedTextColorError(theme)
        binding?.pinCode?.setAppTheme(theme)
    }

    private fun showSkeleton() {

        binding?.ivLogoSkeleton?.visibility = View.VISIBLE
        binding?.logoImageView?.alpha = 0.0f

        // The skeleton uses 12 dp rounded corners (converted to pixels by getDp), a shimmer, and
        // the brand gray as the mask color.
        val skeletonBuilder = SkeletonConfig.default(requireContext()).apply {
            maskCornerRadius = 12f.getDp()
            showShimmer = true
            maskColor = ContextCompat.getColor(requireContext(), R.color.colorBrandGray)
        }

        skeleton = binding?.ivLogoSkeleton?.createSkeleton(skeletonBuilder)
        skeleton?.showSkeleton()
    }

    private fun hideSkeleton() {
        // Reverses showSkeleton: the shimmer is dropped, the placeholder is removed from layout
        // and the logo becomes fully opaque. Both Glide callbacks call it, so it runs once per
        // load whatever the outcome.
        skeleton?.showOriginal()
        binding?.ivLogoSkeleton?.visibility = View.GONE
        binding?.logoImageView?.alpha = 1.0f
    }

    private fun showBiometricPrompt() {

        // A new prompt is built for each BiometricPrompt event, and its callbacks run through
        // MainThreadExecutor. Error, success and failed attempts are all forwarded to the view
        // model, which decides what to emit next.
        val prompt: BiometricPrompt =
            BiometricPrompt(this, MainThreadExecutor(), object :
                BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    viewModel.onBiometricAuthenticationError(errorCode, errString)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    viewModel.onBiometricAuthenticationSucceeded(result)
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    viewModel.onBiometricAuthenticationFailed()
                }
            })


        // Negative button text is required here, because the androidx PromptInfo builder throws on
        // build when it is empty and device credentials are not allowed.
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_prompt_create_title))
            .setNegativeButtonText(getString(R.string.biometric_prompt_cancel))
            .build()

        prompt.authenticate(promptInfo)

    }

    private fun hideError() {
        binding?.tvErrorTextView?.visibility = View.GONE
    }

    private fun showError(error: String) {
        // The text is set before the view is made visible, so a stale message is never shown.
        binding?.tvErrorTextView?.text = error
        binding?.tvErrorTextView?.visibility = View.VISIBLE
    }

    private fun developerSetup(view: View) {

        for (i in 1..4) {
            view.postDelayed({
                viewModel.addDigit((i * 2).toString())
            }, 100 * i * 3L)

        }

        for (i in 1..4) {
            view.postDelayed({
                viewModel.addDigit((i * 2).toString())
            }, 100 * i * 3L + 1000)

        }
    }

    private fun invalidPin(event: OperationEvent.InvalidPin) {

        // The dots are drawn in the invalid state and the device vibrates for 300 ms. A null error
        // then selects the generic message, IN_ORDER selects the sequence message, and any other
        // limitation selects the repeated-digits message.
        binding?.pinCode?.renderInvalidPin()
        vibrator.vibrate(300)

        val errorResId = if (event.error == null) {
            R.string.pin_code_create_invalid
        } else if (event.error == PinCodeLimitations.Error.IN_ORDER) {
            R.string.pin_code_create_invalid_in_order
        } else {
            R.string.pin_code_create_invalid_same_same
        }

        val message = resources.getString(errorResId)
        showError(message)
    }

    private fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }

}
