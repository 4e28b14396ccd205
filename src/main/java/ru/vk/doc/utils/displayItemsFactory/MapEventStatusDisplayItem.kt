/*
 * Converts event-workflow models into the display items the events screens render: signature
 * badges, header statuses, goskey signing buttons, deadline hints, validation-rule texts and
 * action button rows. Every function is a stateless extension mapper. It reads fields of its
 * receiver and arguments, picks a case with when, and builds a new item or list. All user-facing
 * Russian texts are hardcoded here, so wording changes are made in this file.
 * pluralWorkOrCalendarDays formats day counts for the date and duration validators, and
 * toActionType maps a NodeAction.Type to an Action.Type by position.
 */
package ru.vk.doc.utils.displayItemsFactory

import io.github.aakira.napier.Napier
import kotlin.math.abs
import ru.vk.doc.data.events.models.Action
import ru.vk.doc.data.events.models.ActiveNode
import ru.vk.doc.data.events.models.CompareOperation
import ru.vk.doc.data.events.models.DivisibleByValidator
import ru.vk.doc.data.events.models.DocumentSignature
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.ForbiddenPeriodsValidator
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.HasAbsenceValidator
import ru.vk.doc.data.events.models.HolydayExclusionCheckValidator
import ru.vk.doc.data.events.models.MaxDateValidator
import ru.vk.doc.data.events.models.MaxYearValidator
import ru.vk.doc.data.events.models.MaximumDurationValidator
import ru.vk.doc.data.events.models.MinDateValidator
import ru.vk.doc.data.events.models.MinHiringDayValidator
import ru.vk.doc.data.events.models.MinSpecificWeekendDaysValidator
import ru.vk.doc.data.events.models.MinWeekendDaysValidator
import ru.vk.doc.data.events.models.MinimumDurationValidator
import ru.vk.doc.data.events.models.NoOverlapValidator
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.OnlyCurrentYearValidator
import ru.vk.doc.data.events.models.SameMonthValidator
import ru.vk.doc.data.events.models.VacationAvailableValidator
import ru.vk.doc.data.events.models.VacationMin5DaysBetweenNotWorkdaysValidator
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.events.models.ValuesCompareValidator
import ru.vk.doc.data.events.models.WeekendExclusionCheckValidator
import ru.vk.doc.data.events.models.WorkingDayCheckValidator
import ru.vk.doc.data.home.UnepType
import ru.vk.doc.redux.events.EventValidationRulesDisplayItem
import ru.vk.doc.redux.events.displayItems.ActionButtonDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDeadlineDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentSignatureDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentSignatureIcon
import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.displayItems.EventStatusDisplayItem
import ru.vk.doc.redux.events.displayItems.GoskeyButtonDisplayItem
import ru.vk.doc.redux.events.displayItems.GoskeyStatus
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.textformatter.PluralizeFormatter

/**
 * Maps each signature status to a label and an icon. The when is returned as a value and has no
 * else branch, so it must cover every status, and a new status needs a branch here before the code
 * compiles. Every branch turns a null signedBy into an empty string and passes signedByName
 * unchanged.
 */
fun DocumentSignature.mapDocumentSignatures(): EventDocumentSignatureDisplayItem {
    return when (this.status) {
        DocumentSignature.Status.notSigned -> {
            EventDocumentSignatureDisplayItem(
                "Не подписано",
                EventDocumentSignatureIcon.NOT_SIGNED,
                position = this.signedBy ?: "",
                name = this.signedByName
            )
        }

        DocumentSignature.Status.signed -> {
            EventDocumentSignatureDisplayItem(
                "Подписано",
                EventDocumentSignatureIcon.SIGNED,
                position = this.signedBy ?: "",
                name = this.signedByName
            )
        }

        // reviewed shares the SIGNED icon with signed but has its own label, while onReview below
        // uses the NOT_SIGNED icon.
        DocumentSignature.Status.reviewed -> {
            EventDocumentSignatureDisplayItem(
                "Ознакомлен",
                EventDocumentSignatureIcon.SIGNED,
                position = this.signedBy ?: "",
                name = this.signedByName
            )
        }

        DocumentSignature.Status.onReview -> {
            EventDocumentSignatureDisplayItem(
                "На ознакомлении",
                EventDocumentSignatureIcon.NOT_SIGNED,
                position = this.signedBy ?: "",
                name = this.signedByName
            )
        }

        // onSigning and canSign produce the same waiting label and the WAITING icon.
        DocumentSignature.Status.onSigning, DocumentSignature.Status.canSign -> {
            EventDocumentSignatureDisplayItem(
                "На подписании",
                EventDocumentSignatureIcon.WAITING,
                position = this.signedBy ?: "",
                name = this.signedByName
            )
        }

        DocumentSignature.Status.declinedSign -> {
            EventDocumentSignatureDisplayItem(
                "Отказался",
                EventDocumentSignatureIcon.DECLINED,
                position = this.signedBy ?: "",
                name = this.signedByName
            )
        }
    }
}

