/*
 * Room type converters that turn enum, map, int list and serialized object fields into single
 * column values and back. Enums are stored by ordinal, maps and int lists as delimited text, and
 * the two request and display item types as kotlinx JSON. Any JSON conversion error gives null.
 */
package ru.vk.doc.db.convertors

import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.tools.QrCodeMessageRequest
import ru.vk.doc.redux.events.displayItems.DocumentProcessStatus
import ru.vk.doc.redux.events.displayItems.RecognizedInfoDisplayItem

class Converters {

    @TypeConverter
    fun fromDocumentProcessStatus(value: DocumentProcessStatus): Int {
        // Stores the enum position, so stored numbers follow the declaration order of
        // DocumentProcessStatus.
        return value.ordinal
    }

    @TypeConverter
    fun toDocumentProcessStatus(value: Int): DocumentProcessStatus {
        // Indexes back by position, so a number outside 0 until values().size throws.
        return DocumentProcessStatus.values()[value]
    }

    // Конвертирование Map<String, String> в строку и обратно
    @TypeConverter
    fun fromStringMap(map: MutableMap<String, String>): String {
        // For example, {a=1, b=2} becomes "a,1;b,2", and an empty map becomes an empty string.
        return map.entries.joinToString(";") { "${it.key},${it.value}" }
    }

    @TypeConverter
    fun toStringMap(string: String): Map<String, String> {
        // Пустая строка соответствует пустой карте
        if (string.isEmpty()) return emptyMap()
        return string.split(";").associate {
            // Each pair splits at its first comma into key and value, and a part without a comma throws.
            // When keys repeat, the last value wins.
            val (key, value) = it.split(",", limit = 2)
            key to value
        }
    }

    // Конвертирование RecognizedInfoDisplayItem в JSON-строку и обратно
    @TypeConverter
    fun fromRecognizedInfoDisplayItem(value: RecognizedInfoDisplayItem): String? {
        return try {
            Json.encodeToString(value)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun toRecognizedInfoDisplayItem(value: String): RecognizedInfoDisplayItem? {
        return try {
            Json.decodeFromString(value)
        } catch (e: Exception) {
            null
        }
    }

    // Конвертирование QrCodeMessageRequest в JSON-строку и обратно
    @TypeConverter
    fun fromQrCodeMessageRequest(value: QrCodeMessageRequest): String? {
        return try {
            Json.encodeToString(value)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun toQrCodeMessageRequest(value: String): QrCodeMessageRequest? {
        return try {
            Json.decodeFromString(value)
        } catch (e: Exception) {
            null
        }
    }

    // Конвертирование List<Int> в строку и обратно
    @TypeConverter
    fun fromIntList(list: List<Int>): String {
        // For example, [3, 10] becomes "3,10", and an empty list becomes an empty string.
        return list.joinToString(",")
    }

    @TypeConverter
    fun toIntList(string: String): List<Int> {
        // Пустая строка соответствует пустому списку
        if (string.isEmpty()) return emptyList()
        // Each part must parse as an Int, or NumberFormatException is thrown.
        return string.split(",").map { it.toInt() }
    }
}
