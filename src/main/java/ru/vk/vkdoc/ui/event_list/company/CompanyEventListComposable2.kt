/*
 * Stores the toolbar content's arguments, among them the MotionLayoutScope and the list's
 * LazyListState, and replays them through toolbarContentRestart whenever the scope is invoked for
 * recomposition. It passes two changed-flag masks and, unlike the screen holders, no default-flag
 * mask and no Modifier.
 */
package ru.vk.vkdoc.ui.event_list.company

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.MotionLayoutScope
import ru.vk.doc.redux.events.EventAvailableFilterModel

/** Captures the toolbar content arguments and forwards them, with the composer, when the scope is recomposed. */
class CompanyEventListComposable2(
    private val motionScope: MotionLayoutScope,
    private val listState: LazyListState,
    private val title: String,
    private val subtitle: String,
    private val isExpanded: Boolean,
    private val isHighlighted: Boolean,
    private val avatar: CompanyEventListScreenState.CompanyEventListAvatar,
    private val events: List<Any?>,
    private val filters: List<Any?>,
    private val onBackClick: () -> Unit,
    private val onFilterClick: (EventAvailableFilterModel?) -> Unit,
    private val onEventClick: (Any?) -> Unit,
    private val onRetry: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags1: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Only composer and changed vary between calls; the same listState object is handed over on
     * every replay.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Keep this order identical to toolbarContentRestart's parameters: the two Strings, two
        // Booleans, two Lists, three () -> Unit callbacks and two Ints could be swapped without a
        // compile error.
        val result: Unit = toolbarContentRestart(
            motionScope,
            listState,
            title,
            subtitle,
            isExpanded,
            isHighlighted,
            avatar,
            events,
            filters,
            onBackClick,
            onFilterClick,
            onEventClick,
            onRetry,
            changedFlags,
            changedFlags1,
            composer,
            changed
        )
        return result
    }
}
