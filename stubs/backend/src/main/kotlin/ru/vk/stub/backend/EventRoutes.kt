/*
 * Part of the backend API stand-in (see BackendStub.kt): requests ("events") — lists with filters
 * and pages, detail, creation, cancel, and the workflow actions (accept, decline, return, upload,
 * generate from a template, sign with or without SMS code, competency evaluation) that move a
 * request from node to node; plus documents, cached files, catalogs and ZIP downloads.
 */
package ru.vk.stub.backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Serves requests (events) over the shared Store. A request's type holds an ordered list of nodes,
 * and the active node follows nodeIndex. The side rules (sideOf, canSee, doable) decide who may
 * see a request or act on it. Reads render a request through common, eventJson or listItemJson.
 * Workflow calls pass activeNode's checks and keep the form, then advance the index, finish the
 * request or step it back. Uploads, generation and signing only change in-memory Doc records.
 */
private val SIGN_ACTIONS = setOf("pep_sign", "pep_sign_batch", "unep_sign", "ukep_sign", "employee_sign", "company_sign")
private val ACTION_NAMES = mapOf(
    "accept" to "Согласовать", "decline" to "Отклонить", "return" to "Вернуть на доработку", "decline_sign" to "Отказаться от подписания",
    "upload" to "Загрузить документ", "upload_batch" to "Загрузить документы", "generate_document_from_template" to "Сформировать документ",
    "pep_sign" to "Подписать ПЭП", "pep_sign_batch" to "Подписать ПЭП", "unep_sign" to "Подписать УНЭП", "ukep_sign" to "Подписать УКЭП", "employee_sign" to "Подписать",
    "company_sign" to "Подписать", "competency_eval" to "Оценить",
)
private val FINAL_NAMES = mapOf("completed" to "Завершена", "canceled" to "Отменена", "declined" to "Отклонена", "declined_sign" to "Отказ от подписания")
private val CANCEL_REASONS = listOf(1L to "Заявка больше не нужна", 2L to "Ошибка в заявке", 3L to "Другое")
// Competency groups (group name -> competency id, name), rated on the app's five-level scale.
private val COMPETENCY_GROUPS = listOf(
    "Профессиональные компетенции" to listOf("competency-communication" to "Коммуникация", "competency-teamwork" to "Командная работа"),
    "Личные качества" to listOf("competency-responsibility" to "Ответственность"),
)
private val COMPETENCIES = COMPETENCY_GROUPS.flatMap { it.second }
private val SCALE = listOf(Triple("scale-1", "Начальный", 1), Triple("scale-2", "Базовый", 2), Triple("scale-3", "Уверенный", 3),
    Triple("scale-4", "Продвинутый", 4), Triple("scale-5", "Экспертный", 5))
private val GROUPS = listOf("group-managers" to "Руководители", "group-hr" to "Отдел кадров")

