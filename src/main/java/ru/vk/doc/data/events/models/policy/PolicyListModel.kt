/*
 * Maps policy signature types and policy statuses to Russian UI labels, longer descriptions and
 * event header statuses, using exhaustive when expressions with no else branch. A module-level
 * list holds every signature type except PEP and is handed out by getUneps. Only the status label
 * depends on the signature type. The header status depends on the status alone.
 */
package ru.vk.doc.data.events.models.policy

import ru.vk.doc.redux.events.displayItems.EventHeaderStatus

/**
 * Because the when expressions below cover every case without else, PEP plus these seven are all
 * the signature type constants.
 */
private val uneps = arrayListOf<PolicySignatureType>(
    PolicySignatureType.DISABLED,
    PolicySignatureType.KONTUR,
    PolicySignatureType.GOSKEY,
    PolicySignatureType.LEGACY_UNEP,
    PolicySignatureType.CRYPTO_PRO,
    PolicySignatureType.CRYPTO_PRO_LOCAL,
    PolicySignatureType.UKEP,
)

/**
 * Returns the shared list itself rather than a copy, so any addition or removal by one caller is
 * seen by all later callers.
 */
fun getUneps(): ArrayList<PolicySignatureType> = uneps


/**
 * DISABLED and LEGACY_UNEP get the same generic label, so this text alone cannot tell them apart.
 */
fun PolicySignatureType.getDisplayName(): String {
    return when (this) {
        PolicySignatureType.PEP -> "ПЭП"
        PolicySignatureType.KONTUR -> "УНЭП Контур"
        PolicySignatureType.DISABLED -> "УНЭП"
        PolicySignatureType.LEGACY_UNEP -> "УНЭП"
        PolicySignatureType.GOSKEY -> "УНЭП Госключ"
        PolicySignatureType.CRYPTO_PRO -> "УНЭП КриптоПро"
        PolicySignatureType.CRYPTO_PRO_LOCAL -> "УНЭП Цифровой носитель"
        PolicySignatureType.UKEP -> "УКЭП Цифровой носитель"
    }
}

/**
 * Provider types drop the common prefix here, but UKEP keeps the same text as its long label.
 */
fun PolicySignatureType.getShortDisplayName(): String {
    return when (this) {
        PolicySignatureType.PEP -> "ПЭП"
        PolicySignatureType.KONTUR -> "Контур"
        PolicySignatureType.DISABLED -> "УНЭП"
        PolicySignatureType.LEGACY_UNEP -> "УНЭП"
        PolicySignatureType.GOSKEY -> "Госключ"
        PolicySignatureType.CRYPTO_PRO -> "КриптоПро"
        PolicySignatureType.CRYPTO_PRO_LOCAL -> "Цифровой носитель"
        PolicySignatureType.UKEP -> "УКЭП Цифровой носитель"
    }
}

fun PolicySignatureType.getDetailInfo(): String {
    return when (this) {
        PolicySignatureType.KONTUR -> "Подтверждение документа с\u00A0помощью УНЭП Контур (усиленная неквалифицированная электронная подпись)"
        PolicySignatureType.LEGACY_UNEP -> "Подтверждение документа с помощью УНЭП (усиленная неквалифицированная электронная подпись)"
        PolicySignatureType.GOSKEY -> "Подтверждение документа с\u00A0помощью УНЭП Госключ (усиленная неквалифицированная электронная подпись)"
        PolicySignatureType.CRYPTO_PRO -> "Подтверждение документа с\u00A0помощью УНЭП КриптоПро (усиленная неквалифицированная электронная подпись)"
        PolicySignatureType.CRYPTO_PRO_LOCAL -> "Подтверждение документа с\u00A0помощью УНЭП Цифровой носитель (усиленная неквалифицированная электронная подпись на цифровом носителе)"
        PolicySignatureType.UKEP -> "Подтверждение документа с\u00A0помощью УКЭП Цифровой носитель (усиленная квалифицированная электронная подпись на цифровом носителе)"
        PolicySignatureType.PEP -> ""
        PolicySignatureType.DISABLED -> ""
    }
}

/**
 * Only IN_PROGRESS reads signatureType, which defaults to KONTUR. For example, IN_PROGRESS with
 * UKEP, CRYPTO_PRO_LOCAL or PEP falls to else and returns an empty string. ERROR shows the same
 * text as NOT_SIGNED, and CANCELED is empty.
 */
fun PolicyStatus.getDisplayName(signatureType: PolicySignatureType = PolicySignatureType.KONTUR): String {
    return when (this) {
        PolicyStatus.NOT_SIGNED -> "Надо ознакомиться"
        PolicyStatus.IN_PROGRESS -> when (signatureType) {
            PolicySignatureType.KONTUR -> "Проверка подписи"
            PolicySignatureType.LEGACY_UNEP -> "Проверка подписи"
            PolicySignatureType.DISABLED -> "Проверка подписи"
            PolicySignatureType.GOSKEY -> "Отправлено в Госключ"
            PolicySignatureType.CRYPTO_PRO -> "Обработка подписи"
            else -> ""
        }

        PolicyStatus.SIGNED -> "Ознакомлен"
        PolicyStatus.ERROR -> "Надо ознакомиться"
        PolicyStatus.CANCELED -> ""
    }
}

/**
 * IN_PROGRESS and NOT_SIGNED both map to PRIMARY, and SIGNED maps to DONE. ERROR and CANCELED
 * return null, so callers must handle a missing header status.
 */
fun PolicyStatus.getEventStatus(): EventHeaderStatus? {
    return when (this) {
        PolicyStatus.IN_PROGRESS,
        PolicyStatus.NOT_SIGNED -> EventHeaderStatus.PRIMARY

        PolicyStatus.SIGNED -> EventHeaderStatus.DONE
        PolicyStatus.ERROR -> null
        PolicyStatus.CANCELED -> null
    }
}
