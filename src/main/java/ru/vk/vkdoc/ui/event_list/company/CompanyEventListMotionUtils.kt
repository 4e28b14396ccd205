/*
 * Builds the collapsing header of the company event list as a ConstraintLayout MotionScene with
 * two constraint sets: an expanded one and a collapsed one. Swiping on the list moves between
 * them, and the title font size and the corner radius of the filters block are interpolated as
 * custom properties. Each composable in the MotionLayout must carry one of the layout IDs below,
 * or no constraint here will apply to it.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)

package ru.vk.vkdoc.ui.event_list.company

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.MotionScene
import androidx.constraintlayout.compose.OnSwipe
import androidx.constraintlayout.compose.SwipeDirection
import androidx.constraintlayout.compose.SwipeSide

/**
 * These IDs are passed to createRefsFor, so each must equal the layoutId set on the matching
 * composable.
 */
const val BACKGROUND_BOX_ID = "backgroundBox"
const val TITLE_TEXT_ID = "titleText"
const val AVATAR_FILTER_BLOCK_ID = "avatarFilterBlock"
const val FILTERS_BOX_ID = "filtersBox"
const val FILTERS_ROW_ID = "filtersRow"
const val SCROLL_VIEW_ID = "scrollView"
const val BOTTOM_SPACER_ID = "bottomSpacer"

// Имя кастомного свойства с размером шрифта заголовка
const val CUSTOM_TITLE_TEXT_SIZE_ATTRIBUTE = "titleTextSize"

// Имя кастомного свойства со скруглением углов блока фильтров
const val CUSTOM_CORNER_ATTRIBUTE = "cornerAttribute"

/**
 * Names of the two constraint sets; the transition runs from the first to the second.
 */
const val FROM_TRANSITION_NAME = "expanded"
const val TO_TRANSITION_NAME = "collapsed"

fun getToolbarMotionScene() = MotionScene {
    val (
        backgroundBox,
        titleText,
        avatarFilterBlock,
        filtersBox,
        filtersRow,
        scrollView,
        bottomSpacer
    ) = createRefsFor(
        BACKGROUND_BOX_ID,
        TITLE_TEXT_ID,
        AVATAR_FILTER_BLOCK_ID,
        FILTERS_BOX_ID,
        FILTERS_ROW_ID,
        SCROLL_VIEW_ID,
        BOTTOM_SPACER_ID
    )

    // Progress 0 is the expanded set and progress 1 is the collapsed set.
    defaultTransition(
        from = constraintSet(FROM_TRANSITION_NAME) {
            // Identical in both sets; the bottom follows bottomSpacer, so the background shrinks
            // as the spacer rises.
            constrain(backgroundBox) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(bottomSpacer.bottom)
            }

            constrain(titleText) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                // Expanded header height down to the spacer bottom is 24dp + title + 16dp + avatar
                // block + 16dp + 16dp + row + 18dp. For example, with a 34dp title, a 40dp avatar
                // block and a 36dp row, that is 200dp.
                top.linkTo(parent.top, margin = 24.dp)
                start.linkTo(parent.start, margin = 16.dp)

                // The composable must read this custom value to size its text; it moves from 28sp
                // to 17sp.
                customFontSize(CUSTOM_TITLE_TEXT_SIZE_ATTRIBUTE, 28.sp)
            }

            constrain(avatarFilterBlock) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                top.linkTo(titleText.bottom, margin = 16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            constrain(filtersBox) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                top.linkTo(avatarFilterBlock.bottom, margin = 16.dp)
                bottom.linkTo(bottomSpacer.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)

                // The corner radius goes from 16 here to 0 when collapsed, so the block turns into
                // a flat full-width bar.
                customInt(CUSTOM_CORNER_ATTRIBUTE, 16)
            }

            constrain(filtersRow) {
                width = Dimension.matchParent
                height = Dimension.wrapContent
                top.linkTo(filtersBox.top, margin = 16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            constrain(bottomSpacer) {
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
                top.linkTo(filtersRow.bottom, margin = 18.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            constrain(scrollView) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(bottomSpacer.bottom)
            }
        },
        to = constraintSet(TO_TRANSITION_NAME) {
            constrain(backgroundBox) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(bottomSpacer.bottom)
            }

            constrain(titleText) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                end.linkTo(parent.end)
                start.linkTo(parent.start)
                // The title is centred horizontally and sits 8dp from the top when collapsed.
                top.linkTo(parent.top, margin = 8.dp)

                customFontSize(CUSTOM_TITLE_TEXT_SIZE_ATTRIBUTE, 17.sp)
            }

            constrain(avatarFilterBlock) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                top.linkTo(titleText.bottom, margin = 16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            constrain(filtersBox) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                // When collapsed, the filters box starts at the parent top instead of below the
                // avatar block, so it spans the whole header.
                top.linkTo(parent.top)
                bottom.linkTo(bottomSpacer.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)

                customInt(CUSTOM_CORNER_ATTRIBUTE, 0)
            }

            constrain(filtersRow) {
                width = Dimension.matchParent
                height = Dimension.wrapContent
                // The avatar block keeps its constraints below the title, but the row now takes
                // the same offset, titleText.bottom plus 16dp.
                top.linkTo(titleText.bottom, margin = 16.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            constrain(bottomSpacer) {
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
                // Collapsed height is 8dp + title + 16dp + row + 8dp. With a 22dp title and a 36dp
                // row, that is 90dp.
                top.linkTo(filtersRow.bottom, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            constrain(scrollView) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The list always fills from the spacer bottom to the parent bottom, so it gains
                // whatever height the header loses.
                top.linkTo(bottomSpacer.bottom)
            }
        }
    ) {
        // Dragging up over the middle of scrollView drives progress toward the collapsed set;
        // dragging down returns it toward the expanded set.
        onSwipe = OnSwipe(
            anchor = scrollView,
            side = SwipeSide.Middle,
            direction = SwipeDirection.Up
        )
    }
}
