/*
 * Tests the list extensions mappedDocumentList and croppedDocsInformationText on twelve numbered
 * document names.
 */
package ru.vk.doc.composeUI.dailog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The popups show at most countOfDocsForRender document names and tell how many more there are.
class PopupDocumentListTest {

    private val twelve = (1..12).map { "Документ $it" }

    @Test
    fun `a long list is cut to the limit and the rest is counted in words`() {
        assertEquals(twelve.take(5), twelve.mappedDocumentList(5).map { it.name })
        // With a limit of 5, seven names remain. The noun follows Russian plural rules by count: 7
        // takes "документов", 2 takes "документа", 1 takes "документ".
        assertEquals("и еще 7 документов", twelve.croppedDocsInformationText(5))
        assertEquals("и еще 2 документа", twelve.croppedDocsInformationText(10))
        assertEquals("и еще 1 документ", twelve.take(11).croppedDocsInformationText(10))
    }

    @Test
    fun `a list within the limit is shown whole, and equal names still make distinct list keys`() {
        val same = listOf("Заявление", "Заявление")
        // A list exactly at the limit has no remainder, so the text is null rather than "0 more".
        assertNull(same.croppedDocsInformationText(2))
        val items = same.mappedDocumentList(5)
        assertEquals(2, items.size)
        // The ids differ even though the names are the same, so they cannot be taken from the name
        // alone.
        assertEquals(2, items.map { it.id }.toSet().size)
    }
}
