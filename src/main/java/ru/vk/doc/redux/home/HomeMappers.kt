/*
 * Turns home-screen API and domain models into display items. Employee and company lists become
 * selectable rows with company avatars, company rows can be reshaped into employee rows, and
 * select-filter options become the event section with icons and badge text built by mapBadgeInfo.
 */
package ru.vk.doc.redux.home

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.data.CompanyAvatarModel
import ru.vk.doc.data.CompanyAvatarResource
import ru.vk.doc.data.home.Company
import ru.vk.doc.data.home.CompanyResponse
import ru.vk.doc.data.home.EmployeeResponse
import ru.vk.doc.data.home.Filter
import ru.vk.doc.data.home.FilterSelectionBadgeColor
import ru.vk.doc.data.home.FilterSelectionOption
import ru.vk.doc.services.HomeServiceInterface
import ru.vk.doc.utils.BadgeConstants
import ru.vk.doc.utils.extensions.format

/**
 * Parses the receiver as an ISO-8601 instant, so a malformed string makes Instant.parse throw. It
 * renders the date in the device's current time zone, so the same instant can show a different
 * calendar day in different zones.
 */
fun String.getDismissedDate(): String {
    return format(Instant.parse(this).toLocalDateTime(TimeZone.currentSystemDefault()), "dd.MM.YYYY")
}

/**
 * Both avatar builders wrap the same CompanyAvatarModel fields with the home service and differ
 * only in which source properties supply id and name.
 */
fun CompanyResponse.makeCompanyAvatar(homeService: HomeServiceInterface) = CompanyAvatarResource(
    company = CompanyAvatarModel(
        id = id,
        hasLogo = hasLogo,
        name = name,
    ),
    homeService = homeService
)

fun Company.makeAvatar(homeService: HomeServiceInterface) = CompanyAvatarResource(
    company = CompanyAvatarModel(
        id = companyId,
        hasLogo = hasLogo,
        name = companyName,
    ),
    homeService = homeService
)

fun List<EmployeeResponse>.mapToEmployeeDisplayItem(
    selectedEmployeeId: String?,
    homeService: HomeServiceInterface
) = map { employeeData ->
    with(employeeData) {
        // isSelected is true only for the row whose id equals selectedEmployeeId, so a null
        // selection leaves every row unselected; dismissedText stays null unless dismissedAt is
        // set.
        HomeUserEmployeeDisplayItem(
            id = id,
            avatar = company.makeCompanyAvatar(homeService),
            companyBadgeCount = activeEventsCount,
            companyName = company.name,
            employeePosition = position,
            isSelected = id == selectedEmployeeId,
            dismissalText = dismissedAt?.let {
                val date = it.getDismissedDate()
                "Дата увольнения $date"
            }
        )
    }
}

fun List<Company>.mapToCompanyDisplayItem(
    selectedCompanyId: String?,
    homeService: HomeServiceInterface
): List<EventUserCompanyDisplayItem> = map { company ->
    EventUserCompanyDisplayItem(
        id = company.companyId,
        avatar = company.makeAvatar(homeService),
        companyBadgeCount = company.activeOnUserCount,
        companyName = company.companyName,
        isSelected = company.companyId == selectedCompanyId
    )
}

/**
 * Reuses company rows as employee rows: the company id fills both id and companyId, position text
 * is empty, and selection is matched against the company id.
 */
fun List<EventUserCompanyDisplayItem>.mapToHomeDisplayItem(
    selectedCompanyId: String?,
): List<HomeUserEmployeeDisplayItem> = map {
    HomeUserEmployeeDisplayItem(
        id = it.id,
        avatar = it.avatar,
        companyBadgeCount = it.companyBadgeCount,
        companyName = it.companyName,
        companyId = it.id,
        employeePosition = "",
        isSelected = it.id == selectedCompanyId
    )
}

fun List<Filter>.mapToHomeDisplayItems(appTheme: AppUITheme): SectionDisplayItem<HomeDisplayItem> {
    val collapsedDisplayItem = SectionDisplayItem<HomeDisplayItem>(
        header = "Заявки",
        items = emptyList()
    )
    // Collects the options of every Select filter in list order and skips other filter kinds; an
    // empty list, or one without Select filters, yields a section with no items.
    val optionsList = this
        .mapNotNull { it as? Filter.Select }
        .fold(listOf<FilterSelectionOption>()) { acc, item -> acc + item.options }

    // Icons are matched by id against option.value, so the order here matters only for the
    // fallback, which is the last entry.
    val eventIdIconMap = listOf(
        EventIcon(
            id = "0",
            name = "ic_event_on_me",
            color = appTheme.colors.icon.primary
        ),
        EventIcon(
            id = "3",
            name = "ic_event_in_progress",
            color = appTheme.colors.accent.text.additional
        ),
        EventIcon(
            id = "2",
            name = "ic_event_all_events",
            color = appTheme.colors.accent.text.tertiary
        ),
        EventIcon(
            id = "-1",
            name = "ic_event_corp_documents",
            color = appTheme.colors.accent.text.review
        )
    )
    return collapsedDisplayItem.copy(
        items = optionsList.map { option ->
            // Unknown option values fall back to the last icon
            val eventIcon = eventIdIconMap.find { option.value == it.id } ?: eventIdIconMap.last()
            // The item id comes from the matched icon rather than the option, so every option that
            // falls back shares the id "-1".
            HomeDisplayItem.HomeDisplayItemEvent(
                id = eventIcon.id,
                icon = eventIcon,
                title = option.label,
                detail = option.description.orEmpty(),
                badgeValue = option.count?.let {
                    // A null count gives an empty badge string, while a VELVET badge color both
                    // adds the waiting suffix and sets hasNewEvents.
                    it.mapBadgeInfo(option.badgeColor == FilterSelectionBadgeColor.VELVET)
                }.orEmpty(),
                badgeIsImportant = option.badgeColor == FilterSelectionBadgeColor.VELVET
            )
        }
    )
}

fun Int.mapBadgeInfo(isImportant: Boolean): String {
    // The suffix is added only for important badges: counts above 1 get " ждут", and counts of 1
    // or less get " ждет".
    val needs = when {
        isImportant -> when {
            this > 1 -> " ждут"
            else -> " ждет"
        }
        else -> ""
    }
    // Counts above 999 are shown in thousands, capped at 99
    val newsCount = when {
        // Integer division truncates, so 1500 gives "1 тыс." and 150000 is coerced to 99000,
        // giving "99 тыс.". For example, 5 with isImportant true gives "5 ждут".
        this > BadgeConstants.maxRealNumberBadgeValue -> "${(this.coerceAtMost(BadgeConstants.maxAvailableBadgeValue)) / BadgeConstants.presentationBadgeDivider} тыс."
        else -> this.toString()
    }
    return newsCount + needs
}
