/*
 * Keeps a lazily Koin-injected WorkCalendarService in a singleton so that code outside Koin
 * components can obtain it.
 */
package ru.vk.doc.redux.koin

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject as koinInject

import ru.vk.doc.services.WorkCalendarService

object WorkCalendarComponent : KoinComponent {

    private val workCalendarService: WorkCalendarService by koinInject()

    fun inject(): WorkCalendarService {
        return workCalendarService
    }
}
