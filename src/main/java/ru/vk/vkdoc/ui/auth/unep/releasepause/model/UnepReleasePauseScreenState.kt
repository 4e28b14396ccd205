/*
 * Holds the text and optional help link shown on the release-pause screen, with an error title by
 * default.
 */
package ru.vk.vkdoc.ui.auth.unep.releasepause.model

import ru.vk.doc.redux.authunep.UnepAction
import ru.vk.vkdoc.design.model.StringModel

data class UnepReleasePauseScreenState(
    val title: StringModel = StringModel("Ошибка"),
    val description: StringModel = StringModel(""),
    val helpLink: UnepAction.ShowReleasePaused.HelpLinkModel? = null
)
