/*
 * Renders a string pair in the same "FormPart first second" text form.
 */
package ru.vk.doc.network

class FormPairDescription(private val pair: Pair<String, String>) : () -> String {
    override fun invoke(): String {
        return """FormPart ${pair.first} ${pair.second}"""
    }
}
