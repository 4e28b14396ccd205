/*
 * Hides the soft keyboard for the fragment's window and does nothing while detached or before its
 * view exists.
 */
package ru.vk.vkdoc.utils

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Fragment.hideSoftKeyboard() {
    if (context != null && view != null) {
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(requireView().windowToken, 0)
    }
}
