/*
 * Base for view-binding fragments whose navigation is run by a view model: route observation
 * follows onResume and onPause, and the system bar colors are reapplied on each resume. Subclasses
 * set the nullable binding and may override the toolbar, title, tracking name and refresh hooks,
 * whose defaults are empty. Helpers find a URI's MIME type and turn a UI kit color into a
 * ColorStateList.
 */
package ru.vk.vkdoc.ui.base

import android.content.ContentResolver
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap

import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.Locale

import ru.vk.doc.VkdocUIKit.VkdocUIKit
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity

abstract class BaseFragment<T, VM : RoutableViewModel> : NavigationEnabledFragment() {
    abstract override val viewModel: VM

    internal var _binding: T? = null

    internal val binding
        get() = _binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        observeRoute()
        // Reapplying on every resume restores this screen's bar colors after another screen has
        // changed them.
        updateStatusbarColors()
    }

    protected fun updateStatusbarColors() {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), statusBarColorResId())
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), statusBarColorResId())
    }

    override fun onPause() {
        super.onPause()
        forgetRoute()
    }

    @ColorRes
    open fun statusBarColorResId(): Int = R.color.colorBackgroundPrimary
    open val toolbarTitle = ""
    open val screenTrackName: String? = null

    protected fun getHomeActivity(): HrTekActivity? {
        return activity as? HrTekActivity
    }

    open fun customToolbar(): Toolbar? = null
    open fun isRootFragment() = false
    open fun swipeRefresh(): SwipeRefreshLayout? = null

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun getMimeType(uri: Uri): String {
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            requireActivity().contentResolver?.getType(uri)
        } else {
            val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        } ?: "application/octet-stream"
    }

    protected fun VkdocUIKit.ColorType.toColorStateList() : ColorStateList {
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException
        // otherwise; the resulting list uses that one color for every state.
        return ColorStateList.valueOf(Color.parseColor(hexString))
    }
}
