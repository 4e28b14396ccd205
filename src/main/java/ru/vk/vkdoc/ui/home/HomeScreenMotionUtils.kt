/*
 * Builds the collapsing header animation for the home screen as a Compose MotionLayout scene. The
 * function creates references for seven composables by id, then describes two full layouts: an
 * expanded one and a collapsed one. For each layout it also sets custom attribute values, which
 * the layout interpolates and the composables can read back. A default transition links the two
 * layouts and is driven by an upward swipe on the scroll view. The string constants at the end are
 * shared keys: ids for the composables, names for the two states, and names for the custom
 * attributes.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)

package ru.vk.vkdoc.ui.home

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.MotionScene
import androidx.constraintlayout.compose.OnSwipe
import androidx.constraintlayout.compose.SwipeDirection
import androidx.constraintlayout.compose.SwipeSide

/**
 * Анимированный тулбар на главном экране
 */
fun getToolbarMotionScene(): MotionScene {
    return MotionScene {
        // The destructured names take their ids by position, so this order must match the id list
        // below. Reordering one list without the other swaps which composable each constraint
        // block moves.
        val (
            helloTextRef,
            nameTextRef,
            avatarImageRef,
            avatarTextRef,
            bottomSpacerRef,
            scrollViewRef,
            backgroundBoxRef
        ) = createRefsFor(
            HELLO_TEXT_ID,
            NAME_TEXT_ID,
            AVATAR_IMAGE_ID,
            AVATAR_TEXT_ID,
            BOTTOM_SPACER_ID,
            SCROLL_VIEW_ID,
            BACKGROUND_BOX
        )

        // The expanded state: large avatar and name, with a rounded content sheet under the
        // header.
        val startState = constraintSet(
            FROM_TRANSITION_NAME
        ) {
            // The background stretches from the parent top to the spacer's bottom, so it grows and
            // shrinks with the header instead of keeping a fixed height.
            constrain(backgroundBoxRef) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints

                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(bottomSpacerRef.bottom)
            }

            constrain(helloTextRef) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent

                // This 24dp top margin becomes 4dp in the collapsed state, which lifts the whole
                // text block as the user swipes.
                top.linkTo(parent.top, margin = 24.dp)
                // по дефолту используется нотация LTR, поэтому вместо left используем start
                start.linkTo(parent.start)
            }

            constrain(nameTextRef) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent

                top.linkTo(helloTextRef.bottom)
                // по дефолту используется нотация LTR, поэтому вместо left используем start
                start.linkTo(parent.start)

                // The name size is interpolated from 28sp here to 17sp at the end, so halfway
                // through the swipe it reads 22.5sp.
                customFontSize(
                    CUSTOM_NAME_TEXT_SIZE_ATTRIBUTE,
                    28.sp
                )
            }

            constrain(avatarImageRef) {
                width = Dimension.value(48.dp)
                height = Dimension.value(48.dp)

                // в рамках данной верстки width и height фиксированные,
                // поэтому для вертикального центрирования используем style top2top and style bottom2bottom
                bottom.linkTo(nameTextRef.bottom)
                // Linking both top and bottom to the name text centres the 48dp avatar on that
                // single line.
                top.linkTo(nameTextRef.top)
                end.linkTo(parent.end, margin = 16.dp)

                // The corner value goes from 18 to 12; at progress 0.5 it reads 15.
                customInt(
                    CUSTOM_CORNER_ATTRIBUTE,
                    18
                )
                // The badge alpha fades from 1 to 0, so the badge is fully hidden once the header
                // has collapsed.
                customFloat(
                    CUSTOM_BADGE_ALPHA_ATTRIBUTE,
                    1F
                )
                customFontSize(
                    CUSTOM_BADGE_TEXT_SIZE_ATTRIBUTE,
                    17.sp
                )
                customDistance(
                    CUSTOM_BADGE_SIZE_ATTRIBUTE,
                    24.dp
                )
                customDistance(
                    CUSTOM_BADGE_PADDING_START_ATTRIBUTE,
                    0.dp
                )
                customDistance(
                    CUSTOM_BADGE_PADDING_END_ATTRIBUTE,
                    8.dp
                )
                customDistance(
                    CUSTOM_BADGE_PADDING_BOTTOM_ATTRIBUTE,
                    2.dp
                )
            }

            // This 40dp box is centred inside the 48dp avatar, leaving 4dp on each side.
            constrain(avatarTextRef) {
                width = Dimension.value(40.dp)
                height = Dimension.value(40.dp)

                // в рамках данной верстки width и height фиксированные,
                // поэтому для вертикального центрирования используем style top2top and style bottom2bottom
                bottom.linkTo(avatarImageRef.bottom)
                start.linkTo(avatarImageRef.start)
                end.linkTo(avatarImageRef.end)
                top.linkTo(avatarImageRef.top)
            }

            constrain(bottomSpacerRef) {
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent

                // The spacer sits 18dp below the avatar. The scroll view's top follows the
                // spacer's bottom, so the header height depends on the avatar size and this
                // margin.
                top.linkTo(avatarImageRef.bottom, margin = 18.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            constrain(scrollViewRef) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints

                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(bottomSpacerRef.bottom)

                // The scroll view's radius is 16 when expanded and 0 when collapsed. The sheet's
                // rounded top corners flatten as the header folds away.
                customInt(
                    CUSTOM_SCROLL_RADIUS_ATTRIBUTE,
                    16
                )
            }
        }

        // The collapsed state. Constraints are restated for every reference, because each set
        // describes a complete layout on its own.
        val endState = constraintSet(
            TO_TRANSITION_NAME
        ) {
            constrain(backgroundBoxRef) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints

                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(bottomSpacerRef.bottom)
            }

            constrain(helloTextRef) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent

                // Linking both start and end centres the greeting horizontally. In the expanded
                // state it is pinned only to start.
                end.linkTo(parent.end)
                start.linkTo(parent.start)
                top.linkTo(parent.top, margin = 4.dp)
            }

            constrain(nameTextRef) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent

                end.linkTo(parent.end)
                start.linkTo(parent.start)
                top.linkTo(helloTextRef.bottom)

                customFontSize(
                    CUSTOM_NAME_TEXT_SIZE_ATTRIBUTE,
                    17.sp
                )
            }

            constrain(avatarImageRef) {
                width = Dimension.value(32.dp)
                height = Dimension.value(32.dp)

                // The avatar now spans from the greeting's top to the name's bottom, which centres
                // the 32dp avatar on the two-line text block.
                top.linkTo(helloTextRef.top)
                bottom.linkTo(nameTextRef.bottom)
                end.linkTo(parent.end, margin = 16.dp)

                customInt(
                    CUSTOM_CORNER_ATTRIBUTE,
                    12
                )
                customFloat(
                    CUSTOM_BADGE_ALPHA_ATTRIBUTE,
                    0F
                )
                customFontSize(
                    CUSTOM_BADGE_TEXT_SIZE_ATTRIBUTE,
                    13.sp
                )
                customDistance(
                    CUSTOM_BADGE_SIZE_ATTRIBUTE,
                    12.dp
                )
                customDistance(
                    CUSTOM_BADGE_PADDING_START_ATTRIBUTE,
                    2.dp
                )
                customDistance(
                    CUSTOM_BADGE_PADDING_END_ATTRIBUTE,
                    0.dp
                )
                customDistance(
                    CUSTOM_BADGE_PADDING_BOTTOM_ATTRIBUTE,
                    4.dp
                )
            }

            constrain(avatarTextRef) {
                // A 24dp box inside the 32dp avatar leaves the same 4dp inset as the expanded
                // sizes.
                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)

                // в рамках данной верстки width и height фиксированные,
                // поэтому для вертикального центрирования используем style top2top and style bottom2bottom
                bottom.linkTo(avatarImageRef.bottom)
                start.linkTo(avatarImageRef.start)
                end.linkTo(avatarImageRef.end)
                top.linkTo(avatarImageRef.top)
            }

            constrain(bottomSpacerRef) {
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent

                // A margin of 8dp here, against 18dp in the expanded state, shortens the header
                // and the background box along with it.
                top.linkTo(avatarImageRef.bottom, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }

            constrain(scrollViewRef) {
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints

                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(bottomSpacerRef.bottom)

                customInt(
                    CUSTOM_SCROLL_RADIUS_ATTRIBUTE,
                    0
                )
            }
        }

        // Swiping up on the scroll view moves progress from the expanded set toward the collapsed
        // one, and swiping down reverses it. Every custom value above needs an entry under the
        // same key in both sets, so that it has two endpoints to interpolate between.
        defaultTransition(from = startState, to = endState) {
            onSwipe = OnSwipe(
                anchor = scrollViewRef,
                side = SwipeSide.Middle,
                direction = SwipeDirection.Up
            )
        }
    }
}

