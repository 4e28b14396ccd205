package ru.vk.vkdoc.ui.requests.adapter

/**
 * Слушатель смены позиции при снапе
 */

interface OnSnapPositionChangeListener {
    /**
     * Вызывается, когда position изменится.
     */
    fun onSnapPositionChange(position: Int)
}
