/*
 * Holds text as either a raw string or a string resource id and resolves it during composition,
 * where stringResource is available.
 */
package ru.vk.vkdoc.design.model

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

data class StringModel(
    val valueString: String? = null,
    @StringRes val valueRes: Int? = null,
) {

    /**
     * Each secondary constructor fills one field and leaves the other null.
     */
    constructor(@StringRes valueRes: Int? = null) : this(null, valueRes)

    constructor(valueString: String? = null) : this(valueString, null)

    // The string resource takes precedence over the raw string.
    val value: String?
        @Composable get() = valueRes?.let {
            stringResource(it)
        } ?: valueString

    @Composable
    fun getValueOrEmpty(): String = value ?: ""
}
