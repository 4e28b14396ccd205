/*
 * Lets display items expose their nested form meta display items uniformly.
 */
package ru.vk.doc.redux.events.displayItems

interface FormMetaItemWithObjects {
  val objects: List<FormMetaDisplayItem>
}
