/*
 * Builds the Compose MotionLayout scene for the employee event list header, which morphs between
 * an expanded and a collapsed toolbar. getToolbarMotionScene creates references for seven layout
 * ids and passes them to two private builders, each filling one named constraint set; the default
 * transition runs from the expanded set to the collapsed one. Both sets stack the same chain from
 * top to bottom: title, avatar centred on the title, filters row, bottom spacer, then the scroll
 * view taking the rest. Besides geometry, custom attributes on the title and avatar are
 * interpolated between the two sets.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)

package ru.vk.vkdoc.ui.event_list.employee

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.MotionScene
import androidx.constraintlayout.compose.MotionSceneScope
import androidx.constraintlayout.compose.OnSwipe
import androidx.constraintlayout.compose.SwipeDirection
import androidx.constraintlayout.compose.SwipeSide

/**
 * Layout ids used as constraint targets; a composable is only positioned by this scene if it
 * carries the matching id.
 */
internal const val TITLE_TEXT_ID = "titleText"
internal const val AVATAR_IMAGE_ID = "avatarImage"
internal const val AVATAR_TEXT_ID = "avatarText"
internal const val BACKGROUND_BOX = "backgroundBox"
internal const val FILTERS_ROW_ID = "filtersRow"
internal const val BOTTOM_SPACER_ID = "bottomSpacer"
internal const val SCROLL_VIEW_ID = "scrollView"

/**
 * Custom attribute names are the keys under which per-set values are stored and interpolated, so a
 * reader must use exactly the same string to get the animated value.
 */
internal const val CUSTOM_BADGE_TEXT_SIZE_ATTRIBUTE = "badgeTextSize"
internal const val CUSTOM_BADGE_SIZE_ATTRIBUTE = "badgeSize"
internal const val CUSTOM_BADGE_ALPHA_ATTRIBUTE = "alphaAttribute"
internal const val CUSTOM_BADGE_PADDING_START_ATTRIBUTE = "badgePaddingStart"
internal const val CUSTOM_BADGE_PADDING_END_ATTRIBUTE = "badgePaddingEnd"
internal const val CUSTOM_BADGE_PADDING_BOTTOM_ATTRIBUTE = "badgePaddingBottom"
internal const val CUSTOM_CORNER_ATTRIBUTE = "cornerAttribute"

internal const val CUSTOM_TITLE_TEXT_SIZE_ATTRIBUTE = "titleTextSize"

/**
 * Names given to the two constraint sets; the start set is the one shown at progress 0.
 */
internal const val FROM_TRANSITION_NAME = "expanded"
internal const val TO_TRANSITION_NAME = "collapsed"

internal fun getToolbarMotionScene(): MotionScene {
    return MotionScene {
        // Destructuring is positional, so the variable order must match the argument order below;
        // swapping two ids would silently constrain the wrong composable.
        val (titleText, avatarImage, avatarText, filtersRow, bottomSpacer, scrollView, backgroundBox) =
            createRefsFor(
                TITLE_TEXT_ID,
                AVATAR_IMAGE_ID,
                AVATAR_TEXT_ID,
                FILTERS_ROW_ID,
                BOTTOM_SPACER_ID,
                SCROLL_VIEW_ID,
                BACKGROUND_BOX
            )

        // Progress 0 is the expanded layout and 1 the collapsed one; the trailing block configures
        // the transition itself.
        defaultTransition(
            from = constraintSet(name = FROM_TRANSITION_NAME) {
                expandedToolbarConstraints(
                    titleText = titleText,
                    avatarImage = avatarImage,
                    avatarText = avatarText,
                    filtersRow = filtersRow,
                    bottomSpacer = bottomSpacer,
                    scrollView = scrollView,
                    backgroundBox = backgroundBox,
                    motionSceneScope = this@MotionScene,
                    constraintSetScope = this@constraintSet
                )
            },
            to = constraintSet(name = TO_TRANSITION_NAME) {
                collapsedToolbarConstraints(
                    titleText = titleText,
                    avatarImage = avatarImage,
                    avatarText = avatarText,
                    filtersRow = filtersRow,
                    bottomSpacer = bottomSpacer,
                    scrollView = scrollView,
                    backgroundBox = backgroundBox,
                    motionSceneScope = this@MotionScene,
                    constraintSetScope = this@constraintSet
                )
            }
        ) {
            // Swiping up on the scroll view drives progress toward the collapsed set, and swiping
            // down returns it toward expanded.
            onSwipe = OnSwipe(
                anchor = scrollView,
                side = SwipeSide.Middle,
                direction = SwipeDirection.Up
            )
        }
    }
}


