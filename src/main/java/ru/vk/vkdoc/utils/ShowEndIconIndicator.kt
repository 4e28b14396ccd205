/*
 * Provides loading and keyboard helpers for text fields. A TextInputLayout can show the theme's
 * small indeterminate spinner as its end icon and later clear it. Views can be focused and have
 * the soft keyboard shown or hidden. requestFocusAndShowKeyboard waits for the next global layout
 * before it acts.
 */
package ru.vk.vkdoc.utils

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.res.getDrawableOrThrow
import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.showEndIconIndicator() {
    endIconMode = TextInputLayout.END_ICON_CUSTOM
    val progressBarDrawable = context.getProgressBarDrawable()
    endIconDrawable = progressBarDrawable
    (progressBarDrawable as? Animatable)?.start()
}

fun TextInputLayout.hideEndIconIndicator() {
    // Switching to END_ICON_NONE removes the end icon, and the spinner with it.
    endIconMode = TextInputLayout.END_ICON_NONE
}

fun <T : EditText> T.showKeyboard() {
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

fun <T : View> T.hideKeyboard() {
    // Focus is cleared first, so the view no longer holds focus once the keyboard is gone.
    clearFocus()
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun <T : View> T.requestFocusAndShowKeyboard() {
    viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so focusing happens after one layout only and
                // not on every later one.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                requestFocus()
                // Views that are not EditText only receive focus.
                if (this@requestFocusAndShowKeyboard is EditText) this@requestFocusAndShowKeyboard.showKeyboard()
            }
        }
    )
}

fun Context.getProgressBarDrawable(): Drawable {
    val typedValue = TypedValue()
    // With resolveRefs set to false, typedValue.data holds the resource id of the small progress
    // bar style. That style is then read for its indeterminateDrawable.
    theme.resolveAttribute(
        android.R.attr.progressBarStyleSmall,
        typedValue,
        false
    )
    val styledAttributes = obtainStyledAttributes(
        typedValue.data,
        intArrayOf(android.R.attr.indeterminateDrawable)
    )
    // Throws if the style defines no indeterminate drawable. recycle hands the TypedArray back for
    // reuse.
    val indeterminateDrawable = styledAttributes.getDrawableOrThrow(0)
    styledAttributes.recycle()

    return indeterminateDrawable
}
