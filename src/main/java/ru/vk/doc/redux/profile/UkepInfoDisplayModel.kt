/*
 * Stores six fixed string fields in one flat record, and the Deprecated annotation flags each use
 * of it.
 */
package ru.vk.doc.redux.profile

@Deprecated("Please use UkepInfo Display Item")
data class UkepInfoDisplayModel(
        val id: String,
        val validAt: String,
        val issuedBy: String,
        val owner: String,
        val certificate: String,
        val uploadedFor: String
)
