/*
 * Renders Content with no-op click handlers, each wrapped in remember so recomposition keeps the
 * same lambda instance.
 */
package ru.vk.vkdoc.ui.profile.aboutapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val lambda1: @Composable () -> Unit = @Composable {
    Content(
        onUserAgreementClick = remember {
            {}
        },
        onPrivacyPolicyClick = remember {
            {}
        },
        onBackClicked = remember {
            {}
        }
    )
}
