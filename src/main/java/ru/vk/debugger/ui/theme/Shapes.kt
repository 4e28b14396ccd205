/*
 * Material 3 shape set: small shapes round only the top-end corner, and large ones cut only the
 * top-start corner.
 */
package ru.vk.debugger.ui.theme

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes = Shapes(
    small = RoundedCornerShape(topEnd = 25.dp),
    medium = RoundedCornerShape(4.dp),
    large = CutCornerShape(topStart = 50.dp)
)
