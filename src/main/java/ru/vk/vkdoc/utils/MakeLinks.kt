/*
 * Turns given substrings of a TextView's current text into underlined links that call their
 * listeners. Setting LinkMovementMethod is what lets taps reach the spans.
 */
package ru.vk.vkdoc.utils

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1

    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                // Draw the link in the link color, underlined
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                // Reset the selection before handling the click
                val text = (widget as TextView).text
                // The cast holds because the text is set with BufferType.SPANNABLE below.
                Selection.setSelection(text as Spannable, 0)

                widget.invalidate()
                link.second.onClick(widget)
            }
        }

        // Each search starts just after the previous match's start, so links must be listed in
        // text order. Repeated words map to successive occurrences, so two "here" links mark the
        // first and second "here".
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)

        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}
