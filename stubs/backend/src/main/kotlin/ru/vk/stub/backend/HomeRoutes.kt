/*
 * Part of the backend API stand-in (see BackendStub.kt): app config and theme, the work calendar,
 * payslips, company logos, and QR-code recognition of cached files.
 */
package ru.vk.stub.backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.client.j2se.BufferedImageLuminanceSource
import com.google.zxing.common.HybridBinarizer
import kotlinx.serialization.json.JsonObject
import java.io.ByteArrayInputStream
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
            obj("colors" to obj("brand" to obj("primary" to "#0077FF", "secondary" to "#E5F1FF", "tertiary" to "#99C9FF"),
                "icons" to obj("primary" to "#0077FF"), "accent" to obj("text" to obj("primary" to "#0077FF", "error" to "#D93025"))),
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
                "Personnel number ${employee.personnelNumber}", "Accrued: ${payslip.accrued}.00", "Withheld: ${payslip.withheld}.00", "Paid: ${payslip.accrued - payslip.withheld}.00")),
                "payslip-${payslip.year}-${payslip.month}.pdf")
        },
        get("/company/{id}/logo") { c ->
            val color = s.company(c.v("id"))?.logoColor ?: throw ApiError(404, "not_found", "Логотип не найден")
            FileBody("image/png", Files.png(color))
        },
        // Reads the QR code of the cached image; the answer is ready on the second poll.
        post("/tools/qr_code/recognize/message") { c ->
            val file = s.cachedFiles[c.json.need("cache_file_id")] ?: throw ApiError(404, "not_found", "Файл не найден")
            s.event(c.json.need("event_id"))
            val id = s.newId("qr-message")
            s.qrMessages[id] = QrMessage(Receipts.readQr(file.bytes)?.let { Receipts.attributes(it) })
            obj("message_id" to id)
        },
        get("/tools/qr_code/recognize/message/{id}") { c ->
            val message = s.qrMessages[c.v("id")] ?: throw ApiError(404, "not_found", "Сообщение не найдено")
            when {
                message.polls++ == 0 -> obj("status" to "processing")
                message.attributes == null -> obj("status" to "error")
                else -> obj("status" to "completed", "attributes" to message.attributes)
            }
        },
    )
}

/**
 * Fiscal receipt QR codes: the code's text is a query string such as
 * `t=20240315T1230&s=1250.50&fn=7380440700076549&i=41459&fp=2681083752&n=1` (date and time, sum,
 * fiscal drive, document number, fiscal sign, operation type). The answer fills the receipt form's
 * fields receipt_date (yyyy-MM-dd), receipt_sum, receipt_fn, receipt_fd and receipt_fp.
 */
object Receipts {
    /** The text of the QR code in the image, or null when the bytes are no image or hold no QR code. */
    fun readQr(bytes: ByteArray): String? {
        val image = runCatching { javax.imageio.ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull() ?: return null
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE), DecodeHintType.TRY_HARDER to true)
        return try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(BufferedImageLuminanceSource(image))), hints).text
        } catch (e: ReaderException) {
            null
        }
    }

    /** The recognized attributes of a fiscal receipt string, or null when it is none (no date or sum). */
    fun attributes(text: String): List<JsonObject>? {
        val fields = parseForm(text.trim()).mapValues { it.value.first() }
        val t = fields["t"]?.takeIf { Regex("\\d{8}T\\d{4,6}").matches(it) } ?: return null
        val sum = fields["s"]?.toBigDecimalOrNull() ?: return null
        val values = listOf(
            "receipt_date" to "${t.substring(0, 4)}-${t.substring(4, 6)}-${t.substring(6, 8)}",
            "receipt_sum" to sum.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
            "receipt_fn" to fields["fn"], "receipt_fd" to fields["i"], "receipt_fp" to fields["fp"],
        )
        return values.filter { it.second != null }.map { (id, value) -> obj("id" to id, "type" to "attribute", "value" to value) }
    }
}
