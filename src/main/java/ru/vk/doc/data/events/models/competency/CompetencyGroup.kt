/*
 * Serializable named group whose decoding needs both the name and its competencies list.
 */
package ru.vk.doc.data.events.models.competency

import kotlinx.serialization.Serializable

@Serializable
data class CompetencyGroup(
    val competencies: List<CompetencyItem>,

    val name: String
)
