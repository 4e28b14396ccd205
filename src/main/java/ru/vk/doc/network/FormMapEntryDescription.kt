/*
 * Renders a form map entry as text of the form "FormPart key value".
 */
package ru.vk.doc.network

class FormMapEntryDescription(private val entry: Map.Entry<String, String>) : () -> String {
    override fun invoke(): String {
        return """FormPart ${entry.key} ${entry.value}"""
    }
}
