/*
 * Link-sent screen state. descriptionTextRes stays null until the view model applies the
 * navigation arguments.
 */
package ru.vk.vkdoc.ui.auth.linksended.model

import androidx.annotation.StringRes

data class LinkSendedScreenState(
    @StringRes
    val descriptionTextRes: Int? = null,
)
