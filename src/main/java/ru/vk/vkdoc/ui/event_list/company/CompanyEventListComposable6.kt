/*
 * Captures the same arguments as CompanyEventListComposable1 but replays them into
 * companyEventListScreenContentEarlyRestart rather than companyEventListScreenContentRestart, so
 * which holder is registered decides the entry point a recomposition runs. All fields are fixed at
 * construction.
 */
package ru.vk.vkdoc.ui.event_list.company

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ru.vk.doc.redux.events.EventAvailableFilterModel

/** Captures the screen content arguments and forwards them, with the composer, when the scope is recomposed. */
class CompanyEventListComposable6(
    private val title: String,
    private val subtitle: String,
    private val isExpanded: Boolean,
    private val isHighlighted: Boolean,
    private val isVisible: Boolean,
    private val avatar: CompanyEventListScreenState.CompanyEventListAvatar,
    private val events: List<Any?>,
    private val filters: List<Any?>,
    private val onBackClick: () -> Unit,
    private val onFilterClick: (EventAvailableFilterModel?) -> Unit,
    private val onEventClick: (Any?) -> Unit,
    private val onRetry: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The changed value given here is passed through on its own, next to the captured
     * changedFlags, changedFlags1 and defaultFlags.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Parameter order must mirror companyEventListScreenContentEarlyRestart; same-typed
        // neighbours such as title and subtitle or onBackClick, onRetry and onSearchClick would
        // compile if swapped but pass the wrong values.
        val result: Unit = companyEventListScreenContentEarlyRestart(
            title,
            subtitle,
            isExpanded,
            isHighlighted,
            isVisible,
            avatar,
            events,
            filters,
            onBackClick,
            onFilterClick,
            onEventClick,
            onRetry,
            onSearchClick,
            modifier,
            changedFlags,
            changedFlags1,
            defaultFlags,
            composer,
            changed
        )
        return result
    }
}
