/*
 * Carries a button's label and a nullable enabled flag for display.
 */
package ru.vk.doc.redux.events.displayItems

data class UnepButtonDisplayItem(
  val buttonText: String,
  val isButtonEnabled: Boolean?
)
