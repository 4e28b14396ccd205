package ru.vk.doc.redux.authorization

import ru.vk.doc.data.auth.AuthInstance

/**
 * Объект с данными для дефолтного экрана авторизации.
 *
 * @param defaultItem Дефолтный вид авторизации
 * @param additionalInstances Список всех доступных видов авторизации. Поле может быть
 * пустым или содержать как один, так и несколько типов.
 */
data class AuthInstanceDisplayItem(
    val defaultItem: AuthInstance? = null,
    val additionalInstances: List<AuthInstance> = emptyList(),
) {
    /**
     * Метод, возвращающий истину, когда у
     * пользователя имеется более одного типа
     * дополнительной авторизации. Возвращение истины позволяет
     * пользователю выбрать необходимый ему
     * метод аутентификации.
     *
     * @return Булево, сигнализирующее об отображении
     * списка дополнительных видов авторизации.
     */
    val isShowAdditionalAuthList: Boolean
        get() = additionalInstances.size > 1
}
