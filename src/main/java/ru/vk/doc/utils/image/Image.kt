/*
 * Holds raw image bytes, plus a slot for a decoded platform image that is created later.
 */
package ru.vk.doc.utils.image

class Image(val data: ByteArray) {

    /**
     * Контейнер для хранения дампа платформо-зависимого изображения
     */
    internal var platformStoredImage: Any? = null

    override fun toString() = "Image@${hashCode()}(dataLength=${data.size})"
}
