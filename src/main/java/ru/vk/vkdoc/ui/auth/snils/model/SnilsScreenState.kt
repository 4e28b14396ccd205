/*
 * Immutable state of the SNILS screen, replaced by the view model through copy. By default the
 * title is empty, the field shows the SNILS label, placeholder and mask, the error container is
 * hidden and Next is disabled.
 */
package ru.vk.vkdoc.ui.auth.snils.model

import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.design.utils.MaskVisualTransformation

data class SnilsScreenState(
    val title: StringModel = StringModel(""),
    val snilsFieldState: TextFieldState = TextFieldState(
        label = StringModel(R.string.label_SNILS),
        hint = StringModel(R.string.placeholder_snils),
        visualTransformation = MaskVisualTransformation("###-###-### ##")
    ),

    val showErrorContainer: Boolean = false,
    val errorContainerText: String? = null,

    val nextButtonEnabled: Boolean = false,
)
