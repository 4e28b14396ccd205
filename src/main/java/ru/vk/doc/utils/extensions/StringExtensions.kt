/*
 * String helpers for display names, service URLs and form field keys. The key parsers pull out
 * file ids, attribute ids, UUIDs and bracketed indexes, and return null when a key has the wrong
 * shape. The form-value parser also applies a platform-specific rule for what may follow the UUID.
 */
package ru.vk.doc.utils.extensions

import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath

import ru.vk.doc.Platform
import ru.vk.doc.PlatformName
import ru.vk.doc.network.AppEnvsConfigurator
import ru.vk.doc.network.NetworkClient

/**
 * These substrings are removed in list order wherever they occur, so words end up joined and can
 * only be told apart at capital letters.
 */
val REPLACING_RULES = arrayListOf(
    "ООО", "ПАО", "ЗАО", "ОАО", "АО", "ИП", "\"", " ",
    "«", "»", "“", "”", "'", "(", ")", "-"
)

val SPLITTING_RULES = "(?=\\p{Lu})".toRegex()

/** An attribute id: a UUID such as 5e485cc7-f901-4d3e-9eec-d41e52e8e2d4. */
private const val UUID_PATTERN = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}"

/** One or more numeric indexes in brackets, such as [0] or [1][2]. */
private const val INDEXES_PATTERN = "(\\[\\d+\\])+"

fun <T> List<T>.lastAndNotFirstOrNull(): T? =
    if (this.count() > 1) this[this.count() - 1] else null

/**
 * Метод, который позволяет подставить аббревиатуру для названия компании
 * */
fun String.getShortCompanyName(): String {
    // For example, "ООО «Альфа Бета»" becomes "АльфаБета", which splits into Альфа and Бета and
    // gives "АБ". A one-word name gives a single letter.
    val words = replace(REPLACING_RULES).split(SPLITTING_RULES).filter { it.isNotEmpty() }
    val firstLetter = words.firstOrNull()?.get(0)?.toString()?.uppercase() ?: ""
    val lastLetter = words.lastAndNotFirstOrNull()?.get(0)?.toString()?.uppercase() ?: ""
    return "$firstLetter$lastLetter"
}

fun String.replace(replacements: ArrayList<String>): String = let { process ->
    return replacements.fold(process) { result, replaceRule -> result.replace(replaceRule, "") }
}

/**
 * For example, "Ivanov" with "ivan" and "petrovich" gives "Ivanov I.P.", and an empty name part
 * adds nothing.
 */
fun String.getFormattedUserName(firstName: String, middleName: String): String {
    val firstLetterName = firstName.firstOrNull()?.let { it.uppercase() + "." } ?: ""
    val firstLetterMidName = middleName.firstOrNull()?.let { it.uppercase() + "." } ?: ""

    return "$this $firstLetterName$firstLetterMidName"
}

fun String.makeServiceDocURL(): String {
    return URLBuilder(
        protocol = AppEnvsConfigurator.URLProtocol,
        host = NetworkClient.shared.apiUrl
    ).apply {
        // The receiver is set as the encoded path, so it must already be URL-encoded.
        this.encodedPath = AppEnvsConfigurator.pathPrefix + this@makeServiceDocURL
    }.buildString()
}

fun String.extractFileId(): String {
    // For ".../file?id=abc&x=1" the result is "abc". Without "file?id=", indexOf returns -1, so
    // the cut starts at index 7.
    val startIndex = this.indexOf(
        string = "file?id=",
        startIndex = 0,
        ignoreCase = false
    ) + 8 // Skipping "file?id="

    val endIndex = this.indexOf("&", startIndex)
    return if (endIndex != -1) {
        this.substring(startIndex, endIndex) // Substring up to '&' character
    } else {
        this.substring(startIndex) // Substring until end of string
    }
}

fun String.extractAttributedId(): String? {
    val regex = Regex("attributes\\[([^\\]]+)\\]")
    val matchResult = regex.find(this)
    return matchResult?.groupValues?.get(1)
}

fun String.splitAttributeIndexed(): Pair<String, String>? {
    val opening = indexOf('[')
    val closing = indexOf(']')
    // For "name[value]" the result is name to value. The result is null when '[' is missing or
    // first, or when the string does not end in ']'.
    return if (opening > 0 && this.endsWith("]"))
        substring(0, opening) to substring(opening + 1, closing)
    else null
}

/**
 * Paring attribute[uuid][...]
 * */
fun String.extractUuidAndIndexes(): Pair<String, String>? {
    val openingIndex = indexOf('[')
    if (openingIndex == -1) return null

    val uuid = substring(0, openingIndex)
    val indexes = substring(openingIndex)

    if (uuid.isEmpty() || !uuid.matches(
            Regex(UUID_PATTERN)
        )) return null

    if (!indexes.matches(Regex(INDEXES_PATTERN))) return null

    return uuid to indexes
}

/**
 * Pairing attribute[uuid][value]
 * @return Pair: uuid, value
 * */

fun String.extractUuidAndIndexFormValue(): Pair<String, String>? {
    // For "x[<uuid>][2]" the result is the UUID to "[2]". Any text before the first '[' is
    // ignored.
    val start = this.indexOf('[')
    val end = this.indexOf(']', startIndex = start)
    if (start == -1 || end == -1 || start >= end) {
        println("UUID brackets not found correctly in the string")
        return null
    }

    val uuid = this.substring(start + 1, end)
    val value = this.substring(end + 1)

    if (!uuid.matches(
            Regex(UUID_PATTERN)
        )) return null

    // iOS needs at least one bracketed index after the UUID, while Android also accepts an empty
    // suffix.
    when (Platform.platform) {
        PlatformName.IOS -> {
            if (!value.matches(Regex(INDEXES_PATTERN))) {
                return null
            }
        }
        PlatformName.ANDROID -> if ((!value.isEmpty()) and !(value.matches(Regex(INDEXES_PATTERN)))) return null
    }


    return uuid to value
}

fun String.findAliasVars(): List<String> {
    return extractDollarVariables()
}

private fun String.extractDollarVariables(): List<String> {
    // The dollar sign is kept, so "$a + $b_1" gives ["$a", "$b_1"].
    val regex = Regex("\\$([A-Za-z_][A-Za-z0-9_]*)")
    return regex.findAll(this)
        .map { "$${it.groupValues[1]}" }
        .toList()
}

// Парсинг подсчёта основной версии узла строки в формате 1.12.123
fun String.getFirstMajorNumber(): Int? {
    // "1.12.123" gives 1, and a non-numeric first part gives null.
    return split(".").firstOrNull()?.toIntOrNull()
}
