/*
 * Signs in through the app launched against the backend stub, finds a seeded request through
 * EventServiceInterface, then drives SyncEventStore to load and accept it. The service call runs
 * inside runBlocking because it suspends, while the store's results are awaited by polling its
 * state with AppLaunch.waitUntil. The request must be found by its type's name in the first 50
 * items for actor "0".
 */
package ru.vk.doc.redux.events.store

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.vk.doc.data.events.models.EventListRequest
import ru.vk.doc.data.events.models.EventListRequestFilters
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.utils.setAttributeWord

// The request store's workflow actions on the app's Koin graph and the stand-in.
@RunWith(RobolectricTestRunner::class)
class EventStoreTest {

    private val koin: Koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        val stub = TestBackend.start().apply { reset() }
        AppLaunch.restartPointedAt(stub)
        check(AppLaunch.waitForAppScreen(AppScreen.Authorization))
        TestBackend.signIn(stub, koin.get())
    }

    @After
    fun tearDown() {
        TestBackend.start().reset()
        stopKoin()
    }

    @Test
    fun acceptMovesTheRequestToItsNextNode() {
        val request = runBlocking {
            koin.get<EventServiceInterface>().getEventList(
                EventListRequest(Pagination(limit = 50, offset = 0), EventListRequestFilters(actor = "0"), urgentFirst = false)
            ).get().events.first { it.eventType.name == "Справка с места работы" }
        }
        val store = koin.get<SyncEventStore>()
        store.getDetailEvent(request.id)
        assertTrue(AppLaunch.waitUntil { store.state.detailEvent.event?.id == request.id })
        // single() requires exactly one node the user can act on.
        val node = store.state.detailEvent.event!!.nodes!!.single()
        assertEquals("Запрос справки", node.name)

        // The form values go through setAttributeWord before being sent, and the second map is
        // empty.
        store.acceptDocument(request.id, node.nodeId, mapOf("city" to "Москва", "copies" to "1").setAttributeWord(), emptyMap())

        assertTrue(AppLaunch.waitUntil { store.state.popupState.meta?.title == "Вы подтвердили заявку!" })
        // Acceptance shows in two places: the confirmation popup, and the current node moving to
        // the next step.
        assertTrue(AppLaunch.waitUntil { store.state.detailEvent.event?.currentNodes?.map { it.name } == listOf("Выдача справки") })
        // After acceptance no nodes are left for this user to act on.
        assertTrue(store.state.detailEvent.event!!.nodes.isNullOrEmpty())
        assertFalse(store.state.detailEvent.isLoading)
    }
}
