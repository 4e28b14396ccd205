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
     * The single employee uses this id, and the first event option and the policy reuse it as their
     * employee id.
     */
    const val employeeId = "9ac53267-abfa-42d4-ac7b-76078098431a"

    /**
     * Nested as one company holding one employee, whose GROUP event type contains a single ITEM.
     * The first option shares employeeId, while the second option's employee id and both event
     * type ids come from UUIDRandom().
     */
    val createOptions = CreateEventOptionsList(
        items = listOf(
            CreateEventItem(
                companyName = "Company",
                employees = listOf(
                    Employee(
                        id = employeeId,
                        personnelNumber = "",
                        name = "",
                        eventTypes = listOf(
                            EventTypeGroup(
                                id = "1",
                                label = "Отпуск",
                                type = EventCollectionType.GROUP,
                                items = listOf(
                                    EventTypeItem(
                                        id = "2",
                                        name = "Заявление",
                                        type = EventCollectionType.ITEM
                                    )
                                )
                            )
                        ),
                        vacation = EmployeeVacation()
                    )
                )
            )
        ),
        options = listOf(
            EventOptions(
                employeeId = employeeId,
                eventTypeId = UUIDRandom(),
                eventTypeName = "Заявление"
            ),
            EventOptions(
                employeeId = UUIDRandom(),
                eventTypeId = UUIDRandom(),
                eventTypeName = "Заявление №2"
            )
        )
    )

    /**
     * A policy of the employee, not accepted yet, to sign with KONTUR, shown with a badge. Its
     * status is IN_PROGRESS and its name is an empty string.
     */
    val policy = PolicyListMapper.PolicyListDisplayItem(
        accepted = false,
        company = PolicyCompanyResponse(
            companyId = UUIDRandom(),
            name = "TestCompany"
        ),
        employeeId = employeeId,
        policyVersionId = UUIDRandom(),
        policyId = UUIDRandom(),
        name = "",
        status = PolicyStatus.IN_PROGRESS,
        signatureType = PolicySignatureType.KONTUR,
        isShowBadge = true,
        description = "LNA"
    )
}
