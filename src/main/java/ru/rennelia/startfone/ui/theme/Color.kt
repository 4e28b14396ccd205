/*
 * Fixed theme colours. Each hex literal is ARGB, with alpha in its top byte.
 */
package ru.rennelia.startfone.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF4497EC)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

val Gray = Color(0xFFE1E1E1)

val Text = Color(0xFF49454F)
val Option = Color(0xFFF9F9F9)
