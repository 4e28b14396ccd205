/*
 * One title and subtitle pair; UkepInfo holds a list of these as its info.
 */
package ru.vk.doc.redux.profile

data class UkepInfoRow(
        val title: String,
        val subtitle: String
)