fun eventRoutes(s: Store): List<Route> {
    /** The side the call acts for on this request: the X-Side header, else the user's own side of it. */
    fun sideOf(c: Call, e: EventRec) = c.header("X-Side") ?: if (e.employee.userId == c.authedUser.id) "employee" else "company"
    fun canSee(c: Call, e: EventRec) =
        if (sideOf(c, e) == "company") e.employee.companyId in c.authedUser.adminCompanyIds else e.employee.userId == c.authedUser.id
    fun doable(c: Call, e: EventRec) = canSee(c, e) && e.node?.side == sideOf(c, e)
    fun visible(c: Call) = s.events.filter { canSee(c, it) }
    fun seen(c: Call) = s.event(c.v("id")).also { if (!canSee(c, it)) throw ApiError(404, "not_found", "Заявка не найдена") }
    fun creatable(companyId: String) = s.types.filter { companyId in it.companyIds && it.nodes.first().side == "employee" }
    fun field(e: EventRec, id: String) = e.type.nodes.flatMap { it.form }.firstOrNull { it["id"].str == id }
    fun responsible(e: EventRec, n: NodeDef) = if (n.side == "employee") e.employee.name else e.assignedGroup ?: "Отдел кадров"
    fun docTypeNames(e: EventRec, n: NodeDef) =
        n.docType?.let { listOf(it) } ?: n.docTypes.ifEmpty { if (n.action in SIGN_ACTIONS) e.docs.map { it.typeName } else emptyList() }
    fun docUrl(e: EventRec, d: Doc, file: String) = "/event/${e.id}/document/${d.id}/$file"

    fun signatureStatus(c: Call, e: EventRec, d: Doc, side: String): String {
        val node = e.node
        return when {
            side in d.signedBy -> "signed"
            side in d.declinedBy -> "declined_sign"
            node != null && node.side == side && node.action in SIGN_ACTIONS -> if (doable(c, e)) "can_sign" else "on_signing"
            else -> "not_signed"
        }
    }

    fun docJson(c: Call, e: EventRec, d: Doc) = obj(
        "id" to d.id, "document_type_name" to d.typeName, "url" to docUrl(e, d, "file"), "url_with_stamp" to docUrl(e, d, "file_with_stamp"),
        "url_zip" to docUrl(e, d, "zip"), "show_read_at" to true, "read_at" to d.readAt,
        "signatures" to e.type.nodes.filter { it.action in SIGN_ACTIONS }.map { it.side }.distinct().map { side ->
            obj("status" to signatureStatus(c, e, d, side), "signed_by" to side, "signed_by_name" to d.signedBy[side])
        },
    )

    fun attributesJson(e: EventRec) = e.attributes.map { (id, values) ->
        val def = field(e, id)
        obj("id" to id, "type" to (def?.get("type").str ?: "text"), "name" to (def?.get("name").str ?: id), "description" to null,
            "value" to if (values.size == 1) values[0] else values)
    } + e.files.keys.map { key ->
        obj("id" to key, "type" to "file", "name" to (field(e, key)?.get("name").str ?: key), "value" to "/event/${e.id}/file/$key")
    }

    fun actionJson(c: Call, e: EventRec, n: NodeDef, type: String, primary: Boolean) = obj(
        "type" to type, "name" to ACTION_NAMES[type], "is_primary" to primary,
        "documents" to if (type in SIGN_ACTIONS || type == "decline_sign") e.docs.map { docJson(c, e, it) }
        else docTypeNames(e, n).map { obj("id" to "", "document_type_name" to it, "url" to "", "url_with_stamp" to "", "url_zip" to "",
            "show_read_at" to false, "signatures" to emptyList<Any>()) },
        "responsible" to listOf(obj("role" to if (n.side == "employee") "Сотрудник" else "Работодатель", "name" to responsible(e, n))),
        "extra" to obj("document_type_name" to (n.docType ?: ""),
            "document_types" to n.docTypes.mapIndexed { i, it -> // a batch's slots are keyed by node id: one per document type
                obj("name" to it, "node_id" to if (n.action == "upload_batch") "${n.id}-$i" else n.id, "required" to true, "info_required" to true) }),
        "form_attributes" to if (primary) n.form.map { f -> JsonObject(f + ("read_only" to toJson(false))) } else emptyList(),
        "form_meta" to if (primary) n.meta else emptyList(),
        "two_factor_auth" to if (type == "unep_sign") (if (n.noSms) "no_sms" else "sms") else null,
        "is_employee" to (n.side == "employee"),
        "sign_type" to if (n.goskey && type == "unep_sign") "goskey" else mapOf("unep_sign" to "kontur", "ukep_sign" to "ukep")[type],
        "unep_type" to if (n.goskey && type == "unep_sign") "goskey" else null,
        "signature_status" to if (n.goskey && type == "unep_sign") (if (e.sentToGoskey) "processing" else "new") else null,
    )

    fun nodeJson(c: Call, e: EventRec, n: NodeDef) = obj(
        "node_id" to n.id, "name" to n.name, "deadline" to e.deadline.format(Store.ISO),
        "actions" to listOf(actionJson(c, e, n, n.action, true)) + n.secondary.map { actionJson(c, e, n, it, false) },
    )

    fun activeNodesJson(c: Call, e: EventRec) = e.node?.let { n ->
        listOf(obj("action" to obj("type" to n.action, "name" to n.name), "responsible" to responsible(e, n),
            "document_type_names" to docTypeNames(e, n), "doable" to doable(c, e)))
    } ?: listOf(obj("action" to obj("type" to e.state, "name" to FINAL_NAMES[e.state]), "document_type_names" to emptyList<String>(), "doable" to false))

    fun common(c: Call, e: EventRec) = arrayOf<Pair<String, Any?>>(
        "id" to e.id, "event_type" to obj("id" to e.type.id, "name" to e.type.name, "custom_type" to "", "type" to "item"),
        "employee" to obj("first_name" to e.employee.firstName, "second_name" to e.employee.lastName, "middle_name" to e.employee.middleName,
            "unit" to e.employee.unit, "legal_unit" to s.company(e.employee.companyId)!!.name),
        "company" to obj("id" to e.employee.companyId, "name" to s.company(e.employee.companyId)!!.name),
        "created_at" to e.createdAt.format(Store.ISO), "deadline" to e.deadline.format(Store.ISO),
        "active_nodes" to activeNodesJson(c, e), "attributes" to attributesJson(e),
    )

    fun competencyJson(e: EventRec) = COMPETENCY_GROUPS.map { (group, competencies) -> obj("name" to group, "competencies" to competencies.map { (id, name) ->
        fun scale(t: Triple<String, String, Int>) = obj("id" to t.first, "name" to t.second, "value" to t.third)
        obj("competency" to obj("id" to id, "name" to name, "description" to "Оценка по шкале от 1 до 5"),
            "required_level" to scale(SCALE[2]), "scale_values" to SCALE.map { JsonObject(scale(it) + ("indicators" to toJson(emptyList<String>()))) },
            "values" to listOf("employee", "company").mapNotNull { side ->
                e.competency["$side:$id"]?.let { value -> obj("is_employee" to (side == "employee"), "value" to scale(SCALE.first { it.first == value })) }
            })
    }) }

    fun eventJson(c: Call, e: EventRec) = obj(
        *common(c, e),
        "documents" to e.docs.map { docJson(c, e, it) },
        "permissions" to obj("to_paper" to false, "cancel" to (e.state == "active"), "create_linked" to false),
        "canceled" to e.canceled, "returns" to e.returns,
        "nodes" to if (doable(c, e)) listOf(nodeJson(c, e, e.node!!)) else emptyList(),
        "current_nodes" to listOfNotNull(e.node?.let { nodeJson(c, e, it) }),
        "options" to obj("available_vacation_days" to e.employee.vacationDays), "parent_event_id" to e.parentId,
        "children_events_count" to s.events.count { it.parentId == e.id && canSee(c, it) },
        "competency_groups" to if (e.type.nodes.any { it.action == "competency_eval" }) competencyJson(e) else null,
    )

    fun urgent(c: Call, e: EventRec) = doable(c, e) && e.deadline.isBefore(Store.now().plusDays(3))

    fun listItemJson(c: Call, e: EventRec) = obj(
        *common(c, e),
        "documents" to e.docs.map { obj("id" to it.id, "document_type_name" to it.typeName) },
        "permissions" to obj("company_sign" to if (doable(c, e) && e.node?.action == "company_sign")
            e.docs.filter { "company" !in it.signedBy }.map { obj("node_id" to e.node!!.id, "document_id" to it.id) } else emptyList()),
        "doable" to doable(c, e), "urgent" to urgent(c, e),
    )

    fun inRange(value: String?, range: JsonObject?): Boolean {
        if (range == null) return true
        val day = value?.take(10) ?: return false
        return range["start"].str?.take(10)?.let { day >= it } != false && range["end"].str?.take(10)?.let { day <= it } != false
    }

    fun matches(e: EventRec, f: JsonObject?): Boolean {
        if (f == null) return true
        val node = e.node
        val statuses = f["status"].list.mapNotNull { it.str }
        val companies = f["company"].list.mapNotNull { it.str }
        val employeeIds = f["employee_ids"].list.mapNotNull { it.str }.filter { it.isNotBlank() }
        return f["event_type_group"].str.let { it == null || it == e.type.id } &&
            (companies.isEmpty() || e.employee.companyId in companies) &&
            f["parent_event_id"].str.let { it == null || it == e.parentId } &&
            f["employee_id"].str.let { it.isNullOrBlank() || it == e.employee.id } &&
            (employeeIds.isEmpty() || e.employee.id in employeeIds) &&
            f["personnel_number"].str.let { it.isNullOrBlank() || it == e.employee.personnelNumber } &&
            inRange(e.deadline.toString(), f["deadline"] as? JsonObject) &&
            (f["finished_at"] !is JsonObject || inRange(e.finishedAt?.toString(), f["finished_at"] as JsonObject)) &&
            (statuses.isEmpty() || statuses.any { status ->
                when (status) {
                    "upload" -> node?.action in setOf("upload", "upload_batch", "generate_document_from_template")
                    "sign" -> node?.action in SIGN_ACTIONS
                    "accept" -> node?.action == "accept" || node?.action == "competency_eval"
                    "finished" -> e.state == "completed"
                    else -> e.state == status
                }
            })
    }

    fun byActor(c: Call, events: List<EventRec>, actor: String?) = when (actor) {
        "0" -> events.filter { doable(c, it) }
        "3" -> events.filter { it.state == "active" }
        else -> events
    }

    /** Keeps the form values ("attributes[id]", "attributes[id][i]") and files a workflow call sends. */
    fun saveForm(c: Call, e: EventRec) {
        val attributeKey = Regex("""attributes\[([^\]]+)](.*)""")
        c.parts.groupBy { attributeKey.matchEntire(it.name)?.groupValues?.get(1) }.forEach { (id, parts) ->
            if (id == null) return@forEach
            parts.filter { it.fileName != null }.forEachIndexed { i, p ->
                e.files[if (i == 0) id else "$id-$i"] = Upload(p.name, p.fileName!!, p.contentType ?: "application/octet-stream", p.bytes)
            }
            val (cached, values) = parts.filter { it.fileName == null }.map { it.text }.partition { it in s.cachedFiles }
            cached.forEachIndexed { i, fileId -> e.files[if (i == 0) id else "$id-$i"] = s.cachedFiles.getValue(fileId) }
            if (values.isNotEmpty()) e.attributes[id] = values
        }
    }

    fun advance(e: EventRec) {
        e.nodeIndex++
        if (e.nodeIndex >= e.type.nodes.size) { e.state = "completed"; e.finishedAt = Store.now() }
    }

    fun finish(c: Call, e: EventRec, state: String, comment: String?) {
        val node = e.node!!
        e.canceled = obj("canceled_at" to Store.stamp(), "reason" to (comment ?: FINAL_NAMES[state]), "reason_type" to "manual",
            "node_name" to node.name, "responsible" to c.authedUser.name, "can_restore" to false, "comment" to comment)
        e.state = state
        e.finishedAt = Store.now()
    }

    // No signature is computed for any sign action, unep_sign and ukep_sign included. The stub
    // only writes the signer's name under the side in each document that side has not signed yet.
    // An electronic signature of those kinds is cryptographic and is made with a certificate.
    fun sign(c: Call, e: EventRec) {
        val side = sideOf(c, e)
        val name = if (side == "employee") e.employee.name else c.authedUser.name
        e.docs.filter { side !in it.signedBy }.forEach { it.signedBy[side] = name }
        advance(e)
    }

    // No template is used here. The generated PDF only lists the document type, the personnel
    // number, the request id and each form value, one per line. Generating a document from a
    // template fills that template instead.
    fun generated(e: EventRec, typeName: String) = Files.pdf(
        listOf(typeName, "Employee: ${e.employee.personnelNumber}", "Request: ${e.id}") + e.attributes.map { (k, v) -> "$k: ${v.joinToString(", ")}" })

    fun activeNode(c: Call, e: EventRec, nodeId: String, action: String): NodeDef {
        val node = e.node?.takeIf { it.id == nodeId } ?: throw ApiError(400, "invalid_node", "Этап заявки уже пройден")
        if (!doable(c, e)) throw ApiError(403, "forbidden", "Действие выполняет другой участник")
        if (action != node.action && action !in node.secondary) throw ApiError(400, "invalid_action", "Действие недоступно на этом этапе")
        return node
    }

    fun signKey(e: EventRec, n: NodeDef) = "sign:${e.id}:${n.id}"

    /** A workflow action on the active node: keeps the form, then moves the request on. */
    fun act(c: Call, e: EventRec, nodeId: String, action: String) {
        val node = activeNode(c, e, nodeId, action)
        val before = LinkedHashMap(e.attributes)
        saveForm(c, e)
        if (action == node.action) node.form.filter { it["required"].str == "true" }.forEach { f ->
            if (e.attributes[f["id"].str].isNullOrEmpty()) {
                e.attributes.clear(); e.attributes += before
                throw ApiError(400, "invalid_something", "Заполните поле «${f["name"].str}»")
            }
        }
        when (action) {
            "accept" -> advance(e)
            "decline", "decline_sign" -> {
                if (action == "decline_sign") e.docs.forEach { it.declinedBy += sideOf(c, e) }
                finish(c, e, if (action == "decline") "declined" else "declined_sign", c.fields["comment"])
            }
            "upload" -> {
                val file = c.parts.firstOrNull { it.name == "document" && it.fileName != null }
                    ?: throw ApiError(400, "invalid_something", "Файл документа не передан")
                e.docs += Doc(s.newId("doc"), node.docType ?: "Документ", file.bytes, file.contentType ?: "application/pdf").apply {
                    number = c.fields["document_number"] ?: c.fields["attributes[document_number]"]
                    date = c.fields["document_date"] ?: c.fields["attributes[document_date]"]
                }
                advance(e)
            }
            "upload_batch" -> {
                val files = c.parts.filter { it.fileName != null && it.name.matches(Regex("""documents\[\d+]\[document]""")) }
                if (files.isEmpty()) throw ApiError(400, "invalid_something", "Документы не переданы")
                val index = { file: Part -> file.name.substringAfter('[').substringBefore(']') }
                files.forEachIndexed { i, file -> // each document type asks for the document's date (info_required)
                    if (c.fields["documents[${index(file)}][document_date]"].isNullOrBlank())
                        throw ApiError(400, "invalid_something", "Укажите дату документа «${node.docTypes.getOrElse(i) { "Документ" }}»")
                }
                files.forEachIndexed { i, file ->
                    e.docs += Doc(s.newId("doc"), node.docTypes.getOrElse(i) { "Документ" }, file.bytes, file.contentType ?: "application/pdf").apply {
                        number = c.fields["documents[${index(file)}][document_number]"]
                        date = c.fields["documents[${index(file)}][document_date]"]
                    }
                }
                advance(e)
            }
            "generate_document_from_template" -> {
                e.docs += Doc(s.newId("doc"), node.docType ?: "Документ", generated(e, node.docType ?: "Document"))
                advance(e)
            }
            "competency_eval" -> {
                val values = c.parts.filter { it.name == "competency_values[]" }.map { it.text.split(':') }
                if (values.isEmpty()) throw ApiError(400, "invalid_something", "Оценки не переданы")
                values.forEach { (id, value) ->
                    if (COMPETENCIES.none { it.first == id } || SCALE.none { it.first == value }) throw ApiError(400, "invalid_something", "Неизвестная оценка $id:$value")
                    e.competency["${sideOf(c, e)}:$id"] = value
                }
                advance(e)
            }
            in SIGN_ACTIONS -> {
                // Only unep_sign on a node that asks for an SMS checks a code, the one sent by the
                // /code call. ukep_sign and the other sign actions go through with no code and no
                // certificate here.
                if (action == "unep_sign" && !node.noSms) s.checkSms(signKey(e, node), c.fields["code"])
                sign(c, e)
            }
        }
    }

    fun companyIdsFor(c: Call, companyId: String?): List<String> {
        val own = c.authedUser.adminCompanyIds
        return if (companyId == null) own else listOf(companyId).filter { it in own }.ifEmpty { throw ApiError(403, "forbidden", "Нет доступа к компании") }
    }

    fun docFile(c: Call): Pair<EventRec, Doc> {
        val e = seen(c)
        return e to (e.docs.firstOrNull { it.id == c.v("doc") } ?: throw ApiError(404, "not_found", "Документ не найден"))
    }

    return listOf(
        post("/event/list") { c ->
            val filters = c.json["filters"] as? JsonObject
            val pagination = c.json["pagination"] as? JsonObject
            val base = visible(c).filter { matches(it, filters) }
            val found = byActor(c, base, filters?.get("actor").str)
                .sortedWith(compareByDescending<EventRec> { c.json["urgent_first"].str == "true" && urgent(c, it) }.thenByDescending { it.createdAt })
            obj("events" to found.page(pagination?.get("limit").str?.toIntOrNull(), pagination?.get("offset").str?.toIntOrNull()).map { listItemJson(c, it) },
                "total_count" to found.size, "finished_count" to base.count { it.state != "active" },
                "total_count_all" to base.size, "total_count_my_all" to byActor(c, base, "3").size, "total_count_my" to byActor(c, base, "0").size)
        },
        get("/event/available_filters") { c ->
            val employeeId = c.param("main_page_employee")
            val company = c.side == "company" || employeeId == null
            val base = if (company) {
                val ids = companyIdsFor(c, c.param("company_id"))
                s.events.filter { it.employee.companyId in ids }
            } else {
                val employee = s.employee(employeeId)?.takeIf { it.userId == c.authedUser.id } ?: throw ApiError(404, "not_found_employee", "Сотрудник не найден")
                s.events.filter { it.employee == employee }
            }
            fun option(value: String, label: String) = obj("value" to value, "label" to label, "count" to byActor(c, base, value).size)
            val companies = base.map { it.employee.companyId }.toSet() + listOfNotNull(c.param("company_id"), s.employee(employeeId)?.companyId)
            obj("filters" to listOfNotNull(
                obj("key" to "actor", "name" to "Заявки", "type" to "select",
                    "options" to if (company) listOf(option("0", "На мне"), option("2", "Все")) else listOf(option("0", "На мне"), option("3", "В работе"), option("2", "Все"))),
                obj("key" to "event_type_group", "name" to "Тип заявки", "type" to "select",
                    "options" to s.types.filter { t -> t.companyIds.any { it in companies } }
                        .map { t -> obj("value" to t.id, "label" to t.name, "count" to base.count { it.type == t }) }),
                if (company) obj("key" to "employee_id", "name" to "Сотрудник", "type" to "search", "placeholder" to "ФИО или табельный номер",
                    "url" to "/event/available_filters/employee_options") else null,
                obj("key" to "deadline", "name" to "Срок", "type" to "timerange", "placeholder" to "Выберите период"),
            ))
        },
        get("/event/available_filters/employee_options") { c ->
            val ids = companyIdsFor(c, c.param("company_id"))
            val query = c.param("query").orEmpty()
            toJson(s.employees.filter { it.companyId in ids && (it.name.contains(query, true) || it.personnelNumber.contains(query)) }
                .page(c.intParam("limit", 50), c.intParam("offset", 0)).map { obj("label" to "${it.personnelNumber}, ${it.name}", "value" to it.id) }) // the app reads the name after the comma
        },
        get("/event/create_options") { c ->
            val parent = c.param("parent_event_id")?.let { s.event(it) }
            val employees = s.employeesOf(c.authedUser).filter { parent == null || it == parent.employee }
            val group = c.param("event_type_group")
            fun typesOf(e: Employee) = creatable(e.companyId).filter { group == null || it.id == group }
            obj("items" to employees.groupBy { it.companyId }.map { (companyId, list) ->
                obj("company_name" to s.company(companyId)!!.name, "employees" to list.map { e ->
                    val upcoming = s.events.filter { it.employee == e && it.type.id == "type-vacation" && it.state != "canceled" }
                        .filter { (it.attributes["date_from"]?.firstOrNull() ?: "") >= java.time.LocalDate.now().toString() }
                        .minByOrNull { it.attributes["date_from"]!!.first() }
                    obj("id" to e.id, "personnel_number" to e.personnelNumber, "name" to e.name,
                        "event_types" to typesOf(e).map { obj("id" to it.id, "name" to it.name, "custom_type" to "", "type" to "item") },
                        "vacation" to obj("available_days" to e.vacationDays, "upcoming_from" to upcoming?.attributes?.get("date_from")?.first(),
                            "upcoming_till" to upcoming?.attributes?.get("date_to")?.first(), "event_type_id" to upcoming?.type?.id, "upcoming_event_id" to upcoming?.id))
                })
            }, "options" to employees.flatMap { e -> typesOf(e).map { obj("employee_id" to e.id, "event_type_id" to it.id, "event_type_name" to it.name) } })
        },
        get("/event/create_options/event_types") { c ->
            val companies = c.param("company_id")?.let { listOf(it) } ?: s.employeesOf(c.authedUser).map { it.companyId }
            obj("event_types" to companies.flatMap { creatable(it) }.distinct().map { obj("id" to it.id, "name" to it.name, "custom_type" to "", "type" to "item") })
        },
        get("/event/create_options/event_type") { c ->
            val type = s.types.firstOrNull { it.id == c.param("event_type_id") } ?: throw ApiError(404, "not_found", "Тип заявки не найден")
            val parent = c.param("parent_event_id")?.let { s.event(it) }
            obj("assignable_roles" to obj("required" to listOfNotNull(type.requiredRole?.let { (id, name) ->
                obj("role" to obj("id" to id, "name" to name), "scope" to "group",
                    "default_group" to if (type.defaultGroup) obj("id" to GROUPS[0].first, "name" to GROUPS[0].second) else null)
            }), "optional" to emptyList<Any>()),
                "copy_documents" to (parent?.docs?.map { obj("name" to it.typeName, "missing" to false) } ?: emptyList()),
                "copy_attributes" to if (parent == null) emptyList() else type.nodes.flatMap { it.form }.map { f ->
                    obj("name" to f["name"].str, "missing" to parent.attributes[f["id"].str].isNullOrEmpty())
                })
        },
        get("/event/create_options/event_type/participant_options") { c ->
            if (s.types.none { it.id == c.param("event_type_id") && it.requiredRole?.first == c.param("role_id") })
                throw ApiError(404, "not_found", "Роль не найдена")
            val search = c.param("search").orEmpty()
            val companies = s.employeesOf(c.authedUser).map { it.companyId }.distinct().mapNotNull { s.company(it) }
            val options = companies.flatMap { company ->
                val ref = obj("id" to company.id, "name" to company.name)
                GROUPS.map { (id, name) -> obj("company" to ref, "group_id" to "$id@${company.id}", "name" to name) } +
                    s.employees.filter { it.companyId == company.id }.map {
                        obj("company" to ref, "group_id" to "employee@${it.id}", "name" to it.name, "personnel_number" to it.personnelNumber, "position" to it.position)
                    }
            }.filter { it["name"].str!!.contains(search, true) }
            obj("options" to options.page(c.intParam("limit", 50), c.intParam("offset", 0)))
        },
        post("/event") { c ->
            val type = s.types.firstOrNull { it.id == c.json["event_type_id"].str } ?: throw ApiError(404, "not_found", "Тип заявки не найден")
            val employee = s.employee(c.json["employee_id"].str)?.takeIf { it.userId == c.authedUser.id }
                ?: throw ApiError(404, "not_found_employee", "Сотрудник не найден")
            if (type !in creatable(employee.companyId)) throw ApiError(400, "invalid_something", "Этот тип заявки недоступен")
            val parentId = c.json["parent_event_id"].str?.also { s.event(it) }
            val assigned = c.json["assigned_roles"].list.map { it.jsonObject }
            val group = type.requiredRole?.let { (roleId, _) ->
                assigned.firstOrNull { it["role_id"].str == roleId }?.get("group_id").str ?: throw ApiError(400, "invalid_something", "Не выбран участник заявки")
            }
            val event = EventRec(s.newId("event"), type, employee, Store.now(), parentId)
            event.assignedGroup = group?.let { id ->
                GROUPS.firstOrNull { id.substringBefore('@') == it.first }?.second ?: s.employee(id.substringAfter('@'))?.name
            }
            s.events.add(0, event)
            obj("event_id" to event.id)
        },
        get("/event/cancel_reasons") { obj("reasons" to CANCEL_REASONS.map { (id, text) -> obj("id" to id, "description" to text) }) },
        get("/event/{id}") { c -> eventJson(c, seen(c)) },
        post("/event/{id}/cancel") { c ->
            val e = seen(c)
            if (e.state != "active") throw ApiError(400, "invalid_something", "Заявка уже завершена")
            val reason = CANCEL_REASONS.firstOrNull { it.first == c.json["reason_id"].str?.toLongOrNull() } ?: throw ApiError(400, "invalid_something", "Неизвестная причина отмены")
            e.canceled = obj("canceled_at" to Store.stamp(), "reason" to reason.second, "reason_type" to "manual", "node_name" to e.node!!.name,
                "responsible" to c.authedUser.name, "can_restore" to false, "comment" to c.json["comment"].str)
            e.state = "canceled"
            e.finishedAt = Store.now()
        },
        get("/event/{id}/employees") { c ->
            val e = seen(c)
            val query = c.param("query").orEmpty()
            val employees = (listOf(e.employee) + s.events.filter { it.parentId == e.id }.map { it.employee }).distinct()
                .filter { it.name.contains(query, true) || it.personnelNumber.contains(query) }
            obj("employees" to employees.page(c.intParam("limit", 50), c.intParam("offset", 0)).map {
                obj("id" to it.id, "name" to it.name, "unit_name" to it.unit, "position" to it.position, "personnel_number" to it.personnelNumber)
            })
        },
        post("/event/{id}/document/{doc}/mark_read") { c -> docFile(c).second.let { if (it.readAt == null) it.readAt = Store.stamp() } },
        get("/event/{id}/document/{doc}/file") { c -> docFile(c).second.let { FileBody(it.contentType, it.bytes, "${it.id}.pdf") } },
        get("/event/{id}/document/{doc}/file_with_stamp") { c ->
            val (_, doc) = docFile(c)
            // The stamped copy is a new PDF that lists the type and the signers. It is not the
            // stored document with a signature stamp laid on it.
            FileBody("application/pdf", Files.pdf(listOf(doc.typeName, "Electronic signature stamp") + doc.signedBy.map { (side, name) -> "Signed by $side: $name" }))
        },
        get("/event/{id}/document/{doc}/zip") { c -> docFile(c).second.let { FileBody("application/zip", Files.zip(listOf("${it.id}.pdf" to it.bytes))) } },
        get("/event/{id}/file/{key}") { c -> seen(c).files[c.v("key")]?.let { FileBody(it.contentType, it.bytes, it.fileName) } ?: throw ApiError(404, "not_found", "Файл не найден") },
        post("/event/{id}/attribute/{attr}/cache_file") { c ->
            seen(c)
            val file = c.parts.firstOrNull { it.fileName != null } ?: throw ApiError(400, "invalid_something", "Файл не передан")
            val id = s.newId("cache-file")
            s.cachedFiles[id] = Upload(c.v("attr"), file.fileName!!, file.contentType ?: "application/octet-stream", file.bytes)
            obj("file_id" to id, "expired_at" to Store.now().plusDays(1).format(Store.ISO))
        },
        get("/event/{id}/attribute/{attr}/options") { c ->
            val e = seen(c)
            val values = e.type.catalogs[c.v("attr")] ?: throw ApiError(404, "not_found", "Справочник не найден")
            val found = values.withIndex().filter { it.value.contains(c.param("query").orEmpty(), true) }
            obj("id" to c.v("attr"), "name" to (field(e, c.v("attr"))?.get("name").str ?: c.v("attr")), "quantity" to found.size,
                "items" to found.page(c.intParam("limit", 20), c.intParam("offset", 0)).map { obj("id" to "${c.v("attr")}-${it.index}", "value" to it.value) })
        },
        post("/event/batch/pep_sign") { c ->
            var success = 0
            c.json["events"].list.forEach { item ->
                val e = s.events.firstOrNull { it.id == item.jsonObject["event_id"].str }
                if (e != null && doable(c, e) && e.node?.action in setOf("pep_sign", "pep_sign_batch")) { sign(c, e); success++ }
            }
            obj("success_count" to success, "error_count" to c.json["events"].list.size - success)
        },
        post("/event/batch/document/zip") { c ->
            val ids = c.json["event_ids"].list.mapNotNull { it.str }
            ids.forEach { id -> if (!canSee(c, s.event(id))) throw ApiError(404, "not_found", "Заявка не найдена") }
            val id = s.newId("download")
            s.downloads[id] = ids
            obj("download_id" to id)
        },
        get("/event/batch/document/zip") { c ->
            val id = c.param("download_id")?.takeIf { it in s.downloads } ?: throw ApiError(404, "not_found", "Архив не найден")
            // The archive is reported done at once. Its ZIP is only built when it is downloaded,
            // from the requests' documents as they are at that moment.
            obj("download" to obj("download_id" to id, "status" to "done"))
        },
        get("/event/batch/document/zip/download") { c ->
            val ids = s.downloads[c.param("download_id")] ?: throw ApiError(404, "not_found", "Архив не найден")
            FileBody("application/zip", Files.zip(ids.map { s.event(it) }.flatMap { e -> e.docs.map { "${e.id}/${it.id}.pdf" to it.bytes } }), "documents.zip")
        },
        get("/event/{id}/{node}/validators") { c ->
            val e = seen(c)
            val node = e.type.nodes.firstOrNull { it.id == c.v("node") } ?: throw ApiError(404, "not_found", "Этап не найден")
            val ids = node.form.map { it["id"].str }
            toJson((if ("date_from" in ids && "date_to" in ids) listOf(
                obj("type" to "min_duration", "days_count" to 1, "working_days_only" to false, "from_attribute_id" to "date_from", "to_attribute_id" to "date_to"),
                obj("type" to "no_overlap", "from_attribute_id" to "date_from", "to_attribute_id" to "date_to",
                    "existing_dates" to s.events.filter { it != e && it.employee == e.employee && it.type == e.type && it.state in setOf("active", "completed") }
                        .mapNotNull { o ->
                            val from = o.attributes["date_from"]?.firstOrNull()
                            val to = o.attributes["date_to"]?.firstOrNull()
                            if (from != null && to != null) obj("from_date" to from, "to_date" to to) else null
                        }),
            ) else emptyList<JsonObject>()) + when {
                // A business trip: a warning when it takes in days off.
                Store.TRIP_FROM in ids && Store.TRIP_TO in ids -> listOf(obj("type" to "non_working_days_included_check",
                    "from_attribute_id" to Store.TRIP_FROM, "to_attribute_id" to Store.TRIP_TO))
                // A vacation: at least a day, and a warning past the days left after the employee's other active vacations.
                Store.VACATION_FROM in ids && Store.VACATION_TO in ids -> {
                    fun days(o: EventRec) = listOf("date_from" to "date_to", Store.VACATION_FROM to Store.VACATION_TO).firstNotNullOfOrNull { (f, t) ->
                        val from = o.attributes[f]?.firstOrNull() ?: return@firstNotNullOfOrNull null
                        val to = o.attributes[t]?.firstOrNull() ?: return@firstNotNullOfOrNull null
                        java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(from), java.time.LocalDate.parse(to)).toInt() + 1
                    } ?: 0
                    val taken = s.events.filter { it != e && it.employee == e.employee && it.state == "active" }.sumOf { days(it) }
                    listOf(obj("type" to "min_duration", "days_count" to 1, "working_days_only" to false,
                        "from_attribute_id" to Store.VACATION_FROM, "to_attribute_id" to Store.VACATION_TO),
                        obj("type" to "exceeding_limit", "from_attribute_id" to Store.VACATION_FROM, "to_attribute_id" to Store.VACATION_TO,
                            "vacation_available_days" to maxOf(0, e.employee.vacationDays - taken)))
                }
                else -> emptyList()
            })
        },
        post("/event/{id}/{node}/return") { c ->
            val e = seen(c)
            activeNode(c, e, c.v("node"), "return")
            val comment = c.json["comment"].str ?: throw ApiError(400, "invalid_something", "Укажите комментарий")
            e.nodeIndex = maxOf(0, e.nodeIndex - 1)
            val back = e.node!!
            if (back.action in SIGN_ACTIONS) e.docs.forEach { it.signedBy -= back.side }
            val user = c.authedUser
            e.returns += obj("created_at" to Store.stamp(), "comment" to comment, "role" to if (sideOf(c, e) == "employee") "Сотрудник" else "Работодатель",
                "info" to back.name, "user" to obj("first_name" to user.firstName, "last_name" to user.lastName, "middle_name" to user.middleName))
        },
        put("/event/{id}/{node}/generate_document_preview") { c ->
            val e = seen(c)
            val node = e.type.nodes.firstOrNull { it.id == c.v("node") } ?: throw ApiError(404, "not_found", "Этап не найден")
            val lines = c.fields.map { (k, v) -> "${k.removePrefix("attributes[").substringBefore(']')}: $v" }
            FileBody("application/pdf", Files.pdf(listOf(node.docType ?: node.name, "Preview for ${e.id}") + lines))
        },
        post("/event/{id}/{node}/{action}/code") { c ->
            val e = seen(c)
            val node = activeNode(c, e, c.v("node"), c.v("action"))
            if (node.action !in SIGN_ACTIONS) throw ApiError(400, "invalid_action", "Код для этого действия не нужен")
            // For a Goskey node nothing is sent to the Goskey app. The flag only makes the
            // request's unep_sign action report "processing" instead of "new".
            if (node.noSms) sign(c, e) else if (node.goskey) e.sentToGoskey = true else s.sendSms(signKey(e, node), c.authedUser.phone)
        },
        post("/event/{id}/{node}/{action}") { c -> act(c, seen(c), c.v("node"), c.v("action")) },
    )
}
