/*
 * Gives a null content type for every index.
 */
package ru.vk.vkdoc.ui.event_list.company

/** Default content type of an indexed item: looks the item up and gives no content type. */
class ToolbarItemsIndexedItemLambda(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an out-of-range index throws here.
        items.get(index)
        return null
    }
}
