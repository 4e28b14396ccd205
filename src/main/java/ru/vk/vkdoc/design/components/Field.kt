/*
 * Builds the app's text-input fields on top of Material 3 TextField and OutlinedTextField. The
 * public entry points are a password field, two outlined variants and a filled variant. They pass
 * their arguments to a title-handling layer, which either stacks a footnote title, an 8 dp gap and
 * the field in a Column or emits the field alone. That layer calls a base layer that fixes the
 * shape and turns nullable placeholder, error and icon arguments into optional Material slots.
 * Callers own the text and receive edits through onValueChange; the only state kept here is the
 * password field's show/hide flag.
 */
package ru.vk.vkdoc.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.R
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.style.field.UiKitFieldColors
import ru.vk.vkdoc.design.utils.clickableRipple

/**
 * Single-line password input that always shows its title above the field, unlike the other
 * variants where the title is optional. Text is masked by PasswordVisualTransformation until the
 * trailing icon is tapped. The visibility flag lives only inside this composable, so callers
 * cannot read or set it, and it resets to hidden whenever the field leaves the composition. The
 * keyboard is asked for a password layout, and colors come from the same primary outlined set as
 * FieldPrimaryOutlined.
 */
@Composable
fun FieldPassword(
    value: String,
    title: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    errorText: String? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    actions: KeyboardActions = KeyboardActions.Default,
) {
    // Starts false, so a new field shows masked text; flipping it recomposes the field with the
    // other transformation and the other icon.
    val isPasswordVisible = remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unlike the title-handling helpers, no empty check is made here, so the footnote and the
        // 8 dp spacer are always emitted whatever the title holds.
        FootnoteText(
            text = title,
            color = Theme.color.textTetriary
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The caller's modifier goes to the text field and not to the Column, so sizing such as
        // fillMaxWidth applies to the input box while the Column wraps its children.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            placeholder = getFieldPlaceholder(placeholder),
            trailingIcon = {
                // Visibility toggle is shown only once something has been typed
                if (value.isNotEmpty()) {
                    // The painter follows the flag: eye_closed while the text is readable, eye
                    // while it is masked. Each tap inverts the flag through clickableRipple.
                    // contentDescription is null, so the icon carries no spoken label.
                    Icon(
                        painter = if (isPasswordVisible.value) painterResource(R.drawable.eye_closed)
                        else painterResource(R.drawable.eye),
                        contentDescription = null,
                        modifier = Modifier
                            .clip(shape = Theme.shape.static.shapeL)
                            .clickableRipple({ isPasswordVisible.value = !isPasswordVisible.value })
                    )
                }
            },
            supportingText = getFieldSupportingText(errorText, isError),
            isError = isError,
            visualTransformation = if (isPasswordVisible.value)
                VisualTransformation.None
            else
                PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password
            ),
            keyboardActions = actions,
            singleLine = true,
            maxLines = 1,
            minLines = 1,
            shape = Theme.shape.dynamic.shapeL,
            colors = UiKitFieldColors.primaryOutlinedFieldColors
        )
    }
}
/**
 * Outlined field taking plain values; every argument goes unchanged to the title-handling layer
 * together with the primary outlined colors. maxLines defaults from singleLine, an earlier
 * parameter: singleLine = true gives 1, false gives Int.MAX_VALUE, so a multi-line field grows
 * without a line limit unless the caller sets one.
 */
@Composable
fun FieldPrimaryOutlined(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    @DrawableRes trailingIconRes: Int? = null,
    onIconTrailingClick: (() -> Unit)? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    BaseOutlinedFieldWithTitleHandling(
        value = value,
        onValueChange = onValueChange,
        onIconTrailingClick = onIconTrailingClick,
        title = title,
        trailingIconRes = trailingIconRes,
        placeholder = placeholder,
        errorText = errorText,
        isError = isError,
        enabled = enabled,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        colors = UiKitFieldColors.primaryOutlinedFieldColors,
        modifier = modifier,
    )
}
/**
 * Same outlined field, but the value, title, placeholder, error, enabled state and visual
 * transformation are all read from one TextFieldState. The edit callback stays separate, so typed
 * text only appears once the caller turns it into a new fieldState carrying the changed value.
 */
