/*
 * Row model for the signature list: display texts plus certificate details.
 */
package ru.vk.vkdoc.ui.profile.signaturelist

import ru.vk.doc.redux.profile.UkepInfo

data class SignatureDisplayItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val ukepInfo: UkepInfo
)