/**
 * Builds the header status from the action type and from doable, which marks the current user as
 * the one who must act. It starts from PRIMARY with an empty title, so any type that falls into
 * the final else yields an empty status in PRIMARY style. For actor-dependent types, the actor
 * gets an imperative "Надо …" title in PRIMARY, and everyone else gets a neutral title with the
 * responsible suffix in SECONDARY.
 */
fun ActiveNode.mapEventStatusDisplayItem(): EventStatusDisplayItem {
    var eventHeaderStatus = EventHeaderStatus.PRIMARY
    val isActor = this.doable
    // The suffix begins with "| " so it reads as a separator after the title. Example: responsible
    // "Отдел кадров" gives "Проверка | Отдел кадров". When responsible is null or blank, the
    // suffix is empty and the title keeps only its trailing space.
    val responsible = if (!this.responsible.isNullOrBlank()) "| ${this.responsible}" else ""
    var statusTitle = ""
    when (this.action.type) {
        Action.Type.accept -> {
            statusTitle = if (isActor) "Надо проверить" else "Проверка $responsible"
            eventHeaderStatus =
                if (isActor) EventHeaderStatus.PRIMARY else EventHeaderStatus.SECONDARY
        }

        Action.Type.system -> {
            eventHeaderStatus = EventHeaderStatus.SECONDARY
            statusTitle = "Ожидание"
        }

        Action.Type.upload -> {
            statusTitle = if (isActor) "Надо загрузить" else "Загрузка $responsible"
            eventHeaderStatus =
                if (isActor) EventHeaderStatus.PRIMARY else EventHeaderStatus.SECONDARY
        }

        // Terminal states: completed maps to DONE, and canceled, declined and declinedSign map to
        // CANCELED, regardless of who is viewing.
        Action.Type.completed -> {
            eventHeaderStatus = EventHeaderStatus.DONE
            statusTitle = "Завершено"
        }

        Action.Type.canceled -> {
            eventHeaderStatus = EventHeaderStatus.CANCELED
            statusTitle = "Отменено"
        }

        // The paper states inPaper and canceledToPaper are always SECONDARY, with different
        // titles.
        Action.Type.inPaper -> {
            eventHeaderStatus = EventHeaderStatus.SECONDARY
            statusTitle = "В бумаге"
        }

        Action.Type.canceledToPaper -> {
            eventHeaderStatus = EventHeaderStatus.SECONDARY
            statusTitle = "В бумагу"
        }

        // decline keeps the same title for both sides; only the header style depends on isActor.
        Action.Type.decline -> {
            eventHeaderStatus = if (isActor) EventHeaderStatus.PRIMARY else EventHeaderStatus.SECONDARY
            statusTitle = "Отклонение"
        }

        Action.Type.declined -> {
            eventHeaderStatus = EventHeaderStatus.CANCELED
            statusTitle = "Отклонена"
        }
        Action.Type.declinedSign -> {
            eventHeaderStatus = EventHeaderStatus.CANCELED
            statusTitle = "Отказано"
        }
        Action.Type.systemValidateSign -> {
            eventHeaderStatus = EventHeaderStatus.SECONDARY
            statusTitle = "Ожидание"
        }

        // generateDocumentFromTemplate is shown exactly like upload.
        Action.Type.generateDocumentFromTemplate -> {
            statusTitle = if (isActor) "Надо загрузить" else "Загрузка $responsible"
            eventHeaderStatus =
                if (isActor) EventHeaderStatus.PRIMARY else EventHeaderStatus.SECONDARY
        }
        // All ten signing variants, single and batch, share one pair of titles.
        Action.Type.employeeSign,
        Action.Type.employeeSignBatch,
        Action.Type.companySign,
        Action.Type.companySignBatch,
        Action.Type.pepSign,
        Action.Type.pepSignBatch,
        Action.Type.ukepSign,
        Action.Type.ukepSignBatch,
        Action.Type.unepSign,
        Action.Type.unepSignBatch -> {
            statusTitle = if (isActor) "Надо подписать" else "Подписание $responsible"
            eventHeaderStatus =
                if (isActor) EventHeaderStatus.PRIMARY else EventHeaderStatus.SECONDARY
        }
        // These booking steps and the approval steps below are always SECONDARY, whoever views
        // them.
        Action.Type.systemBookingHook,
        Action.Type.systemBookingTripCreate,
        Action.Type.systemBookingTripLimitApproved -> {
            statusTitle = "Обработка"
            eventHeaderStatus = EventHeaderStatus.SECONDARY
        }
        Action.Type.systemBookingApprove,
        Action.Type.systemBookingLimitsExceededApprove -> {
            statusTitle = "Согласование"
            eventHeaderStatus = EventHeaderStatus.SECONDARY
        }
        // These are the only two booking steps whose title and style depend on the actor.
        Action.Type.systemBookingTripOrdering,
        Action.Type.systemBookingTripLimit -> {
            statusTitle = if (isActor) "Надо забронировать" else "Бронирование"
            eventHeaderStatus =
                if (isActor) EventHeaderStatus.PRIMARY else EventHeaderStatus.SECONDARY
        }
        // For a non-actor, competency evaluation reuses the "Проверка" title used by accept.
        Action.Type.competencyEval -> {
            statusTitle = if (isActor) "Надо заполнить" else "Проверка $responsible"
            eventHeaderStatus = if (isActor) EventHeaderStatus.PRIMARY else EventHeaderStatus.SECONDARY
        }

        else -> {

        }
    }
    return EventStatusDisplayItem(
        eventStatusName = statusTitle,
        eventStatus = eventHeaderStatus
    )
}

