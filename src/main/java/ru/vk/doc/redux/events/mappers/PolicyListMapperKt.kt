/*
 * Extensions on the policy list display item that decide whether its action button is enabled and
 * what label it shows.
 */
@file:JvmName("PolicyListMapperKt")

package ru.vk.doc.redux.events.mappers

// Disabled while UNEP signing is unavailable; otherwise follows the Goskey button state, if any.
fun PolicyListMapper.PolicyListDisplayItem.isActionButtonEnabled(): Boolean =
    this.unepDisabledSigningDisplayItem == null && (this.goskeyDisplayItem?.let { it.isButtonEnabled ?: false } ?: true)

/**
 * Uses the Goskey item's text when present, and the fixed label otherwise.
 */
fun PolicyListMapper.PolicyListDisplayItem.actionButtonText() =
    if (goskeyDisplayItem != null) goskeyDisplayItem.buttonText else "Ознакомиться"
