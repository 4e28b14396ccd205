/*
 * Holds progress counts; it counts as complete once the completed count equals the total.
 */
package ru.vk.doc.network

data class Progress(
    val completedUnitCount: Long,
    val totalUnitCount: Long,
    val fractionCompleted: Float
) {
    val isCompleted: Boolean
        get() = totalUnitCount == completedUnitCount
}
