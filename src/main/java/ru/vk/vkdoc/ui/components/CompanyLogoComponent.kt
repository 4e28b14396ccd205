/*
 * Shows a logo fetched from the auth source logo URL, sending a Referer header taken from the
 * shared network client, and shows the bundled logo drawable instead when the URL is null or
 * loading fails. The loader and the request are each remembered once. They feed one painter, which
 * the Image draws inside a Box sized by the caller.
 */
package ru.vk.vkdoc.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.fallback
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.services.AuthService
import ru.vk.vkdoc.R

@Composable
fun CompanyLogoComponent(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // A separate loader is built here rather than using a shared one, and remember keeps the same
    // instance across recompositions.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .build()
    }
    // remember has no keys, so the URL and Referer are read only on first composition; later
    // changes to either are not picked up until this composable leaves and re-enters composition.
    val imageRequest = remember {
        ImageRequest.Builder(context)
            .data(AuthService.Urls.authSourceLogoURLString)
            .httpHeaders(
                headers = NetworkHeaders.Builder()
                    .set("Referer", NetworkClient.shared.referer)
                    .build()
            )
            .fallback(R.drawable.ic_logo_vk_hr_tek)
            .error(R.drawable.ic_logo_vk_hr_tek)
            .build()
    }
    // The painter starts the request and updates its state flow as loading moves from Loading to
    // Success or Error.
    val asyncImagePainter = rememberAsyncImagePainter(
        model = imageRequest,
        imageLoader = imageLoader
    )
    val state by asyncImagePainter.state.collectAsState()

    val isLoading = state is AsyncImagePainter.State.Loading

    Box(
        modifier = modifier
    ) {
        // Fit keeps the whole logo visible without cropping, and CenterStart pins it to the left
        // edge when the box is wider than the scaled image.
        Image(
            painter = asyncImagePainter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Fit
        )
    }
}
