/*
 * Shows the sign-in intro screen: it loads a remote logo behind a shimmering skeleton and builds
 * the sign-in buttons from the auth configuration that IntroViewModel publishes. The view model
 * exposes three streams that drive the screen: authInstance decides the titles and which buttons
 * appear, oAuthLink triggers opening a browser, and the saved-state key "selectedItem" carries the
 * choice made on the selector screen. Button clicks call back into the view model, which later
 * emits a link. showSkeleton must run before the Glide request, because the Glide callbacks are
 * what call hideSkeleton.
 */
package ru.vk.vkdoc.ui.auth.intro

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.services.AuthService
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.IntroFragmentBinding
import ru.vk.vkdoc.extentions.getDp
import ru.vk.vkdoc.ui.base.BaseDialogFragment

class IntroFragment : BaseDialogFragment<IntroFragmentBinding, IntroViewModel>() {
    override val viewModel: IntroViewModel by viewModel()

    /**
     * Held so that hideSkeleton, called from the Glide listener, can reach the skeleton that
     * showSkeleton created. It stays null until showSkeleton runs.
     */
    var skeleton: Skeleton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every later view access goes through the nullable binding, so callbacks that arrive
        // after the view is destroyed do nothing.
        _binding = IntroFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The placeholder is shown before the logo request starts. The pattern image stays hidden
        // unless the logo fails to load.
        showSkeleton()
        binding?.let {
            it.ivIntroPattern.visibility = View.INVISIBLE
        }

