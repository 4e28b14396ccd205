/*
 * Immutable title and description text models that a release success screen renders.
 */
package ru.vk.vkdoc.ui.auth.unep.releasestatus.model

import ru.vk.vkdoc.design.model.StringModel

data class UnepReleaseSuccessScreenState(
    val title: StringModel = StringModel(""),
    val description: StringModel = StringModel("")
)
