/*
 * Extension functions turn a SignType into display strings and map a Company into a
 * CompanyEventDisplayItem, building its avatar through makeAvatar and its badge count from the
 * other companies' active counts.
 */
package ru.vk.doc.data.home

import ru.vk.doc.redux.home.makeAvatar
import ru.vk.doc.services.HomeServiceInterface

/**
 * Exhaustive when, so adding a SignType constant fails to compile until it gets a title here;
 * disabled gets an empty one.
 */
fun SignType.getTitle(): String = when (this) {
    SignType.kontur -> "УЦ Контур"
    SignType.goskey -> "Госключ"
    SignType.cryptoproSimple -> "КриптоПро"
    SignType.cryptoproLocal -> "Цифровой носитель"
    SignType.ukep -> "УКЭП Цифровой носитель"
    SignType.disabled -> ""
}

/**
 * Only cryptoproLocal and ukep get their own text; every other type, disabled included, shares the
 * default text.
 */
fun SignType.getTooltip(): String = when (this) {
    SignType.cryptoproLocal -> "Усиленная неквалифицированная\nэлектронная подпись на\u00a0локальном\nцифровом носителе"
    SignType.ukep -> "Усиленная квалифицированная\nэлектронная подпись на цифровом\nносителе"
    else -> "Установлен по умолчанию для подписания\nдокументов в заявках"
}

/**
 * Types with no release title here, such as goskey, ukep and disabled, give an empty string.
 */
fun SignType.unepReleaseTitle(): String = when (this) {
    SignType.kontur -> "СКБ Контур"
    SignType.cryptoproSimple -> "КриптоПро"
    SignType.cryptoproLocal -> "Цифровая подпись"
    else -> ""
}

/**
 * Мапим Company (dto) в CompanyEventDisplayItem.
 * Добавляем сумму активных событий по остальным компаниям.
 */
fun Company.mapToDisplayItem(items: List<Company>, homeService: HomeServiceInterface, selectedCompanyId: String?): CompanyEventDisplayItem {
    // The badge skips the selected company: items with counts 2, 3 and 5, where the selected one
    // has 3, give 7.
    return CompanyEventDisplayItem(
        activeOnUserCount = activeOnUserCount,
        companyId = companyId,
        companyName = companyName,
        totalCount = totalCount,
        hasLogo = hasLogo,
        avatar = makeAvatar(homeService),
        avatarBadgeCount = items.filter { it.companyId != selectedCompanyId }.companyTabBadgeCount
    )
}

/**
 * An empty list sums to 0.
 */
val List<Company>.companyTabBadgeCount: Int
    get() = sumOf { it.activeOnUserCount }
