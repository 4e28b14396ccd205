/*
 * Wraps the screen's motion layout inputs into one object that can be called with a Composer and a
 * change mask, so it fits wherever a two-argument composable function of that shape is expected.
 */
package ru.vk.vkdoc.ui.event_list.employee

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.constraintlayout.compose.MotionLayoutScope

// Holds the captured values of the screen's motion layout content and forwards them on each call
public class EmployeeEventListMotionContent(
    private val scope: MotionLayoutScope,
    private val state: LazyListState,
    private val flag: Boolean,
    private val avatar: EmployeeEventListScreenState.EmployeeEventListAvatar,
    private val items: List<*>,
    private val select: List<*>,
    private val onAvatarClick: Function0<Unit>,
    private val onClick: Function1<*, Unit>,
    private val onFilterClick: Function1<*, Unit>,
    private val count: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Every stored value is passed unchanged and in constructor order, followed by the
        // composer and mask from the caller; nothing is cached between calls.
        motionLayoutContent(scope, state, flag, avatar, items, select, onAvatarClick, onClick, onFilterClick, count,
            composer, changed)
    }
}
