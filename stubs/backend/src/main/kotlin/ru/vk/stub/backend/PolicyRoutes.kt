/*
 * Part of the backend API stand-in (see BackendStub.kt): corporate policies — list with filter and
 * pages, the count for the home filter, read marks, the file, and acceptance (at once for a simple
 * signature, else confirmed by SMS code).
 */
package ru.vk.stub.backend

import kotlinx.serialization.json.jsonObject

fun policyRoutes(s: Store): List<Route> {
    fun policyJson(p: Policy) = obj(
        "policy_id" to p.id, "policy_version_id" to p.versionId, "employee_id" to p.employeeId, "name" to p.name,
        "company" to obj("company_id" to p.companyId, "name" to s.company(p.companyId)!!.name, "employee_download_pdf_access" to true),
        "accepted" to p.accepted, "status" to if (p.accepted) "signed" else "not_signed", "signature_type" to p.signatureType,
        "read_at" to p.readAt, "hide_if_accepted" to false,
    )

    fun userPolicies(c: Call, employeeId: String?): List<Policy> {
        val own = s.employeesOf(c.authedUser).map { it.id }
        return s.policies.filter { it.employeeId in own && (employeeId == null || it.employeeId == employeeId) }
    }

    fun policy(c: Call) = userPolicies(c, null).firstOrNull { it.id == c.v("id") && it.versionId == c.v("version") }
        ?: throw ApiError(404, "not_found", "Документ не найден")

    return listOf(
        post("/policy/employee/list") { c ->
            val filters = c.json["filters"]?.jsonObject
            val ids = filters?.get("policy_version_ids").list.mapNotNull { it.str }
            val pagination = c.json["pagination"]?.jsonObject
            val found = userPolicies(c, c.param("employee")).filter { p ->
                (ids.isEmpty() || p.versionId in ids) && when (filters?.get("tag").str) {
                    "accepted" -> p.accepted
                    "not_accepted" -> !p.accepted
                    else -> true
                }
            }.sortedBy { it.accepted }
            obj("policies" to found.page(pagination?.get("limit").str?.toIntOrNull(), pagination?.get("offset").str?.toIntOrNull()).map(::policyJson))
        },
        get("/policy/list/available_filters") { c ->
            val count = userPolicies(c, c.param("main_page_employee")).count { !it.accepted }
            obj("filters" to listOf(obj("key" to "actor", "name" to "Корп. документы", "type" to "select",
                "options" to listOf(obj("value" to "-1", "label" to "Корп. документы", "count" to count)))))
        },
        post("/policy/{id}/version/{version}/mark_read") { c -> policy(c).let { if (it.readAt == null) it.readAt = Store.stamp() } },
        get("/policy/{id}/version/{version}/file") { c ->
            val p = policy(c)
            FileBody("application/pdf", Files.pdf(listOf("Policy ${p.id}", "Version ${p.versionId}", "Company ${p.companyId}")), "${p.id}.pdf")
        },
        // Acceptance: PEP versions at once; the others get an SMS code, and confirm_accept with it marks them accepted.
        post("/policy/accept") { c ->
            val own = userPolicies(c, null)
            val found = c.json["policy_versions"].list.map { item ->
                val id = item.jsonObject.need("policy_version_id")
                own.firstOrNull { it.versionId == id && it.employeeId == item.jsonObject["employee_id"].str }
                    ?: throw ApiError(404, "not_found", "Документ не найден")
            }
            // A simple signature (PEP) accepts at once; the others wait for the SMS code.
            found.filter { it.signatureType == "pep" }.forEach { it.accepted = true; if (it.readAt == null) it.readAt = Store.stamp() }
            val versions = found.filter { it.signatureType != "pep" }.map { it.versionId }
            if (versions.isNotEmpty()) s.sendSms("policy:${c.authedUser.id}:${versions.sorted().joinToString(",")}", c.authedUser.phone)
            obj("need_confirm" to versions)
        },
        post("/policy/confirm_accept") { c ->
            val versions = c.json["policy_versions"].list.mapNotNull { it.str }
            s.checkSms("policy:${c.authedUser.id}:${versions.sorted().joinToString(",")}", c.json["code"].str)
            userPolicies(c, null).filter { it.versionId in versions }.forEach { it.accepted = true; if (it.readAt == null) it.readAt = Store.stamp() }
        },
    )
}
