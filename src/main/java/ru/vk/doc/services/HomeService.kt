/*
 * Wraps NetworkClient calls for the home screen: event filters, event creation options, payslip
 * lists and files, and company logos. Each method builds query parameters and headers from its
 * arguments and returns the client's ContentResponse, except the logo download, which becomes an
 * Image. getCompanyAvatar goes through getAvatar, which checks ImageCacheManager by company id
 * before downloading. It falls back to letters from the company name when no image comes back.
 */
package ru.vk.doc.services

import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.headersOf
import io.ktor.http.parametersOf
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.home.AvailableFilters
import ru.vk.doc.data.home.CreateEventOptionsList
import ru.vk.doc.data.payslip.PayslipList
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.utils.extensions.getShortCompanyName
import ru.vk.doc.utils.image.Image
import ru.vk.doc.utils.image.ImageCacheManager

class HomeService(
    private val networkClient: NetworkClient
) : HomeServiceInterface {

    companion object Urls {
        const val AVAILABLE_FILTER = "/event/available_filters"
        const val CREATE_OPTIONS = "/event/create_options"
        const val EVENT_LIST = "/event/list"
        const val PAYSLIPS = "/payslip"

        const val MAIN_PAGE_EMPLOYEE_PARAMETER_NAME = "main_page_employee"
        const val COMPANY_ID = "company_id"
        const val EVENT_TYPE_GROUP_PARAMETER_NAME = "event_type_group"
        const val PARENT_EVENT_ID = "parent_event_id"
        const val PAYSLIP_EMPLOYEE_PARAMETER_NAME = "employee_id"

        /**
         * For example, payslip id "42" gives "/payslip/42/file".
         */
        fun generatePayslipFilePath(payslipId: String): String = "${PAYSLIPS}/${payslipId}/file"
        fun companyLogoPath(identifier: String): String = "/company/${identifier}/logo"
    }

    override suspend fun availableFilters(
        employeeId: String?,
        companyId: String?,
        withSide: Boolean
    ): ContentResponse<AvailableFilters> {
        val parameters = Parameters.build {
            // The employee id wins when both ids are given, and the company id is sent only when
            // the employee id is null. For example, ("e1", "c1") sends just main_page_employee=e1,
            // while (null, null) sends no parameter at all.
            if (employeeId != null) {
                set(MAIN_PAGE_EMPLOYEE_PARAMETER_NAME, employeeId)
            } else if (companyId != null) {
                set(COMPANY_ID, companyId)
            }
        }
        // Follows the same choice as the parameters. It is "employee" whenever employeeId is set,
        // and otherwise "company", even when both ids are null.
        val side = if (employeeId != null) "employee" else "company"
        val additionalHeaders: Headers = headersOf("X-Side", side)
        return networkClient.getData<AvailableFilters>(AVAILABLE_FILTER, parameters = parameters, headers = additionalHeaders)
    }

    override suspend fun createOptions(
        eventGroup: String?,
        parentEventId: String?
    ): ContentResponse<CreateEventOptionsList> {
        val parameters = Parameters.build {
            // Each filter is added on its own and skipped when null, so two nulls send an empty
            // query.
            if (eventGroup != null) {
                set(EVENT_TYPE_GROUP_PARAMETER_NAME, eventGroup)
            }
            if (parentEventId != null) {
                set(PARENT_EVENT_ID, parentEventId)
            }
        }

        val additionalHeaders: Headers = headersOf(
            "X-Side" , "employee"
        )

        return networkClient.getData<CreateEventOptionsList>(CREATE_OPTIONS, parameters = parameters, headers = additionalHeaders)
    }

    /**
     * The whole channel is read into a byte array to build the Image. Side is null here, while the
     * payslip download passes "employee".
     */
    override suspend fun loadCompanyLogo(companyId: String): ContentResponse<Image> =
        networkClient.downloadFile(
            path = companyLogoPath(companyId), httpMethod = HttpMethod.Get,
            userRole = null, headers = Headers.Empty, progressBlock = null
        )
            .map { inputStream -> Image(inputStream.toByteArray()) }

    /**
     * A null from getAvatar, meaning no cached or downloaded logo, switches to the letter avatar
     * built from companyName.
     */
    override suspend fun getCompanyAvatar(companyId: String, companyName: String): CompanyAvatar {
        val avatar = getAvatar(companyId)

        return if (avatar != null) {
            CompanyAvatar.CompanyAvatarImage(avatar)
        } else {
            CompanyAvatar.CompanyAvatarLetters(companyName.getShortCompanyName())
        }
    }

    override suspend fun getPayslipList(employeeId: String): ContentResponse<PayslipList> =
        networkClient.getData<PayslipList>(
            PAYSLIPS,
            parameters = parametersOf(PAYSLIP_EMPLOYEE_PARAMETER_NAME, employeeId),
            headers = Headers.Empty
        )

    /**
     * The channel is returned unread, so the caller consumes the file body.
     */
    override suspend fun getPayslipFile(payslipId: String): ContentResponse<ByteReadChannel> =
        networkClient.downloadFile(
            path = generatePayslipFilePath(payslipId), httpMethod = HttpMethod.Get,
            userRole = "employee", headers = Headers.Empty, progressBlock = null
        )

    // Cached logo first; otherwise download it and store it in the cache.
    private suspend fun getAvatar(companyId: String): Image? =
        ImageCacheManager.getImageForKey(companyId) ?:
        loadCompanyLogo(companyId).safe?.let { loadedImage ->
            ImageCacheManager.storeImage(loadedImage, companyId)
            // The freshly downloaded image is returned after it is cached. The first call and
            // later cache hits therefore give the same kind of result.
            loadedImage
        }
}
