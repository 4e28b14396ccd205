/*
 * Keeps images in a process-wide map keyed by string; both suspend methods switch to one dedicated
 * thread, so their map reads and writes never overlap.
 */
package ru.vk.doc.utils.image

import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

object ImageCacheManager{
    private val context = newSingleThreadContext("image_cache_manager")

    internal var storage = hashMapOf<String, Image>()

    suspend fun getImageForKey(key: String): Image? {
        return withContext(context) {
            storage[key]
        }
    }

    suspend fun storeImage(image: Image, key: String) {
        withContext(context) {
            // Storing under an existing key replaces the earlier image.
            storage[key] = image
        }
    }
}
