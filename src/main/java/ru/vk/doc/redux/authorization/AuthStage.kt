/*
 * Lists the authorization stages, each carrying a lowercase string value; for example, FINISH
 * carries "finish".
 */
package ru.vk.doc.redux.authorization

/**
 * Представляет собой статус в разрезе авторизации.
 *
 * @param value Поле, хранящее символическое обозначение,
 * отвечающее этапу авторизации.
 */
enum class AuthStage(val value: String) {
    INIT("init"),
    VERIFICATION("verification"),
    FINISH("finish"),
    ERROR("error")
}
