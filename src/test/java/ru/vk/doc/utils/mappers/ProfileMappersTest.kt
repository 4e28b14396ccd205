/*
 * mapToDisplayModel turns a list of certificates into display entries keyed by serial number, and
 * each entry's info rows give a title and subtitle.
 */
package ru.vk.doc.utils.mappers

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.vk.doc.data.home.UkepCertificate

// The profile's signature list: one entry per qualified certificate (УКЭП), however many companies it was loaded for.
class ProfileMappersTest {

    /**
     * Only the serial and the company vary; the validity dates are fixed ISO strings.
     */
    private fun ukep(serial: String?, company: String) =
        UkepCertificate("2025-02-01", "2026-02-01", "УЦ", "Иванов И. И.", serial, "id-$company", company)

    @Test
    fun aCertificateLoadedForSeveralCompaniesIsOneEntryNamingThemAll() {
        val entries = listOf(ukep("A1", "ООО Ромашка"), ukep(null, "ООО Ромашка"), ukep("B2", "АО Лютик"), ukep("A1", "АО Лютик"))
            .mapToDisplayModel()

        // The certificate with a null serial yields no entry, and A1, loaded twice, yields one.
        assertEquals(listOf("A1", "B2"), entries.map { it.id })
        val rows = entries.first().info.associate { it.title to it.subtitle }
        assertEquals("ООО Ромашка, АО Лютик", rows["Загружен для"])
        // The ISO dates are shown as dd.MM.yyyy.
        assertEquals("с 01.02.2025 по 01.02.2026", rows["Действителен"])
    }
}
