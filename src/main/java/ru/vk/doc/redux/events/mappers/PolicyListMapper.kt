/*
 * Turns policy responses into list display items and back into generic event list items, deciding
 * for each policy its badge, description, signing notice and signing button. The entry points are
 * mapPoliciesToDisplayItems and mapPolicyToDisplayItem, which rely on private helpers keyed on
 * signature type and status. mapPolicyDisplayItemToPolicyResponse rebuilds a PolicyResponse from a
 * display item and wraps it for the event list, and mapPolicyStatusDisplayItem supplies that
 * item's header status. The helpers share no state, so calls can happen in any order.
 */
package ru.vk.doc.redux.events.mappers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.policy.PolicyCompanyResponse
import ru.vk.doc.data.events.models.policy.PolicyListResponse
import ru.vk.doc.data.events.models.policy.PolicyResponse
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.events.models.policy.PolicyStatus
import ru.vk.doc.data.events.models.policy.getDisplayName
import ru.vk.doc.data.events.models.policy.getEventStatus
import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.displayItems.EventStatusDisplayItem
import ru.vk.doc.redux.events.displayItems.GoskeyButtonDisplayItem
import ru.vk.doc.redux.events.displayItems.GoskeyStatus
import ru.vk.doc.redux.events.displayItems.HideOnAcceptPolicyDisplayItem
import ru.vk.doc.redux.events.displayItems.UnepDisabledSigningDisplayItem
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.serializer.FileSerializer

object PolicyListMapper {
    fun PolicyListResponse.mapPoliciesToDisplayItems(): List<PolicyListDisplayItem> {
        // Maps each policy in order, so an empty policies list yields an empty result. The copy is
        // returned as a mutable list, but callers only see the List type.
        return policies.map { it.mapPolicyToDisplayItem() }.toMutableList()
    }

    /**
     * Computed fields come from the helpers below; everything else is copied as is. The button is
     * built only for the GOSKEY signature type, and always with isBatch false, so its dialog uses
     * singular wording. Only an explicit false for hideIfAccepted drops the hide marker; any other
     * value creates it.
     */
    fun PolicyResponse.mapPolicyToDisplayItem(): PolicyListDisplayItem {
        return PolicyListDisplayItem(
            accepted = this.accepted,
            company = this.company,
            name = this.name,
            policyId = this.policyId,
            policyVersionId = this.policyVersionId,
            employeeId = this.employeeId,
            status = this.status,
            signatureType = this.signatureType,
            isShowBadge = showBadge(),
            description = getDescription(),
            readAt = this.readAt,
            unepDisabledSigningDisplayItem = this.mapUnepDisabledDisplayItem(),
            goskeyDisplayItem = if (this.signatureType == PolicySignatureType.GOSKEY) this.mapGoskeyDisplayItem(isBatch = false) else null,
            signatureDetailedError = this.signatureDetailedError,
            hideOnAcceptPolicyDisplayItem = if (this.hideIfAccepted == false) null else HideOnAcceptPolicyDisplayItem(),
        )
    }