/**
 * Decides whether to show the goskey signing button and which texts it carries. The result is null
 * unless unepType is goskey and the action type is one of the four single or batch unep or
 * employee sign types. Once both checks pass, signatureStatus picks the item, and statuses without
 * a branch also give null. isBatch only switches the wording between one document and several.
 */
fun NodeAction.mapGoskeyDisplayItem(isBatch: Boolean): GoskeyButtonDisplayItem? {
    val doableSignActions = listOf(
        NodeAction.Type.unepSign,
        NodeAction.Type.unepSignBatch,
        NodeAction.Type.employeeSign,
        NodeAction.Type.employeeSignBatch
    )

    // The checks run in order: first the unep type, then the action type. A goskey action of any
    // other type therefore still gets no button.
    return when {
        /**
         * Отображать кнопку нужно только в случае, когда у действия UNEP тип Госуслуги: unep_type = goskey
         */
        this.unepType != UnepType.goskey -> {
            null
        }
        /**
         * А также типы действий:
         * unepSign - для одного документа
         * unepSignBatch - для нескольких документов
         * employeeSign - для одного документа
         * employeeSignBatch - для нескольких документов
         */
        !doableSignActions.contains(this.type) -> {
            null
        }
        else -> {
            when (this.signatureStatus) {
                NodeAction.SignatureStatus.new -> {
                    GoskeyButtonDisplayItem(
                        "Отправить на подпись",
                        null,
                        "Отправьте и подпишите ${if (isBatch) "документы" else "документ"} в приложении Госключ.",
                        GoskeyStatus.PRIMARY
                    )
                }

                // processing is the only branch that passes false rather than null as the second
                // argument. Both its title and its text switch between singular and plural through
                // isBatch.
                NodeAction.SignatureStatus.processing -> {
                    GoskeyButtonDisplayItem(
                        if (isBatch) "Документы отправлены" else "Документ отправлен",
                        false,
                        if (isBatch) {
                            "В течение нескольких минут документы появятся в приложении Госключ.\n\nЗайдите в приложение и подпишите документы."
                        } else {
                            "В течение нескольких минут документ появится в приложении Госключ.\n\nЗайдите в приложение и подпишите документ."
                        },
                        GoskeyStatus.PRIMARY
                    )
                }

                // canceled means the user refused in the app. It offers to resend the document and
                // uses the CANCELED style.
                NodeAction.SignatureStatus.canceled -> {
                    GoskeyButtonDisplayItem(
                        "Отправить еще раз",
                        null,
                        if (isBatch) {
                            "Мы получили ваш отказ от подписания документов в приложении Госключ.\n\nВы можете повторно отправить документы на подпись."
                        } else {
                            "Мы получили ваш отказ от подписания документа в приложении Госключ.\n\nВы можете повторно отправить документ на подпись."
                        },
                        GoskeyStatus.CANCELED
                    )
                }

                // For error, a non-null signatureDetailedError selects the unconfirmed-account
                // message, whose text contains inline HTML anchor markup. Otherwise a generic
                // connection error is shown. Both keep the "Отправить на подпись" title and the
                // CANCELED style.
                NodeAction.SignatureStatus.error -> {
                    // Если пользователь не подтверждён в Госключе
                    if (this.signatureDetailedError != null) {
                        GoskeyButtonDisplayItem(
                            "Отправить на подпись",
                            null,
                            infoCardText = "Не найдена подтвержденная учетная запись на Госуслугах.\n\n" +
                                    "Чтобы использовать подписание через Госключ, <a href=\"https://www.gosuslugi.ru/help/faq/popular/1\">подтвердите вашу учетную запись</a>",
                            GoskeyStatus.CANCELED
                        )
                    } else {
                        GoskeyButtonDisplayItem(
                            "Отправить на подпись",
                            null,
                            "Ошибка при\u00a0соединении с\u00a0Госключом.\n\n" +
                                    "Попробуйте ещё\u00a0раз\u00a0и\u00a0обратитесь в\u00a0службу поддержки, если\u00a0ошибка повторится.",
                            GoskeyStatus.CANCELED
                        )
                    }
                }

                else -> {
                    null
                }
            }
        }
    }
}

