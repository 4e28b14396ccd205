/*
 * Preview of a component in the light and in the dark system theme.
 */
package ru.vk.vkdoc.design.components.uikit

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class LightDarkPreview
