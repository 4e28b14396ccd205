/*
 * Turns a user-profile response and its certificate and employment data into display items for the
 * profile screen, with dates rewritten from ISO to day.month.year form via DateFormatManager. The
 * signatures summary combines the optional single УНЭП certificate from mapUnepInfo with the list
 * of УКЭП certificates from mapToDisplayModel. Employment records and the messenger map are each
 * turned into one display item per entry. Each function reads only its receiver or argument, so
 * they can be called in any order.
 */
package ru.vk.doc.utils.mappers

import ru.vk.doc.data.home.UkepCertificate
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.profile.ProfileNotificationDisplayItem
import ru.vk.doc.redux.profile.ProfileUserCompanyDisplayItem
import ru.vk.doc.redux.profile.ProfileUserInfo
import ru.vk.doc.redux.profile.SignsInfoDisplayItem
import ru.vk.doc.redux.profile.UkepInfo
import ru.vk.doc.redux.profile.UkepInfoRow
import ru.vk.doc.redux.profile.UnepInfoDisplayModel
import ru.vk.doc.utils.dateFormatter.DateFormatManager

/**
 * Builds the header block: the avatar letters are the first character of the first name followed
 * by the first of the last name, so "Ivan Petrov" gives "IP"; first() throws on an empty name, so
 * both names must be non-empty.
 */
fun UserResponse.mapUserResponseToProfileUserInfo() = ProfileUserInfo(
    snils = this.snils,
    phone = this.phone,
    fullName = "$lastName $firstName $middleName",
    birthDate = "Дата рождения: ${DateFormatManager.formatDate(this.birthDate, "yyyy-MM-dd", "dd.MM.yyyy").orEmpty()}",
    avatar = CompanyAvatar.CompanyAvatarLetters("${firstName.first()}${lastName.first()}")
)

/**
 * A missing УНЭП becomes null and a null УКЭП list becomes an empty list, so the result always
 * exists even for a user with no certificates.
 */
fun UserResponse.mapToSignsInfoDisplayItem(): SignsInfoDisplayItem {

    val unepCertificate = this.mapUnepInfo()

    val ukepList: List<UkepInfo> = ukepCertificates?.mapToDisplayModel() ?: emptyList()

    return SignsInfoDisplayItem(
        unepCertificate = unepCertificate,
        ukepCertificates = ukepList
    )
}

fun UserResponse.mapUnepInfo(): UnepInfoDisplayModel? {
    // Returns null rather than an empty model when the flag says there is no certificate, so
    // callers can hide the whole section.
    if (!this.certificate.exists) return null

    val certificate = this.certificate
    return UnepInfoDisplayModel(
        certificate = "УНЭП",
        createdAt = DateFormatManager.formatDate(certificate.validFrom.orEmpty(), "yyyy-MM-dd", "dd.MM.yyyy").orEmpty(),
        validAt = DateFormatManager.formatDate(certificate.validTo.orEmpty(), "yyyy-MM-dd", "dd.MM.yyyy").orEmpty()
    )
}

/**
 * Produces one display entry per distinct serial number, in first-seen order, because mutableMapOf
 * keeps insertion order.
 */
fun List<UkepCertificate>.mapToDisplayModel(): List<UkepInfo> {
    val groupedUkeps = mutableMapOf<String, UkepCertificate>()

    // Certificates sharing a serial number are merged, joining their company names
    for (ukep in this) {
        val key = ukep.serialNumber
        // For certificates with serial "A" and companies "X" then "Y", the stored entry becomes
        // "X, Y". The receiver object is changed in place, so the input list's first certificate
        // carries the joined name afterwards. A certificate with no serial number is never stored
        // and is dropped.
        if (groupedUkeps.containsKey(key)) {
            val existingUkep = groupedUkeps[key]!!
            val newCompanies = "${existingUkep.companyName}, ${ukep.companyName}"
            existingUkep.companyName = newCompanies
            groupedUkeps[key!!] = existingUkep
        } else if (key != null) {
            groupedUkeps[key] = ukep
        }
    }

    // Each merged certificate becomes five labelled rows, with the validity range written as "с
    // <from> по <to>".
    return groupedUkeps.values.map { ukep ->
        UkepInfo(
            id = ukep.serialNumber.orEmpty(),
            info = listOf(
                UkepInfoRow("Действителен",
                    "с ${DateFormatManager.formatDate(ukep.validFrom.orEmpty(), "yyyy-MM-dd", "dd.MM.yyyy")} " +
                            "по ${DateFormatManager.formatDate(ukep.validTo.orEmpty(), "yyyy-MM-dd", "dd.MM.yyyy")}"
                ),
                UkepInfoRow("Выдан", ukep.issuedBy.toString()),
                UkepInfoRow("Владелец", ukep.owner.toString()),
                UkepInfoRow("Сертификат", ukep.serialNumber.toString()),
                UkepInfoRow("Загружен для", ukep.companyName.toString())
            )
        )
    }
}

fun UserResponse.mapEmployeesToUserCompanies(): List<ProfileUserCompanyDisplayItem> {
    // An employee with no dismissal date is shown as still working; otherwise the ISO timestamp
    // with zone offset is reduced to day.month.year after the label.
    return employees.map { employee ->
        val dateString = if (employee.dismissedAt == null) {
            "Работаю"
        } else {
            "Дата увольнения " + DateFormatManager.formatDate(
                employee.dismissedAt,
                "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                "dd.MM.yyyy"
            )
        }
        ProfileUserCompanyDisplayItem(
            companyName = employee.company.name,
            dismissalText = dateString,
            number = employee.personnelNumber,
            email = employee.email.orEmpty(),
            phone = this.phone,
            position = employee.position,
            department = employee.unit,
            manager = employee.manager?.name.orEmpty(),
            signType = employee.signType,
            isNotificationsEnabled = this.telegramEnabled
        )
    }
}

/**
 * Produces one item per map entry in the map's iteration order; the lowercased name becomes the
 * id, so "Telegram" gives "telegram", and the enabled flag selects between the disconnect and
 * the connect hint.
 */
fun mapMessengersToProfileNotificationItems(messengersMap: Map<String, Boolean>): List<ProfileNotificationDisplayItem> {
    val notificationItems = mutableListOf<ProfileNotificationDisplayItem>()

    for ((messengerName, isEnabled) in messengersMap) {
        val description = if (isEnabled) {
            "Если вы больше не хотите получать уведомления в $messengerName, отключите их"
        } else {
            "Чтобы получать уведомления в $messengerName, подключите нашего бота"
        }

        notificationItems.add(
            ProfileNotificationDisplayItem(
                id = messengerName.lowercase(),
                title = messengerName,
                detail = description,
                isEnabled = isEnabled,
            )
        )
    }
    return notificationItems
}
