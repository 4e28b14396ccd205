/*
 * Builds the home screen for a Redux-style store. loadHomeViewData returns a thunk that first
 * fetches user info, then fetches filters, the policy filter count and event-creation options in
 * parallel, then the vacation creation options and payslips, dispatching HomeAction updates along
 * the way. The private helpers each turn part of those responses into display items or UI state
 * and dispatch them. Server errors become global ErrorAction dispatches, and a plain HTTP error
 * ends the load with a toast. Sections build up in a local list in the order vacation, income,
 * filters, and are dispatched together at the end, followed by the end-of-loading action.
 */
package ru.vk.doc.redux.home.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.AssignableRoles
import ru.vk.doc.data.events.models.CreateEventTypeOptions
import ru.vk.doc.data.home.AvailableFilters
import ru.vk.doc.data.home.CreateEventOptionsList
import ru.vk.doc.data.home.EmployeeResponse
import ru.vk.doc.data.home.Filter
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.data.payslip.PayslipList
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.displayItems.AssignableRolesDisplayItem
import ru.vk.doc.redux.events.displayItems.mapToDisplayItem
import ru.vk.doc.redux.home.HomeAction
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.doc.redux.home.HomeDisplayItem.HomeDisplayItemPayslipList
import ru.vk.doc.redux.home.HomeDisplayItem.HomeDisplayItemVacation
import ru.vk.doc.redux.home.SectionDisplayItem
import ru.vk.doc.redux.home.getDismissedDate
import ru.vk.doc.redux.home.makeCompanyAvatar
import ru.vk.doc.redux.home.mapToEmployeeDisplayItem
import ru.vk.doc.redux.home.mapToHomeDisplayItems
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.koin.AppThemeStoreComponent
import ru.vk.doc.redux.main.FloatingButtonState
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.services.HomeServiceInterface
import ru.vk.doc.services.PolicyServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.services.WorkCalendarInterface
import ru.vk.doc.utils.CalendarMonths
import ru.vk.doc.utils.providers.Providers

/**
 * Holds the services the home thunk calls and the scope its coroutines run in. The default scope
 * uses a SupervisorJob, so one failed load does not cancel the scope for later loads.
 */
class HomeNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    val homeService: HomeServiceInterface,
    val userService: UserInfoInterface,
    private val userPreferenceManager: UserPreferenceManager,
    val policyService: PolicyServiceInterface,
    val workCalendar: WorkCalendarInterface,
    val eventService: EventServiceInterface
) {
    /**
     * Resolved once at construction. Its current appUITheme is read on each load when the filter
     * section is mapped.
     */
    private val appThemeStore: AppThemeStore = AppThemeStoreComponent.inject()

    /**
     * Returns a thunk taking dispatch and a HomeState, and the HomeState is ignored. isRefreshing
     * picks which indicator setRefreshing toggles. The start signal is dispatched synchronously,
     * before the network work is launched, so loading state shows at once.
     */
    fun loadHomeViewData(
        isRefreshing: Boolean
    ): ((Any) -> Unit, HomeState) -> Unit = { dispatch: (Any) -> Unit, _: HomeState ->
        val displayItems = arrayListOf<SectionDisplayItem<HomeDisplayItem>>()
        setRefreshing(RefreshState.START, isRefreshing, dispatch)
        networkScope.launch {
            // User info is fetched first because every later request needs the selected employee
            // id derived from it.
            val networkResponseUserInfo = userService.getUserInfo()
            var userInfo: UserResponse? = null
            // Known server failures are turned into global error actions and cleared from the response
            val errorType = ErrorType.Network
            // A lost on-premise connection is reported globally and its error is cleared. With no
            // content, the response then fails the check below and the load stops with only the
            // end-of-loading action.
            if (networkResponseUserInfo.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                dispatch(ErrorAction.OnPremiseConnectionError)
                networkResponseUserInfo.errorResponse = null
            } else {
                networkResponseUserInfo.errorResponse?.let { errorResponse ->
                    val errorName = NetworkConstants.errorMap[errorResponse.code]
                    // Codes are compared through their names in NetworkConstants.errorMap. Any
                    // error whose mapped name equals that of 500, 503 or 401 takes that branch,
                    // and other errors keep errorResponse and reach the toast path below.
                    if (errorName == NetworkConstants.errorMap[500]) {
                        if (errorType == ErrorType.Event) {
                            dispatch(EventAction.SMSCountdownTimerFinish)
                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                            dispatch(
                                EventAction.SetEventFormError(
                                    EventFormError(
                                        "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                        "Код ошибки: ${errorResponse.traceId}"
                                    )
                                )
                            )
                        } else {
                            dispatch(ErrorAction.InternalServerError(errorResponse))
                        }
                        // Clearing the error after dispatching keeps the toast path below from
                        // reporting the same failure a second time.
                        networkResponseUserInfo.errorResponse = null
                    } else if (errorName == NetworkConstants.errorMap[503]) {
                        dispatch(ErrorAction.ServiceUnavailable(errorResponse))
                        networkResponseUserInfo.errorResponse = null
                    } else if (errorName == NetworkConstants.errorMap[401]) {
                        dispatch(ErrorAction.Unauthorized(errorResponse))
                        networkResponseUserInfo.errorResponse = null
                    }
                }
            }
            // Only content, or an error left over from the mapping above, lets the load continue.
            if (networkResponseUserInfo.content != null || networkResponseUserInfo.errorResponse != null) {
                if (networkResponseUserInfo.content != null) {
                    val response = (networkResponseUserInfo.content ?: SuccessResponse()) as UserResponse
                    // Later code relies on at least one employee, for example employees.first().
                    // An empty list therefore shows a blocking error and ends the load.
                    if (response.employees.isEmpty()) {
                        dispatch(ErrorAction.BlockingError("Сервис недоступен", "Обратитесь в отдел кадров вашей компании"))
                        return@launch
                    }
                    userInfo = response
                } else {
                    val error =
                        "HTTP Error: ${networkResponseUserInfo.errorResponse?.message} | ${networkResponseUserInfo.errorResponse?.code} Code: ${networkResponseUserInfo.errorResponse?.errorCode}"
                    // The error is logged locally only outside release builds. It is sent to the
                    // crash reporter whenever one is set.
                    if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(error, tag = "HTTP ERROR")
                    Providers.crashReporter?.logEvent("HTTP Error", error)
                    networkResponseUserInfo.errorResponse?.let { errorResponse ->
                        dispatch(
                            ErrorAction.ToastError(errorResponse.message)
                        )
                        // Ends the load after the toast and the end-of-loading action, so no
                        // sections are dispatched.
                        setRefreshing(RefreshState.END, isRefreshing, dispatch)
                        return@launch
                    }
                }
                if (userInfo != null) {
                    // A stored employee id wins while it matches a current employee; otherwise the
                    // first employee's id is used, and the chosen id is stored.
                    val selectedEmployeeId = userInfo.employees.firstOrNull { it.id == userService.selectedEmployeeId }?.id ?: userInfo.employees.firstOrNull()?.id
                    selectedEmployeeId?.let {
                        userService.selectedEmployeeId = it
                    }
                    // Company selection applies only to users with a company side. The stored
                    // company is kept if it is still listed; otherwise the first company is
                    // stored. Example: stored c2 with companies [c1, c3] stores c1.
                    if (userInfo.hasCompanySide && userInfo.companies.isNotEmpty()) {
                        val selectedId = userService.selectedCompanyId
                        val companyId = userInfo.companies.find {
                            it.companyId == selectedId
                        }?.companyId ?: userInfo.companies.firstOrNull()?.companyId
                        companyId?.let {
                            userService.selectedCompanyId = it
                        }
                    }
                    dispatch(HomeAction.UpdateUserInfo(userResponse = userInfo))
                    val selectedEmployee =
                        userInfo.employees.firstOrNull { it.id == selectedEmployeeId } ?: userInfo.employees.first()
                    updateCompaniesDisplayItems(dispatch, selectedEmployeeId, userInfo)
                    updateUserInfo(userInfo, selectedEmployee, dispatch)
                    // coroutineScope makes the requests below children of this coroutine and waits
                    // for all of them. A return@coroutineScope skips everything after it in this
                    // block, including the final SetDisplayItems.
                    coroutineScope {
                        // Results are matched by runtime type below, not by position. The policy
                        // filter count is awaited and its errors are handled, but its content
                        // matches no branch and is not kept.
                        val deferredList = arrayListOf<Deferred<ContentResponse<out Any?>>>()
                        deferredList.add(async { homeService.availableFilters(selectedEmployeeId, null) })
                        deferredList.add(
                            async {
                                policyService.getPolicyFilterCount(employeeId = selectedEmployeeId)
                            }
                        )
                        deferredList.add(async { homeService.createOptions(null, null) })
                        // awaitAll waits for all three requests. If one throws, the scope cancels
                        // the others and the exception leaves coroutineScope.
                        val deferredResponse: List<ContentResponse<out Any?>> = deferredList.awaitAll()
                        val availableFilters = arrayListOf<Filter>()
                        // Stays empty unless a CreateEventOptionsList arrives. With null options,
                        // the floating button is hidden and no event type name is found.
                        var createOptions = CreateEventOptionsList(null, null)
                        for (index in deferredResponse.indices) {
                            val networkResponse = deferredResponse[index]
                            val responseErrorType = ErrorType.Network
                            // Each response gets the same mapping as user info. A 500, 503 or 401
                            // dispatches its global error and then counts as an empty response.
                            if (networkResponse.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                                dispatch(ErrorAction.OnPremiseConnectionError)
                                networkResponse.errorResponse = null
                            } else {
                                networkResponse.errorResponse?.let { errorResponse ->
                                    val errorName = NetworkConstants.errorMap[errorResponse.code]
                                    if (errorName == NetworkConstants.errorMap[500]) {
                                        if (responseErrorType == ErrorType.Event) {
                                            dispatch(EventAction.SMSCountdownTimerFinish)
                                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                            dispatch(
                                                EventAction.SetEventFormError(
                                                    EventFormError(
                                                        "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                                        "Код ошибки: ${errorResponse.traceId}"
                                                    )
                                                )
                                            )
                                        } else {
                                            dispatch(ErrorAction.InternalServerError(errorResponse))
                                        }
                                        networkResponse.errorResponse = null
                                    } else if (errorName == NetworkConstants.errorMap[503]) {
                                        dispatch(ErrorAction.ServiceUnavailable(errorResponse))
                                        networkResponse.errorResponse = null
                                    } else if (errorName == NetworkConstants.errorMap[401]) {
                                        dispatch(ErrorAction.Unauthorized(errorResponse))
                                        networkResponse.errorResponse = null
                                    }
                                }
                            }
                            // The first response with neither content nor error ends the block, so
                            // later responses in the list are not examined.
                            if (deferredResponse[index].content != null || deferredResponse[index].errorResponse != null) {
                                if (deferredResponse[index].content != null) {
                                    val response = deferredResponse[index].content ?: SuccessResponse()
                                    when (response) {
                                        is AvailableFilters -> {
                                            availableFilters.addAll(response.filters.filterNotNull())
                                        }
                                        is CreateEventOptionsList -> {
                                            createOptions = response
                                        }
                                    }
                                } else {
                                    val error =
                                        "HTTP Error: ${deferredResponse[index].errorResponse?.message} | ${deferredResponse[index].errorResponse?.code} Code: ${deferredResponse[index].errorResponse?.errorCode}"
                                    if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(
                                        error,
                                        tag = "HTTP ERROR"
                                    )
                                    Providers.crashReporter?.logEvent("HTTP Error", error)
                                    deferredResponse[index].errorResponse?.let { errorResponse ->
                                        dispatch(
                                            ErrorAction.ToastError(errorResponse.message)
                                        )
                                        // The first plain HTTP error ends the block after its
                                        // toast, and results gathered from earlier responses are
                                        // dropped.
                                        setRefreshing(RefreshState.END, isRefreshing, dispatch)
                                        return@coroutineScope
                                    }
                                }
                            } else {
                                setRefreshing(RefreshState.END, isRefreshing, dispatch)
                                return@coroutineScope
                            }
                        }
                        // The work calendar for the current local year runs in its own child.
                        // Section building does not wait for it, but coroutineScope does before it
                        // returns.
                        launch {
                            workCalendar.processWorkCalendarWithYear(
                                Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year
                            )
                        }
                        // The user service resolves the selected employee's entry from
                        // createOptions; its vacation rule supplies the event type.
                        val employeeWithLinkedRule =
                            userService.getSelectedEmployeeByCreateOptions(createEventOptionsList = createOptions)
                        // Empty roles are the default when there is no event type or the options
                        // request yields nothing. That makes assignRolesItem null later.
                        var assignRolesOptions = CreateEventTypeOptions(
                            assignableRoles = AssignableRoles(required = emptyList(), optional = emptyList()),
                        )
                        val eventTypeId = employeeWithLinkedRule?.vacation?.eventTypeId
                        eventTypeId?.let {
                            val networkResponse = eventService.getCreationOptionsByEventType(eventTypeId, null)
                            // A value from safe replaces the defaults. Otherwise the empty
                            // defaults stay, and no error is dispatched.
                            networkResponse.safe?.let { options ->
                                assignRolesOptions = options
                            }
                        }
                        val vacationDisplayItem = makeVacationDisplayItems(eventTypeId, selectedEmployee, createOptions, assignRolesOptions)
                        vacationDisplayItem?.let {
                            displayItems.add(vacationDisplayItem)
                        }
                        // Payslips are requested only when the selected employee may view them.
                        // The async is awaited at once, so this request runs sequentially.
                        if (selectedEmployee.permissions.viewPayslips) {
                            val networkResponsePayslips =
                                async { homeService.getPayslipList(employeeId = selectedEmployeeId ?: "").safe }
                            val payslips = networkResponsePayslips.await()
                            // With no payslip result, the income section is omitted and
                            // SetPayslips is not dispatched.
                            payslips?.let { list ->
                                val map = makePayslipsMap(list)
                                displayItems.add(makePayslipDisplayItem(map))
                                dispatch(HomeAction.SetPayslips(map))
                            }
                        }
                        updateFloatingButtonState(dispatch, createOptions, selectedEmployeeId)
                        checkOnboarding(dispatch)
                        // The filter section is always added, and it always comes after the
                        // optional vacation and income sections.
                        displayItems.add(
                            availableFilters.mapToHomeDisplayItems(
                                appThemeStore.state.appUITheme
                            )
                        )
                        // toList passes a read-only copy rather than the mutable list built here.
                        dispatch(HomeAction.SetDisplayItems(displayItems = displayItems.toList()))
                        setRefreshing(RefreshState.END, isRefreshing, dispatch)
                    }
                }
            } else {
                setRefreshing(RefreshState.END, isRefreshing, dispatch)
            }
        }
    }

    /**
     * Publishes the employees, mapped with the selected id, as company display items. It then
     * reports the selected employee id for analytics. Each part is skipped when its input is null.
     */
    fun updateCompaniesDisplayItems(
        dispatch: (Any) -> Unit,
        selectedEmployeeId: String?,
        userInfo: UserResponse?
    ) {
        userInfo?.let {
            val companies = userInfo.employees.mapToEmployeeDisplayItem(selectedEmployeeId, homeService)
            dispatch(HomeAction.SetEmployeesDisplayItems(companies))
        }
        selectedEmployeeId?.let {
            dispatch(AnalyticsAction.TrackCompany(companyId = it))
        }
    }

    /**
     * START shows and END hides the indicator that matches the request: SetRefresh for
     * pull-to-refresh, SkeletonStateChange otherwise. Example: END with isRefreshing false
     * dispatches SkeletonStateChange(false).
     */
    private fun setRefreshing(refreshState: RefreshState, isRefreshing: Boolean, dispatch: (Any) -> Unit) {
        if (isRefreshing) {
            dispatch(HomeAction.SetRefresh(refreshState == RefreshState.START))
        } else {
            dispatch(HomeAction.SkeletonStateChange(refreshState == RefreshState.START))
        }
    }

    private fun updateUserInfo(
        userInfo: UserResponse,
        selectedEmployee: EmployeeResponse,
        dispatch: (Any) -> Unit
    ) {
        val fullName = "${userInfo.firstName} ${userInfo.lastName}"
        // loadHomeViewData, the only caller here, has already returned on an empty employee list
        // before calling this.
        if (userInfo.employees.isEmpty()) {
            dispatch(ErrorAction.ToastError("Отсутствует информация о сотруднике"))
            return
        }
        val companyId = selectedEmployee.company.id
        // The subtitle is set only when dismissedAt is present and getDismissedDate returns a
        // value; otherwise it is null.
        val subtitle = selectedEmployee.dismissedAt?.getDismissedDate()?.let { "Дата увольнения $it" }
        dispatch(HomeAction.SetUserInfo(userFullName = fullName, dismissalText = subtitle))
        // The badge sums active events of the other employees only. Example: A has 2, B has 3 and
        // C has 0, and with A selected the badge is 3.
        val activeEventsCount = userInfo.employees.filter { it.id != selectedEmployee.id }.sumBy { it.activeEventsCount }
        dispatch(HomeAction.SetCompanyBadgeCount(activeEventsCount))
        val imageResource = selectedEmployee.company.makeCompanyAvatar(homeService)
        dispatch(HomeAction.SetEmployee(companyId, imageResource))
    }

    /**
     * Chooses the vacation section from two inputs: vacationDays, known only when
     * importVacationDays is set, and eventTypeId, present when in-app requests exist. It returns
     * null when both are absent or the employee is dismissed.
     */
    private fun makeVacationDisplayItems(
        eventTypeId: String?,
        selectedEmployee: EmployeeResponse,
        createOptions: CreateEventOptionsList,
        assignRolesOptions: CreateEventTypeOptions,
    ): SectionDisplayItem<HomeDisplayItem>? {
        // Resolves the employee from the same createOptions the caller used, so the event type
        // name belongs to the employee that supplied eventTypeId.
        val selectedEmployeeByCreateEventOptions = userService.getSelectedEmployeeByCreateOptions(createOptions)
        val hasVacationDays = selectedEmployee.importVacationDays
        // With no matching option, the name is an empty string rather than null.
        val eventTypeName =
            createOptions.options?.find { it.eventTypeId == eventTypeId && it.employeeId == selectedEmployeeByCreateEventOptions?.id }?.eventTypeName
                ?: ""
        val vacationDays = if (hasVacationDays) selectedEmployee.vacationDays else null
        // Role display data is built only when at least one required or optional role exists.
        val assignRolesItem: AssignableRolesDisplayItem? =
            if (assignRolesOptions.assignableRoles.required.isEmpty() && assignRolesOptions.assignableRoles.optional.isEmpty()) {
                null
            } else {
                assignRolesOptions.assignableRoles.mapToDisplayItem()
            }
        // An empty eventTypeId counts as absent, here and in every branch below.
        if (vacationDays == null && eventTypeId.isNullOrEmpty()) return null
        if (selectedEmployee.dismissedAt.isNullOrEmpty()) {
            var isHidden = false
            // Cases: known days with a type give the create label with the button enabled, but
            // zero days disable it with a no-days label. Known days without a type disable it with
            // a not-in-app label. No days with a type give the create label, enabled. Example:
            // vacationDays 0 with a type gives buttonDisabled true.
            var label: String =
                if (vacationDays != null && !eventTypeId.isNullOrEmpty()) "Создать заявку \nна отпуск " else ""
            if (vacationDays == 0 && !eventTypeId.isNullOrEmpty()) {
                label = "Нет дней отпуска \nчтобы подать заявку 😔"
                isHidden = true
            }
            if (vacationDays != null && eventTypeId.isNullOrEmpty()) {
                label = "Заявление на отпуск подается не в приложении 😔"
                isHidden = true
            }
            if (vacationDays == null && !eventTypeId.isNullOrEmpty()) {
                label = "Создать заявку \nна отпуск "
            }
            return SectionDisplayItem(
                header = "Отпуск",
                items = listOf(
                    HomeDisplayItemVacation(
                        vacationDays = vacationDays,
                        vacationTitle = label,
                        vacationEventTypeId = eventTypeId,
                        eventTypeTitle = eventTypeName,
                        isDisabled = isHidden,
                        assignRolesDisplayItem = assignRolesItem
                    )
                )
            )
        }
        // A dismissed employee gets no vacation section, even when days or a type are known.
        return null
    }

    private fun updateFloatingButtonState(
        dispatch: (Any) -> Unit,
        createOption: CreateEventOptionsList,
        selectedEmployee: String?
    ) {
        // The floating button shows only when the create options contain an entry whose employeeId
        // equals the selected id. Null options hide it.
        val empFound = createOption.options?.any { it.employeeId == selectedEmployee } ?: false
        dispatch(
            HomeAction.UpdateFloatingButtonState(
                if (empFound) FloatingButtonState.FLOATING else FloatingButtonState.HIDDEN
            )
        )
    }

    /**
     * Wraps the year-to-months map in an income section holding a single payslip list item.
     */
    private fun makePayslipDisplayItem(
        payslipList: Map<Int, List<HomeDisplayItemPayslipList.PayslipDisplayItem>>,
    ): SectionDisplayItem<HomeDisplayItem> {
        return SectionDisplayItem(
            header = "Доходы",
            items = listOf(HomeDisplayItemPayslipList(payslipMap = payslipList.toMap()))
        )
    }

    /**
     * Groups payslips by year. Each year with at least one payslip gets an entry for every name in
     * CalendarMonths.months, numbered from 1, holding the payslip with that month number or null.
     * Example: payslips for months 3 and 5 of year Y give key Y with only entries 3 and 5 filled.
     */
    private fun makePayslipsMap(payslipList: PayslipList): Map<Int, List<HomeDisplayItemPayslipList.PayslipDisplayItem>> {
        val allMonths = CalendarMonths.months
        val map = payslipList.payslips.groupBy { it.year }
        return map.keys.associate { year ->
            year to allMonths.mapIndexed { index, month ->
                HomeDisplayItemPayslipList.PayslipDisplayItem(
                    month = index + 1,
                    monthName = month,
                    payslip = map[year]?.find { it.month == index + 1 }
                )
            }
        }
    }

    /**
     * Shows company-side onboarding at most once. The preference is set before the dispatch, so
     * later loads skip the onboarding while the flag stays true.
     */
    private fun checkOnboarding(dispatch: (Any) -> Unit) {
        if (userService.companySide
            && !userPreferenceManager.showCompanySideOnboarding
        ) {
            userPreferenceManager.showCompanySideOnboarding = true
            dispatch(HomeAction.ShowCompanyOnboarding)
        }
    }
}