@Composable
fun FieldPrimaryOutlined(
    fieldState: TextFieldState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes trailingIconRes: Int? = null,
    onIconTrailingClick: (() -> Unit)? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // label and hint are resolved only when present; a null one stays null, and the
    // field then gets no title column or no placeholder slot.
    BaseOutlinedFieldWithTitleHandling(
        value = fieldState.value,
        onValueChange = onValueChange,
        onIconTrailingClick = onIconTrailingClick,
        title = fieldState.label?.value,
        trailingIconRes = trailingIconRes,
        placeholder = fieldState.hint?.value,
        errorText = fieldState.errorText,
        isError = fieldState.isError,
        enabled = fieldState.isEnabled,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = fieldState.visualTransformation,
        colors = UiKitFieldColors.primaryOutlinedFieldColors,
        modifier = modifier,
    )
}
/**
 * Filled variant with the same argument handling as FieldPrimaryOutlined, but routed through the
 * TextField-based helpers with primaryFieldColors. There is no TextFieldState overload for this
 * style.
 */
@Composable
fun FieldPrimaryFilled(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    placeholder: String? = null,
    errorText: String? = null,
    @DrawableRes trailingIconRes: Int? = null,
    onIconTrailingClick: (() -> Unit)? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    BaseFieldWithTitleHandling(
        value = value,
        onValueChange = onValueChange,
        onIconTrailingClick = onIconTrailingClick,
        title = title,
        trailingIconRes = trailingIconRes,
        placeholder = placeholder,
        errorText = errorText,
        isError = isError,
        enabled = enabled,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        colors = UiKitFieldColors.primaryFieldColors,
        modifier = modifier,
    )
}
// Puts a title above the field when a non-empty title is given
@Composable
private fun BaseFieldWithTitleHandling(
    value: String,
    onValueChange: (String) -> Unit,
    onIconTrailingClick: (() -> Unit)?,
    title: String?,
    @DrawableRes trailingIconRes: Int?,
    placeholder: String?,
    errorText: String?,
    isError: Boolean,
    enabled: Boolean,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    colors: TextFieldColors,
    modifier: Modifier = Modifier,
) {
    // let runs only for a non-null title, and the inner check also excludes "". For example, title
    // = null or "" skips the block and ends at the bare field below, while "Name" builds the
    // column.
    title?.let { registrationTitle ->
        if (registrationTitle.isNotEmpty()) {
            // The Column gets no modifier, so it sizes to its children; the caller's modifier
            // still goes to the field itself.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                FootnoteText(
                    text = registrationTitle,
                    color = Theme.color.textTetriary
                )
                Spacer(modifier = Modifier.height(8.dp))
                BaseField(
                    value = value,
                    onValueChange = onValueChange,
                    onIconTrailingClick = onIconTrailingClick,
                    trailingIconRes = trailingIconRes,
                    placeholder = placeholder,
                    errorText = errorText,
                    isError = isError,
                    enabled = enabled,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    minLines = minLines,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    visualTransformation = visualTransformation,
                    colors = colors,
                    modifier = modifier
                )
            }
            // let is inline, so this return leaves BaseFieldWithTitleHandling itself. Without it
            // the bare field below would also be emitted, drawing two fields bound to the same
            // value.
            return
        }
    }
    // Reached only for a null or empty title: the field alone, with no column or spacer around it.
    BaseField(
        value = value,
        onValueChange = onValueChange,
        onIconTrailingClick = onIconTrailingClick,
        trailingIconRes = trailingIconRes,
        placeholder = placeholder,
        errorText = errorText,
        isError = isError,
        enabled = enabled,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        colors = colors,
        modifier = modifier
    )
}
// Puts a title above the field when a non-empty title is given
@Composable
private fun BaseOutlinedFieldWithTitleHandling(
    value: String,
    onValueChange: (String) -> Unit,
    onIconTrailingClick: (() -> Unit)?,
    title: String?,
    @DrawableRes trailingIconRes: Int?,
    placeholder: String?,
    errorText: String?,
    isError: Boolean,
    enabled: Boolean,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    colors: TextFieldColors,
    modifier: Modifier = Modifier,
) {
    // Same null-and-empty rule as the filled helper; for example, title = "" gives the bare
    // outlined field below.
    title?.let { registrationTitle ->
        if (registrationTitle.isNotEmpty()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                FootnoteText(
                    text = registrationTitle,
                    color = Theme.color.textTetriary
                )
                Spacer(modifier = Modifier.height(8.dp))
                // This call and the bare one below must receive the same arguments, so the titled
                // and untitled layouts behave alike apart from the header.
                BaseOutlinedField(
                    value = value,
                    onValueChange = onValueChange,
                    onIconTrailingClick = onIconTrailingClick,
                    trailingIconRes = trailingIconRes,
                    placeholder = placeholder,
                    errorText = errorText,
                    isError = isError,
                    enabled = enabled,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    minLines = minLines,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    visualTransformation = visualTransformation,
                    colors = colors,
                    modifier = modifier
                )
            }
            // Non-local return from the composable, as in the filled helper, so only one outlined
            // field is emitted.
            return
        }
    }
    BaseOutlinedField(
        value = value,
        onValueChange = onValueChange,
        onIconTrailingClick = onIconTrailingClick,
        trailingIconRes = trailingIconRes,
        placeholder = placeholder,
        errorText = errorText,
        isError = isError,
        enabled = enabled,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        colors = colors,
        modifier = modifier
    )
}
/**
 * Filled base: wraps Material TextField with the theme's dynamic large shape and turns the
 * nullable placeholder, icon and error arguments into optional slots through the helpers below.
 */
