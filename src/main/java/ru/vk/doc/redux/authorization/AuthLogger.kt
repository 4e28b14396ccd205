package ru.vk.doc.redux.authorization

import ru.vk.doc.redux.common.logger.ReduxLogger

/**
 * Класс для логирования
 * взаимодействия
 * редьюсера с действиями.
 */
class AuthLogger : ReduxLogger<AuthState>