/**
 * A composable takes part in the scene only when its layout id equals one of these strings.
 */
const val AVATAR_IMAGE_ID = "avatarImage"
const val AVATAR_TEXT_ID = "avatarText"
const val NAME_TEXT_ID = "nameText"
const val HELLO_TEXT_ID = "helloText"
const val BOTTOM_SPACER_ID = "bottomSpacer"
const val SCROLL_VIEW_ID = "scrollView"
const val BACKGROUND_BOX = "backgroundBox"
/**
 * These name the two constraint sets passed to the default transition.
 */
const val FROM_TRANSITION_NAME = "expanded"
const val TO_TRANSITION_NAME = "collapsed"
/**
 * Each custom attribute key is written in both states. A composable reads the current interpolated
 * value back by the same key, so renaming a key means renaming it wherever it is read.
 */
const val CUSTOM_NAME_TEXT_SIZE_ATTRIBUTE = "nameTextSize"
const val CUSTOM_CORNER_ATTRIBUTE = "cornerAttribute"
const val CUSTOM_BADGE_ALPHA_ATTRIBUTE = "alphaAttribute"
const val CUSTOM_BADGE_TEXT_SIZE_ATTRIBUTE = "badgeTextSize"
const val CUSTOM_BADGE_SIZE_ATTRIBUTE = "badgeSize"
const val CUSTOM_BADGE_PADDING_START_ATTRIBUTE = "badgePaddingStart"
const val CUSTOM_BADGE_PADDING_END_ATTRIBUTE = "badgePaddingEnd"
const val CUSTOM_BADGE_PADDING_BOTTOM_ATTRIBUTE = "badgePaddingBottom"
const val CUSTOM_SCROLL_RADIUS_ATTRIBUTE = "radiusAttribute"
