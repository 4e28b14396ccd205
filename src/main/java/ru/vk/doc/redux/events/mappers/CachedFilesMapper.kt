/*
 * Reads cached file upload requests from a map keyed by (attributeId, path) pairs, keeping only
 * the entries whose request belongs to the given event.
 */
package ru.vk.doc.redux.events.mappers

import io.github.aakira.napier.Napier
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.events.models.CacheFileFormDataRequest

internal fun Map<Pair<String, String>, CacheFileFormDataRequest>.getCacheFileFormDataValue(
  attributeId: String, eventId: String
): List<Pair<String, String>> {
  val updatedList = buildList {
    // The index counts all map keys, not only the matches, so field indices can skip numbers:
    // matches at key positions 0 and 2 give attributes[id][0] and attributes[id][2].
    this@getCacheFileFormDataValue.keys.forEachIndexed { index, mutableEntry ->
      if (mutableEntry.first == attributeId) {
        get(mutableEntry)?.let {
          if (it.eventId == eventId) {
            // Each matching request is JSON-encoded whole as the field value.
            add(
              Pair(
                first = "attributes[$attributeId][$index]",
                second = Json.encodeToString(it)
              )
            )
          }
        }
      }
    }
  }
  return updatedList
}

internal fun Map<Pair<String, String>, CacheFileFormDataRequest>.getCachedFileId(
  attributeId: String,
  eventId: String,
  path: String
): String {
  // Stays empty when nothing matches; if several entries match, the last one in key order wins.
  var cachedFileId = ""
  this@getCachedFileId.keys.forEachIndexed { _, mutableEntry ->
    Napier.d { "[UPLOAA] @func $this getCachedFileId | mutableEntry is -> ${mutableEntry}" }
    if (mutableEntry.first == attributeId && mutableEntry.second == path) {
      this@getCachedFileId[mutableEntry]?.let {
        if (it.eventId == eventId) {
          cachedFileId = it.id
        }
      }
    }
  }

  return cachedFileId
}
