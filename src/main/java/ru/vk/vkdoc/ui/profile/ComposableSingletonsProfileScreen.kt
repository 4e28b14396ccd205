/*
 * Holds a composable lambda that draws ScreenContent with fixed sample profile values and empty
 * callbacks, so the screen renders with no view model or store behind it.
 */
package ru.vk.vkdoc.ui.profile

import androidx.compose.runtime.Composable

import ru.vk.doc.redux.home.CompanyAvatar

/**
 * Composable-лямбды для [ProfileScreen]
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsProfileScreen {
    /**
     * Arguments are positional, so reordering ScreenContent's parameters would silently shift
     * these strings, the two booleans and the six empty callbacks.
     */
    internal val lambda1: @Composable () -> Unit =
        {
            val avatar =
                CompanyAvatar.CompanyAvatarLetters(
                    "СС",
                )
            val dateString = "Дата рождения: 12.12.2012"
            val snilsString = "123-456-789 00"
            val innString = "+7 900 000 00 00"
            val name = "Сидоров Семён Семёнович"
            ScreenContent(
                snilsString,
                innString,
                true,
                true,
                dateString,
                name,
                avatar,
                {},
                {},
                {},
                {},
                {},
                {},
            )
        }
}
