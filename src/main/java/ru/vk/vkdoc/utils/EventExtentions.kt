/*
 * Maps event header, Goskey button and policy statuses to the colors and label drawables that draw
 * them. Display-item overloads only forward their eventStatus to the EventHeaderStatus overloads,
 * so each status's look is defined once. Themed variants return resolved color ints from
 * AppThemeState, while the others return resource ids the caller must resolve. Each when has no
 * else branch, so adding an enum constant breaks compilation until it is mapped here.
 */
package ru.vk.vkdoc.utils

import android.graphics.Color
import ru.vk.doc.data.events.models.policy.PolicyStatus
import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.displayItems.EventStatusDisplayItem
import ru.vk.doc.redux.events.displayItems.GoskeyButtonDisplayItem
import ru.vk.doc.redux.events.displayItems.GoskeyStatus
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R

fun EventStatusDisplayItem.getBackground(): Int = eventStatus.getBackground()

fun EventStatusDisplayItem.getBackgroundThemedColor(theme: AppThemeState): Int =
    eventStatus.getBackgroundThemedColor(
        theme
    )

/**
 * SECONDARY is the only case not taken from the theme: its color is parsed from a fixed hex
 * string, so it stays the same in every theme.
 */
fun EventHeaderStatus.getBackgroundThemedColor(theme: AppThemeState): Int = when (this) {
    EventHeaderStatus.PRIMARY -> theme.getColorBgPrimary()
    EventHeaderStatus.SECONDARY -> Color.parseColor("#F3F3F3")
    EventHeaderStatus.DONE -> theme.getColorBgSuccess()
    EventHeaderStatus.CANCELED -> theme.getColorBgError()
}

/**
 * Same split as the background: SECONDARY text is a fixed parsed color, while the other statuses
 * follow the theme.
 */
fun EventHeaderStatus.getTextThemedColor(theme: AppThemeState): Int = when (this) {
    EventHeaderStatus.PRIMARY -> theme.getColorTextPrimary()
    EventHeaderStatus.SECONDARY -> Color.parseColor("#8C8C8C")
    EventHeaderStatus.DONE -> theme.getColorTextSuccess()
    EventHeaderStatus.CANCELED -> theme.getColorTextError()
}

fun EventStatusDisplayItem.getTextThemedColor(theme: AppThemeState): Int =
    eventStatus.getTextThemedColor(theme)

fun EventHeaderStatus.getBackground(): Int = when (this) {
    EventHeaderStatus.PRIMARY -> R.drawable.ic_label_attention
    EventHeaderStatus.SECONDARY -> R.drawable.ic_label_inactive
    EventHeaderStatus.DONE -> R.drawable.ic_label_success
    EventHeaderStatus.CANCELED -> R.drawable.ic_label_fired
}

fun GoskeyButtonDisplayItem.getBackground(): Int = when (goskeyStatus) {
    GoskeyStatus.PRIMARY -> R.drawable.ic_label_inactive
    GoskeyStatus.CANCELED -> R.drawable.ic_label_fired
}

/**
 * Returns a color resource id, not a resolved color int, so callers must resolve it against a
 * Context.
 */
fun GoskeyButtonDisplayItem.getIconTint(): Int = when (goskeyStatus) {
    GoskeyStatus.PRIMARY -> R.color.color_menu_item_unselected
    GoskeyStatus.CANCELED -> R.color.colorTextPrimary
}

fun EventStatusDisplayItem.getTextColor(): Int = eventStatus.getTextColor()

fun EventHeaderStatus.getTextColor(): Int = when (this) {
    EventHeaderStatus.PRIMARY -> R.color.colorBrandBlue
    EventHeaderStatus.SECONDARY -> R.color.colorTextSecondary
    EventHeaderStatus.DONE -> R.color.colorLabelSuccess
    EventHeaderStatus.CANCELED -> R.color.colorAccentRed
}

/**
 * NOT_SIGNED, ERROR and CANCELED share the attention label, the same drawable a PRIMARY header
 * status gets.
 */
fun PolicyStatus.getBackground(): Int = when (this) {
    PolicyStatus.NOT_SIGNED, PolicyStatus.ERROR, PolicyStatus.CANCELED -> R.drawable.ic_label_attention
    PolicyStatus.IN_PROGRESS -> R.drawable.ic_label_inactive
    PolicyStatus.SIGNED -> R.drawable.ic_label_success
}

fun PolicyStatus.getTextColor(): Int = when (this) {
    PolicyStatus.NOT_SIGNED, PolicyStatus.ERROR, PolicyStatus.CANCELED -> R.color.colorBrandBlue
    PolicyStatus.IN_PROGRESS -> R.color.colorTextSecondary
    PolicyStatus.SIGNED -> R.color.colorLabelSuccess
}

/**
 * True only for PRIMARY, the status that also gets the attention label.
 */
fun EventStatusDisplayItem.needShowImportantIndicator(): Boolean = eventStatus == EventHeaderStatus.PRIMARY