/**
 * Converts by position: it returns the Action.Type entry with the same ordinal. This is correct
 * only while both enums declare matching entries in the same order. An ordinal beyond the size of
 * Action.Type throws ArrayIndexOutOfBoundsException, and a shifted entry maps to a different type
 * without any error.
 */
fun NodeAction.Type.toActionType(): Action.Type {
    return Action.Type.values()[this.ordinal]
}

/**
 * Builds the deadline hint for an action: the verb, the consequence message and the waiting label.
 * outcome selects the consequence text and defaults to "cancel_to_paper". Non-actors always get an
 * empty message. Any type whose value contains "sign" takes the signing branch before the
 * type-specific when is reached.
 */
fun Action.Type.mapDeadlineInfo(
    isActor: Boolean,
    outcome: String = "cancel_to_paper"
): EventDeadlineDisplayItem {

    Napier.d { "Action.Type.mapDeadlineInfo $this" }
    // This is a case-sensitive substring test on the value string. It therefore catches every type
    // whose value spells "sign" in lowercase, not only the signing enum entries.
    if (this.value.contains("sign")) {
        val message = if (isActor) {
            // The signing branch has no "skip" case, so outcome "skip" falls through to the
            // generic "Заявка будет отменена".
            when (outcome) {
                "cancel_to_paper" -> "Если вы не успеете подписать, заявка будет отменена. Документы надо будет подписать в бумажном виде"
                "cancel" -> "Если вы не успеете подписать, заявка будет отменена"
                else -> "Заявка будет отменена"
            }
        } else ""

        return EventDeadlineDisplayItem(
            deadlineActionText = "подписать",
            deadlineDescription = message,
            deadlineStatusText = if (isActor) "подписать" else "Ожидает подписания",
            isDoable = isActor
        )
    } else {
        return when (this) {
            // `return` is written in backticks because it is a Kotlin keyword used as an enum
            // entry name. These review-type steps are the only ones with a message for the "skip"
            // outcome.
            Action.Type.accept, Action.Type.competencyEval, Action.Type.`return` -> {
                val message = if (isActor) {
                    when (outcome) {
                        "cancel_to_paper" -> "Если вы не успеете проверить, заявка будет отменена. Документы надо будет подписать в бумажном виде"
                        "skip" -> "Если вы не успеете проверить, заявка перейдет на следующий этап автоматически"
                        "cancel" -> "Если вы не успеете проверить, заявка будет отменена"
                        else -> "Заявка будет отменена"
                    }
                } else ""

                return EventDeadlineDisplayItem(
                    deadlineActionText = "проверить",
                    deadlineDescription = message,
                    deadlineStatusText = if (isActor) "проверить" else "Ожидает проверки",
                    isDoable = isActor
                )
            }
            // Booking steps ignore outcome entirely; the actor always sees the plain cancellation
            // message.
            Action.Type.systemBookingTripOrdering, Action.Type.systemBookingTripLimit -> {
                val message = if (isActor) {
                    "Заявка будет отменена"
                } else ""

                return EventDeadlineDisplayItem(
                    deadlineActionText = "забронировать",
                    deadlineDescription = message,
                    deadlineStatusText = if (isActor) "Забронировать" else "Бронирование",
                    isDoable = isActor
                )
            }

            // Upload and template generation share the "загрузить" verb and the "Ожидает загрузки"
            // waiting label.
            Action.Type.upload, Action.Type.generateDocumentFromTemplate -> {
                val message = if (isActor) {
                    when (outcome) {
                        "cancel_to_paper" -> "Если вы не успеете загрузить, заявка будет отменена. Документы надо будет подписать в бумажном виде"
                        "cancel" -> "Если вы не успеете загрузить, заявка будет отменена"
                        else -> "Заявка будет отменена"
                    }
                } else ""

                return EventDeadlineDisplayItem(
                    deadlineActionText = "загрузить",
                    deadlineDescription = message,
                    deadlineStatusText = if (isActor) "загрузить" else "Ожидает загрузки",
                    isDoable = isActor
                )
            }

            else -> {
                // Every other type gets the "проверить" verb with an empty message and an empty
                // responsible label, whoever is viewing.
                return EventDeadlineDisplayItem(
                    deadlineActionText = "проверить",
                    deadlineDescription = "",
                    deadlineStatusText = "",
                    isDoable = isActor,
                )
            }
        }
    }
}

