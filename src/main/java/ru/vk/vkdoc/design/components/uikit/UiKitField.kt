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
 * @param title Заголовок поля
 * @param onValueChange Обработчик изменения значения
 * @param modifier Модификатор для настройки внешнего вида и поведения
 * @param placeholder Текст-подсказка, отображаемый когда поле пустое
 * @param errorText Текст ошибки, отображаемый под полем
 * @param isError Флаг, указывающий на наличие ошибки валидации
 * @param isEnabled Флаг доступности поля для ввода
 * @param actions Конфигурация действий с клавиатурой
 */
@Composable
fun UiKit.Field.Password(
    value: String,
    title: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    errorText: String? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    actions: KeyboardActions = KeyboardActions.Default
) = FieldPassword(
    value = value,
    title = title,
    onValueChange = onValueChange,
    modifier = modifier,
    placeholder = placeholder,
    errorText = errorText,
    isError = isError,
    isEnabled = isEnabled,
    actions = actions
)

/**
 * Поле ввода Password, заполняемое из состояния поля.
 * Отсутствующие заголовок и подсказка заменяются пустой строкой.
 */
@Composable
fun UiKit.Field.Password(
    fieldState: TextFieldState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    actions: KeyboardActions = KeyboardActions.Default
) = FieldPassword(
    value = fieldState.value,
    title = fieldState.title?.getValueOrEmpty() ?: "",
    onValueChange = onValueChange,
    modifier = modifier,
    placeholder = fieldState.placeholder?.getValueOrEmpty() ?: "",
    errorText = fieldState.errorText,
    isError = fieldState.isError,
    isEnabled = fieldState.isEnabled,
    actions = actions
)

/**
 * Поле ввода с primary filled стилем
 *
 * @param value Значение текста
 * @param onValueChange Обработчик изменения значения
 * @param modifier Модификатор для настройки внешнего вида и поведения
 * @param title Заголовок поля (опционально)
 * @param placeholder Текст-подсказка, отображаемый когда поле пустое
 * @param errorText Текст ошибки, отображаемый под полем
 * @param maxLength Максимальное количество символов
 * @param onClick Обработчик клика по полю (опционально)
 * @param isError Флаг, указывающий на наличие ошибки валидации
 * @param isEnabled Флаг доступности поля для ввода
 * @param singleLine Флаг, определяющий относится ли поле к single line
 * @param maxLines Максимальное количество строк для multiline режима
 * @param minLines Минимальное количество строк для multiline режима
 * @param options Настройки типа клавиатуры и ввода
 * @param actions Конфигурация действий с клавиатурой
 * @param transformation Трансформация для отображения текста (например, маска для телефона)
 */
@Composable
fun UiKit.Field.PrimaryFilled(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    maxLength: Int? = null,
    onClick: (() -> Unit)? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    transformation: VisualTransformation = VisualTransformation.None
) = FieldPrimaryFilled(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    title = title,
    placeholder = placeholder,
    errorText = errorText,
    maxLength = maxLength,
    onClick = onClick,
    isError = isError,
    isEnabled = isEnabled,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    options = options,
    actions = actions,
    transformation = transformation
)

/**
 * Поле ввода с primary outlined стилем
 *
 * @param value Значение текста
 * @param onValueChange Обработчик изменения значения
 * @param modifier Модификатор для настройки внешнего вида и поведения
 * @param title Заголовок поля (опционально)
 * @param placeholder Текст-подсказка, отображаемый когда поле пустое
 * @param errorText Текст ошибки, отображаемый под полем
 * @param maxLength Максимальное количество символов
 * @param onClick Обработчик клика по полю (опционально)
 * @param isError Флаг, указывающий на наличие ошибки валидации
 * @param isEnabled Флаг доступности поля для ввода
 * @param singleLine Флаг, определяющий относится ли поле к single line
 * @param maxLines Максимальное количество строк для multiline режима
 * @param minLines Минимальное количество строк для multiline режима
 * @param options Настройки типа клавиатуры и ввода
 * @param actions Конфигурация действий с клавиатурой
 * @param transformation Трансформация для отображения текста (например, маска для телефона)
 */
@Composable
fun UiKit.Field.PrimaryOutlined(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    maxLength: Int? = null,
    onClick: (() -> Unit)? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    transformation: VisualTransformation = VisualTransformation.None
) = FieldPrimaryOutlined(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    title = title,
    placeholder = placeholder,
    errorText = errorText,
    maxLength = maxLength,
    onClick = onClick,
    isError = isError,
    isEnabled = isEnabled,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    options = options,
    actions = actions,
    transformation = transformation
)

/**
 * Поле ввода с primary outlined стилем, заполняемое из состояния поля.
 */
@Composable
fun UiKit.Field.PrimaryOutlined(
    fieldState: TextFieldState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int? = null,
    onClick: (() -> Unit)? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
) = FieldPrimaryOutlined(
    state = fieldState,
    onValueChange = onValueChange,
    modifier = modifier,
    maxLength = maxLength,
    onClick = onClick,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    options = options,
    actions = actions
)
