/*
 * Loads the current user's profile and publishes the selected company and the company list to the
 * event store. Shared error handling runs first: it dispatches no-connection, 500, 503 and 401
 * errors globally and clears them from the response. If nothing remains, the function returns
 * quietly. With content, a company is taken from userPreferenceManager or defaults to the first
 * one, and the user data is then forwarded to the app store. With an error that was not cleared,
 * the error is logged and its message is shown.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.data.home.mapToDisplayItem
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.home.mapToCompanyDisplayItem
import ru.vk.doc.redux.koin.AppStoreComponent
import ru.vk.doc.utils.providers.Providers

suspend fun EventListingNetworkThunk.loadCompanyEventListing(
    dispatch: (Any) -> Unit,
) {
    val response = userService.getUserInfo()
    //Обрабатываем общие сетевые ошибки и убираем их из ответа
    val clientErrorType = ErrorType.Network
    if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
        dispatch(ErrorAction.OnPremiseConnectionError)
        response.errorResponse = null
    } else {
        response.errorResponse?.let { error ->
            when (NetworkConstants.errorMap[error.code]) {
                NetworkConstants.errorMap[500] -> {
                    if (clientErrorType == ErrorType.Event) {
                        dispatch(EventAction.SMSCountdownTimerFinish)
                        dispatch(EventAction.UpdateTemplatePreviewFile(null))
                        dispatch(
                            EventAction.SetEventFormError(
                                EventFormError(
                                    "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                    "Код ошибки: " + error.traceId
                                )
                            )
                        )
                    } else {
                        dispatch(ErrorAction.InternalServerError(error))
                    }
                    response.errorResponse = null
                }
                NetworkConstants.errorMap[503] -> {
                    dispatch(ErrorAction.ServiceUnavailable(error))
                    response.errorResponse = null
                }
                NetworkConstants.errorMap[401] -> {
                    dispatch(ErrorAction.Unauthorized(error))
                    response.errorResponse = null
                }
            }
        }
    }

    // This is reached when a handled error was cleared and no content arrived, so an error already
    // dispatched globally is neither logged nor shown a second time.
    if (null == response.content && null == response.errorResponse) return

    if (null != response.content) {
        val userResponse = (response.content ?: SuccessResponse()) as UserResponse
        // With an empty company list nothing is dispatched, including the app-store GetUserData
        // action.
        if (userResponse.companies.isNotEmpty()) {
            // Selects the company stored in the userPreferenceManager. If there is no such company,
            // the first company is selected and its ID is stored in the userPreferenceManager.
            val currentSelectedCompany = userResponse.companies.find { company ->
                company.companyId == userPreferenceManager.selectedCompanyId
            } ?: userResponse.companies.first()
            //Устанавливаем ID компании в userPreferenceManager
            userPreferenceManager.selectedCompanyId = currentSelectedCompany.companyId

            // The display item is built with the ID just written, so the stored and displayed
            // selections agree; for example, a stored ID missing from the list is replaced by the
            // first company's ID before this call.
            val companyDisplayItem = currentSelectedCompany.mapToDisplayItem(
                items = userResponse.companies,
                homeService = homeService,
                selectedCompanyId = userPreferenceManager.selectedCompanyId,
            )
            //Создаем состояние для выбранной компании.
            dispatch(
                EventAction.SetSelectedCompany(
                    selectedCompany = companyDisplayItem,
                )
            )
            //Создаем состояние для списка компаний. Для отображения в компоненте.
            dispatch(
                EventAction.SetCompaniesDisplayItems(
                    companiesDisplayItems = userResponse.companies.mapToCompanyDisplayItem(
                        selectedCompanyId = userService.selectedCompanyId,
                        homeService = homeService,
                    )
                )
            )

            // The full user response goes to the app-level store obtained from AppStoreComponent
            // rather than through the dispatch parameter, so GetUserData is handled outside the
            // event store.
            AppStoreComponent.inject().dispatch(
                AppAction.GetUserData(
                    userInfo = userResponse,
                )
            )
        }
    } else {
        // The log format is message, HTTP code and errorCode, with null printed for any missing
        // field.
        val errorMessage = "HTTP Error: ${response.errorResponse?.message} | " +
            "${response.errorResponse?.code} Code: ${response.errorResponse?.errorCode}"
        if (Platform.configuration != PlatformConfiguration.RELEASE) {
            Napier.e(errorMessage, tag = "HTTP ERROR")
        }
        Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
        response.errorResponse?.apply {
            // Because of the early return above, errorResponse is non-null in this branch, so the
            // server's message is always shown here.
            dispatch(EventAction.ShowErrorMessage(message = message))
        }
    }
}
