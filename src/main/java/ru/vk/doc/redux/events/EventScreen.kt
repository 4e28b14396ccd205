/*
 * Names the event-flow destinations that navigation can target, as singleton objects of one sealed
 * type that implements Screen. Some destinations nest a data class (Parameters, SignParametrs or
 * DisplayItems) holding the arguments for that screen. Callers fill in that holder alongside the
 * matching object. Callback fields default to empty lambdas, so a caller may omit them.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.data.events.models.AttributeWithListOfLabelObject
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.navigation.base.Screen
import ru.vk.doc.redux.events.displayItems.AttributesMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem

/**
 * Being sealed, every subtype sits in this hierarchy, so a when over EventScreen can be exhaustive
 * without an else branch; objects are singletons, so screens compare by identity.
 */
sealed class EventScreen : Screen {
    // Результат присоединенного дочернего события/мероприятия
    object LINKED_EVENT_DETAIL : EventScreen()

    //Результат мероприятия
    object EVENT_DETAIL: EventScreen() {
        /**
         * Only eventId is required. Because handleBackAction is a lambda, the generated equals
         * compares lambda references, so two Parameters built with separate lambdas are unequal
         * even when the ids match.
         */
        data class Parameters(
            val eventId: String?,
            val parentEventId: String? = null,
            val handleBackAction: () -> Unit = {}
        )
    }

    //Результат активного узла
    object EVENT_ACTIVE_NODE_DETAIL : EventScreen()

    object EVENT_SIGN_ACCEPT_CODE : EventScreen() {
        /**
         * header and title default to fixed escaped string literals, so a caller supplying only
         * documentsToSign and type gets that text; skipSMS defaults to false.
         */
        data class SignParametrs(
            val header: String = "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u0435 \u043e\u0437\u043d\u0430\u043a\u043e\u043c\u043b\u0435\u043d\u0438\u044f",
            val title: String = "\u0421\u043f\u043e\u0441\u043e\u0431 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u044f: \u0443\u0441\u0438\u043b\u0435\u043d\u043d\u0430\u044f \u043d\u0435\u043a\u0432\u0430\u043b\u0438\u0444\u0438\u0446\u0438\u0440\u043e\u0432\u0430\u043d\u043d\u0430\u044f \u044d\u043b\u0435\u043a\u0442\u0440\u043e\u043d\u043d\u0430\u044f \u043f\u043e\u0434\u043f\u0438\u0441\u044c",
            val documentsToSign: List<String>,
            val type: EventAction.EntityType,
            val skipSMS: Boolean = false
        )
    }

    object EVENT_PEP_SIGN : EventScreen()

    object EVENT_DECLINE_SIGN : EventScreen() {
        /**
         * Holds only the documents list, unlike SignParametrs, which also needs an entity type.
         */
        data class Parameters(
            val documentsToSign: List<String>,
        )
    }

    object GOSKEY_REDIRECT : EventScreen()

    //Результат отмены мероприятия
    object EVENT_CANCEL_FEEDBACK : EventScreen()

    object EVENT_CANCEL : EventScreen()

    object EVENT_RETURN : EventScreen()

    object EVENT_PREVIEW : EventScreen()

    object EVENT_SUCCESS_POPUP : EventScreen()

    object EVENT_SETTINGS : EventScreen() {
        /**
         * navigationActionForEventCreate defaults to a no-op, so screens opened without it do
         * nothing on that action.
         */
        data class Parameters(
            val navigationTitle: String,
            val navigationActionForEventCreate: () -> Unit = {}
        )
    }

    object EVENT_LIST : EventScreen()
    object EVENT_ATTRIBUTES_META : EventScreen() {
        data class DisplayItems(
            val title: String,
            val items: List<AttributesMetaDisplayItem>
        )
    }

    object ADDITIONAL_ATTRIBUTES : EventScreen() {
        data class DisplayItems(
            val textAttributes: List<AttributeWithText>,
            val labelObjectAttributes: List<AttributeWithListOfLabelObject>,
            val fileAttributes: List<AttributeWithText>,
        )
    }

    object PAYMENT_DOC_DETAIL : EventScreen() {
        /**
         * Nothing here checks documentIndex against the documents in formAttributeDisplayItem.
         */
        data class Parameters(
            val formAttributeDisplayItem: FormMetaDisplayItem.Document,
            val nodeId: String,
            val documentIndex: Int
        )

    }

    object POLICY_DETAIL : EventScreen()


    object CREATE_EVENT : EventScreen() {
        data class Parameters(
            val navigationTitle: String,
            val isShowCreateEventByCompanyWarning: Boolean,
            val dismissAction: () -> Unit = {}
        )
    }

    object GENERATE_ERROR : EventScreen()

    //Создание мероприятия
    object SELECT_ASSIGN_FOR_CREATE_EVENT : EventScreen()

    object FILTER_ASSIGN_COMPANY_SEARCH : EventScreen()

    object COMPANY_SELECT : EventScreen()

    object COMPANY_FILTER_CONTAINER : EventScreen() {
        /**
         * Holds only the presentation flow context.
         */
        data class Parameters(
            val presentationFlowContext: PresentationFlowContext,

            )
    }
    //Фильтр по ответственному
    object FILTER_EMPLOYEE_SEARCH : EventScreen()

    object FILTER_DEADLINE : EventScreen()
    //Список подчиненных событий
    object CHILDREN_EVENT_LIST : EventScreen() {
        /**
         * parentEventId and parentEventTypeName are required; userRole falls back to the literal
         * "employee" when omitted, and handleBackAction to a no-op.
         */
        data class Parameters(
            val handleBackAction: () -> Unit = {},
            val parentEventId: String,
            val parentEventTypeName: String,
            val userRole: String = "employee"
        )
    }

    object FILTER_EVENT_TYPE : EventScreen()
    object FILTER_ASSIGN_GROUP_SEARCH : EventScreen()
}
