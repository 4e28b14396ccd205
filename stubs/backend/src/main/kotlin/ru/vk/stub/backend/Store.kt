/*
 * Part of the backend API stand-in (see BackendStub.kt): the in-memory data and its small seed —
 * the default auth instance and two single sign-on ones; a user working for two employers and on the company side of both;
 * request types with workflow nodes, requests at various nodes, policies, payslips; plus the
 * session state (tokens, SMS codes, invites, cached files, ZIP downloads).
 */
package ru.vk.stub.backend

import kotlinx.serialization.json.JsonObject
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class Company(val id: String, val name: String, val logoColor: Int?)

class Employee(
    val id: String, val companyId: String, var userId: String?,
    val lastName: String, val firstName: String, val middleName: String,
    val personnelNumber: String, val position: String, val unit: String, val snils: String,
    var vacationDays: Int = 28, val email: String? = null, val managerId: String? = null,
) {
    val name get() = "$lastName $firstName $middleName"
}

class User(
    val id: String, var phone: String, var password: String, val snils: String,
    val lastName: String, val firstName: String, val middleName: String, val birthDate: String,
    val adminCompanyIds: List<String> = emptyList(),
) {
    var active = true
    var telegram = false
    var certificate = "released"
    var releaseMethod = "sms" // how the UNEP certificate is confirmed: "sms" code, or "esia" (Gosuslugi, the Goskey app)
    var certificateReads = 0 // reads of the user while the certificate is being verified
    var certFrom: String? = null
    var certTo: String? = null
    val name get() = "$lastName $firstName $middleName"
}

/** An invite: "registration" links a new user to an employee; "phone_change" moves a user to a new phone. */
class Invite(val code: String, val employeeId: String?, val phone: String?, val kind: String = "registration", val userId: String? = null) {
    var used = false
    var revoked = false
}

class Upload(val name: String, val fileName: String, val contentType: String, val bytes: ByteArray)

class Doc(val id: String, val typeName: String, var bytes: ByteArray, val contentType: String = "application/pdf") {
    val signedBy = LinkedHashMap<String, String>() // side -> signer's name
    val declinedBy = HashSet<String>()
    var readAt: String? = null
    var number: String? = null
    var date: String? = null
}

/** One workflow step of a request type: who acts (side) and the primary and further actions. */
class NodeDef(
    val id: String, val name: String, val side: String, val action: String,
    val secondary: List<String> = emptyList(), val docType: String? = null,
    val docTypes: List<String> = emptyList(), val form: List<JsonObject> = emptyList(), val noSms: Boolean = false,
    val meta: List<JsonObject> = emptyList(), val goskey: Boolean = false, // goskey: UNEP signed in the Goskey app
)

class EventType(
    val id: String, val name: String, val companyIds: List<String>, val nodes: List<NodeDef>,
    val catalogs: Map<String, List<String>> = emptyMap(), val requiredRole: Pair<String, String>? = null,
    val defaultGroup: Boolean = true, // the required role comes with a default participant group
)

class EventRec(
    val id: String, val type: EventType, val employee: Employee, val createdAt: OffsetDateTime,
    var parentId: String? = null,
) {
    var nodeIndex = 0
    var state = "active" // active, completed, canceled, declined, declined_sign
    var finishedAt: OffsetDateTime? = null
    var assignedGroup: String? = null
    val attributes = LinkedHashMap<String, List<String>>()
    val files = LinkedHashMap<String, Upload>()
    val docs = mutableListOf<Doc>()
    val returns = mutableListOf<JsonObject>()
    var canceled: JsonObject? = null
    val competency = LinkedHashMap<String, String>() // competency id -> scale value id
    var sentToGoskey = false // the documents wait for the signature in the Goskey app
    val deadline: OffsetDateTime get() = createdAt.plusDays(14)
    val node: NodeDef? get() = if (state == "active") type.nodes.getOrNull(nodeIndex) else null
}

