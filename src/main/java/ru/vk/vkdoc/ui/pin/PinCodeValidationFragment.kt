/*
 * Runs the PIN entry screen that locks the app: it shows a keypad, sends each key press to
 * PinCodeValidationViewModel, and shows what the view model reports back through its LiveData
 * streams. Those streams drive the dot indicator, error text with vibration, the logout dialogs,
 * the biometric prompt and the final pop back. While this runs, a logo loads over the network
 * behind a shimmer skeleton. The theme flow from the view model's store recolors the error text
 * and dots. All observers are tied to the view lifecycle, so they stop when the view is destroyed.
 */
package ru.vk.vkdoc.ui.pin

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.createSkeleton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.redux.main.MainStore
import ru.vk.doc.redux.pincode.PincodeAlertType
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.services.AuthService
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.PinCodeValidationFragmentBinding
import ru.vk.vkdoc.extentions.dp
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.pin.dto.OperationEvent
import ru.vk.vkdoc.ui.pin.dto.RemoveButtonBehavior
import ru.vk.vkdoc.utils.MainThreadExecutor
import ru.vk.vkdoc.utils.PinValidationParameters
import ru.vk.vkdoc.utils.themedTextColorError
import ru.vk.vkdoc.views.PinKeyboardView
import timber.log.Timber

