/*
 * The Compose MotionLayout scene of the request-type picker: progress 0 shows the title as a large
 * heading under the back button, progress 1 moves it into the toolbar row beside the button. The
 * list fills the space between the header and the fired notice / create button at the bottom.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)

package ru.vk.vkdoc.ui.requests.selecteventtype

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.MotionScene

/**
 * MotionLayout matches composables to these constraints by the id strings, so each string must
 * equal the layoutId given to the composable it positions.
 */
internal val selectEventTypeScreenMotionScene = MotionScene {
    val (backButton, nameText, scrollView, firedInfo, createButton) = createRefsFor(
        "BACK_BUTTON_ID", "NAME_TEXT_ID", "SCROLL_VIEW_ID", "FIRED_INFO_ID", "CREATE_BUTTON_CONTAINER_ID"
    )
    val expanded = constraintSet(name = "expanded") {
        constrain(backButton) {
            top.linkTo(parent.top, 8.dp)
            start.linkTo(parent.start, 8.dp)
        }
        constrain(nameText) {
            // Full width between 16dp side margins and 8dp below the back button, so at progress 0
            // the title sits on its own row.
            width = Dimension.fillToConstraints
            top.linkTo(backButton.bottom, 8.dp)
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
        }
        constrain(scrollView) {
            width = Dimension.fillToConstraints
            // With both dimensions set to fillToConstraints, the list takes all the height between
            // the title's bottom and the notice's top; the notice's height therefore decides how
            // much room the list gets.
            height = Dimension.fillToConstraints
            top.linkTo(nameText.bottom, 8.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(firedInfo.top)
        }
        // With no top link and no height set, the notice wraps its content and sits 8dp above the
        // create button.
        constrain(firedInfo) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            bottom.linkTo(createButton.top, 8.dp)
        }
        // Pinned to the bottom at full width; the notice and the list stack above it.
        constrain(createButton) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
    // Only the title and the list's top differ from expanded. The back button, the notice and the
    // create button are the same in both sets, so they do not move during the transition.
    val collapsed = constraintSet(name = "collapsed") {
        constrain(backButton) {
            top.linkTo(parent.top, 8.dp)
            start.linkTo(parent.start, 8.dp)
        }
        constrain(nameText) {
            width = Dimension.fillToConstraints
            // Linking to both the top and the bottom of the back button centres the title on it
            // vertically; its start is 8dp after the button's end.
            top.linkTo(backButton.top)
            bottom.linkTo(backButton.bottom)
            start.linkTo(backButton.end, 8.dp)
            end.linkTo(parent.end, 16.dp)
        }
        constrain(scrollView) {
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            // The list now starts under the back button rather than under the title, so it gains
            // the height of the title's former row.
            top.linkTo(backButton.bottom, 8.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(firedInfo.top)
        }
        constrain(firedInfo) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            bottom.linkTo(createButton.top, 8.dp)
        }
        constrain(createButton) {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
    // Progress values between 0 and 1 interpolate every constrained view between the two sets.
    defaultTransition(from = expanded, to = collapsed)
}
