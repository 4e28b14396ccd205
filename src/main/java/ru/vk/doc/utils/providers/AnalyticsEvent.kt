/*
 * Carries one analytics event for AnalyticsProvider.record: an action name plus optional string
 * parameters. EventType lists the documented action names.
 */
package ru.vk.doc.utils.providers

/**
 * Data class representing an analytics event with an action name and optional parameters.
 *
 * @param actionName -the name of the event action, use [EventType] for documented actions
 * @param params - optional key-value pairs containing additional parameters for the event
 */
data class AnalyticsEvent(
    val actionName: String,
    val params: Map<String, String>? = null,
) {
    /**
     * actionName is a plain String, so nothing ties it to these constants. Callers pass value
     * rather than the constant name: EventSigned.value gives "eventSigned", while EventSigned.name
     * would give "EventSigned".
     */
    enum class EventType(val value: String) {
        SetCompany("setCompany"),
        EventSigned("eventSigned"),
        EventAccepted("eventAccepted"),
        PolicyAccepted("policyAccepted"),
        PolicySigned("policySigned"),
        OpenEventWithDeeplink("openEventWithDeeplink"),
        EventUploaded("eventUploaded"),
        ScreenSelected("screenSelected"),
        CreateEvent("createEvent"),
        UserRegisterInMobileApp("userRegisterInMobileApp"),
        TryRequestAppReview("tryRequestAppReview"),
        EventDeclineSigned("eventDeclineSigned"),
        ShowCompanyEventList("showCompanyEventList"),
        ChooseCompanyEventFilter("chooseCompanyEventFilter"),
        OpenEvent("openEvent"),
        UserLogout("userLogout"),
        ChangeReferer("changeReferer"),
        GetBlockedAppErrorView("getBlockedAppErrorView"),
        GetDeeplink("getDeeplink"),
        GetCertificateInitStatus("getCertificateInitStatus"),
    }
}
