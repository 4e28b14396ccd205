/*
 * Gives each request status a title string, a label drawable and a title color resource; the three
 * pending states share the attention drawable and brand blue color, while SUCCESS has its own
 * success drawable and color.
 */
package ru.vk.vkdoc.ui.requests.dto

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.vk.vkdoc.R

enum class RequestStatus(
        @StringRes
        val titleResId: Int,
        @DrawableRes
        val drawableResId: Int,
        @ColorRes
        val titleColorResId: Int
) {

    NEED_SIGN(
            titleResId = R.string.status_need_sign,
            drawableResId = R.drawable.ic_label_attention,
            titleColorResId = R.color.colorBrandBlue),
    NEED_ACCEPT(
            titleResId = R.string.status_need_accept,
            drawableResId = R.drawable.ic_label_attention,
            titleColorResId = R.color.colorBrandBlue),
    /**
     * Uses the same title string as NEED_ACCEPT, so these two labels show the same text.
     */
    NEED_VIEW(
            titleResId = R.string.status_need_accept,
            drawableResId = R.drawable.ic_label_attention,
            titleColorResId = R.color.colorBrandBlue),
    SUCCESS(
            titleResId = R.string.status_success,
            drawableResId = R.drawable.ic_label_success,
            titleColorResId = R.color.colorLabelSuccess),

}
