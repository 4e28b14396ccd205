/*
 * Describes the user payload decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties, and adds a secondary constructor that builds a complete instance from
 * fixed values.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.redux.home.makeAvatar
import ru.vk.doc.services.HomeServiceInterface

/**
 * Every property without a default must be present in the JSON or decoding fails; only
 * ukepCertificates may be absent and then stays null.
 */
@Serializable
data class UserResponse(
    @SerialName("birth_date") val birthDate: String,
    val certificate: CertificateResponse,
    val employees: List<EmployeeResponse>,
    @SerialName("first_name") val firstName: String,
    val groups: List<GroupResponse>,
    @SerialName("has_company_side") val hasCompanySide: Boolean,
    val id: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("middle_name") val middleName: String,
    val phone: String,
    val snils: String,
    @SerialName("telegram_enabled") val telegramEnabled: Boolean,
    @SerialName("ukep_certificates") val ukepCertificates: List<UkepCertificate>? = null,
    val companies: List<Company>
) {
    /**
     * Only lastName and certificate vary; every other property is fixed, giving one active
     * employee, empty groups and companies, and ukepCertificates passed as null. The default
     * certificate is released, SMS-issued and valid.
     */
    constructor(
        lastName: String,
        certificate: CertificateResponse = CertificateResponse(
            CertificateStatus.RELEASED,
            CertificateReleaseMethod.SMS,
            null,
            exists = true
        )
    ) : this(
        "",
        certificate,
        listOf(
            EmployeeResponse(
                company = CompanyResponse("5e485cc7-f901-4d3e-9eec-d41e52e8e2d4", "OOO"),
                id = "5e485cc7-f901-4d3e-9eec-d41e52e8e2d4",
                position = "Programmer",
                personnelNumber = "1000",
                unit = "Tech",
                permissions = EmployeePermissions(false, true),
                activeEventsCount = 100,
                email = "user@mail.example",
                signType = SignType.kontur
            )
        ),
        "Test",
        listOf(),
        false,
        "13123123123123123123123123123123123",
        lastName,
        "Testik",
        "123",
        "123-123-00 99",
        false,
        null,
        listOf()
    )
}

/*
 * Extension functions turn a SignType into display strings and map a Company into a
 * CompanyEventDisplayItem, building its avatar through makeAvatar and its badge count from the
 * other companies' active counts.
 */
/**
 * Exhaustive when, so adding a SignType constant fails to compile until it gets a title here;
 * disabled gets an empty one.
 */
fun SignType.getTitle(): String = when (this) {
    SignType.kontur -> "УЦ Контур"
    SignType.goskey -> "Госключ"
    SignType.cryptoproSimple -> "КриптоПро"
    SignType.cryptoproLocal -> "Цифровой носитель"
    SignType.ukep -> "УКЭП Цифровой носитель"
    SignType.disabled -> ""
}

/**
 * Only cryptoproLocal and ukep get their own text; every other type, disabled included, shares the
 * default text.
 */
fun SignType.getTooltip(): String = when (this) {
    SignType.cryptoproLocal -> "Усиленная неквалифицированная\nэлектронная подпись на\u00a0локальном\nцифровом носителе"
    SignType.ukep -> "Усиленная квалифицированная\nэлектронная подпись на цифровом\nносителе"
    else -> "Установлен по умолчанию для подписания\nдокументов в заявках"
}

/**
 * Types with no release title here, such as goskey, ukep and disabled, give an empty string.
 */
fun SignType.unepReleaseTitle(): String = when (this) {
    SignType.kontur -> "СКБ Контур"
    SignType.cryptoproSimple -> "КриптоПро"
    SignType.cryptoproLocal -> "Цифровая подпись"
    else -> ""
}

/**
 * Мапим Company (dto) в CompanyEventDisplayItem.
 * Добавляем сумму активных событий по остальным компаниям.
 */
fun Company.mapToDisplayItem(items: List<Company>, homeService: HomeServiceInterface, selectedCompanyId: String?): CompanyEventDisplayItem {
    // The badge skips the selected company: items with counts 2, 3 and 5, where the selected one
    // has 3, give 7.
    return CompanyEventDisplayItem(
        activeOnUserCount = activeOnUserCount,
        companyId = companyId,
        companyName = companyName,
        totalCount = totalCount,
        hasLogo = hasLogo,
        avatar = makeAvatar(homeService),
        avatarBadgeCount = items.filter { it.companyId != selectedCompanyId }.companyTabBadgeCount
    )
}

/**
 * An empty list sums to 0.
 */
val List<Company>.companyTabBadgeCount: Int
    get() = sumOf { it.activeOnUserCount }
