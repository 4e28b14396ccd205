/*
 * Holds a certificate together with its creation and validity dates, all as display-ready strings.
 */
package ru.vk.doc.redux.profile

data class UnepInfoDisplayModel(
    val certificate: String,
    val createdAt: String,
    val validAt: String,
)
