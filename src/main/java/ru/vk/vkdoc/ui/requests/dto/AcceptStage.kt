/*
 * Holds one acceptance stage's title, assigner, document title and current-stage flag.
 */
package ru.vk.vkdoc.ui.requests.dto

class AcceptStage(
        val title: String,
        val assignedBy: String,
        val docTitle: String,
        val currentStage: Boolean = false
) {

}