@Composable
private fun BaseField(
    value: String,
    onValueChange: (String) -> Unit,
    onIconTrailingClick: (() -> Unit)?,
    @DrawableRes trailingIconRes: Int?,
    placeholder: String?,
    errorText: String?,
    isError: Boolean,
    enabled: Boolean,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    colors: TextFieldColors,
    modifier: Modifier = Modifier,
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        placeholder = getFieldPlaceholder(placeholder),
        trailingIcon = getFieldTrailingIcon(trailingIconRes, onIconTrailingClick),
        supportingText = getFieldSupportingText(errorText, isError),
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        shape = Theme.shape.dynamic.shapeL,
        colors = colors
    )
}
/**
 * Outlined twin of BaseField. The two differ only in the Material component they call, so shape
 * and slot rules have to be kept in step between them.
 */
@Composable
private fun BaseOutlinedField(
    value: String,
    onValueChange: (String) -> Unit,
    onIconTrailingClick: (() -> Unit)?,
    @DrawableRes trailingIconRes: Int?,
    placeholder: String?,
    errorText: String?,
    isError: Boolean,
    enabled: Boolean,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    colors: TextFieldColors,
    modifier: Modifier = Modifier,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        placeholder = getFieldPlaceholder(placeholder),
        trailingIcon = getFieldTrailingIcon(trailingIconRes, onIconTrailingClick),
        supportingText = getFieldSupportingText(errorText, isError),
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        shape = Theme.shape.dynamic.shapeL,
        colors = colors
    )
}
// The icon is clickable only when a click handler is given
@Composable
private fun getFieldTrailingIcon(
    @DrawableRes trailingIconRes: Int?,
    onIconTrailingClick: (() -> Unit)?,
): @Composable (() -> Unit)? =
    trailingIconRes?.let<Int, @Composable () -> Unit> {
        {
            // Inside the lambda trailingIconRes is smart-cast to non-null because let has already
            // ruled out null. A null resource yields a null slot, so the field reserves no icon
            // space.
            Icon(
                painter = painterResource(trailingIconRes),
                contentDescription = null,
                modifier = Modifier.clickableRipple(
                    { onIconTrailingClick?.invoke() },
                    onIconTrailingClick != null
                )
            )
        }
    }
/**
 * The error message appears only when both conditions hold. isError = true with errorText = "Wrong
 * code" shows it in accentTextRed. isError = true with "" or null, or isError = false with any
 * text, returns null. In those cases the field's own isError flag still applies the error colors;
 * only the message is absent.
 */
@Composable
private fun getFieldSupportingText(
    errorText: String?,
    isError: Boolean
): @Composable (() -> Unit)? {
    // isNullOrEmpty smart-casts errorText to String, so the lambda can pass it on as non-null.
    return if (!errorText.isNullOrEmpty() && isError) {
        { FootnoteText(text = errorText, color = Theme.color.accentTextRed) }
    } else {
        // A null slot rather than an empty lambda, so no supporting row is laid out under the
        // field.
        null
    }
}
/**
 * A non-empty placeholder is drawn as BodyText in the tertiary text color; null or "" gives no
 * placeholder slot at all.
 */
@Composable
private fun getFieldPlaceholder(placeholder: String?): @Composable (() -> Unit)? {
    return if (!placeholder.isNullOrEmpty()) {
        { BodyText(text = placeholder, color = Theme.color.textTetriary) }
    } else {
        null
    }
}
/**
 * Interactive preview: the text lives in remembered state, so typing in the preview updates the
 * field, in the same way a caller would hoist it.
 */