        binding?.ivLogo?.let { img ->
            val glideUrl = GlideUrl(
                AuthService.Urls.authSourceLogoURLString,
                {
                    // Glide reads this header lambda when it builds the request, so the referer is
                    // whatever the client reports at load time.
                    mapOf("Referer" to NetworkClient.shared.referer)
                })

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
                        binding?.let {
                            it.ivIntroPattern.visibility = View.VISIBLE
                        }
                        hideSkeleton()
                        // Returning false lets Glide still place the error drawable into the
                        // ImageView. This callback only adds the pattern and removes the skeleton.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On success the logo is only revealed, and the pattern image remains
                        // invisible.
                        hideSkeleton()
                        return false
                    }
                })
                .into(img)
        }

        // The next button is configured only when both the auth object and its defaultItem exist;
        // otherwise it is hidden.
        viewModel.authInstance.observe(viewLifecycleOwner) { auth ->
            val defaultItem = auth?.defaultItem
            if (auth != null && defaultItem != null) {
                binding?.let {
                    // A missing button text gives the button an empty label rather than leaving
                    // the text from the layout.
                    it.mbNextButton.text = defaultItem.buttonText ?: ""
                    it.mbNextButton.setOnClickListener {
                        viewModel.goNext(defaultItem)
                    }
                    // buttonColor is hex without a leading '#', e.g. "2D81E0" becomes "#2D81E0".
                    // Color.parseColor throws IllegalArgumentException on text that is not a valid
                    // color.
                    defaultItem.buttonColor?.let {
                        binding?.mbNextButton?.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#$it"))
                    }
                    it.mbNextButton.visibility = View.VISIBLE
                    // The phone-change button appears together with the next button. It is hidden
                    // again when there are no additional instances.
                    binding?.btnPhoneChanged?.visibility = View.VISIBLE
                }
            } else {
                binding?.mbNextButton?.visibility = View.GONE
            }
            if (
                auth.additionalInstances.isNotEmpty()
            ) {
                binding?.let {
                    it.tvIntroTitle.text = getString(R.string.label_intro_title)
                    it.tvIntroDescription.text =
                        getString(R.string.label_intro_description)
                }

                // Example: with two instances and isShowAdditionalAuthList false, only the first
                // instance is offered, as the ESIA block or as a generic button. With the flag
                // true, a single selector button is shown instead.
                if (auth.isShowAdditionalAuthList) {
                    showOauthSelect()
                } else if (auth.additionalInstances.first().isESIA) {
                    showEsia(auth.additionalInstances.first())
                } else {
                    showOauthNotEsia(auth.additionalInstances.first())
                }

            } else {
                binding?.let {
                    it.tvIntroTitle.text = getString(R.string.label_intro_title_no_auth)
                    it.tvIntroDescription.text =
                        getString(R.string.label_intro_description_no_auth)
                    it.btnPhoneChanged.visibility = View.GONE
                }
            }
        }

        // Result of the auth type selector screen
        navController?.currentBackStackEntry?.savedStateHandle?.let {
            // A SavedStateHandle LiveData delivers its stored value when observed, so a choice
            // written while this screen was on the back stack arrives once it is visible again.
            it.getLiveData<String?>("selectedItem")
                .observe(viewLifecycleOwner) { authId ->
                    if (authId != null) {
                        it.set<String?>("selectedItem", null)
                        viewModel.startOAUTH2Flow(authId)
                    }
                }
        }

        // Null emissions are ignored, and openOAuth also skips empty links.
        viewModel.oAuthLink.observe(viewLifecycleOwner) {
            if (it != null) {
                openOAuth(it)
            }
        }

        binding?.btnPhoneChanged?.setOnClickListener {
            viewModel.changePhone()
        }

    }

    /**
     * The logo is made transparent instead of hidden, so the ImageView keeps its layout while
     * Glide loads into it under the skeleton.
     */
    private fun showSkeleton() {
        binding?.let {
            it.ivLogoSkeleton.visibility = View.VISIBLE
            it.ivLogo.alpha = 0F
        }
        // The mask uses 12dp corners, a shimmer and the brand gray color.
        val config = SkeletonConfig.default(requireContext())
        config.maskCornerRadius = getDp(12.0f)
        config.showShimmer = true
        config.maskColor = ContextCompat.getColor(requireContext(), R.color.colorBrandGray)

        skeleton = binding?.ivLogoSkeleton?.createSkeleton(config)
        skeleton?.showSkeleton()
    }

    /**
     * Reverses showSkeleton and is safe to call when no skeleton was created, since the field is
     * then null.
     */
    private fun hideSkeleton() {
        skeleton?.showOriginal()
        binding?.let {
            it.ivLogoSkeleton.visibility = View.GONE
            it.ivLogo.alpha = 1F
        }
    }

    /**
     * The text and the button both start the same flow with the same instance, and the generic
     * button is hidden.
     */
    private fun showEsia(instance: AuthInstance) {
        binding?.let {
            it.esiaText.visibility = View.VISIBLE
            it.esiaButton.visibility = View.VISIBLE
            it.nonEsiaButton.visibility = View.GONE
            it.esiaText.setOnClickListener {
                viewModel.startOAUTH2Flow(instance)
            }
            it.esiaButton.setOnClickListener {
                viewModel.startOAUTH2Flow(instance)
            }
        }
    }

    /**
     * The click asks the view model to show the selector. The id chosen there comes back through
     * the "selectedItem" key observed in onViewCreated.
     */
    private fun showOauthSelect() {
        binding?.let {
            it.esiaText.visibility = View.GONE
            it.esiaButton.visibility = View.GONE

            it.nonEsiaButton.visibility = View.VISIBLE
            it.nonEsiaButton.text =
                context?.resources?.getString(R.string.title_oauth_type_change)

            it.nonEsiaButton.setTextColor(requireContext().getColor(R.color.colorTextPrimary))
            it.nonEsiaButton.setOnClickListener {
                viewModel.showOauthTypeSelector()
            }
        }
    }

    /**
     * Takes its label and optional hex tint from the instance, using the same "#"-prefix rule as
     * the next button.
     */
    private fun showOauthNotEsia(instance: AuthInstance) {
        binding?.let {
            it.esiaText.visibility = View.GONE
            it.esiaButton.visibility = View.GONE
            it.nonEsiaButton.visibility = View.VISIBLE
            it.nonEsiaButton.text = instance.buttonText
            instance.buttonColor?.let { color ->
                it.nonEsiaButton.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#$color"))
            }
            it.nonEsiaButton.setTextColor(requireContext().getColor(R.color.colorBackgroundPrimary))
            it.nonEsiaButton.setOnClickListener {
                viewModel.startOAUTH2Flow(instance)
            }

        }
    }

    /**
     * Empty links are ignored, so nothing is started.
     */
    private fun openOAuth(link: String) {
        if (link.isNotEmpty()) {
            val urlEncoded = link
            val encodedURLStr = Uri.encode(urlEncoded, "UTF-8")

            val webIntent = Intent(
                Intent.CATEGORY_BROWSABLE, Uri.parse(
                    Uri.decode(encodedURLStr)
                )
            )
            // The constructor's first argument is the action string. setAction replaces it with
            // ACTION_VIEW, so the intent opens the link in any app that handles that URI.
            webIntent.setAction(Intent.ACTION_VIEW)
            startActivity(webIntent)
        }
    }
}
