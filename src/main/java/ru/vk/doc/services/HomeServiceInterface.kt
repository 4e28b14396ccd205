/*
 * Sets out home data calls: payslip files and lists, event creation options, available filters,
 * and company avatars and logos. Most results are wrapped in ContentResponse, but getCompanyAvatar
 * returns a CompanyAvatar directly.
 */
package ru.vk.doc.services

import io.ktor.utils.io.ByteReadChannel
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.home.AvailableFilters
import ru.vk.doc.data.home.CreateEventOptionsList
import ru.vk.doc.data.payslip.PayslipList
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.utils.image.Image

interface HomeServiceInterface {
    /**
     * The payslip file comes back as a ByteReadChannel to be read as a stream.
     */
    suspend fun getPayslipFile(payslipId: String): ContentResponse<ByteReadChannel>

    /**
     * parentEventId is non-null here, unlike in
     * EventServiceInterface.getCreationOptionsByEventType.
     */
    suspend fun createOptions(eventGroup: String?, parentEventId: String?): ContentResponse<CreateEventOptionsList>

    suspend fun availableFilters(
        employeeId: String?,
        companyId: String?,
        withSide: Boolean = false
    ): ContentResponse<AvailableFilters> //параметры поиска (сортировка и поиск по вкладкам)

    suspend fun getCompanyAvatar(companyId: String, companyName: String): CompanyAvatar
    suspend fun getPayslipList(employeeId: String): ContentResponse<PayslipList>

    suspend fun loadCompanyLogo(companyId: String): ContentResponse<Image>
}
