/*
 * Preview annotations of the UI kit's components: a phone-sized preview, the kit's standard
 * preview, and a marker for the composables shown in the kit's demo.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, widthDp = 360)
annotation class MobilePreview

@Preview(showBackground = true)
annotation class VkPreview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class VkDemo