/**
 * The result depends only on companyName: the list always holds one rule, and it is the same when
 * the receiver is null.
 */
fun MaxYearValidator?.makeValidationRulesDisplayItem(companyName: String): List<EventValidationRulesDisplayItem> {
    return listOf(
        EventValidationRulesDisplayItem("Вы можете получить справку только за годы работы в компании $companyName")
    )
}

/**
 * Pluralizes the absolute value with either the working-day or the calendar-day word forms from
 * EventsConstants. A negative offset such as -3 is therefore worded like 3, and the surrounding
 * sentence ("через … после" or "за … до") carries the direction.
 */
private fun pluralWorkOrCalendarDays(daysCount: Int, isWorkingDays: Boolean): String {
    return PluralizeFormatter.pluralize(
        abs(daysCount), if (isWorkingDays) {
            EventDisplayItemsFactory.EventsConstants.workingDays
        } else EventDisplayItemsFactory.EventsConstants.calendarDays
    )
}

/**
 * Turns validators into human-readable rule lines, resolving attribute ids to display names
 * through formValues. Rules come out in validator order, each validator adds at most one line, and
 * validator types without a branch add nothing. Several branches interpolate the looked-up names
 * directly, so the attributes referenced by a validator are expected to exist in formValues.
 */
fun List<ValidatorInner>.makeValidationRulesDisplayItems(formValues: List<FormAttribute>): List<EventValidationRulesDisplayItem> {
    // Returns the name of the first attribute whose id equals attributeId, or null when none
    // matches.
    fun getAttributeName(formValues: List<FormAttribute>, attributeId: String?) =
        formValues.find { it.id == attributeId }?.name

    /**
     * Возвращает флаг принадлежности пары аттрибутов к формату даты
     */
    fun isAttributePairDates(
        formValues: List<FormAttribute>,
        fromAttributeId: String?,
        toAttributeId: String?
    ): Boolean {
        // An attribute that is not found yields a null type, which is not date. The pair counts as
        // dates only when both ids resolve to date attributes.
        val fromAttribute = formValues.find { it.id == fromAttributeId }?.type == FormAttribute.Type.date
        val toAttribute = formValues.find { it.id == toAttributeId }?.type == FormAttribute.Type.date
        return fromAttribute && toAttribute
    }

    val validationRules = mutableListOf<EventValidationRulesDisplayItem>()

    this.forEach { validator ->
        when (validator) {
            is MinDateValidator -> {
                val attributeName = getAttributeName(formValues, validator.attributeId)
                // The count text is computed before the sign checks, from the absolute value. The
                // branches are mutually exclusive: a positive count means at least N days after
                // submission, 0 means strictly after it, -1 means not before it, and below -1
                // means not earlier than N days before it. Example: -3 renders the pluralized 3
                // inside "за … до".
                val daysCount = pluralWorkOrCalendarDays(validator.daysCount, validator.workingDaysOnly)
                if (validator.daysCount > 0) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$attributeName не может быть раньше, чем через $daysCount после даты подачи заявки"
                        )
                    )
                }
                if (validator.daysCount < -1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$attributeName не может быть раньше, чем за $daysCount до даты подачи заявки"
                        )
                    )
                }
                if (validator.daysCount == 0) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$attributeName может быть строго больше даты подачи заявки"
                        )
                    )
                }
                if (validator.daysCount == -1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$attributeName не может быть раньше даты подачи заявки"
                        )
                    )
                }
            }
            is MaxDateValidator -> {
                val attributeName = getAttributeName(formValues, validator.attributeId)
                // Uses the same sign scheme as MinDateValidator but has no special -1 case. Any
                // negative count gives the "за N до" wording, and 0 means the date cannot be in
                // the future.
                val daysCount = pluralWorkOrCalendarDays(validator.daysCount, validator.workingDaysOnly)
                if (validator.daysCount > 0) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$attributeName не может быть позже, чем через $daysCount после даты подачи заявки"
                        )
                    )
                }
                if (validator.daysCount < 0) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$attributeName не может быть позже, чем за $daysCount до даты подачи заявки"
                        )
                    )
                }
                if (validator.daysCount == 0) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$attributeName не может быть в будущем"
                        )
                    )
                }
            }
            is MinimumDurationValidator -> {
                val toAttributeName = getAttributeName(formValues, validator.toAttributeId)
                val fromAttributeName = getAttributeName(formValues, validator.fromAttributeId)
                // The shown count is daysCount minus 1: with daysCount 5 the text reads "from + 4
                // days". For negative values the subtraction moves away from zero, so -3 is shown
                // as 4 after abs. Values 0 and 1 both give the plain ordering rule, and -1 gives
                // the no-dates message.
                val daysCount = pluralWorkOrCalendarDays(validator.daysCount.toInt() - 1, validator.workingDaysOnly)

                if (validator.daysCount > 1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$toAttributeName не может быть раньше, чем $fromAttributeName + $daysCount"
                        )
                    )
                }
                if (validator.daysCount < -1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$toAttributeName отпуска не может быть позже, чем $fromAttributeName - $daysCount"
                        )
                    )
                }
                if (validator.daysCount.toInt() == 0 || validator.daysCount.toInt() == 1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$toAttributeName не может быть меньше, чем $fromAttributeName"
                        )
                    )
                }
                if (validator.daysCount.toInt() == -1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$toAttributeName - нет доступных дат для выбора"
                        )
                    )
                }
            }
            is WorkingDayCheckValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Нельзя оформить заявку только на выходные/праздничные дни"
                    )
                )
            }
            is HolydayExclusionCheckValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Нельзя оформить заявку только на праздничные дни"
                    )
                )
            }
            is MaximumDurationValidator -> {
                val toAttributeName = getAttributeName(formValues, validator.toAttributeId)
                val fromAttributeName = getAttributeName(formValues, validator.fromAttributeId)
                // Same offset and cases as MinimumDurationValidator, but this one bounds the end
                // date from above. Example: daysCount 10 reads as "from + 9 days".
                val daysCount = pluralWorkOrCalendarDays(validator.daysCount.toInt() - 1, validator.workingDaysOnly)

                if (validator.daysCount > 1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$toAttributeName не может быть позже, чем $fromAttributeName + $daysCount"
                        )
                    )
                }
                if (validator.daysCount < -1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$toAttributeName не может быть раньше, чем  $fromAttributeName - $daysCount"
                        )
                    )
                }

                if (validator.daysCount.toInt() == 0 || validator.daysCount.toInt() == 1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$toAttributeName не может быть позднее, чем $fromAttributeName отпуска"
                        )
                    )
                }
                if (validator.daysCount.toInt() == -1) {
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "$toAttributeName - нет доступных дат для выбора"
                        )
                    )
                }
            }
            is NoOverlapValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Нельзя оформить заявку на одни и те же даты дважды"
                    )
                )
            }
            is ForbiddenPeriodsValidator -> {
                // An empty existingDates adds no rule. Each range is reformatted from yyyy-MM-dd
                // to dd.MM.yyyy as "from - to", and the ranges are joined with ", ".
                if (validator.existingDates.isNotEmpty()) {
                    val existingDates = validator.existingDates.joinToString(", ") { dateRange ->
                        "${DateFormatManager.formatDate(dateRange.fromDate, "yyyy-MM-dd", "dd.MM.yyyy")} - ${
                            DateFormatManager.formatDate(
                                dateRange.toDate,
                                "yyyy-MM-dd",
                                "dd.MM.yyyy"
                            )
                        }"
                    }
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            "запрет на выезд в даты: $existingDates"
                        )
                    )
                }
            }
            is HasAbsenceValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Возможны ограничения в случае совпадения с ранее согласованными днями отсутствий"
                    )
                )
            }
            is WeekendExclusionCheckValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Нельзя оформить две однодневные заявки до и после выходных/праздников, исключая нерабочие дни между ними"
                    )
                )
            }
            is SameMonthValidator -> {
                // toAttributeId names the constrained field and fromAttributeId names the
                // reference field in the sentence.
                val attributeName = getAttributeName(formValues, validator.toAttributeId)
                val firstAttrName = getAttributeName(formValues, validator.fromAttributeId)
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "$attributeName может быть только в том же месяце, что и $firstAttrName"
                    )
                )
            }
            is VacationAvailableValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Заявку нельзя оформить на количество дней отпуска, которое больше, чем доступно на текущий момент"
                    )
                )
            }
            is DivisibleByValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Заявку нельзя оформить на количество дней отпуска, не кратное ${validator.divisibleBy}"
                    )
                )
            }
            is MinWeekendDaysValidator -> {
                // Both counts are converted with toInt and pluralized with explicit three-form
                // lists (one, few, many). The weekend forms are genitive because they follow
                // "наличие".
                val daysCount = PluralizeFormatter.pluralize(
                    validator.workingDays.toInt(),
                    listOf("день", "дня", "дней")
                )
                val weekendDaysCount = PluralizeFormatter.pluralize(
                    validator.minWeekendDays.toInt(),
                    listOf("выходного дня", "выходных дней", "выходных дней")
                )
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "При оформлении отпуска на $daysCount обязательно наличие $weekendDaysCount"
                    )
                )
            }
            is MinHiringDayValidator -> {
                // Each comparison operator maps to its own sentence about the hiring date; any
                // other operator adds no rule.
                when (validator.operation) {
                    CompareOperation.GT -> validationRules.add(
                        EventValidationRulesDisplayItem(
                            "Дата должна быть позже даты трудоустройства"
                        )
                    )

                    CompareOperation.LT -> validationRules.add(
                        EventValidationRulesDisplayItem(
                            "Дата должна быть раньше даты трудоустройства"
                        )
                    )

                    CompareOperation.EQ -> validationRules.add(
                        EventValidationRulesDisplayItem(
                            "Дата должна быть равна дате трудоустройства"
                        )
                    )

                    CompareOperation.GE -> validationRules.add(
                        EventValidationRulesDisplayItem(
                            "Дата не может быть раньше даты трудоустройства"
                        )
                    )

                    CompareOperation.LE -> validationRules.add(
                        EventValidationRulesDisplayItem(
                            "Дата не может быть позже даты трудоустройства"
                        )
                    )
                    else -> {
                        // ignore
                    }
                }
            }
            is VacationMin5DaysBetweenNotWorkdaysValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Нельзя оформить отпуск менее 5 дней, примыкающий к выходным и праздничным дням"
                    )
                )
            }
            is MinSpecificWeekendDaysValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Отпуск должен включать в себя выходные дни при продолжительности более 5 дней"
                    )
                )
            }
            is ValuesCompareValidator -> {
                // The rule is added only when both compared attributes are dates. Names that
                // cannot be found fall back to empty strings, and the sentence itself comes from
                // the validator's makeValidationRule.
                if (isAttributePairDates(formValues, validator.fromAttributeId, validator.toAttributeId)) {
                    val firstAttrName = getAttributeName(formValues, validator.fromAttributeId) ?: ""
                    val secondAttrName = getAttributeName(formValues, validator.toAttributeId) ?: ""
                    validationRules.add(
                        EventValidationRulesDisplayItem(
                            validator.makeValidationRule(
                                firstAttrName,
                                secondAttrName
                            )
                        )
                    )

                }
            }
            is OnlyCurrentYearValidator -> {
                validationRules.add(
                    EventValidationRulesDisplayItem(
                        "Новые даты должны быть указаны в рамках текущего года"
                    )
                )
            }
            else -> {}
        }
    }

    return validationRules
}

