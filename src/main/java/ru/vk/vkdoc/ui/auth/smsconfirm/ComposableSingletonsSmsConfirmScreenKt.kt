/*
 * Exposes the error-state SMS confirmation content as lambda_1, visible within the module.
 */
package ru.vk.vkdoc.ui.auth.smsconfirm

import androidx.compose.runtime.Composable

object ComposableSingletonsSmsConfirmScreenKt {

    internal val lambda_1: @Composable () -> Unit = ComposableSingletonsSmsConfirmScreenKt1.content

}
