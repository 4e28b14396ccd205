/*
 * Pairs a nullable unepCertificate with UkepInfo entries, both defaulting to empty.
 */
package ru.vk.doc.redux.profile

data class SignsInfoDisplayItem(
        val unepCertificate: UnepInfoDisplayModel? = null,
        val ukepCertificates: List<UkepInfo> = emptyList()
)
