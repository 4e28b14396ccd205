/*
 * Builds a Compose MotionLayout scene for the profile header that moves between an expanded and a
 * collapsed layout as the user swipes on the scrolling content. getProfileToolbarMotionScene makes
 * references for eleven layout ids and passes the same references to two private builders, one per
 * constraint set. It joins the two sets with a default transition driven by an upward swipe. Every
 * child is constrained in both sets, so each one animates between its two positions, sizes and
 * alphas. The back layer also carries an integer corner attribute that goes from 8 to 0 during the
 * transition.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)

package ru.vk.vkdoc.ui.profile

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.MotionScene
import androidx.constraintlayout.compose.MotionSceneScope
import androidx.constraintlayout.compose.OnSwipe
import androidx.constraintlayout.compose.SwipeDirection
import androidx.constraintlayout.compose.SwipeSide

/**
 * Names of the two constraint sets. The default transition runs from the first set to the second,
 * so progress 0 is expanded and progress 1 is collapsed.
 */
const val FROM_TRANSITION_NAME = "expanded"
const val TO_TRANSITION_NAME = "collapsed"

/**
 * References are matched by these strings, so each id must equal the layoutId of a child
 * composable or that child gets no constraints from this scene.
 */
const val COLLAPSED_TOP_ID = "collapsedTop"
const val AVATAR_IMAGE_ID = "avatarImage"
const val AVATAR_TEXT_ID = "avatarText"
const val BIRTHDATE_TEXT_ID = "birthDateText"
const val NAME_TEXT_ID = "nameText"
const val BACK_LAYER_IMAGE_ID = "backLayerImage"
const val BACK_LAYER_ID = "backLayer"
const val LEFT_GUIDELINE_ID = "leftGuideline"
const val RIGHT_GUIDELINE_ID = "rightGuideline"
const val SCROLL_VIEW_ID = "scrollView"
const val EXIT_ICON_ID = "exitIcon"

/**
 * Name of the integer custom attribute set on the back layer. Composables can read it by this name
 * to get the interpolated value, for example 4 halfway through a transition from 8 to 0.
 */
const val CUSTOM_CORNER_ATTRIBUTE = "corner_all"

/**
 * Returns a new scene on each call, so callers that keep it across recompositions must remember it
 * themselves.
 */
fun getProfileToolbarMotionScene() = MotionScene {
    // Destructuring takes the references in the order of the ids passed to createRefsFor, so both
    // lists must stay aligned position by position.
    val (
        collapsedTop,
        birthDateText,
        nameText,
        backLayerImage,
        backLayer,
        avatarImage,
        avatarText,
        rightGuideline,
        leftGuideline,
        exitIcon,
        scrollView
    ) = createRefsFor(
        COLLAPSED_TOP_ID,
        BIRTHDATE_TEXT_ID,
        NAME_TEXT_ID,
        BACK_LAYER_IMAGE_ID,
        BACK_LAYER_ID,
        AVATAR_IMAGE_ID,
        AVATAR_TEXT_ID,
        RIGHT_GUIDELINE_ID,
        LEFT_GUIDELINE_ID,
        EXIT_ICON_ID,
        SCROLL_VIEW_ID
    )

    // Both sets take the same references in the same order, so each child has a start state and an
    // end state to interpolate.
    defaultTransition(
        constraintSet(FROM_TRANSITION_NAME) {
            // The outer MotionSceneScope is passed in because customInt is only reachable through
            // that scope inside a constrain block.
            profileToolbarExpanded(
                this@MotionScene,
                collapsedTop,
                birthDateText,
                nameText,
                avatarImage,
                avatarText,
                backLayerImage,
                backLayer,
                leftGuideline,
                rightGuideline,
                exitIcon,
                scrollView
            )
        },
        constraintSet(TO_TRANSITION_NAME) {
            profileToolbarCollapsed(
                this@MotionScene,
                collapsedTop,
                birthDateText,
                nameText,
                avatarImage,
                avatarText,
                backLayerImage,
                backLayer,
                leftGuideline,
                rightGuideline,
                exitIcon,
                scrollView
            )
        }
    ) {
        // Swiping up on the scroll view collapses the toolbar
        onSwipe = OnSwipe(
            anchor = scrollView,
            side = SwipeSide.Middle,
            direction = SwipeDirection.Up
        )
    }
}

