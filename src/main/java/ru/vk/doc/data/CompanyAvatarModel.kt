/*
 * Plain, non-serializable company holder where a null hasLogo stays distinct from false.
 */
package ru.vk.doc.data

data class CompanyAvatarModel(
    val id: String,
    val hasLogo: Boolean?,
    val name: String

)
