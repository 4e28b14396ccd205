/*
 * Defines the analytics actions that travel through the app's redux flow as UIAction values. Each
 * subtype overrides eventName with a default taken from AnalyticsEvent.EventType, so callers
 * usually supply only the payload fields such as role, id or filter. A handler can match
 * exhaustively on the sealed hierarchy and read eventName without knowing the concrete subtype.
 */
package ru.vk.doc.redux.common.actions

import ru.vk.doc.data.home.CertificateStatus
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.utils.providers.AnalyticsEvent
import ru.vk.doc.utils.providers.CompanyEventFilterType

/**
 * Sealed, so every kind of analytics action is listed here and a when over AnalyticsAction needs
 * no else branch.
 */
sealed class AnalyticsAction : UIAction {

    /**
     * Action for Analytics module action
     */
    open val eventName: String = ""

    /**
     * A singleton with no payload, so every dispatch of it is the same instance and compares
     * equal.
     */
    object Flush : AnalyticsAction()

    /**
     * Carries only the id and no event name of its own.
     */
    data class SetUserId(
        val id: String
    ) : AnalyticsAction()

    data class EventSigned(
        override val eventName: String = AnalyticsEvent.EventType.EventSigned.value
    ) : AnalyticsAction()

    data class EventDeclineSigned(
        override val eventName: String = AnalyticsEvent.EventType.EventDeclineSigned.value
    ) : AnalyticsAction()

    /**
     * Because eventName is a constructor parameter with a default, a caller can still pass another
     * name, and data-class equality compares both eventName and userRole.
     */
    data class EventAccepted(
        override val eventName: String = AnalyticsEvent.EventType.EventAccepted.value,
        val userRole: String
    ) : AnalyticsAction()

    data class EventUploaded(
        override val eventName: String = AnalyticsEvent.EventType.EventUploaded.value,
        val userRole: String
    ) : AnalyticsAction()

    data class PolicyAccepted(
        override val eventName: String = AnalyticsEvent.EventType.PolicyAccepted.value
    ) : AnalyticsAction()

    data class PolicySigned(
        override val eventName: String = AnalyticsEvent.EventType.PolicySigned.value
    ) : AnalyticsAction()

    data class GetCertificateInitStatus(
        override val eventName: String = AnalyticsEvent.EventType.GetCertificateInitStatus.value,
        val certificateStatus: CertificateStatus,
    ) : AnalyticsAction()

    data class UserLogout(
        override val eventName: String = AnalyticsEvent.EventType.UserLogout.value
    ) : AnalyticsAction()

    data class UserRegisterInMobileApp(
        override val eventName: String = AnalyticsEvent.EventType.UserRegisterInMobileApp.value
    ) : AnalyticsAction()

    /**
     * The default name here is a string literal, not an AnalyticsEvent.EventType value like the
     * other subtypes use.
     */
    data class DownloadFile(
        override val eventName: String = "current_file_id",
        val currentFileId: String,
    ) : AnalyticsAction()

    /**
     * Выбрана компания для трекинга
     */
    data class TrackCompany(
        override val eventName: String = AnalyticsEvent.EventType.SetCompany.value,
        val companyId: String,
    ) : AnalyticsAction()

    data class GetBlockedAppErrorView(
        override val eventName: String = AnalyticsEvent.EventType.GetBlockedAppErrorView.value
    ) : AnalyticsAction()

    /**
     * Its filter is a CompanyEventFilterType, while ShowCompanyEventList below takes an
     * EventAvailableFilterType from another package.
     */
    data class ChooseCompanyEventFilter(
        override val eventName: String = AnalyticsEvent.EventType.ChooseCompanyEventFilter.value,
        val filterType: CompanyEventFilterType,
    ) : AnalyticsAction()

    data class TryRequestAppReview(
        override val eventName: String = AnalyticsEvent.EventType.TryRequestAppReview.value
    ) : AnalyticsAction()

    data class ChangeReferer(
        override val eventName: String = AnalyticsEvent.EventType.ChangeReferer.value,
        val refererDomain: String
    ) : AnalyticsAction()

    data class OpenEvent(
        override val eventName: String = AnalyticsEvent.EventType.OpenEvent.value,
        val eventId: String,
        val userRole: String,
    ) : AnalyticsAction()

    data class OpenEventWithDeeplink(
        override val eventName: String = AnalyticsEvent.EventType.OpenEventWithDeeplink.value
    ) : AnalyticsAction()

    data class ShowCompanyEventList(
        override val eventName: String = AnalyticsEvent.EventType.ShowCompanyEventList.value,
        val filterType: EventAvailableFilterType,
    ) : AnalyticsAction()

    data class CreateEvent(
        override val eventName: String = AnalyticsEvent.EventType.CreateEvent.value
    ) : AnalyticsAction()

    /**
     * The screen is a free-form string, so its values are set entirely by whoever dispatches this
     * action.
     */
    data class ScreenSelected(
        override val eventName: String = AnalyticsEvent.EventType.ScreenSelected.value,
        val screen: String
    ) : AnalyticsAction()
}
