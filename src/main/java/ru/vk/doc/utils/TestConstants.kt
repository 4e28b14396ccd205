/*
 * Fixed test data: one employee with a single vacation event group, two division event options,
 * and one in-progress policy display item.
 */
package ru.vk.doc.utils

import ru.vk.doc.data.events.models.EventCollectionType
import ru.vk.doc.data.events.models.EventTypeGroup
import ru.vk.doc.data.events.models.EventTypeItem
import ru.vk.doc.data.events.models.policy.PolicyCompanyResponse
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.events.models.policy.PolicyStatus
import ru.vk.doc.data.home.CreateEventItem
import ru.vk.doc.data.home.CreateEventOptionsList
import ru.vk.doc.data.home.Employee
import ru.vk.doc.data.home.EmployeeVacation
import ru.vk.doc.data.home.EventOptions
import ru.vk.doc.redux.events.mappers.PolicyListMapper

/**
 * Being an object, its vals are built once on first access, so each UUIDRandom() result stays the
 * same for the whole process.
 */
object TestConstants {
    /**
     * The single employee uses this id, and the first division event option reuses it as its own
     * id.
     */
    const val employeeId = "9ac53267-abfa-42d4-ac7b-76078098431a"

    /**
     * Nested as one company holding one employee, whose GROUP event type contains a single ITEM.
     * The first division option shares employeeId, while the second option's id and both
     * collection ids come from UUIDRandom().
     */
    val createOptions = CreateEventOptionsList(
        employees = listOf(
            CreateEventItem(
                companyName = "Company",
                employees = listOf(
                    Employee(
                        id = employeeId,
                        lastName = "",
                        firstName = "",
                        eventTypes = listOf(
                            EventTypeGroup(
                                id = "1",
                                name = "Отпуск",
                                collectionType = EventCollectionType.GROUP,
                                items = listOf(
                                    EventTypeItem(
                                        id = "2",
                                        name = "Заявление",
                                        collectionType = EventCollectionType.ITEM
                                    )
                                )
                            )
                        ),
                        vacationReservation = EmployeeVacation()
                    )
                )
            )
        ),
        divizionEventTypes = listOf(
            EventOptions(
                id = employeeId,
                collectionId = UUIDRandom(),
                name = "Заявление"
            ),
            EventOptions(
                id = UUIDRandom(),
                collectionId = UUIDRandom(),
                name = "Заявление №2"
            )
        )
    )

    /**
     * A policy the user can sign with KONTUR but cannot view. Its status is IN_PROGRESS, and its
     * name and image URL are empty strings.
     */
    val policy = PolicyListMapper.PolicyListDisplayItem(
        isViewEnabled =  false,
        policyCompany = PolicyCompanyResponse(
            id = UUIDRandom(),
            name = "TestCompany"
        ),
        imageUrl = "",
        policyDivisionId = UUIDRandom(),
        policyId = UUIDRandom(),
        policyName = "",
        policyStatus = PolicyStatus.IN_PROGRESS,
        signatureType = PolicySignatureType.KONTUR,
        canSign = true,
        policySubject = "LNA"
    )
}