/**
 * Defines the expanded state: a rounded card lower on the screen, the avatar straddling its top
 * edge, and the name and birth date stacked under the avatar.
 */
private fun ConstraintSetScope.profileToolbarExpanded(
    motionScene: MotionSceneScope,
    collapsedTop: ConstrainedLayoutReference,
    birthDateText: ConstrainedLayoutReference,
    nameText: ConstrainedLayoutReference,
    avatarImage: ConstrainedLayoutReference,
    avatarText: ConstrainedLayoutReference,
    backLayerImage: ConstrainedLayoutReference,
    backLayer: ConstrainedLayoutReference,
    leftGuideline: ConstrainedLayoutReference,
    rightGuideline: ConstrainedLayoutReference,
    exitIcon: ConstrainedLayoutReference,
    scrollView: ConstrainedLayoutReference
) {
    // The card's top is linked to this reference, so the 124dp margin sets how far down the
    // expanded card sits.
    constrain(collapsedTop) {
        width = Dimension.matchParent
        height = Dimension.wrapContent
        start.linkTo(parent.start)
        top.linkTo(parent.top, margin = 124.dp)
    }
    constrain(birthDateText) {
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
        alpha = 1f
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        top.linkTo(nameText.bottom)
    }
    constrain(nameText) {
        width = Dimension.fillToConstraints
        height = Dimension.value(38.dp)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        top.linkTo(avatarImage.bottom)
    }
    // Linking both top and bottom to the card's top centres the avatar on that edge, so the 48dp
    // image sits 24dp above the card and 24dp inside it.
    constrain(avatarImage) {
        width = Dimension.value(48.dp)
        height = Dimension.value(48.dp)
        bottom.linkTo(backLayer.top)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        top.linkTo(backLayer.top)
        alpha = 1f
        translationZ = 0.dp
    }
    // Centred on the avatar's four sides, so the 40dp text follows the image wherever its
    // constraints place it.
    constrain(avatarText) {
        width = Dimension.wrapContent
        height = Dimension.value(40.dp)
        bottom.linkTo(avatarImage.bottom)
        start.linkTo(avatarImage.start)
        end.linkTo(avatarImage.end)
        top.linkTo(avatarImage.top)
    }
    constrain(backLayerImage) {
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        start.linkTo(parent.start)
    }
    // Spans the two guidelines and is 85dp tall with corner value 8. In the collapsed set it
    // shrinks to 56dp with corner value 0.
    constrain(backLayer) {
        width = Dimension.fillToConstraints
        height = Dimension.value(85.dp)
        end.linkTo(rightGuideline.end)
        start.linkTo(leftGuideline.start)
        top.linkTo(collapsedTop.top)
        with(motionScene) { customInt(CUSTOM_CORNER_ATTRIBUTE, 8) }
    }
    // The guidelines are full-width references with 16dp margins, so the card's start and end
    // edges are inset 16dp from the screen sides.
    constrain(leftGuideline) {
        width = Dimension.matchParent
        height = Dimension.wrapContent
        start.linkTo(parent.start, margin = 16.dp)
        top.linkTo(parent.top)
    }
    constrain(rightGuideline) {
        width = Dimension.matchParent
        height = Dimension.wrapContent
        end.linkTo(parent.end, margin = 16.dp)
        top.linkTo(parent.top)
    }
    constrain(exitIcon) {
        width = Dimension.wrapContent
        height = Dimension.wrapContent
        top.linkTo(parent.top, margin = 16.dp)
        end.linkTo(parent.end, margin = 16.dp)
    }
    // Fills from the card's bottom to the parent's bottom, so the list grows as the card moves up
    // and shrinks. It is also the swipe anchor.
    constrain(scrollView) {
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(backLayer.bottom)
    }
}

