/*
 * Part of the backend API stand-in (see BackendStub.kt): app config and theme, the work calendar,
 * payslips, company logos, and QR-code recognition of cached files.
 */
package ru.vk.stub.backend

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month

fun homeRoutes(stub: BackendStub): List<Route> {
    val s = stub.store

    fun ownEmployee(c: Call, id: String?): Employee =
        s.employee(id)?.takeIf { it.userId == c.authedUser.id } ?: throw ApiError(404, "not_found_employee", "Сотрудник не найден")

    return listOf(
        get("/config", public = true) {
            obj("compatibility" to obj("leastCompatibleVersion" to stub.leastCompatibleVersion, "activeFrom" to 0), "parameters" to emptyList<Any>())
        },
        get("/theme", public = true) {
            obj("colors" to obj("brand" to obj("primary" to "#0077FF", "secondary" to "#E5F1FF", "tertiary" to "#99C9FF")),
                "radius" to obj("xs" to 4, "s" to 8, "m" to 12, "l" to 16))
        },
        get("/work_calendar/{year}") { c ->
            c.param("employee_id")?.let { ownEmployee(c, it) }
            val year = c.v("year").toIntOrNull() ?: throw ApiError(400, "invalid_something", "Неверный год")
            val holidays = (1..8).map { Month.JANUARY to it } + listOf(Month.FEBRUARY to 23, Month.MARCH to 8, Month.MAY to 1, Month.MAY to 9, Month.JUNE to 12, Month.NOVEMBER to 4)
            val start = LocalDate.of(year, 1, 1)
            obj("dates" to generateSequence(start) { it.plusDays(1) }.takeWhile { it.year == year }.map { day ->
                val type = when {
                    (day.month to day.dayOfMonth) in holidays -> "holiday"
                    day.dayOfWeek == DayOfWeek.SATURDAY || day.dayOfWeek == DayOfWeek.SUNDAY -> "weekend"
                    else -> "workday"
                }
                obj("date" to day.toString(), "type" to type)
            }.toList())
        },
        get("/payslip") { c ->
            val employee = ownEmployee(c, c.param("employee_id"))
            obj("payslips" to s.payslips.filter { it.employeeId == employee.id }.sortedByDescending { it.year * 100 + it.month }
                .map { obj("id" to it.id, "month" to it.month, "year" to it.year) })
        },
        get("/payslip/{id}/file") { c ->
            val payslip = s.payslips.firstOrNull { it.id == c.v("id") } ?: throw ApiError(404, "not_found", "Расчетный листок не найден")
            val employee = ownEmployee(c, payslip.employeeId)
            FileBody("application/pdf", Files.pdf(listOf("Payslip ${payslip.year}-%02d".format(payslip.month),
                "Personnel number ${employee.personnelNumber}", "Accrued: 100000.00", "Withheld: 13000.00", "Paid: 87000.00")),
                "payslip-${payslip.year}-${payslip.month}.pdf")
        },
        get("/company/{id}/logo") { c ->
            val color = s.company(c.v("id"))?.logoColor ?: throw ApiError(404, "not_found", "Логотип не найден")
            FileBody("image/png", Files.png(color))
        },
        post("/tools/qr_code/recognize/message") { c ->
            if (c.json.need("cache_file_id") !in s.cachedFiles) throw ApiError(404, "not_found", "Файл не найден")
            s.event(c.json.need("event_id"))
            val id = s.newId("qr-message")
            s.qrMessages[id] = 0
            obj("message_id" to id)
        },
        // Recognition takes one poll; the stand-in reads no QR codes, so it completes with no values.
        get("/tools/qr_code/recognize/message/{id}") { c ->
            val polls = s.qrMessages[c.v("id")] ?: throw ApiError(404, "not_found", "Сообщение не найдено")
            s.qrMessages[c.v("id")] = polls + 1
            if (polls == 0) obj("status" to "processing") else obj("status" to "completed", "attributes" to emptyList<Any>())
        },
    )
}
