/*
 * Part of the backend API stand-in (see BackendStub.kt): sign-in, registration by invite, password
 * restore, phone change, single sign-on, account deletion, the UNEP certificate, and the user.
 */
package ru.vk.stub.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Builds the account routes over the shared Store. Helper functions check invites and SNILS
 * against it, and the routes read or change users, invites, tokens and pending SMS purposes there.
 * A purpose key such as "register:" or "deactivate:" plus the phone's key ties the init, SMS and
 * final calls of one flow together.
 */
fun accountRoutes(s: Store): List<Route> {
    fun verification(body: JsonObject, key: String) = body[key]?.jsonObject ?: throw ApiError(400, "invalid_something", "$key is required")

    fun validInvite(code: String?): Invite =
        s.invites.firstOrNull { it.code == code && !it.revoked && !it.used }
            ?: throw ApiError(400, "wrong_invite", "Приглашение недействительно")

    fun inviteSnils(invite: Invite): String =
        snilsKey(s.employee(invite.employeeId)?.snils ?: s.users.firstOrNull { it.id == invite.userId }?.snils)

    fun checkInviteSnils(invite: Invite, snils: String?) {
        if (inviteSnils(invite) != snilsKey(snils)) throw ApiError(400, "invalid_snils", "СНИЛС не совпадает с приглашением")
    }

    /** Completes an invite for a confirmed phone: a new user for a registration, a new phone for a phone change. */
    fun completeInvite(invite: Invite, sentPhone: String, password: String): User {
        val phone = "+7${phoneKey(sentPhone)}" // stored as the seeded users' phones are
        invite.used = true
        if (invite.kind == "phone_change") {
            return s.users.first { it.id == invite.userId }.also { it.phone = phone; it.password = password }
        }
        val employee = s.employee(invite.employeeId)!!
        val user = User(s.newId("user"), phone, password, employee.snils, employee.lastName, employee.firstName, employee.middleName, "1995-01-01")
        user.certificate = "need_verify"
        s.users += user
        employee.userId = user.id
        return user
    }

    fun userOf(phone: String?, snils: String?): User =
        s.userByPhone(phone)?.takeIf { snilsKey(it.snils) == snilsKey(snils) }
            ?: throw ApiError(404, "not_found_user", "Пользователь не найден")

    return listOf(
        get("/auth_instance", public = true) {
            obj("auth_instances" to listOf(obj("auth_type" to "default", "button_text" to "Войти по номеру телефона",
                "button_color" to "0077FF", "id" to s.authInstanceId)) + s.ssoInstances.map { (id, type) ->
                obj("auth_type" to type, "id" to id,
                    "button_text" to if (type == "esia") "Войти через Госуслуги" else "Войти через корпоративный аккаунт",
                    "button_color" to if (type == "esia") "0D4CD3" else "E64646")
            })
        },
        get("/auth_source/logo", public = true) { FileBody("image/png", Files.png(0x0077FF)) },

        // Sign-in: phone + password, then the SMS code; the answer is the token later calls carry.
        post("/user/login/init", public = true) { c ->
            val user = s.userByPhone(c.json.need("phone")) ?: throw ApiError(400, "user_is_not_registered", "Пользователь не зарегистрирован")
            if (user.password != c.json.need("password")) throw ApiError(400, "invalid_password", "Неверный пароль")
            s.sendSms("login:${phoneKey(user.phone)}", user.phone)
        },
        post("/user/login", public = true) { c ->
            val credentials = verification(c.json, "credentials")
            val phone = verification(credentials, "phone_verification")
            val user = s.userByPhone(phone.need("phone")) ?: throw ApiError(400, "user_is_not_registered", "Пользователь не зарегистрирован")
            if (user.password != credentials.need("password")) throw ApiError(400, "invalid_password", "Неверный пароль")
            s.checkSms("login:${phoneKey(user.phone)}", phone["code"].str)
            c.json["invite_code"].str?.takeIf { it.isNotEmpty() }?.let { code ->
                val invite = validInvite(code)
                checkInviteSnils(invite, user.snils)
                invite.used = true
                s.employee(invite.employeeId)?.userId = user.id
            }
            obj("access_token" to s.issueToken(user))
        },
        post("/user/logout") { c -> s.tokens.values.removeAll { it == c.authedUser.id } },

        // Registration and phone change by invite.
        post("/employee/invite/verify", public = true) { c ->
            val code = c.json["invite_code"].str
            val invite = s.invites.firstOrNull { it.code == code && !it.revoked } ?: throw ApiError(400, "wrong_invite", "Приглашение недействительно")
            checkInviteSnils(invite, c.json.need("snils"))
            val owner = s.employee(invite.employeeId)?.userId
            when {
                invite.used && owner != null -> obj("status" to "active")
                invite.used -> throw ApiError(400, "wrong_invite", "Приглашение уже использовано")
                invite.kind == "phone_change" -> obj("status" to "phone_change")
                s.users.any { it.active && snilsKey(it.snils) == inviteSnils(invite) } -> obj("status" to "login")
                else -> obj("status" to "registration", "phone" to invite.phone)
            }
        },
        post("/user/register/init", public = true) { c ->
            val invite = validInvite(c.json["invite_code"].str)
            checkInviteSnils(invite, c.json.need("snils"))
            val phone = c.json.need("phone")
            if (s.userByPhone(phone) != null) throw ApiError(400, "invalid_phone_code", "Этот номер телефона уже используется")
            s.sendSms("register:${phoneKey(phone)}", phone)
        },
        post("/user/register/sms", public = true) { c ->
            validInvite(c.json["invite_code"].str)
            val phone = verification(c.json, "phone_verification")
            s.checkSms("register:${phoneKey(phone.need("phone"))}", phone["code"].str)
        },
        post("/user/register", public = true) { c ->
            val invite = validInvite(c.json["invite_code"].str)
            val credentials = verification(c.json, "credentials")
            val phone = verification(credentials, "phone_verification")
            val purpose = "register:${phoneKey(phone.need("phone"))}"
            if (purpose !in s.verifiedPhones) s.checkSms(purpose, phone["code"].str)
            s.verifiedPhones -= purpose
            obj("access_token" to s.issueToken(completeInvite(invite, phone.need("phone"), credentials.need("password"))))
        },
        post("/user/phone_verified/register", public = true) { c ->
            val invite = validInvite(c.json["invite_code"].str)
            checkInviteSnils(invite, c.json.need("snils"))
            val phone = invite.phone ?: throw ApiError(400, "invalid_phone_code", "В приглашении нет телефона")
            obj("access_token" to s.issueToken(completeInvite(invite, phone, c.json.need("password"))))
        },
        post("/user/invite/send", public = true) { c ->
            val snils = c.json.need("snils")
            val invite = if (c.json["target"].str == "phone_change") {
                val user = s.users.firstOrNull { it.active && snilsKey(it.snils) == snilsKey(snils) }
                    ?: throw ApiError(404, "not_found_user", "Пользователь не найден")
                if (user.password != c.json.need("phone_change_password")) throw ApiError(400, "invalid_password", "Неверный пароль")
                Invite(s.newId("INVITE"), null, null, "phone_change", user.id)
            } else {
                val employee = s.employees.firstOrNull { it.userId == null && snilsKey(it.snils) == snilsKey(snils) }
                    ?: throw ApiError(404, "not_found_user", "Сотрудник не найден")
                Invite(s.newId("INVITE"), employee.id, null)
            }
            s.invites += invite
            println("Invite code for SNILS $snils: ${invite.code}")
        },
        post("/employee/activate") { c ->
            val invite = validInvite(c.json["invite_code"].str)
            if (invite.kind != "registration" || inviteSnils(invite) != snilsKey(c.authedUser.snils))
                throw ApiError(400, "incompatible_authorized_employee_user", "Приглашение выписано другому сотруднику")
            invite.used = true
            s.employee(invite.employeeId)?.userId = c.authedUser.id
        },

        // Password restore: phone and SNILS, new password, SMS code.
        post("/user/password/validate", public = true) { c -> userOf(c.json["phone"].str, c.json["snils"].str) },
        post("/user/password/send_sms", public = true) { c ->
            val user = userOf(c.json["phone"].str, c.json["snils"].str)
            if (user.password == c.json.need("password")) throw ApiError(400, "forbidden_password", "Пароль уже использовался")
            s.sendSms("password:${phoneKey(user.phone)}", user.phone)
        },
        post("/user/password/complete", public = true) { c ->
            val user = userOf(c.json["phone"].str, c.json["snils"].str)
            s.checkSms("password:${phoneKey(user.phone)}", c.json["code"].str)
            user.password = c.json.need("password")
        },

        // Single sign-on: the stand-in's sign-on page signs the user in at once and redirects to the app's
        // deep link (scheme vkdoc, a "redirect" path segment, the code in auth_code).
        post("/oauth2/auth_form/init", public = true) { c ->
            val instance = c.form["auth_instance_id"]?.firstOrNull()
            if (instance != null && instance !in s.ssoInstances) throw ApiError(400, "invalid_something", "Способ входа не найден")
            val code = s.newId("auth-code")
            s.oauthGrants[code] = OAuthGrant(s.users.first().id, c.form["phone_change"]?.firstOrNull() == "true")
            obj("redirect_url" to "vkdoc://app/redirect?auth_code=$code")
        },
        post("/oauth2/auth_code/verify", public = true) { c ->
            val grant = s.oauthGrants[c.json.need("auth_code")] ?: throw ApiError(400, "invalid_something", "Код авторизации недействителен")
            if (grant.phoneChange) obj("status" to "registration")
            else obj("status" to "login", "access_token" to s.issueToken(s.users.first { it.id == grant.userId }))
        },
        post("/oauth2/user/register/init", public = true) { c ->
            val code = c.json.need("auth_code")
            val grant = s.oauthGrants[code] ?: throw ApiError(400, "invalid_something", "Код авторизации недействителен")
            grant.phone = c.json.need("phone")
            s.sendSms("oauth:$code", grant.phone!!)
        },
        post("/oauth2/user/register", public = true) { c ->
            val code = c.json.need("auth_code")
            val grant = s.oauthGrants[code] ?: throw ApiError(400, "invalid_something", "Код авторизации недействителен")
            s.checkSms("oauth:$code", c.json["phone_code"].str)
            val user = s.users.first { it.id == grant.userId }
            user.phone = grant.phone!!
            s.oauthGrants -= code
            obj("access_token" to s.issueToken(user))
        },

        // Account deletion: phone and SNILS, SMS code, confirm.
        post("/user/deactivate/init", public = true) { c ->
            val user = userOf(c.json["phone"].str, c.json["snils"].str)
            s.sendSms("deactivate:${phoneKey(user.phone)}", user.phone)
        },
        post("/user/deactivate/sms", public = true) { c -> s.checkSms("deactivate:${phoneKey(c.json.need("phone"))}", c.json["code"].str) },
        post("/user/deactivate", public = true) { c ->
            val purpose = "deactivate:${phoneKey(c.json.need("phone"))}"
            if (purpose !in s.verifiedPhones) throw ApiError(400, "invalid_phone_code", "Номер телефона не подтвержден")
            val user = s.userByPhone(c.json["phone"].str) ?: throw ApiError(404, "not_found_user", "Пользователь не найден")
            user.active = false
            s.verifiedPhones -= purpose
            s.tokens.values.removeAll { it == user.id }
        },

        // The UNEP certificate: SMS code, then the certificate is released (seen from the second GET /user on).
        // Through Gosuslugi the user confirms the release in its notification (the Goskey app), not with a code.
        post("/user/certificate/_init") { c -> c.authedUser.let { if (it.releaseMethod == "esia") it.certificate = "waiting_confirmation" else s.sendSms("unep:${it.id}", it.phone) } },
        post("/user/certificate/_verify") { c ->
            s.checkSms("unep:${c.authedUser.id}", c.json["code"].str)
            c.authedUser.certificate = "verifying"
        },
        get("/user/certificate/unep") { c ->
            val user = c.authedUser
            // Its data can be previewed from the release on (need_verify); there is none before it or after a refusal.
            if (user.certificate in setOf("waiting_to_create", "release_paused", "error")) throw ApiError(404, "not_found", "Сертификат не выпущен")
            FileBody("application/pdf", Files.pdf(listOf("UNEP certificate", "Owner: user ${user.id}", "Valid from ${user.certFrom}", "Valid to ${user.certTo}")), "certificate.pdf")
        },

        get("/user") { c -> userJson(s, c.authedUser) },
        get("/chat/support/credentials") { c ->
            val user = c.authedUser
            obj("fields" to obj("id" to user.id, "display_name" to user.name, "phone" to user.phone), "hash" to Integer.toHexString(user.id.hashCode())).toString()
        },
        post("/user/telegram/init") { c ->
            c.authedUser.telegram = true
            obj("redirect_url" to "https://t.me/hr_notifications_bot?start=${c.authedUser.id}")
        },
        post("/user/telegram/clear") { c -> c.authedUser.telegram = false },
    )
}

