/*
 * Holds the display state for a signing step of an event node, combining the fields every
 * EventNodeActionDisplayItem carries with the documents to sign and optional signing controls.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.Document
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaAbstractObject
import ru.vk.doc.data.events.models.NodeAction

/**
 * Being a data class, state updates go through copy; disabledSigningDisplayItem defaults to null
 * so builders may omit it.
 */
data class SignEventAction(
  override val node: EventNode,
  override val type : NodeAction.Type,
  override val nodeTitle: String,
  override val notPrimaryActions: List<NodeAction>,
  override val primaryAction: NodeAction?,
  override val allFormAttributes: List<FormAttribute>,
  override val attributes: List<FormAttribute>,
  override val fileAttributes: List<FormAttribute>,
  override val metaAttributes: List<FormAttribute>,
  override val formMeta: List<FormMetaAbstractObject>?,
  override val deadlineDisplayItem: EventDeadlineDisplayItem?,
  override val actionButtonList: List<ActionButtonDisplayItem>,

  val documentsToSignItems: List<DocumentToSignDisplayItem>,
  val goskeyButtonDisplayItem: GoskeyButtonDisplayItem?,
  val disabledSigningDisplayItem: UnepDisabledSigningDisplayItem? = null
) : EventNodeActionDisplayItem() {

  /**
   * Wraps one Document for each entry of documentsToSignItems.
   */
  data class DocumentToSignDisplayItem(
    val document: Document
  )
}