    /**
     * Gives a notice explaining why signing cannot happen here, one text each for DISABLED,
     * CRYPTO_PRO_LOCAL and UKEP. Every other signature type gets null, meaning no notice is shown.
     */
    private fun PolicyResponse.mapUnepDisabledDisplayItem(): UnepDisabledSigningDisplayItem? {
        return when (this.signatureType) {
            PolicySignatureType.DISABLED -> {
                UnepDisabledSigningDisplayItem(
                    description = "Ознакомление недоступно, потому что для вас не предусмотрен выпуск этого типа ЭЦП.\n\n" +
                        "Обратитесь в отдел кадров или к Администратору КЭДО вашей компании."
                )
            }

            PolicySignatureType.CRYPTO_PRO_LOCAL -> {
                UnepDisabledSigningDisplayItem(
                    description = "Для подписания откройте заявку на\u00A0компьютере, где установлен плагин для работы с\u00A0УНЭП на\u00A0цифровом носителе"
                )
            }

            PolicySignatureType.UKEP -> {
                UnepDisabledSigningDisplayItem(
                    description = "Для подтверждения ознакомления откройте документ на\u00A0компьютере, где установлен плагин для работы с\u00A0УКЭП на цифровом носителе"
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * isBatch only switches the dialog text between singular and plural. It never changes the
     * button state or primary flag.
     */
    private fun PolicyResponse.mapGoskeyDisplayItem(isBatch: Boolean): GoskeyButtonDisplayItem? {
        return when (this.status) {
            PolicyStatus.NOT_SIGNED -> {
                GoskeyButtonDisplayItem(
                    buttonText = "Ознакомиться",
                    isButtonEnabled = true,
                    infoCardText = "Ознакомьтесь и подпишите ${if (isBatch) "документы" else "документ"}\nв приложении Госключ.",
                    goskeyStatus = GoskeyStatus.PRIMARY
                )
            }

            // The button is drawn non-primary because signing is already under way, yet the state
            // stays PRIMARY.
            PolicyStatus.IN_PROGRESS -> {
                GoskeyButtonDisplayItem(
                    buttonText = "Ознакомиться",
                    isButtonEnabled = false,
                    infoCardText = if (isBatch) {
                        "В течение нескольких минут документы появятся в приложении Госключ.\n\nЗайдите в приложение и подпишите документы."
                    } else {
                        "В течение нескольких минут документ появится в приложении Госключ.\n\nЗайдите в приложение и подпишите документ."
                    },
                    goskeyStatus = GoskeyStatus.PRIMARY
                )
            }

            PolicyStatus.CANCELED -> {
                GoskeyButtonDisplayItem(
                    buttonText = "Ознакомиться",
                    isButtonEnabled = true,
                    infoCardText = if (isBatch) {
                        "Мы получили ваш отказ от подписания документов в приложении Госключ.\n\nВы можете повторно отправить документы на подпись."
                    } else {
                        "Мы получили ваш отказ от подписания документа в приложении Госключ.\n\nВы можете повторно отправить документ на подпись."
                    },
                    goskeyStatus = GoskeyStatus.CANCELED
                )
            }

            // The dialog text depends only on whether signatureDetailedError is present, not on
            // its content. A present error gives the account confirmation text with an inline
            // anchor tag, so the label must be shown by something that renders markup.
            PolicyStatus.ERROR -> {
                GoskeyButtonDisplayItem(
                    buttonText = "Ознакомиться",
                    isButtonEnabled = true,
                    infoCardText = if (this.signatureDetailedError != null) {
                        "Не найдена подтвержденная учетная запись на Госуслугах.\n\n" +
                            "Чтобы использовать подписание через Госключ, " +
                            "<a href=\"https://www.gosuslugi.ru/help/faq/popular/1\">подтвердите вашу учетную запись</a>"
                    } else {
                        "Ошибка при\u00A0соединении с\u00A0Госключом.\n\n" +
                            "Попробуйте ещё\u00A0раз\u00A0и\u00A0обратитесь в\u00A0службу поддержки, если\u00A0ошибка повторится."
                    },
                    goskeyStatus = GoskeyStatus.CANCELED
                )
            }

            else -> {
                // Any other status, such as a completed one, shows no button.
                null
            }
        }
    }

    /**
     * Only the fields a PolicyResponse carries are copied back. Badge, description, notices and
     * button are left out because mapPolicyToDisplayItem recomputes them. hideIfAccepted comes
     * back as whether the marker exists, so a policy mapped with false round-trips as false, and
     * with true as true. The result is an EventListDisplayItem whose id is the policy id, with
     * actionable false and no document or category.
     */
    fun PolicyListDisplayItem.mapPolicyDisplayItemToPolicyResponse(): EventsListMapper.EventListDisplayItem {
        val response = PolicyResponse(
            accepted = this.accepted,
            company = this.company,
            name = this.name,
            policyId = this.policyId,
            policyVersionId = this.policyVersionId,
            employeeId = this.employeeId,
            status = this.status,
            signatureType = this.signatureType,
            readAt = this.readAt,
            signatureDetailedError = this.signatureDetailedError,
            hideIfAccepted = this.hideOnAcceptPolicyDisplayItem != null,
        )
        return EventsListMapper.EventListDisplayItem(
            id = response.policyId,
            activeNodeStatus = response.mapPolicyStatusDisplayItem(),
            otherNodesStatus = null,
            name = response.name,
            isResponsible = false,
            selectedCompanyId = response.company.companyId,
            policy = response
        )
    }

    /**
     * The text comes from getDisplayName using both status and signature type. The item exists
     * only when getEventStatus returns an action code; otherwise null is returned and no header
     * status is shown.
     */
    fun PolicyResponse.mapPolicyStatusDisplayItem(): EventStatusDisplayItem? {
        val state = EventHeaderStatus.PRIMARY
        val displayName = this.status.getDisplayName(this.signatureType)
        val actionCode = this.status.getEventStatus()
        if (actionCode != null) {
            return EventStatusDisplayItem(
                eventStatusName = displayName,
                eventStatus = actionCode
            )
        }
        return null
    }

    /**
     * PEP policies use the accepted flag and ignore status. For example, accepted=false shows the
     * badge whatever the status is. All other signature types show it only while the status is
     * NOT_SIGNED.
     */
    private fun PolicyResponse.showBadge(): Boolean {
        return if (this.signatureType == PolicySignatureType.PEP) {
            !this.accepted
        } else {
            this.status == PolicyStatus.NOT_SIGNED
        }
    }

    /**
     * Follows the same split as showBadge. PEP gets one of two fixed texts chosen by accepted.
     * Other types get the status display name for their signature type.
     */
    private fun PolicyResponse.getDescription(): String {
        return if (this.signatureType == PolicySignatureType.PEP) {
            if (this.accepted) {
                "Ознакомлен"
            } else {
                "Надо ознакомиться"
            }
        } else {
            this.status.getDisplayName(this.signatureType)
        }
    }

    /**
     * Serializable so the item can be stored or passed as a whole. The snake_case serial names
     * apply only to the fields that carry them. status, isShowBadge and readAt are mutable and can
     * change in place, but description and the button are not recomputed when they do.
     * isRefreshing and file are never set by this mapper and keep their defaults.
     */
    @Serializable
    data class PolicyListDisplayItem(
        val accepted: Boolean,
        val company: PolicyCompanyResponse,
        val name: String,
        @SerialName("policy_id") val policyId: String,
        @SerialName("policy_version_id") val policyVersionId: String,
        @SerialName("employee_id") val employeeId: String?,
        var status: PolicyStatus,
        @SerialName("signature_type") val signatureType: PolicySignatureType,
        var isShowBadge: Boolean,
        val description: String,
        val isRefreshing: Boolean = false,
        @SerialName("read_at") var readAt: String? = null,
        val unepDisabledSigningDisplayItem: UnepDisabledSigningDisplayItem? = null,
        val goskeyDisplayItem: GoskeyButtonDisplayItem? = null,
        @Serializable(FileSerializer::class) val file: File? = null,
        @SerialName("signature_detailed_error") val signatureDetailedError: NodeAction.SignatureDetailedError? = null,
        val hideOnAcceptPolicyDisplayItem: HideOnAcceptPolicyDisplayItem? = null
    )
}