/**
 * Every constraint here goes through constraintSetScope, the set opened by the caller, and custom
 * values through motionSceneScope, so both scopes must be passed in.
 */
private fun ConstraintSetScope.expandedToolbarConstraints(
    titleText: ConstrainedLayoutReference,
    avatarImage: ConstrainedLayoutReference,
    avatarText: ConstrainedLayoutReference,
    filtersRow: ConstrainedLayoutReference,
    bottomSpacer: ConstrainedLayoutReference,
    scrollView: ConstrainedLayoutReference,
    backgroundBox: ConstrainedLayoutReference,
    motionSceneScope: MotionSceneScope,
    constraintSetScope: ConstraintSetScope
) {
    constraintSetScope.apply {
        // Ending at the spacer's bottom, the same edge where the scroll view starts, makes the
        // background cover exactly the header area and shrink with it.
        constrain(backgroundBox) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(bottomSpacer.bottom)
        }
        // Only the start edge is linked, so the title sits left-aligned here, whereas the
        // collapsed set links both edges and centres it.
        constrain(titleText) {
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            top.linkTo(parent.top, 24.dp)
            start.linkTo(parent.start)
            // Custom values need the MotionScene scope, which is why it is entered explicitly
            // inside the constraint block.
            with(motionSceneScope) {
                customFontSize(
                    name = CUSTOM_TITLE_TEXT_SIZE_ATTRIBUTE,
                    value = 28.sp
                )
            }
        }
        // Linking the avatar's top and bottom to the title's centres it vertically on the title,
        // so it follows the title as it moves from 24.dp to 8.dp below the top.
        constrain(avatarImage) {
            width = Dimension.value(48.dp)
            height = Dimension.value(48.dp)
            bottom.linkTo(titleText.bottom)
            top.linkTo(titleText.top)
            end.linkTo(parent.end, 16.dp)
            with(motionSceneScope) {
                // Expanded badge values: corner 18, fully opaque, 17.sp text, 24.dp badge.
                // Collapsing moves these to 12, 0, 13.sp and 12.dp, so the badge fades out as it
                // shrinks.
                customInt(
                    name = CUSTOM_CORNER_ATTRIBUTE,
                    value = 18
                )
                customFloat(
                    name = CUSTOM_BADGE_ALPHA_ATTRIBUTE,
                    value = 1f
                )
                customFontSize(
                    name = CUSTOM_BADGE_TEXT_SIZE_ATTRIBUTE,
                    value = 17.sp
                )
                customDistance(
                    name = CUSTOM_BADGE_SIZE_ATTRIBUTE,
                    value = 24.dp
                )
                customDistance(
                    name = CUSTOM_BADGE_PADDING_START_ATTRIBUTE,
                    value = 0.dp
                )
                customDistance(
                    name = CUSTOM_BADGE_PADDING_END_ATTRIBUTE,
                    value = 8.dp
                )
                customDistance(
                    name = CUSTOM_BADGE_PADDING_BOTTOM_ATTRIBUTE,
                    value = 2.dp
                )
            }
        }
        // All four edges are pinned to the avatar, so this element overlays it and stays centred
        // as the avatar resizes.
        constrain(avatarText) {
            height = Dimension.value(40.dp)
            height = Dimension.value(40.dp)
            bottom.linkTo(avatarImage.bottom)
            start.linkTo(avatarImage.start)
            end.linkTo(avatarImage.end)
            top.linkTo(avatarImage.top)
        }
        // The filters row hangs 16.dp below the avatar in both sets, so its vertical position
        // follows the avatar's bottom edge.
        constrain(filtersRow) {
            width = Dimension.matchParent
            height = Dimension.wrapContent
            top.linkTo(avatarImage.bottom, 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        // The 18.dp gap here against 8.dp in the collapsed set is part of what shrinks the header
        // height during the transition.
        constrain(bottomSpacer) {
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
            top.linkTo(filtersRow.bottom, 18.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        // The scroll view fills from the spacer's bottom to the parent's bottom, so it gains
        // exactly the height the header loses.
        constrain(scrollView) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(bottomSpacer.bottom)
        }
    }
}

private fun ConstraintSetScope.collapsedToolbarConstraints(
    titleText: ConstrainedLayoutReference,
    avatarImage: ConstrainedLayoutReference,
    avatarText: ConstrainedLayoutReference,
    filtersRow: ConstrainedLayoutReference,
    bottomSpacer: ConstrainedLayoutReference,
    scrollView: ConstrainedLayoutReference,
    backgroundBox: ConstrainedLayoutReference,
    motionSceneScope: MotionSceneScope,
    constraintSetScope: ConstraintSetScope
) {
    constraintSetScope.apply {
        constrain(backgroundBox) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(bottomSpacer.bottom)
        }
        // Linking both horizontal edges centres the title; with the font moving from 28.sp to
        // 17.sp and the top margin from 24.dp to 8.dp, it slides up and inward as progress reaches
        // 1.
        constrain(titleText) {
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            top.linkTo(parent.top, 8.dp)
            with(motionSceneScope) {
                customFontSize(
                    name = CUSTOM_TITLE_TEXT_SIZE_ATTRIBUTE,
                    value = 17.sp
                )
            }
        }
        // The avatar shrinks from 48.dp to 32.dp while keeping the same 16.dp end margin and
        // vertical centring on the title.
        constrain(avatarImage) {
            width = Dimension.value(32.dp)
            height = Dimension.value(32.dp)
            top.linkTo(titleText.top)
            bottom.linkTo(titleText.bottom)
            end.linkTo(parent.end, 16.dp)
            with(motionSceneScope) {
                customInt(
                    name = CUSTOM_CORNER_ATTRIBUTE,
                    value = 12
                )
                // Alpha 0 hides the badge entirely at the collapsed end; at the expanded end it is
                // 1.
                customFloat(
                    name = CUSTOM_BADGE_ALPHA_ATTRIBUTE,
                    value = 0f
                )
                customFontSize(
                    name = CUSTOM_BADGE_TEXT_SIZE_ATTRIBUTE,
                    value = 13.sp
                )
                // Badge padding swaps sides across the transition, start 0.dp to 2.dp and end 8.dp
                // to 0.dp, while bottom goes from 2.dp to 4.dp.
                customDistance(
                    name = CUSTOM_BADGE_SIZE_ATTRIBUTE,
                    value = 12.dp
                )
                customDistance(
                    name = CUSTOM_BADGE_PADDING_START_ATTRIBUTE,
                    value = 2.dp
                )
                customDistance(
                    name = CUSTOM_BADGE_PADDING_END_ATTRIBUTE,
                    value = 0.dp
                )
                customDistance(
                    name = CUSTOM_BADGE_PADDING_BOTTOM_ATTRIBUTE,
                    value = 4.dp
                )
            }
        }
        // The 24.dp height here against 40.dp in the expanded set keeps this overlay smaller than
        // the 32.dp avatar.
        constrain(avatarText) {
            height = Dimension.value(24.dp)
            height = Dimension.value(24.dp)
            bottom.linkTo(avatarImage.bottom)
            start.linkTo(avatarImage.start)
            end.linkTo(avatarImage.end)
            top.linkTo(avatarImage.top)
        }
        constrain(filtersRow) {
            width = Dimension.matchParent
            height = Dimension.wrapContent
            top.linkTo(avatarImage.bottom, 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        // Only this gap differs from the expanded set among the lower elements; 8.dp here against
        // 18.dp there.
        constrain(bottomSpacer) {
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
            top.linkTo(filtersRow.bottom, 8.dp)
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
    }
}
