/*
 * Stand-in for compottie 1.x (io.github.alexzhirkevich.compottie, not served in the version the
 * code calls). Its Compose Lottie API hands on to lottie-compose (com.airbnb.lottie.compose).
 */
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionResult

sealed interface LottieCompositionSpec {
    data class JsonString(val jsonString: String) : LottieCompositionSpec
}

@Composable
fun rememberLottieComposition(spec: LottieCompositionSpec): LottieCompositionResult =
    com.airbnb.lottie.compose.rememberLottieComposition(
        when (spec) {
            is LottieCompositionSpec.JsonString ->
                com.airbnb.lottie.compose.LottieCompositionSpec.JsonString(spec.jsonString)
        }
    )

@Composable
fun LottieAnimation(composition: LottieComposition?, modifier: Modifier = Modifier) {
    com.airbnb.lottie.compose.LottieAnimation(composition = composition, modifier = modifier)
}