class PinCodeValidationFragment :
    BaseFragment<PinCodeValidationFragmentBinding, PinCodeValidationViewModel>() {

    override val viewModel: PinCodeValidationViewModel by viewModel()
    private val navArgs: PinCodeValidationFragmentArgs by navArgs()
    private val mainStore: MainStore by inject()
    private lateinit var vibrator: Vibrator
    /**
     * Holds the builder for the forced logout dialog; showNeedExitDialog uses it as a guard so
     * that dialog is built and shown only once per fragment instance.
     */
    var dialog: MaterialAlertDialogBuilder? = null

    var skeleton: Skeleton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PinCodeValidationFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The skeleton goes up before the Glide request starts, so the listener below always has a
        // skeleton to hide, whether the load succeeds or fails.
        showSkeleton()
        binding?.logoImageView?.let { logoImageView ->
            val glideUrl = GlideUrl(AuthService.Urls.authSourceLogoURLString) {
                mapOf(
                    "Referer" to NetworkClient.shared.referer,
                )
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
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideSkeleton()
                        // Returning false lets Glide put the error drawable into the view itself;
                        // the listener only has to remove the skeleton.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        hideSkeleton()
                        return false
                    }

                })
                .into(logoImageView)
        }

        val needShowBiometry = navArgs.needShowBiometry

        viewModel.observeState()

        viewModel.biometric.observe(viewLifecycleOwner) {
            // The back key changes to a biometric icon only when the view model enables that
            // behavior and biometrics are reported as available.
            if (viewModel.isBackBiometricBehaviorEnabled() && it == true) {
                binding?.keyboard?.changeBackButtonIcon(RemoveButtonBehavior.BIOMETRIC_ICON)
            }
        }

        // The prompt is requested only when both the shared parameter and the navigation argument
        // allow it. The shared flag is then set back to false, after it has been read.
        if (PinValidationParameters.biometricPromptShouldBeShown() && needShowBiometry)
            viewModel.checkBiometric()
        PinValidationParameters.skipBiometricPrompt(false)

        viewModel.operationNotification.observe(viewLifecycleOwner) {
            when (it) {
                is OperationEvent.Completed -> goBack()
                is OperationEvent.BiometricPrompt -> {
                    showBiometricPrompt()
                }
                is OperationEvent.InvalidPin -> {
                    invalidPin(it.availableAttempts)
                }
                is OperationEvent.RefreshPin -> {
                    binding?.pinCode?.refresh(it.length)
                    // An empty PIN leaves any error text visible; the first digit typed hides it
                    // again.
                    if (it.length > 0) {
                        hideError()
                    }
                }
                else -> Unit
            }
        }

        viewModel.alert.observe(viewLifecycleOwner) {
            when (it) {
                PincodeAlertType.LOGOUT_CONFIRMATION -> showConfirmExitDialog()
                PincodeAlertType.LOGOUT_MESSAGE -> showNeedExitDialog()
                else -> Unit
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            // A non-null message marks the dots invalid and shows the text; a null value tells the
            // view model to clear the typed digits.
            if (it != null) {
                binding?.pinCode?.renderInvalidPin()
                binding?.pinCode?.showLoadingIndicator()
                showError(it)
            } else {
                viewModel.clearInput()
            }
        }

        viewModel.removeButtonBehaviorNotification.observe(viewLifecycleOwner) {
            Timber.d("button: $it")
            binding?.keyboard?.changeBackButtonIcon(it!!)
        }

        binding?.keyboard?.let {
            it.keyboardClicked = object : PinKeyboardView.KeyboardClicked {
                override fun onClick(digit: Int) {
                    // Digits from the keypad go to the view model as strings; the fragment stores
                    // no PIN itself.
                    viewModel.addDigit(digit.toString())
                }

                override fun onRemove() {
                    viewModel.removeDigit()
                }

                override fun onBack() {
                    viewModel.requestLogout()
                }

            }
        }
        // This is assigned during onViewCreated. The LiveData observers above deliver only once
        // the view is started, so showError can use the vibrator when an error arrives.
        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Collection runs in the view lifecycle scope, so it is cancelled with the view and never
        // touches a stale binding.
        viewModel.appThemeStore.observeState().onEach {
            handleAppTheme(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.tvErrorTextView?.themedTextColorError(theme)
        binding?.pinCode?.setAppTheme(theme)
    }

    override fun onResume() {
        super.onResume()
        mainStore.onDisappear()
    }

    private fun showSkeleton() {
        binding?.ivLogoSkeleton?.visibility = View.VISIBLE
        binding?.logoImageView?.alpha = 0f
        // The shimmer mask uses 12 dp rounded corners and the brand gray color. The real logo
        // stays laid out at alpha 0, so swapping the two does not move the layout.
        val config = SkeletonConfig.default(requireContext())
        config.maskCornerRadius = 12f.dp
        config.showShimmer = true
        config.maskColor = ContextCompat.getColor(requireContext(), R.color.colorBrandGray)
        skeleton = binding?.ivLogoSkeleton?.let { it.createSkeleton(config) }
        skeleton?.showSkeleton()
    }

    private fun hideSkeleton() {
        // This undoes showSkeleton step by step: it stops the mask, removes the placeholder view
        // and makes the logo fully opaque.
        skeleton?.showOriginal()
        binding?.ivLogoSkeleton?.visibility = View.GONE
        binding?.logoImageView?.alpha = 1f
    }

    private fun showConfirmExitDialog() {
        // A new dialog is built on every LOGOUT_CONFIRMATION alert. Cancel only dismisses it, and
        // confirm hands off to the view model's logout.
        MaterialAlertDialogBuilder(requireContext(), R.style.Widget_VK_LogoutConfirmAlertDialogTheme)
            .setTitle(R.string.dialog_exit_title)
            .setMessage(requireContext().resources.getString(R.string.dialog_exit_message))
            .setNegativeButton(R.string.dialog_exit_cancel) { dialog, id -> dialog.dismiss() }
            .setPositiveButton(R.string.dialog_exit_confirm) { dialog, id ->
                viewModel.logout()
            }
            .show()
    }

    private fun showNeedExitDialog() {
        if (dialog == null) {
            // The dialog is not cancelable, so the only way out is the button, which logs out.
            dialog = MaterialAlertDialogBuilder(requireContext(), R.style.Widget_VK_AlertDialogTheme)
                .setMessage(R.string.pin_code_failed_message)
                .setCancelable(false)
                .setPositiveButton(R.string.pin_code_failed_button) { dialog, id ->
                    viewModel.logout()
                }
            dialog?.show()
        }
    }

    private fun showBiometricPrompt() {
        // Callbacks run through MainThreadExecutor, and each one is passed straight to the view
        // model. That leaves the view model to decide what happens after a failure or an error.
        val biometricPrompt = BiometricPrompt(this, MainThreadExecutor(),
            object : BiometricPrompt.AuthenticationCallback() {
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
                    // The library calls this for a biometric that does not match while the prompt
                    // stays open. A cancel or a lockout arrives through onAuthenticationError
                    // instead.
                    viewModel.onBiometricAuthenticationFailed()
                }
            })

        // The library requires negative button text when device credentials are not allowed.
        // Turning confirmation off lets passive methods such as face unlock finish without an
        // extra tap.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_prompt_title))

            .setNegativeButtonText(getString(R.string.biometric_prompt_cancel))

            .setConfirmationRequired(false)
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    // Types a fixed PIN with delays, for manual testing
    private fun developerSetup(view: View) {
        // Each digit is posted 300 ms after the one before it, so the view model receives four
        // separate key presses in a fixed order.
        view.postDelayed({ viewModel.addDigit("1") }, 300)
        view.postDelayed({ viewModel.addDigit("4") }, 600)
        view.postDelayed({ viewModel.addDigit("0") }, 900)
        view.postDelayed({ viewModel.addDigit("4") }, 1200)
    }

    private fun showLoadingIndicator() {
        binding?.pinCode?.showLoadingIndicator()
        // The error text is hidden while loading, so a message is never shown next to the spinner.
        binding?.tvErrorTextView?.visibility = View.GONE
    }


    private fun hideError() {
        binding?.tvErrorTextView?.visibility = View.GONE
    }

    private fun showError(error: String) {
        // The spinner is hidden before the message is shown. The error observer above therefore
        // ends with the text visible and the indicator hidden.
        binding?.pinCode?.hideLoadingIndicator()
        binding?.tvErrorTextView?.text = error

        binding?.tvErrorTextView?.visibility = View.VISIBLE

        // The vibration lasts 300 ms and runs every time an error is shown.
        vibrator.vibrate(300)
    }

    private fun invalidPin(availableAttempts: Int) {
        binding?.pinCode?.renderInvalidPin()

        // The number of attempts left fills the string's format argument; for example, 2 attempts
        // is formatted into the message before it goes to showError.
        val text = resources.getString(
            R.string.pin_code_available_attempts,
            availableAttempts
        )

        showError(text)
    }

    private fun goBack() {
        // The view model is told first, and then this fragment is popped from the navigation
        // stack.
        viewModel.popBackstack()
        navController?.popBackStack()
    }
}