class Policy(val id: String, val versionId: String, val companyId: String, val employeeId: String, val name: String, val signatureType: String = "pep") {
    var readAt: String? = null
    var accepted = false
}

/** What a single sign-on auth code stands for: the signed-in user, and whether the phone is being changed. */
class OAuthGrant(val userId: String, val phoneChange: Boolean, var phone: String? = null)

/** A QR recognition request: its answer (null = no fiscal receipt QR code in the image) and the polls so far. */
class QrMessage(val attributes: List<JsonObject>?) {
    var polls = 0
}

class Payslip(val id: String, val employeeId: String, val month: Int, val year: Int, val accrued: Int, val withheld: Int = accrued * 13 / 100) // roubles; withheld: 13% income tax

class Store(private val log: (String) -> Unit) {
    val authInstanceId = "instance-main"
    val ssoInstances = mapOf("instance-sso" to "oauth2", "instance-esia" to "esia") // single sign-on instance id -> auth type
    val companies = mutableListOf<Company>()
    val employees = mutableListOf<Employee>()
    val users = mutableListOf<User>()
    val invites = mutableListOf<Invite>()
    val types = mutableListOf<EventType>()
    val events = mutableListOf<EventRec>()
    val policies = mutableListOf<Policy>()
    val payslips = mutableListOf<Payslip>()
    val tokens = HashMap<String, String>() // token -> user id
    val smsCodes = HashMap<String, String>() // purpose key -> code
    val smsByPhone = HashMap<String, String>() // phone key -> last code
    val verifiedPhones = HashSet<String>() // purpose keys whose code was confirmed
    val oauthGrants = HashMap<String, OAuthGrant>() // auth code -> grant
    val cachedFiles = HashMap<String, Upload>()
    val qrMessages = HashMap<String, QrMessage>() // message id -> recognition
    val downloads = HashMap<String, List<String>>() // download id -> event ids
    var lastSmsCode: String? = null
    private val ids = AtomicInteger(100)

    fun newId(prefix: String) = "$prefix-${ids.incrementAndGet()}"

    fun company(id: String?) = companies.firstOrNull { it.id == id }
    fun employee(id: String?) = employees.firstOrNull { it.id == id }
    fun userByPhone(phone: String?) = users.firstOrNull { it.active && phoneKey(it.phone) == phoneKey(phone) }
    fun employeesOf(user: User) = employees.filter { it.userId == user.id }
    fun event(id: String) = events.firstOrNull { it.id == id } ?: throw ApiError(404, "not_found", "Заявка не найдена")

    /** Makes a new 6-digit code for one purpose and "sends" it: writes it to the log. */
    fun sendSms(purpose: String, phone: String) {
        val code = (100000..999999).random().toString()
        smsCodes[purpose] = code
        smsByPhone[phoneKey(phone)] = code
        lastSmsCode = code
        log("SMS code for $phone: $code")
    }

    fun checkSms(purpose: String, code: String?) {
        if (code == null || smsCodes[purpose] != code) throw ApiError(400, "invalid_phone_code", "Неверный код из СМС")
        verifiedPhones += purpose
    }

    fun issueToken(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.id }

