/*
 * Describes a tree of serializable display items for attribute metadata. Leaves hold text, file
 * links or employee value lists, and containers hold child lists that may nest any variant, so the
 * tree can be arbitrarily deep. Being sealed, `when` over the variants can be exhaustive.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable
import ru.vk.doc.utils.UUIDRandom

@Serializable
sealed class AttributesMetaDisplayItem {
    @Serializable
    data class AttributeMetaText(
        val title: String,
        val value: String
    ) : AttributesMetaDisplayItem()

    @Serializable
    data class AttributeMetaFile(
        val id: String,
        val fileAttributeTitle: String,
        val urlString: String
    ) : AttributesMetaDisplayItem()

    @Serializable
    data class AttributeMetaEmployee(
        val values: List<String>
    ) : AttributesMetaDisplayItem()

    /**
     * Its children are typed as sub-blocks only, unlike the other containers.
     */
    @Serializable
    data class AttributeMetaSubBlockContainer(
        val id: String = UUIDRandom(),
        val items: List<AttributeMetaSubBlock>,
    ) : AttributesMetaDisplayItem()

    @Serializable
    data class AttributeMetaSubBlock(
        val title: String,
        val items: List<AttributesMetaDisplayItem>
    ) : AttributesMetaDisplayItem()

    @Serializable
    data class AttributeMetaDataGroup(
        val title: String,
        val badgeCount: Int? = null,
        val items: List<AttributesMetaDisplayItem>
    ) : AttributesMetaDisplayItem()

    @Serializable
    data class AttributeMetaDataGroupContent(
        val title: String,
        val items: List<AttributesMetaDisplayItem>
    ) : AttributesMetaDisplayItem()

    @Serializable
    data class AttributeMetaDocumentGroupContent(
        val title: String,
        val verifiedState: DocumentVerifiedState = DocumentVerifiedState.NONE,
        val items: List<AttributesMetaDisplayItem>
    ) : AttributesMetaDisplayItem() {
        enum class DocumentVerifiedState {
            NONE, IS_VERIFIED, MANUAL
        }
    }

    @Serializable
    data class AttributeMetaPlainBlock(
        val items: List<AttributesMetaDisplayItem>
    ) : AttributesMetaDisplayItem()
}
