/*
 * Onboarding message texts plus a visibility flag, hidden by default.
 */
package ru.vk.doc.redux.main

data class CompanyOnboardingDisplayItem(
    val isShow: Boolean = false,
    val title: String = "Новый пункт меню «Компания»",
    val description: String = "Здесь будут заявки ваших подчиненных"
)