fun userJson(s: Store, user: User): JsonObject {
    // A verified certificate is released on the second read, so the app's status screen shows one poll long.
    if (user.certificate == "verifying" && ++user.certificateReads > 1) {
        user.certificate = "released"
        user.certFrom = Store.now().toLocalDate().toString() // certificate validity is a plain date
        user.certTo = Store.now().plusYears(1).toLocalDate().toString()
    }
    fun company(c: Company) = obj("id" to c.id, "name" to c.name, "logo" to (c.logoColor != null))
    val released = user.certificate == "released"
    return obj(
        "id" to user.id, "first_name" to user.firstName, "last_name" to user.lastName, "middle_name" to user.middleName,
        "birth_date" to user.birthDate, "phone" to user.phone, "snils" to user.snils, "telegram_enabled" to user.telegram,
        "has_company_side" to user.adminCompanyIds.isNotEmpty(),
        "certificate" to obj("status" to user.certificate, "release_method" to user.releaseMethod, "valid_from" to user.certFrom.takeIf { released },
            "valid_to" to user.certTo.takeIf { released }, "exists" to released, "unep_type" to "kontur", "sign_type" to "kontur"),
        "employees" to s.employeesOf(user).map { e ->
            obj("id" to e.id, "company" to company(s.company(e.companyId)!!), "position" to e.position, "personnel_number" to e.personnelNumber,
                "unit" to e.unit, "email" to e.email, "vacation_days" to e.vacationDays, "import_vacation_days" to true,
                "permissions" to obj("edit_substitutes" to false, "view_payslips" to true),
                "active_events_count" to s.events.count { it.employee == e && it.state == "active" },
                "manager" to s.employee(e.managerId)?.let { obj("id" to it.id, "name" to it.name) },
                "unep_type" to "kontur", "sign_type" to "kontur")
        },
        "groups" to user.adminCompanyIds.mapIndexed { i, id -> obj("id" to i + 1, "is_admin" to true, "name" to "Отдел кадров", "company" to company(s.company(id)!!)) },
        "companies" to user.adminCompanyIds.map { id ->
            val events = s.events.filter { it.employee.companyId == id }
            obj("company_id" to id, "company_name" to s.company(id)!!.name, "logo" to (s.company(id)!!.logoColor != null),
                "total_count" to events.size, "active_on_user_count" to events.count { it.node?.side == "company" })
        },
    )
}
