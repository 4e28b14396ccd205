/*
 * Models filter descriptors as a closed set of variants, each with shared key, name and type
 * strings plus its own fields; the whole hierarchy is encoded and decoded through FilterSerializer
 * instead of the default sealed-class serializer.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.Serializable

@Serializable(with = FilterSerializer::class)
sealed class Filter {
    abstract val key: String
    abstract val name: String
    abstract val type: String

    @Serializable
    data class Search(
        val placeholder: String,
        val url: String? = null,
        override val key: String,
        override val name: String,
        override val type: String
    ) : Filter()

    /**
     * autocomplete is nullable with a null default, so input that omits it decodes as null,
     * distinct from false.
     */
    @Serializable
    data class Select(
        val options: List<FilterSelectionOption>,
        val autocomplete: Boolean? = null,
        override val key: String,
        override val name: String,
        override val type: String
    ) : Filter()

    /**
     * Unlike Select, options defaults to an empty list and may be omitted, while placeholder has
     * no default and must be present.
     */
    @Serializable
    data class Multiple(
        val options: List<FilterSelectionOption> = emptyList(),
        val placeholder: String,
        override val key: String,
        override val name: String,
        override val type: String
    ) : Filter()

    @Serializable
    data class TimeRange(
        val placeholder: String,
        override val key: String,
        override val name: String,
        override val type: String
    ) : Filter()

    @Serializable
    data class Text(
        val placeholder: String,
        override val key: String,
        override val name: String,
        override val type: String
    ) : Filter()

    /**
     * Bool adds no fields beyond the shared key, name and type.
     */
    @Serializable
    data class Bool(override val key: String, override val name: String, override val type: String) : Filter()
}
