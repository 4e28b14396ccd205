/*
 * Keys a list of UkepInfoRow title-subtitle pairs by id; both fields default to empty.
 */
package ru.vk.doc.redux.profile

data class UkepInfo(
        val id: String = "",
        val info: List<UkepInfoRow> = emptyList()
)