    init {
        val romashka = Company("company-romashka", "ООО Ромашка", 0x2E7D32)
        val lutik = Company("company-lutik", "АО Лютик", null)
        companies += listOf(romashka, lutik)
        val main = User("user-1", "+79990000001", "Qwerty123!", "11223344595", "Иванов", "Иван", "Иванович", "1990-05-15", listOf(romashka.id, lutik.id))
        main.certFrom = now().minusMonths(2).toLocalDate().toString()
        main.certTo = now().plusMonths(10).toLocalDate().toString()
        users += main
        val e1 = Employee("employee-1", romashka.id, main.id, "Иванов", "Иван", "Иванович", "0001", "Инженер", "Отдел разработки", main.snils, email = "ivanov@romashka.example", managerId = "employee-3")
        val e2 = Employee("employee-2", lutik.id, main.id, "Иванов", "Иван", "Иванович", "0101", "Консультант", "Отдел продаж", main.snils, vacationDays = 14)
        val e3 = Employee("employee-3", romashka.id, null, "Петров", "Пётр", "Петрович", "0002", "Руководитель отдела", "Отдел разработки", "13233444520")
        val e4 = Employee("employee-4", romashka.id, null, "Сидорова", "Анна", "Сергеевна", "0003", "Менеджер", "Отдел кадров", "12345678964")
        employees += listOf(e1, e2, e3, e4)
        invites += Invite("INVITE-2025", e4.id, "+79990000002")
        invites += Invite("INVITE-REVOKED", e3.id, "+79990000003").apply { revoked = true }
        // Users without a UNEP certificate yet: its release paused for a manual check, refused by the
        // certifying centre, and one to be confirmed through Gosuslugi.
        users += User("user-paused", "+79990000004", "Qwerty123!", "11122233372", "Кузнецов", "Олег", "Игоревич", "1988-02-01").apply { certificate = "release_paused" }
        users += User("user-refused", "+79990000005", "Qwerty123!", "22233344416", "Орлова", "Мария", "Павловна", "1992-07-09").apply { certificate = "error" }
        users += User("user-esia", "+79990000006", "Qwerty123!", "33344455561", "Смирнов", "Артём", "Ильич", "1985-11-23").apply { certificate = "need_verify"; releaseMethod = "esia" }
        // An employee of АО Лютик with no company side (the app gives such a user the chat tab).
        users += User("user-2", "+79990000007", "Qwerty123!", "44455566605", "Белова", "Ольга", "Андреевна", "1995-03-12").also { u ->
            u.certFrom = main.certFrom; u.certTo = main.certTo
            employees += Employee("employee-5", lutik.id, u.id, u.lastName, u.firstName, u.middleName, "0102", "Бухгалтер", "Бухгалтерия", u.snils)
        }

        fun field(id: String, type: String, name: String, required: Boolean = true) =
            obj("id" to id, "type" to type, "name" to name, "required" to required)
        val vacation = EventType(
            "type-vacation", "Ежегодный отпуск", listOf(romashka.id, lutik.id), listOf(
                NodeDef("vacation-fill", "Заполнение заявления", "employee", "generate_document_from_template",
                    docType = "Заявление на отпуск",
                    form = listOf(field("date_from", "date", "Дата начала"), field("date_to", "date", "Дата окончания"), field("comment", "textarea", "Комментарий", false))),
                NodeDef("vacation-sign", "Подписание заявления", "employee", "pep_sign", listOf("decline_sign")),
                NodeDef("vacation-approve", "Согласование", "company", "accept", listOf("decline", "return"),
                    form = listOf(field("comment", "textarea", "Комментарий", false))),
                NodeDef("vacation-order", "Загрузка приказа", "company", "upload", listOf("return"), docType = "Приказ об отпуске"),
                NodeDef("vacation-order-sign", "Ознакомление с приказом", "employee", "unep_sign", listOf("decline_sign")),
            ), requiredRole = "role-manager" to "Руководитель",
        )
        val reference = EventType(
            "type-reference", "Справка с места работы", listOf(romashka.id, lutik.id), listOf(
                NodeDef("reference-fill", "Запрос справки", "employee", "accept",
                    form = listOf(field("city", "text_catalog", "Город предоставления"), field("copies", "text", "Количество экземпляров"))),
                NodeDef("reference-issue", "Выдача справки", "company", "upload", listOf("decline", "return"), docType = "Справка с места работы"),
                NodeDef("reference-sign", "Получение справки", "employee", "unep_sign", noSms = true),
            ), catalogs = mapOf("city" to listOf("Москва", "Санкт-Петербург", "Казань", "Новосибирск", "Екатеринбург", "Нижний Новгород")),
        )
        val documents = EventType(
            "type-documents", "Документы на подпись", listOf(romashka.id), listOf(
                NodeDef("documents-upload", "Загрузка документов", "company", "upload_batch", docTypes = listOf("Трудовой договор", "Согласие на ЭДО")),
                NodeDef("documents-sign", "Подписание документов", "employee", "pep_sign_batch", listOf("decline_sign")),
                NodeDef("documents-company-sign", "Подписание работодателем", "company", "company_sign"),
            ),
        )
        val assessment = EventType(
            "type-assessment", "Оценка компетенций", listOf(romashka.id), listOf(
                NodeDef("assessment-self", "Самооценка", "employee", "competency_eval"),
                NodeDef("assessment-review", "Оценка руководителя", "company", "competency_eval", listOf("return")),
            ),
        )
        // Receipts: a multiple "document" of form meta whose block holds a file attribute with the QR
        // option and the fields that QR recognition fills (ids as answered by /tools/qr_code/recognize);
        // the document's choice of kind picks, by its numeric value, which recognised block the app shows.
        val receiptFields = listOf(field("receipt_date", "date", "Дата чека", false), field("receipt_sum", "text", "Сумма, ₽", false),
            field("receipt_fn", "text", "ФН", false), field("receipt_fd", "text", "ФД", false), field("receipt_fp", "text", "ФП", false))
        val expenses = EventType(
            "type-expenses", "Авансовый отчёт", listOf(romashka.id), listOf(
                NodeDef("expenses-fill", "Заполнение отчёта", "employee", "accept",
                    form = listOf(obj("id" to "receipt_kind", "type" to "choice", "name" to "Тип документа", "required" to false,
                        "options" to obj("choices" to listOf(obj("label" to "Кассовый чек", "value" to "0", "default" to true)))),
                        obj("id" to "receipt_file", "type" to "file", "name" to "Фото чека", "required" to false, "options" to obj("qrcode" to true))) + receiptFields,
                    meta = listOf(obj("type" to "document", "title" to "Чек", "is_multiple" to true, "objects" to listOf(
                        obj("type" to "attribute", "id" to "receipt_kind"),
                        obj("type" to "block", "title" to "Данные чека", "objects" to (listOf("receipt_file") + receiptFields.map { it["id"].str!! })
                            .map { obj("type" to "attribute", "id" to it) }))))),
                NodeDef("expenses-approve", "Согласование отчёта", "company", "accept", listOf("decline", "return")),
            ),
        )
        // Documents the employer uploads for the employee to sign with UNEP: without an SMS code, or in the Goskey app.
        val acknowledgement = EventType(
            "type-acknowledgement", "Ознакомление с документом", listOf(romashka.id), listOf(
                NodeDef("acknowledgement-upload", "Загрузка документа", "company", "upload", docType = "Приказ о премировании"),
                NodeDef("acknowledgement-sign", "Ознакомление", "employee", "unep_sign", listOf("decline_sign"), noSms = true),
            ),
        )
        val agreement = EventType(
            "type-agreement", "Дополнительное соглашение", listOf(romashka.id), listOf(
                NodeDef("agreement-upload", "Загрузка соглашения", "company", "upload", docType = "Дополнительное соглашение"),
                NodeDef("agreement-sign", "Подписание в Госключе", "employee", "unep_sign", goskey = true),
            ),
        )
        // A business trip: the employee fills the trip's dates (the app's business-trip attribute ids) and
        // generates the order from a template.
        val tripDates = listOf(field(TRIP_FROM, "date", "Начало командировки", false), field(TRIP_TO, "date", "Окончание командировки", false))
        val trip = EventType(
            "type-trip", "Командировка", listOf(romashka.id), listOf(
                NodeDef("trip-fill", "Оформление командировки", "employee", "generate_document_from_template",
                    docType = "Приказ о командировке", form = tripDates + field("trip_city", "text", "Город", false)),
                NodeDef("trip-approve", "Согласование командировки", "company", "accept", listOf("decline", "return")),
            ),
        )
        // Extra leave: its dates use the app's vacation attribute ids, so the app applies its vacation rules.
        val extraLeave = EventType(
            "type-extra-leave", "Дополнительный отпуск", listOf(romashka.id), listOf(
                NodeDef("extra-leave-fill", "Заполнение заявления", "employee", "generate_document_from_template",
                    docType = "Заявление на дополнительный отпуск", form = listOf(field(VACATION_FROM, "date", "Дата начала", false),
                        field(VACATION_TO, "date", "Дата окончания", false))),
                NodeDef("extra-leave-approve", "Согласование", "company", "accept", listOf("decline", "return")),
            ),
        )
        // A day off approved by the colleague the employee picks: its role has no default group (listed
        // third, so that the type picker shows it without scrolling).
        val dayOff = EventType(
            "type-day-off", "Отгул", listOf(romashka.id), listOf(
                NodeDef("day-off-fill", "Заполнение заявления", "employee", "accept", form = listOf(field("day_off_date", "date", "Дата отгула", false))),
                NodeDef("day-off-approve", "Согласование", "company", "accept", listOf("decline", "return")),
            ), requiredRole = "role-approver" to "Согласующий", defaultGroup = false,
        )
        types += listOf(vacation, reference, dayOff, documents, assessment, expenses, acknowledgement, agreement, trip, extraLeave)

        fun seed(type: EventType, employee: Employee, daysAgo: Long, nodeIndex: Int, build: EventRec.() -> Unit = {}) =
            EventRec(newId("event"), type, employee, now().minusDays(daysAgo)).also { it.nodeIndex = nodeIndex; it.build(); events += it }
        fun EventRec.doc(typeName: String, vararg lines: String) =
            Doc(newId("doc"), typeName, Files.pdf(listOf(typeName, *lines))).also { docs += it }
        seed(vacation, e1, 2, 1) {
            attributes["date_from"] = listOf(LocalDate.now().plusDays(20).toString())
            attributes["date_to"] = listOf(LocalDate.now().plusDays(33).toString())
            doc("Заявление на отпуск", "Vacation request", "from ${attributes["date_from"]!![0]} to ${attributes["date_to"]!![0]}")
        }
        seed(reference, e1, 3, 1) { attributes["city"] = listOf("Москва"); attributes["copies"] = listOf("2") }
        seed(documents, e1, 5, 1) { doc("Трудовой договор", "Employment contract"); doc("Согласие на ЭДО", "E-document consent") }
        seed(vacation, e1, 120, 5) {
            state = "completed"; finishedAt = createdAt.plusDays(5)
            attributes["date_from"] = listOf(LocalDate.now().minusDays(100).toString())
            attributes["date_to"] = listOf(LocalDate.now().minusDays(87).toString())
            doc("Заявление на отпуск", "Vacation request").signedBy["employee"] = e1.name
            doc("Приказ об отпуске", "Vacation order").signedBy["employee"] = e1.name
        }
        seed(vacation, e1, 1, 4) {
            attributes["date_from"] = listOf(LocalDate.now().plusDays(60).toString())
            attributes["date_to"] = listOf(LocalDate.now().plusDays(66).toString())
            doc("Заявление на отпуск", "Vacation request").signedBy["employee"] = e1.name
            doc("Приказ об отпуске", "Vacation order")
        }
        seed(reference, e2, 4, 0)
        seed(vacation, e3, 6, 2) {
            attributes["date_from"] = listOf(LocalDate.now().plusDays(10).toString())
            attributes["date_to"] = listOf(LocalDate.now().plusDays(16).toString())
            doc("Заявление на отпуск", "Vacation request").signedBy["employee"] = e3.name
        }
        val assessmentEvent = seed(assessment, e1, 7, 0)
        seed(acknowledgement, e1, 8, 1) { doc("Приказ о премировании", "Bonus order") }
        seed(agreement, e1, 9, 1) { doc("Дополнительное соглашение", "Supplementary agreement") }
        seed(acknowledgement, e1, 10, 1) { doc("Приказ о премировании", "Bonus order") }
        // At the company's upload nodes, for an employee with no other requests; the employee's own
        // business trip and expense report at their first nodes.
        seed(acknowledgement, e4, 8, 0)
        seed(documents, e4, 8, 0)
        seed(trip, e1, 10, 0)
        seed(expenses, e1, 10, 0)
        seed(extraLeave, e1, 10, 0)
        seed(reference, e1, 30, 1) {
            state = "canceled"; finishedAt = createdAt.plusDays(1)
            canceled = obj("canceled_at" to finishedAt!!.format(ISO), "reason" to "Ошибка в заявке", "reason_type" to "manual",
                "node_name" to "Выдача справки", "responsible" to e1.name, "can_restore" to false)
        }

        // Older finished requests: the employee's full list runs past one page (the app loads 10 at a time).
        for (days in 40L..80L step 10) seed(reference, e1, days, 3) {
            state = "completed"; finishedAt = createdAt.plusDays(2); parentId = assessmentEvent.id // linked to the assessment
            attributes["city"] = listOf("Казань"); attributes["copies"] = listOf("1")
        }
        // Six more finished references linked to the assessment, of another employee: the company
        // sees eleven children (two pages), the employee still his five.
        for (days in 90L..140L step 10) seed(reference, e4, days, 3) {
            state = "completed"; finishedAt = createdAt.plusDays(2); parentId = assessmentEvent.id
            attributes["city"] = listOf("Москва"); attributes["copies"] = listOf("1")
        }

        policies += Policy("policy-1", "policy-1-v1", romashka.id, e1.id, "Правила внутреннего трудового распорядка")
        policies += Policy("policy-2", "policy-2-v3", romashka.id, e1.id, "Положение о защите персональных данных")
            .apply { accepted = true; readAt = now().minusDays(40).format(ISO) }
        policies += Policy("policy-3", "policy-3-v1", lutik.id, e2.id, "Кодекс деловой этики")
        policies += Policy("policy-4", "policy-4-v2", romashka.id, e1.id, "Положение об оплате труда", "unep_kontur") // accepted with an SMS code
        val month = LocalDate.now().withDayOfMonth(1)
        for (i in 1..3) month.minusMonths(i.toLong()).let { payslips += Payslip(newId("payslip"), e1.id, it.monthValue, it.year, listOf(100000, 104500, 98200)[i - 1]) }
        for (i in 1..2) month.minusMonths(i.toLong()).let { payslips += Payslip(newId("payslip"), e2.id, it.monthValue, it.year, listOf(61000, 58500)[i - 1]) }
        month.minusMonths(13).let { payslips += Payslip(newId("payslip"), e1.id, it.monthValue, it.year, 91000) } // a year before: a second year chip
    }

    companion object {
        // The app's own attribute ids of a business trip's and a vacation's dates.
        const val TRIP_FROM = "293864ad-fcba-4bb6-90d9-1c9ee01e53fc"
        const val TRIP_TO = "139ce23d-99be-4d2f-923b-e5738dfb6961"
        const val VACATION_FROM = "b702174b-f9e1-4ec4-97a3-78642eb46e3a"
        const val VACATION_TO = "b6678658-e673-4782-9d0d-7eb15394d7e5"
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
        fun now(): OffsetDateTime = OffsetDateTime.now(ZoneOffset.ofHours(3)).truncatedTo(ChronoUnit.SECONDS)
        fun stamp(): String = now().format(ISO)
    }
}
