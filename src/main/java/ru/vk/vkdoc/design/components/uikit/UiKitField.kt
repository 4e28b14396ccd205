package ru.vk.vkdoc.design.components.uikit

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import ru.vk.vkdoc.design.components.FieldPassword
import ru.vk.vkdoc.design.components.FieldPrimaryFilled
import ru.vk.vkdoc.design.components.FieldPrimaryOutlined
import ru.vk.vkdoc.design.model.TextFieldState

/**
 * Поле ввода Password
 *
 * @param value Значение текста
 * @param onValueChange Обработчик изменения значения
 * @param modifier Модификатор для настройки внешнего вида и поведения
 * @param label Заголовок поля
 * @param hint Текст-подсказка, отображаемый когда поле пустое
 * @param errorText Текст ошибки, отображаемый под полем
 * @param isError Флаг, указывающий на наличие ошибки валидации
 * @param isEnabled Флаг доступности поля для ввода
 * @param actions Конфигурация действий с клавиатурой
 */
@Composable
fun UiKit.Field.Password(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    hint: String? = null,
    errorText: String? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    actions: KeyboardActions = KeyboardActions.Default
) = FieldPassword(
    value = value,
    title = label,
    onValueChange = onValueChange,
    modifier = modifier,
    placeholder = hint,
    errorText = errorText,
    isError = isError,
    enabled = isEnabled,
    actions = actions
)

/**
 * Поле ввода Password, заполняемое из состояния поля.
 * Отсутствующие заголовок и подсказка заменяются пустой строкой.
 */
@Composable
fun UiKit.Field.Password(
    state: TextFieldState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    actions: KeyboardActions = KeyboardActions.Default
) = FieldPassword(
    value = state.value,
    title = state.label?.getValueOrEmpty() ?: "",
    onValueChange = onValueChange,
    modifier = modifier,
    placeholder = state.hint?.getValueOrEmpty() ?: "",
    errorText = state.errorText,
    isError = state.isError,
    enabled = state.isEnabled,
    actions = actions
)

/**
 * Поле ввода с primary filled стилем
 *
 * @param value Значение текста
 * @param onValueChange Обработчик изменения значения
 * @param modifier Модификатор для настройки внешнего вида и поведения
 * @param label Заголовок поля (опционально)
 * @param placeholder Текст-подсказка, отображаемый когда поле пустое
 * @param errorText Текст ошибки, отображаемый под полем
 * @param maxLength Максимальное количество символов
 * @param isError Флаг, указывающий на наличие ошибки валидации
 * @param isEnabled Флаг доступности поля для ввода
 * @param singleLine Флаг, определяющий относится ли поле к single line
 * @param maxLines Максимальное количество строк для multiline режима
 * @param minLines Минимальное количество строк для multiline режима
 * @param keyboardOptions Настройки типа клавиатуры и ввода
 * @param actions Конфигурация действий с клавиатурой
 * @param visualTransformation Трансформация для отображения текста (например, маска для телефона)
 */
@Composable
fun UiKit.Field.PrimaryFilled(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    maxLength: Int? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) = FieldPrimaryFilled(
    value = value,
    onValueChange = onValueChange.limitedTo(maxLength),
    modifier = modifier,
    title = label,
    placeholder = placeholder,
    errorText = errorText,
    isError = isError,
    enabled = isEnabled,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    keyboardOptions = keyboardOptions,
    keyboardActions = actions,
    visualTransformation = visualTransformation
)

/**
 * Поле ввода с primary outlined стилем
 *
 * @param value Значение текста
 * @param onValueChange Обработчик изменения значения
 * @param modifier Модификатор для настройки внешнего вида и поведения
 * @param label Заголовок поля (опционально)
 * @param placeholder Текст-подсказка, отображаемый когда поле пустое
 * @param errorText Текст ошибки, отображаемый под полем
 * @param maxLength Максимальное количество символов
 * @param isError Флаг, указывающий на наличие ошибки валидации
 * @param isEnabled Флаг доступности поля для ввода
 * @param singleLine Флаг, определяющий относится ли поле к single line
 * @param maxLines Максимальное количество строк для multiline режима
 * @param minLines Минимальное количество строк для multiline режима
 * @param keyboardOptions Настройки типа клавиатуры и ввода
 * @param actions Конфигурация действий с клавиатурой
 * @param visualTransformation Трансформация для отображения текста (например, маска для телефона)
 */
@Composable
fun UiKit.Field.PrimaryOutlined(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    maxLength: Int? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) = FieldPrimaryOutlined(
    value = value,
    onValueChange = onValueChange.limitedTo(maxLength),
    modifier = modifier,
    title = label,
    placeholder = placeholder,
    errorText = errorText,
    isError = isError,
    enabled = isEnabled,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    keyboardOptions = keyboardOptions,
    keyboardActions = actions,
    visualTransformation = visualTransformation
)

/**
 * Поле ввода с primary outlined стилем, заполняемое из состояния поля.
 */
@Composable
fun UiKit.Field.PrimaryOutlined(
    state: TextFieldState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
) = FieldPrimaryOutlined(
    fieldState = state,
    onValueChange = onValueChange.limitedTo(maxLength),
    modifier = modifier,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    keyboardOptions = keyboardOptions,
    keyboardActions = actions
)

// Drops an edit that would make the text longer than maxLength; null means no limit.
private fun ((String) -> Unit).limitedTo(maxLength: Int?): (String) -> Unit =
    if (maxLength == null) this else { text -> if (text.length <= maxLength) this(text) }
