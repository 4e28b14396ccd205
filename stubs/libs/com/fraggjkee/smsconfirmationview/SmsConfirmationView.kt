/*
 * Stand-in for SmsConfirmationView (com.fraggjkee.smsconfirmationview, not served; its R is given
 * as ru.vk.hrtek.smsview.R): a field for a code of scv_codeLength digits (6 unless the layout
 * says otherwise) drawn in a bordered box. Each change is reported with the code and whether it
 * is complete.
 */
package com.fraggjkee.smsconfirmationview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import ru.vk.hrtek.smsview.R

class SmsConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    val codeLength: Int
    internal val border = GradientDrawable()
    private var onChangeListener: ((String, Boolean) -> Unit)? = null

    var enteredCode: String
        get() = text?.toString().orEmpty()
        set(value) = setText(value)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmsConfirmationView)
        codeLength = typedArray.getInt(R.styleable.SmsConfirmationView_scv_codeLength, DEFAULT_CODE_LENGTH)
        val borderColor = typedArray.getColor(R.styleable.SmsConfirmationView_scv_symbolBorderColor, Color.GRAY)
        typedArray.recycle()
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        gravity = Gravity.CENTER
        letterSpacing = 0.5f
        border.cornerRadius = 8 * resources.displayMetrics.density
        border.setStroke((2 * resources.displayMetrics.density).toInt(), borderColor)
        // This stub draws the whole code as spaced digits in one rounded box, while the library
        // lays out a separate bordered box for each symbol.
        background = border
        // Here the code changes only by typing or through enteredCode, while the library can also
        // fill it in from an incoming SMS.
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                onChangeListener?.invoke(code, code.length == codeLength)
            }
        })
    }

    fun setOnChangeListener(listener: (code: String, isComplete: Boolean) -> Unit) {
        onChangeListener = listener
    }

    private companion object {
        const val DEFAULT_CODE_LENGTH = 6
    }
}

fun SmsConfirmationView.setSymbolBorderColor(color: Int) {
    border.setStroke((2 * resources.displayMetrics.density).toInt(), color)
    invalidate()
}

fun SmsConfirmationView.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
