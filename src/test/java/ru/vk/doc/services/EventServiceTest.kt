/*
 * Starts Koin by hand with TestBackend's platform module plus the app's core, networkClients and
 * services modules, points the app at the backend stub, signs in and sets the user role to
 * employee before taking EventServiceInterface. The page helper wraps the suspending getEventList
 * in runBlocking with a page size of 5 and actor "2", and the tests compare pages, details and a
 * newly created request. The last test decodes JSON directly and uses no backend.
 */
package ru.vk.doc.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.AttributeWithLabelObject
import ru.vk.doc.data.events.models.EventListRequest
import ru.vk.doc.data.events.models.EventListRequestFilters
import ru.vk.doc.data.events.models.LabelObject
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.testing.TestBackend
import ru.vk.doc.utils.core
import ru.vk.doc.utils.networkClients
import ru.vk.doc.utils.services

// The employee's requests through EventService as initKoin's modules build it, against the stand-in
// (other tests add requests to it, so no exact counts; the seeded data is put back after each test).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventServiceTest {

    private lateinit var koin: Koin
    private lateinit var events: EventServiceInterface

    @Before
    fun setUp() {
        val stub = TestBackend.start()
        koin = startKoin {
            modules(TestBackend.platformModule(ApplicationProvider.getApplicationContext()), core, networkClients, services)
        }.koin
        // The app is pointed at the stub before signIn so the sign-in requests reach it.
        TestBackend.pointAppAt(stub, koin.get())
        TestBackend.signIn(stub, koin.get())
        koin.get<UserPreferenceManager>().currentUserRole = "employee"
        events = koin.get()
    }

    @After
    fun tearDown() {
        TestBackend.start().reset()
        stopKoin()
    }

    private fun page(offset: Int) = runBlocking {
        events.getEventList(EventListRequest(Pagination(limit = 5, offset = offset), EventListRequestFilters(actor = "2"), urgentFirst = false)).get()
    }

    @Test
    fun `the employee's request list loads page by page`() {
        val first = page(0)
        val second = page(5)
        // More than 5 requests are needed for the second page to hold anything.
        assertTrue(first.totalCount > 5)
        assertEquals(5, first.events.size)
        // The second page holds at most 5, or what is left after the first 5: with 7 requests in
        // total it holds 2.
        assertEquals(minOf(5L, first.totalCount - 5), second.events.size.toLong())
        // No id appears on both pages, so the offsets do not overlap.
        assertTrue(first.events.map { it.id }.intersect(second.events.map { it.id }.toSet()).isEmpty())
    }

    @Test
    fun `a request's detail loads`() = runBlocking {
        val item = page(0).events.first()
        val detail = events.getDetailEvent(item.id).get()
        assertEquals(item.id, detail.id)
        assertEquals(item.eventType.name, detail.eventType.name)
        // Checks the seeded employee's first name in the detail.
        assertEquals("Иван", detail.employee?.firstName)
    }

    @Test
    fun `a created request appears in the list and opens`() = runBlocking {
        // The selected employee is set before creating the request, which is made with the type id
        // and two nulls.
        koin.get<UserPreferenceManager>().selectedEmployeeId = "employee-1"
        val created = events.createNewEvent("type-reference", null, null).get().eventId

        // The new request is first on page 0, so the list shows the newest requests first.
        assertEquals(created, page(0).events.first().id)
        assertEquals("Справка с места работы", events.getDetailEvent(created).get().eventType.name)
    }

    @Test
    fun `an attribute holding one label object decodes`() {
        // ignoreUnknownKeys lets fields the model does not declare pass without failing the
        // decode.
        val attribute = Json { ignoreUnknownKeys = true }.decodeFromString<Attribute>(
            """{"id":"manager","type":"employee","name":"Руководитель","value":{"value":"employee-2","label":"Петров Пётр"}}"""
        )
        // The decoded Attribute must be the AttributeWithLabelObject subtype, with the nested
        // object read as a LabelObject.
        assertEquals(LabelObject("employee-2", "Петров Пётр"), (attribute as AttributeWithLabelObject).value)
    }
}
