package ru.vk.doc.redux.profile

data class ProfileAppInfoDisplayItem(
    val version: String,
    val links: List<AppInfoLink> = listOf(),
    val copyright: String,
) {
    data class AppInfoLink(
        val title: String,
        val link: String,
    )
}
