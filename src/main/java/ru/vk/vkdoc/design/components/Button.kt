/*
 * Provides the design system's family of text buttons: each public variant only picks a
 * ButtonColors preset from UiKitButtonColors and forwards its arguments to one of two private
 * builders. BaseButton wraps a Material3 Button with a fixed 56dp height and the shared shapeL
 * shape, while BaseTextButton draws a clickable Box with no container for the background-less
 * variant. Both builders follow the same loading rule: while isLoading is true, clicks are blocked
 * and a 24dp spinner replaces the label and any icon. The enabled flag chooses between the
 * preset's normal and disabled content colors for the label and spinner. The previews at the end
 * render every variant in its default, loading and disabled states.
 */
package ru.vk.vkdoc.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.R
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.style.button.UiKitButtonColors
import ru.vk.vkdoc.design.utils.clickableRipple

/**
 * Filled button using the primary preset. It never shows a leading icon because startDrawableRes
 * is fixed to null, and it becomes non-clickable whenever enabled is false or isLoading is true.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    clickAction: () -> Unit
) {
    BaseButton(
        text = text,
        colors = UiKitButtonColors.primaryButtonColors,
        modifier = modifier,
        startDrawableRes = null,
        isLoading = isLoading,
        enabled = enabled,
        clickAction = clickAction,
    )
}

/**
 * Same layout and behaviour as PrimaryButton, but with the secondary color preset.
 */
@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    clickAction: () -> Unit
) {
    BaseButton(
        text = text,
        colors = UiKitButtonColors.secondaryButtonColors,
        modifier = modifier,
        startDrawableRes = null,
        isLoading = isLoading,
        enabled = enabled,
        clickAction = clickAction,
    )
}

/**
 * Uses the secondary preset's content colors only, through BaseTextButton, so no container color
 * is ever drawn. Its size comes from padding instead of the fixed 56dp height used by the other
 * variants.
 */
@Composable
fun SecondaryButtonNoBackground(
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    clickAction: () -> Unit
) {
    BaseTextButton(
        text = text,
        colors = UiKitButtonColors.secondaryButtonColors,
        modifier = modifier,
        isLoading = isLoading,
        enabled = enabled,
        clickAction = clickAction,
    )
}

/**
 * Same as PrimaryButton, with the tertiary color preset.
 */
@Composable
fun TertiaryButton(
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    clickAction: () -> Unit
) {
    BaseButton(
        text = text,
        colors = UiKitButtonColors.tertiaryButtonColors,
        modifier = modifier,
        startDrawableRes = null,
        isLoading = isLoading,
        enabled = enabled,
        clickAction = clickAction,
    )
}

/**
 * The only public variant that forwards startDrawableRes. It keeps the tertiary content colors but
 * makes both the enabled and disabled container transparent. It then appends a 1dp stroke_02
 * border after the caller's modifier, using the same shapeL shape as the button so the outline
 * follows its rounded edge.
 */
@Composable
fun TertiaryButtonOutlined(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes startDrawableRes: Int? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    clickAction: () -> Unit
) {
    BaseButton(
        text = text,
        colors = UiKitButtonColors.tertiaryButtonColors.copy(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
        ),
        modifier = modifier.then(
            Modifier
                .background(Color.Transparent)
                .border(
                    width = 1.dp,
                    color = Theme.color.stroke_02,
                    shape = Theme.shape.dynamic.shapeL
                )
        ),
        startDrawableRes = startDrawableRes,
        isLoading = isLoading,
        enabled = enabled,
        clickAction = clickAction,
    )
}

/**
 * Same as PrimaryButton, with the warning color preset.
 */
@Composable
fun WarningButton(
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    clickAction: () -> Unit
) {
    BaseButton(
        text = text,
        colors = UiKitButtonColors.warningButtonColors,
        modifier = modifier,
        startDrawableRes = null,
        isLoading = isLoading,
        enabled = enabled,
        clickAction = clickAction,
    )
}

/**
 * Same as PrimaryButton, with the warning-secondary color preset.
 */
@Composable
fun WarningSecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    clickAction: () -> Unit
) {
    BaseButton(
        text = text,
        colors = UiKitButtonColors.warningSecondaryButtonColors,
        modifier = modifier,
        startDrawableRes = null,
        isLoading = isLoading,
        enabled = enabled,
        clickAction = clickAction,
    )
}

/**
 * Lightweight button built on a Box with a ripple instead of a Material Button, so only the
 * content colors of the given preset are used. The clip comes before clickableRipple so the ripple
 * stays inside shapeL. The paddings come after it, so the padded area is part of the touch target:
 * 16dp on each side horizontally and 16 + 8 = 24dp vertically.
 */
@Composable
private fun BaseTextButton(
    text: String,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    clickAction: () -> Unit
) {
    // The color follows enabled alone, not isLoading. A loading but enabled button therefore draws
    // its spinner in the normal content color, even though clicks are off. The value is recomputed
    // only when enabled changes.
    val contentColor = remember(enabled) { if (enabled) colors.contentColor else colors.disabledContentColor }
    Box(
        modifier = modifier
            .clip(Theme.shape.dynamic.shapeL)
            .clickableRipple(clickAction, enabled = enabled && !isLoading)
            .padding(16.dp)
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // While loading, the label is not composed at all, so the Box shrinks or grows to fit the
        // 24dp spinner plus padding.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = contentColor,
            )
        } else {
            BodyTextSemibold(text = text, color = contentColor)
        }
    }
}

