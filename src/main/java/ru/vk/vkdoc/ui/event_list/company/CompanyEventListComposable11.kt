/*
 * Keeps the compact content's arguments, including the MotionLayoutScope it is drawn in, so each
 * recomposition of that scope can rerun compactContentRestart with the same values. Unlike the
 * screen and toolbar holders, it carries a single changed-flag mask alongside defaultFlags.
 */
package ru.vk.vkdoc.ui.event_list.company

import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.MotionLayoutScope
import ru.vk.doc.redux.events.EventAvailableFilterModel

/** Captures the compact content arguments and forwards them, with the composer, when the scope is recomposed. */
class CompanyEventListComposable11(
    private val motionScope: MotionLayoutScope,
    private val title: String,
    private val subtitle: String,
    private val detail: String,
    private val isExpanded: Boolean,
    private val avatar: CompanyEventListScreenState.CompanyEventListAvatar,
    private val events: List<Any?>,
    private val onClick: () -> Unit,
    private val onFilterClick: (EventAvailableFilterModel?) -> Unit,
    private val onRetry: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Three Strings, two () -> Unit callbacks and two Int masks sit in this list, so an
        // ordering mistake compiles silently; keep it aligned with compactContentRestart.
        val result: Unit = compactContentRestart(
            motionScope,
            title,
            subtitle,
            detail,
            isExpanded,
            avatar,
            events,
            onClick,
            onFilterClick,
            onRetry,
            changedFlags,
            defaultFlags,
            composer,
            changed
        )
        return result
    }
}