/**
 * Defines the collapsed state: a flat 56dp bar pinned to the top, with the avatar, birth date and
 * header image moved out of view.
 */
private fun ConstraintSetScope.profileToolbarCollapsed(
    motionScene: MotionSceneScope,
    collapsedTop: ConstrainedLayoutReference,
    birthDateText: ConstrainedLayoutReference,
    nameText: ConstrainedLayoutReference,
    avatarImage: ConstrainedLayoutReference,
    avatarText: ConstrainedLayoutReference,
    backLayerImage: ConstrainedLayoutReference,
    backLayer: ConstrainedLayoutReference,
    leftGuideline: ConstrainedLayoutReference,
    rightGuideline: ConstrainedLayoutReference,
    exitIcon: ConstrainedLayoutReference,
    scrollView: ConstrainedLayoutReference
) {
    // Top margin drops to 0, which pulls the card to the parent's top.
    constrain(collapsedTop) {
        width = Dimension.matchParent
        height = Dimension.wrapContent
        start.linkTo(parent.start, margin = 96.dp)
        top.linkTo(parent.top)
    }
    // Fades out and moves 12dp down. Its vertical links centre it between the name's top and the
    // card's bottom.
    constrain(birthDateText) {
        width = Dimension.wrapContent
        height = Dimension.wrapContent
        alpha = 0f
        translationY = 12.dp
        bottom.linkTo(backLayer.bottom)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        top.linkTo(nameText.top)
    }
    // Centred vertically inside the 56dp bar, with width wrapping the text instead of filling the
    // screen.
    constrain(nameText) {
        width = Dimension.wrapContent
        height = Dimension.value(38.dp)
        bottom.linkTo(backLayer.bottom)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        top.linkTo(backLayer.top)
    }
    // The card's top is now at the parent's top, so the avatar centres on y = 0. The -54dp shift
    // then moves it to span -78dp to -30dp, fully above the screen.
    constrain(avatarImage) {
        width = Dimension.value(48.dp)
        height = Dimension.value(48.dp)
        bottom.linkTo(backLayer.top)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        translationZ = 0.dp
        translationY = (-54).dp
    }
    // Translation does not move the anchors that other views link to, so the text needs the same
    // -54dp shift to stay on the avatar.
    constrain(avatarText) {
        width = Dimension.wrapContent
        height = Dimension.value(40.dp)
        bottom.linkTo(avatarImage.bottom)
        start.linkTo(avatarImage.start)
        end.linkTo(avatarImage.end)
        top.linkTo(avatarImage.top)
        translationY = (-54).dp
    }
    // Shifted 150dp up to slide the image away as the bar collapses.
    constrain(backLayerImage) {
        width = Dimension.fillToConstraints
        height = Dimension.wrapContent
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        translationY = (-150).dp
    }
    // Corner value 0 gives square corners, and the bar is 56dp tall.
    constrain(backLayer) {
        width = Dimension.fillToConstraints
        height = Dimension.value(56.dp)
        end.linkTo(rightGuideline.end)
        start.linkTo(leftGuideline.start)
        top.linkTo(collapsedTop.top)
        with(motionScene) { customInt(CUSTOM_CORNER_ATTRIBUTE, 0) }
    }
    // Without margins the guidelines reach the screen sides, so the bar spans the full width.
    constrain(leftGuideline) {
        width = Dimension.matchParent
        height = Dimension.wrapContent
        start.linkTo(parent.start)
        top.linkTo(parent.top)
    }
    constrain(rightGuideline) {
        width = Dimension.matchParent
        height = Dimension.wrapContent
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
    // Same constraints as in the expanded set, so the icon stays in place through the whole
    // transition.
    constrain(exitIcon) {
        width = Dimension.wrapContent
        height = Dimension.wrapContent
        top.linkTo(parent.top, margin = 16.dp)
        end.linkTo(parent.end, margin = 16.dp)
    }
    constrain(scrollView) {
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(backLayer.bottom)
    }
}