/**
 * Builds the ordered button row from the primary action and the remaining actions. The primary
 * type chooses the layout. uploadBatch gives a primary next button plus an optional skip. decline
 * puts an optional secondary continue before the primary decline. Everything else, including a
 * null primaryAction, lists secondary decline and decline-sign buttons before the primary next
 * button.
 */
fun EventNode.mapEventActionButtons(primaryAction: NodeAction?, notPrimaryActions: List<NodeAction>): List<ActionButtonDisplayItem> {
    // Uses the action's own name when present and a type-based fallback otherwise. Any other type,
    // and a null action, falls back to "Подписать".
    fun mapButtonActionName(nodeAction: NodeAction?): String {
        return when (nodeAction?.type) {
            NodeAction.Type.upload -> nodeAction.name ?: "Загрузить"
            NodeAction.Type.accept -> nodeAction.name ?: "Подтвердить"
            NodeAction.Type.decline -> nodeAction.name ?: "Отклонить"
            NodeAction.Type.generateDocumentFromTemplate -> nodeAction.name ?: "К предпросмотру"
            else -> nodeAction?.name ?: "Подписать"
        }
    }

    val activityActions = mutableListOf<ActionButtonDisplayItem>()
    when (primaryAction?.type) {
        NodeAction.Type.uploadBatch -> {
            activityActions.add(
                ActionButtonDisplayItem(
                    ActionButtonDisplayItem.ActionButtonType.NEXT,
                    mapButtonActionName(primaryAction),
                    ActionButtonDisplayItem.ButtonPriority.PRIMARY
                )
            )

            // Skip is added only when documentTypes is present and none of them is required. A
            // null extra or documentTypes adds no skip, while an empty list does add one, because
            // any on an empty list is false.
            primaryAction.extra?.documentTypes?.let { documentTypes ->
                val isHasRequiredDocument = documentTypes.any { it.required }
                if (!isHasRequiredDocument) {
                    activityActions.add(
                        ActionButtonDisplayItem(
                            ActionButtonDisplayItem.ActionButtonType.SKIP,
                            "Пропустить",
                            ActionButtonDisplayItem.ButtonPriority.NOT_PRIMARY
                        )
                    )
                }
            }
        }
        NodeAction.Type.decline -> {
            // Only the first of notPrimaryActions becomes the continue button, whatever its type;
            // with an empty list only the decline button is added.
            val nextAction = notPrimaryActions.firstOrNull()
            nextAction?.let {
                activityActions.add(
                    ActionButtonDisplayItem(
                        ActionButtonDisplayItem.ActionButtonType.NEXT,
                        nextAction.name ?: "Продолжить",
                        ActionButtonDisplayItem.ButtonPriority.NOT_PRIMARY
                    )
                )
            }
           activityActions.add(
                ActionButtonDisplayItem(
                    ActionButtonDisplayItem.ActionButtonType.DECLINE,
                    mapButtonActionName(primaryAction),
                    ActionButtonDisplayItem.ButtonPriority.PRIMARY
                )
            )
        }
        else -> {
            // Only the first decline and the first declineSign among notPrimaryActions get
            // buttons; any further ones are ignored.
            val declineAction = notPrimaryActions.firstOrNull { it.type == NodeAction.Type.decline }
            declineAction?.let {
                activityActions.add(
                    ActionButtonDisplayItem(
                        ActionButtonDisplayItem.ActionButtonType.DECLINE,
                        declineAction.name ?: "Отклонить",
                        ActionButtonDisplayItem.ButtonPriority.NOT_PRIMARY
                    )
                )
            }

            val declineSignAction = notPrimaryActions.firstOrNull { it.type == NodeAction.Type.declineSign }
            declineSignAction?.let {
                activityActions.add(
                    ActionButtonDisplayItem(
                        ActionButtonDisplayItem.ActionButtonType.DECLINE_SIGN,
                        declineSignAction.name ?: "Отказаться",
                        ActionButtonDisplayItem.ButtonPriority.NOT_PRIMARY
                    )
                )
            }

            activityActions.add(
                ActionButtonDisplayItem(
                    ActionButtonDisplayItem.ActionButtonType.NEXT,
                    mapButtonActionName(primaryAction),
                    ActionButtonDisplayItem.ButtonPriority.PRIMARY
                )
            )
        }
    }

    // toList copies the builder, so callers receive a list that later changes to activityActions
    // cannot affect.
    return activityActions.toList()
}
