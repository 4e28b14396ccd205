/*
 * Holds the title and description shown on the release-error screen, each with a fixed default.
 */
package ru.vk.vkdoc.ui.auth.unep.releaseerror.model

import ru.vk.vkdoc.design.model.StringModel

data class UnepReleaseErrorScreenState(
    val errorTitle: StringModel = StringModel("Ошибка"),
    val errorDescription: StringModel = StringModel(""),
)