@Composable
@Preview(name = "Preview_FieldPrimaryFilled", showBackground = true)
private fun Preview_FieldPrimaryFilled() {
    // Starts empty so that the placeholder is visible.
    val value = remember { mutableStateOf("") }

    // Wrapped in AppTheme because the fields read their colors and shapes from Theme.
    AppTheme {
        FieldPrimaryFilled(
            value = value.value,
            onValueChange = { value.value = it },
            placeholder = "Placeholder",
            trailingIconRes = R.drawable.ic_arrow_back,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
/**
 * enabled = false is passed through to TextField, which then takes no input and draws with the
 * disabled colors of primaryFieldColors.
 */
@Composable
@Preview(name = "Preview_FieldPrimaryFilled_Disabled", showBackground = true)
private fun Preview_FieldPrimaryFilled_Disabled() {
    val value = remember { mutableStateOf("") }

    AppTheme {
        FieldPrimaryFilled(
            value = value.value,
            onValueChange = { value.value = it },
            placeholder = "Placeholder",
            enabled = false,
            trailingIconRes = R.drawable.ic_arrow_back,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
/**
 * Shows the error message because isError is true and errorText is non-empty; dropping either one
 * would hide the red footnote.
 */
@Composable
@Preview(name = "Preview_FieldPrimaryFilled_Error", showBackground = true)
private fun Preview_FieldPrimaryFilled_Error() {
    val value = remember { mutableStateOf("") }

    AppTheme {
        FieldPrimaryFilled(
            value = value.value,
            onValueChange = { value.value = it },
            placeholder = "Placeholder",
            errorText = "Error text",
            isError = true,
            trailingIconRes = R.drawable.ic_arrow_back,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
/**
 * A non-empty title takes the Column branch of BaseFieldWithTitleHandling: footnote, 8 dp gap,
 * then the field.
 */
@Composable
@Preview(name = "Preview_FieldPrimaryFilled_Title", showBackground = true)
private fun Preview_FieldPrimaryFilled_Title() {
    val value = remember { mutableStateOf("") }

    AppTheme {
        FieldPrimaryFilled(
            value = value.value,
            onValueChange = { value.value = it },
            placeholder = "Placeholder",
            title = "Input title",
            trailingIconRes = R.drawable.ic_arrow_back,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
/**
 * Outlined counterpart of the default filled preview, using the plain-value overload.
 */
@Composable
@Preview(name = "Preview_FieldPrimaryOutlined", showBackground = true)
private fun Preview_FieldPrimaryOutlined() {
    val value = remember { mutableStateOf("") }

    AppTheme {
        FieldPrimaryOutlined(
            value = value.value,
            onValueChange = { value.value = it },
            placeholder = "Placeholder",
            trailingIconRes = R.drawable.ic_arrow_back,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
/**
 * Disabled outlined field. The trailing icon is still drawn, but none of the previews passes a
 * click handler, so the icon is never clickable here.
 */
@Composable
@Preview(name = "Preview_FieldPrimaryOutlined_Disabled", showBackground = true)
private fun Preview_FieldPrimaryOutlined_Disabled() {
    val value = remember { mutableStateOf("") }

    AppTheme {
        FieldPrimaryOutlined(
            value = value.value,
            onValueChange = { value.value = it },
            placeholder = "Placeholder",
            enabled = false,
            trailingIconRes = R.drawable.ic_arrow_back,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
/**
 * Error state for the outlined style, following the same two-condition rule as the filled error
 * preview.
 */
@Composable
@Preview(name = "Preview_FieldPrimaryOutlinedError", showBackground = true)
private fun Preview_FieldPrimaryOutlinedError() {
    val value = remember { mutableStateOf("") }

    AppTheme {
        FieldPrimaryOutlined(
            value = value.value,
            onValueChange = { value.value = it },
            placeholder = "Placeholder",
            errorText = "Error text",
            isError = true,
            trailingIconRes = R.drawable.ic_arrow_back,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
/**
 * Titled outlined field, exercising the Column branch of BaseOutlinedFieldWithTitleHandling.
 */
@Composable
@Preview(name = "Preview_FieldPrimaryOutlined_Title", showBackground = true)
private fun Preview_FieldPrimaryOutlined_Title() {
    val value = remember { mutableStateOf("") }

    AppTheme {
        FieldPrimaryOutlined(
            value = value.value,
            onValueChange = { value.value = it },
            placeholder = "Placeholder",
            title = "Input title",
            trailingIconRes = R.drawable.ic_arrow_back,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