/**
 * Shared builder for every filled and outlined variant. The Material Button gets the full preset,
 * so its container color switches to disabledContainerColor whenever the computed enabled value is
 * false, including while loading. The label color is chosen separately below.
 */
@Composable
private fun BaseButton(
    text: String,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    @DrawableRes startDrawableRes: Int? = null,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    clickAction: () -> Unit
) {
    // Chosen from enabled only, the same rule as in BaseTextButton. During loading with enabled =
    // true, the container takes its disabled color while the spinner keeps the normal content
    // color.
    val contentColor = remember(enabled) { if (enabled) colors.contentColor else colors.disabledContentColor }
    // The 56dp height is appended after the caller's modifier, so callers control width (for
    // example fillMaxWidth) and padding, but every variant built here shares this height.
    Button(
        modifier = modifier.height(56.dp),
        onClick = clickAction,
        enabled = enabled && !isLoading,
        shape = Theme.shape.dynamic.shapeL,
        colors = colors,
    ) {
        // The spinner replaces both the icon and the label, so a startDrawableRes is never shown
        // while loading.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = contentColor,
            )
        } else {
            // The icon is optional. With null, only the label is laid out. With a resource, the
            // icon, an 8dp gap and then the label sit in the Button's row content.
            if (startDrawableRes != null) {
                // contentDescription is null, which marks the icon as decorative; the label text
                // carries the meaning for accessibility.
                Image(painter = painterResource(startDrawableRes), contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
            }
            BodyTextSemibold(text = text, color = contentColor)
        }
    }
}

/**
 * Each preview renders a variant at full width with an empty click action. Text content changes
 * between the default, loading and disabled cases so they can be told apart in the preview pane.
 */
@Preview
@Composable
private fun Preview_PrimaryButton() {
    PrimaryButton(
        text = "Primary button",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Loading_PrimaryButton() {
    PrimaryButton(
        text = "Primary button loading",
        modifier = Modifier.fillMaxWidth(),
        isLoading = true,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Disabled_PrimaryButton() {
    PrimaryButton(
        text = "Primary button disabled",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        enabled = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_SecondaryButton() {
    SecondaryButton(
        text = "Secondary button",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Loading_SecondaryButton() {
    SecondaryButton(
        text = "Secondary button loading",
        modifier = Modifier.fillMaxWidth(),
        isLoading = true,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Disabled_SecondaryButton() {
    SecondaryButton(
        text = "Secondary button disabled",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        enabled = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_TertiaryButton() {
    TertiaryButton(
        text = "Tertiary button",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Loading_TertiaryButton() {
    TertiaryButton(
        text = "Tertiary button loading",
        modifier = Modifier.fillMaxWidth(),
        isLoading = true,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Disabled_TertiaryButton() {
    TertiaryButton(
        text = "Tertiary button disabled",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        enabled = false,
        clickAction = {},
    )
}

/**
 * The only preview that passes an icon, showing the icon, the 8dp gap and the label inside the
 * outlined border.
 */
@Preview
@Composable
private fun Preview_TertiaryButtonOutlined() {
    TertiaryButtonOutlined(
        text = "Tertiary button Outlined",
        modifier = Modifier.fillMaxWidth(),
        startDrawableRes = R.drawable.ic_arrow_back,
        isLoading = false,
        clickAction = {},
    )
}

/**
 * No icon is passed here; in the loading state it would be hidden behind the spinner anyway.
 */
@Preview
@Composable
private fun Preview_Loading_TertiaryButtonOutlined() {
    TertiaryButtonOutlined(
        text = "Tertiary button Outlined loading",
        modifier = Modifier.fillMaxWidth(),
        isLoading = true,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Disabled_TertiaryButtonOutlined() {
    TertiaryButtonOutlined(
        text = "Tertiary button Outlined disabled",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        enabled = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_WarningButton() {
    WarningButton(
        text = "Warning button",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Loading_WarningButton() {
    WarningButton(
        text = "Warning button loading",
        modifier = Modifier.fillMaxWidth(),
        isLoading = true,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Disabled_WarningButton() {
    WarningButton(
        text = "Warning button disabled",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        enabled = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_WarningSecondaryButton() {
    WarningSecondaryButton(
        text = "Warning Secondary button",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Loading_WarningSecondaryButton() {
    WarningSecondaryButton(
        text = "Warning Secondary button loading",
        modifier = Modifier.fillMaxWidth(),
        isLoading = true,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Disabled_WarningSecondaryButton() {
    WarningSecondaryButton(
        text = "Warning Secondary button disabled",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        enabled = false,
        clickAction = {},
    )
}

/**
 * The background-less variant is previewed through the Box path, so its height comes from padding
 * rather than the 56dp used by the other previews.
 */
@Preview
@Composable
private fun Preview_SecondaryNoBackgroundButton() {
    SecondaryButtonNoBackground(
        text = "Secondary button no background button",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        clickAction = {},
    )
}

@Preview
@Composable
private fun Preview_Loading_SecondaryNoBackgroundButton() {
    SecondaryButtonNoBackground(
        text = "Secondary button no background loading",
        modifier = Modifier.fillMaxWidth(),
        isLoading = true,
        clickAction = {},
    )
}

/**
 * Disabled case for the Box path: the label takes the secondary preset's disabled content color,
 * and clickableRipple receives enabled = false.
 */
@Preview
@Composable
private fun Preview_Disabled_SecondaryNoBackgroundButton() {
    SecondaryButtonNoBackground(
        text = "Secondary button no background disabled",
        modifier = Modifier.fillMaxWidth(),
        isLoading = false,
        enabled = false,
        clickAction = {},
    )
}
