/*
 * Scroll listener that asks its subclass for the next page once the list reaches its end.
 * Subclasses supply the loading action and the last-page flag.
 */
package ru.vk.vkdoc.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationScrollListener(val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItems = layoutManager.childCount
        val totalItems = layoutManager.itemCount
        val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()

        if (!isLastPage()) {
            // This fires when the visible range reaches the final item, for example 5 visible from
            // position 15 out of 20 in total. A first position of -1, meaning no items are laid
            // out, is skipped.
            if ((visibleItems + firstVisibleItemPos >= totalItems) && firstVisibleItemPos >= 0) {
                loadMoreItems()
            }
        }
    }

    protected abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean

    abstract fun visibleItemsCount(): Int
}
