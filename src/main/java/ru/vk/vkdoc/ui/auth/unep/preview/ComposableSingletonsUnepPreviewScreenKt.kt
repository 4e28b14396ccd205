/*
 * Keeps two composable lambdas as top-level values, so each is built once and reused instead of
 * rebuilt on every recomposition. One draws the back-arrow icon and the other renders the preview
 * screen content with empty inputs.
 */
package ru.vk.vkdoc.ui.auth.unep.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.R
import ru.vk.vkdoc.design.style.Theme

/**
 * The 4dp padding inside a 28dp box leaves 20dp for the arrow drawing, tinted in the theme's blue
 * icon color.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambda1: @Composable () -> Unit =
    {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            modifier =
                Modifier
                    .size(28.dp)
                    .padding(4.dp),
            contentDescription = null,
            tint = Theme.color.iconBlue,
        )
    }

/**
 * Passes null and two callbacks that do nothing, so taps on this content have no effect.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambda2: @Composable () -> Unit =
    {
        ScreenContent(
            null,
            {},
            {},
        )
    }
