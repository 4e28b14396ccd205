/*
 * Supplies fixed home-screen data for HomeServiceInterface with no network calls. Filters are
 * empty, creation options come from TestConstants, the logo request always fails and the avatar is
 * always the letter form. Payslips are generated afresh on each call, so their ids and months
 * change between calls while their years stay fixed.
 */
package ru.vk.doc.utils

import io.ktor.utils.io.ByteReadChannel
import kotlin.random.Random
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.data.home.AvailableFilters
import ru.vk.doc.data.home.CreateEventOptionsList
import ru.vk.doc.data.payslip.Payslip
import ru.vk.doc.data.payslip.PayslipList
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.services.HomeServiceInterface
import ru.vk.doc.utils.image.Image

class MockHomeService : HomeServiceInterface {
    override suspend fun availableFilters(
        employeeId: String?,
        companyId: String?,
        withSide: Boolean,
    ): ContentResponse<AvailableFilters> =
        ContentResponse(AvailableFilters(emptyList()))

    override suspend fun createOptions(
        eventGroup: String?,
        parentEventId: String?,
    ): ContentResponse<CreateEventOptionsList> {
        // Returns the shared TestConstants value for any event group and parent id.
        return ContentResponse(TestConstants.createOptions)
    }

    /**
     * Wraps an ErrorResponse instead of an image for any company id, so code reading this result
     * always meets the error case.
     */
    override suspend fun loadCompanyLogo(companyId: String): ContentResponse<Image> {
        return ContentResponse(ErrorResponse("no avater"))
    }

    /**
     * Always returns the letters form with the same text, whatever company id and name are passed.
     */
    override suspend fun getCompanyAvatar(companyId: String, companyName: String): CompanyAvatar {
        return CompanyAvatar.CompanyAvatarLetters("XY")
    }

    /**
     * Builds six payslips with years in the fixed order 2023, 2023, 2022, 2022, 2021, 2020; each
     * id comes from UUIDRandom and each month from Random.nextInt(0, 11), whose upper bound is
     * exclusive, so months fall in 0 to 10 and two payslips of one year may share a month.
     */
    override suspend fun getPayslipList(employeeId: String): ContentResponse<PayslipList> {
        return ContentResponse(
            PayslipList(
                listOf(
                    Payslip(
                        id = UUIDRandom(),
                        month = Random.nextInt(0, 11),
                        year = 2023,
                    ),
                    Payslip(
                        id = UUIDRandom(),
                        month = Random.nextInt(0, 11),
                        year = 2023,
                    ),
                    Payslip(
                        id = UUIDRandom(),
                        month = Random.nextInt(0, 11),
                        year = 2022,
                    ),
                    Payslip(
                        id = UUIDRandom(),
                        month = Random.nextInt(0, 11),
                        year = 2022,
                    ),
                    Payslip(
                        id = UUIDRandom(),
                        month = Random.nextInt(0, 11),
                        year = 2021,
                    ),
                    Payslip(
                        id = UUIDRandom(),
                        month = Random.nextInt(0, 11),
                        year = 2020,
                    )
                ),
            )
        )
    }

    override suspend fun getPayslipFile(payslipId: String): ContentResponse<ByteReadChannel> {
        TODO("Not yet implemented")
    }
}
