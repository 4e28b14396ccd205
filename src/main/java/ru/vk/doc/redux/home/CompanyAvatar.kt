/*
 * A company avatar is either an image or a string of letters.
 */
package ru.vk.doc.redux.home

import ru.vk.doc.utils.image.Image

sealed class CompanyAvatar {
    data class CompanyAvatarImage(val image: Image) : CompanyAvatar()

    data class CompanyAvatarLetters(val value: String) : CompanyAvatar()
}

/** A letters avatar from the company's first letters, as previews build one; no colour is kept. */
fun CompanyAvatar(firstLetters: String, logoColor: String): CompanyAvatar = CompanyAvatar.CompanyAvatarLetters(firstLetters)
