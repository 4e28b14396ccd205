/*
 * Contract for store state, with a readable debug string built from getDebugMap.
 */
package ru.vk.doc.redux.common

import androidx.compose.runtime.Stable

@Stable
interface StoreState {
    fun forceCopy(): StoreState

    fun getDebugMap(): Map<String, Any?>

    fun getDebugString(): String {
        // For class S with entries a=1 and b=2, this gives "S { ", then each entry on its own line
        // after a bar ("a: 1", then "b: 2"), then " }".
        val attributesString = getDebugMap().entries.joinToString(
            separator = " ",
            prefix = "${this::class.simpleName} { ",
            postfix = " }",
        ) { (k, v) -> "\n|       $k: $v" }

        return attributesString
    }
}
