/*
 * Maps each document status to a title string resource and an icon drawable; all three statuses
 * use the same clock icon.
 */
package ru.vk.vkdoc.ui.requests.dto

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.vk.vkdoc.R

enum class DocumentStatus(
        @StringRes
        val titleResId: Int,
        @DrawableRes
        val iconResId: Int
) {

    ON_SIGN(R.string.status_need_sign, R.drawable.ic_clock),
    ON_ACCEPT(R.string.status_need_accept, R.drawable.ic_clock),
    SUCCESS(R.string.status_success, R.drawable.ic_clock)

}
