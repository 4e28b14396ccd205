/*
 * Exposes SafeClickListener as a View extension and a data-binding adapter. The JvmName sets the
 * generated class name to SafeClickListenerKt.
 */
@file:JvmName("SafeClickListenerKt")

package ru.vk.vkdoc.utils

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Установка [View.OnClickListener]
 * @param defaultInterval - Интервал клика. Если пользователь кликнет чаще defaultInterval, то клик не произойдет
 * @param onSafeClick - Выполняемое действие
 *
 * Для использования [BindingAdapter]
 */
@BindingAdapter(value = ["onSafeClickDelay", "onSafeClick"])
fun View?.setSafeOnClickListener(
    defaultInterval: Int = 1000,
    onSafeClick: (View) -> Unit
) {
    val safeClickListener = SafeClickListener(defaultInterval) {
        onSafeClick(it)
    }
    // A null receiver does nothing. Each call installs a new listener, so the click timing starts
    // over.
    this?.setOnClickListener(safeClickListener)
}
