/*
 * Draws a rounded-rectangle company avatar, either from an image or as letters, with an optional
 * red count badge. The public entry point picks a private renderer based on the avatar subtype.
 * Both renderers hand their clickable content to a shared base, which wraps it in a Material3
 * BadgedBox. Badge sizing, padding and text alpha are passed straight through from the caller, so
 * every size value comes from outside.
 */
package ru.vk.vkdoc.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.utils.image.toBitmapDrawable
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.debouncedClickableRipple

/**
 * Only the letters variant reads badgeTextSize (as its fontSize) and contentModifier; the image variant ignores both.
 * Every other argument reaches CompanyAvatarBase unchanged.
 */
@Composable
fun CompanyAvatarRectComponent(
    companyAvatar: CompanyAvatar,
    isShowBadge: Boolean,
    badgeText: String?,
    cornerRadius: Dp,
    badgeSize: Dp,
    badgePaddingStart: Dp,
    badgePaddingEnd: Dp,
    badgePaddingBottom: Dp,
    badgeAlpha: Float,
    badgeTextSize: TextUnit,
    avatarClickAction: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier
) {
    when (companyAvatar) {
        is CompanyAvatar.CompanyAvatarImage -> {
            CompanyAvatarImage(
                image = companyAvatar,
                isShowBadge = isShowBadge,
                badgeText = badgeText,
                cornerRadius = cornerRadius,
                badgeSize = badgeSize,
                badgePaddingStart = badgePaddingStart,
                badgePaddingEnd = badgePaddingEnd,
                badgePaddingBottom = badgePaddingBottom,
                badgeAlpha = badgeAlpha,
                avatarClickAction = avatarClickAction,
                modifier = modifier
            )
        }

        is CompanyAvatar.CompanyAvatarLetters -> {
            CompanyAvatarLetters(
                letters = companyAvatar,
                isShowBadge = isShowBadge,
                badgeText = badgeText,
                cornerRadius = cornerRadius,
                badgeSize = badgeSize,
                badgePaddingStart = badgePaddingStart,
                badgePaddingEnd = badgePaddingEnd,
                badgePaddingBottom = badgePaddingBottom,
                badgeAlpha = badgeAlpha,
                fontSize = badgeTextSize,
                avatarClickAction = avatarClickAction,
                modifier = modifier,
                contentModifier = contentModifier
            )
        }
    }
}

/**
 * Decodes the avatar image into an ImageBitmap and shows it filling the base box. The image has no
 * content description.
 */
@Composable
private fun CompanyAvatarImage(
    image: CompanyAvatar.CompanyAvatarImage,
    isShowBadge: Boolean,
    badgeText: String?,
    cornerRadius: Dp,
    badgeSize: Dp,
    badgePaddingStart: Dp,
    badgePaddingEnd: Dp,
    badgePaddingBottom: Dp,
    badgeAlpha: Float,
    avatarClickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    val resources = LocalContext.current.resources
    // remember is keyed on the image and resources, so the bitmap conversion reruns only when
    // a different image is passed at the same position.
    val bitmap = remember(image, resources) {
        image.image.toBitmapDrawable(resources).bitmap.asImageBitmap()
    }

    // The modifier is applied in order: clip, then background, then click. Clipping first means
    // the brand-colour background and the ripple both stay inside the rounded corners. The
    // background shows wherever the bitmap is transparent.
    CompanyAvatarBase(
        isShowBadge = isShowBadge,
        badgeText = badgeText,
        badgeSize = badgeSize,
        badgePaddingStart = badgePaddingStart,
        badgePaddingEnd = badgePaddingEnd,
        badgePaddingBottom = badgePaddingBottom,
        badgeAlpha = badgeAlpha,
        boxContent = {
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(Theme.color.brandPrimary)
                    .debouncedClickableRipple(onClick = avatarClickAction)
            )
        },
        modifier = modifier
    )
}

/**
 * Draws an empty bordered box as the clickable avatar surface. The letters are emitted as a
 * separate sibling composable rather than inside the box.
 */
@Composable
private fun CompanyAvatarLetters(
    letters: CompanyAvatar.CompanyAvatarLetters,
    isShowBadge: Boolean,
    badgeText: String?,
    cornerRadius: Dp,
    badgeSize: Dp,
    badgePaddingStart: Dp,
    badgePaddingEnd: Dp,
    badgePaddingBottom: Dp,
    badgeAlpha: Float,
    fontSize: TextUnit,
    avatarClickAction: () -> Unit,
    modifier: Modifier,
    contentModifier: Modifier
) {
    // The box has no children; its size comes entirely from the caller's modifier through
    // fillMaxSize. The 1dp stroke uses the same corner radius as the clip, so the border and
    // ripple follow one shape.
    CompanyAvatarBase(
        isShowBadge = isShowBadge,
        badgeText = badgeText,
        badgeSize = badgeSize,
        badgePaddingStart = badgePaddingStart,
        badgePaddingEnd = badgePaddingEnd,
        badgePaddingBottom = badgePaddingBottom,
        badgeAlpha = badgeAlpha,
        boxContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(cornerRadius))
                    .background(Theme.color.backgroundPrimary)
                    .border(1.dp, Theme.color.stroke_02, RoundedCornerShape(cornerRadius))
                    .debouncedClickableRipple(onClick = avatarClickAction)
            )
        },
        modifier = modifier
    )

    // The letters are emitted after the avatar base; placement comes from contentModifier.
    UiKit.Text.BodySemibold(
        text = letters.value,
        modifier = contentModifier
            .wrapContentSize(),
        color = Theme.color.brandPrimary,
        fontSize = fontSize
    )
}

/**
 * Wraps boxContent in a BadgedBox inside an outer Box that carries the caller's modifier. The
 * badge lambda is always supplied but emits nothing when isShowBadge is false, so the content lays
 * out the same either way.
 */
@Composable
private fun CompanyAvatarBase(
    isShowBadge: Boolean,
    badgeText: String?,
    badgeSize: Dp,
    badgePaddingStart: Dp,
    badgePaddingEnd: Dp,
    badgePaddingBottom: Dp,
    badgeAlpha: Float,
    boxContent: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        BadgedBox(
            badge = {
                if (isShowBadge) {
                    // The modifier chain builds the badge from the outside in. The outer padding
                    // comes first. Next, the minimum size applies to the box after that padding. A
                    // 2dp ring in the page background colour follows, then a 2dp inset, then the
                    // red fill. For example, with badgeSize 16dp the red area is at least 16 − 2·2
                    // = 12dp square.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = badgePaddingStart,
                                end = badgePaddingEnd,
                                bottom = badgePaddingBottom
                            )
                            .defaultMinSize(badgeSize, badgeSize)
                            .border(2.dp, Theme.color.backgroundPrimary, RoundedCornerShape(8.dp))
                            .padding(2.dp)
                            .background(Theme.color.accentTextRed, RoundedCornerShape(8.dp))
                    ) {
                        // A null badgeText becomes an empty caption, so the badge still shows as a
                        // red dot without a number. badgeAlpha fades only the text, never the red
                        // fill or the ring.
                        UiKit.Text.Caption(
                            text = badgeText.orEmpty(),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .alpha(badgeAlpha),
                            color = Theme.color.textQuaternary
                        )
                    }
                }
            },
            content = { boxContent() }
        )
    }
}
