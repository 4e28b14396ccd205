/*
 * Holds a fixed snapshot of every argument of the company event list screen content, including two
 * changed-flag masks and a default-flag mask, so that a recomposition can call
 * companyEventListScreenContentRestart again with exactly these values. The captured fields never
 * change after construction; only the composer and the changed value supplied at each invoke
 * differ between calls.
 */
package ru.vk.vkdoc.ui.event_list.company

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ru.vk.doc.redux.events.EventAvailableFilterModel

/** Captures the screen content arguments and forwards them, with the composer, when the scope is recomposed. */
class CompanyEventListComposable1(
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
     * The changed argument arrives fresh on every call and is forwarded separately from
     * changedFlags, changedFlags1 and defaultFlags, which keep their construction-time values.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // Order must match the target's parameters exactly; several neighbours share types (two
        // Strings, three Booleans, two Lists, three () -> Unit callbacks, three Ints), so a swap
        // would still compile but pass wrong values.
        val result: Unit = companyEventListScreenContentRestart(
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
