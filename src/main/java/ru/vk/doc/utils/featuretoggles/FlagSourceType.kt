/*
 * Coarse value categories for flags; all numeric classes collapse to NUMBER.
 */
package ru.vk.doc.utils.featuretoggles

enum class FlagSourceType {
    STRING,
    BOOLEAN,
    NUMBER,
}
