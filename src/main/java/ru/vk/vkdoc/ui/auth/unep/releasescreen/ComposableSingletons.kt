package ru.vk.vkdoc.ui.auth.unep.releasescreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.auth.unep.releasescreen.model.UnepReleaseScreenState

// List item that opens the UNEP document
internal val unepDocumentItem: @Composable BoxScope.() -> Unit = @Composable { UiKit.ListItem.Horizontal(title = stringResource(R.string.label_unep_document), color = Theme.color.accentTextBlue, arrowIcon = R.drawable.ic_arrow) }

// Screen content with sample data and no-op actions
internal val screenContentPreview: @Composable () -> Unit = @Composable { ScreenContent(state = UnepReleaseScreenState(name = StringModel(valueString = "Иванов Пётр Сергеевич"), phone = StringModel(valueString = "+7 900 000 00 00")), releaseButtonClickAction = {}, certificateClickAction = {}) }
