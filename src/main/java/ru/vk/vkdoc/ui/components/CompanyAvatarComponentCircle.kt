/*
 * Renders a company avatar in one of two styles. It is either a decoded image or a letters string,
 * shown as a rounded 24dp tile filled with the brand colour or as a themed shape with a thin
 * stroke border. Both composables branch on the CompanyAvatar subtype and turn avatar.image into a
 * bitmap through toBitmapDrawable with the context's resources.
 */
package ru.vk.vkdoc.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.utils.image.toBitmapDrawable
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme

@Composable
fun CompanyAvatarComponentCircle(
    avatar: CompanyAvatar,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier
) {
    // Resources are read here, outside remember, because LocalContext can only be read while
    // composing; the remember lambda then captures them.
    val resources = LocalContext.current.resources
    when (avatar) {
        is CompanyAvatar.CompanyAvatarImage -> {
            // remember is keyed on the image and resources, so the bitmap is reused across
            // recompositions and decoded again only when a different avatar is passed.
            val image = remember(avatar.image, resources) {
                avatar.image.toBitmapDrawable(resources).bitmap.asImageBitmap()
            }
            Image(
                bitmap = image,
                contentDescription = null,
                modifier = modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(Theme.color.brandPrimary)
            )
        }

        is CompanyAvatar.CompanyAvatarLetters -> {
            // The box and the text are siblings, not nested, so how they overlap depends on the
            // caller's layout; textModifier lets the caller place the letters.
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(Theme.color.brandPrimary),
            )
            UiKit.Text.BodySemibold(
                text = avatar.value,
                modifier = textModifier.wrapContentSize(),
                color = Theme.color.backgroundPrimary
            )
        }
    }
}

@Composable
fun CompanyAvatarStrokeComponent(
    avatar: CompanyAvatar,
    modifier: Modifier = Modifier,
) {
    val resources = LocalContext.current.resources

    // Clip and border use the same shape so the content's corners follow the drawn stroke, and
    // content is centred in the box.
    Box(
        modifier = modifier
            .clip(Theme.shape.dynamic.shapeM)
            .border(BorderStroke(1.dp, Theme.color.stroke_02), Theme.shape.dynamic.shapeM),
        contentAlignment = Alignment.Center
    ) {
        when (avatar) {
            is CompanyAvatar.CompanyAvatarImage -> {
                val image = remember(avatar.image, resources) {
                    avatar.image.toBitmapDrawable(resources).bitmap.asImageBitmap()
                }
                // fillMaxSize stretches the image to the box's size, so the outer clip trims it to
                // shapeM.
                Image(
                    bitmap = image,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }

            is CompanyAvatar.CompanyAvatarLetters -> {
                UiKit.Text.BodySemibold(
                    text = avatar.value,
                    modifier = Modifier.wrapContentSize(),
                    color = Theme.color.backgroundPrimary
                )
            }
        }
    }
}
