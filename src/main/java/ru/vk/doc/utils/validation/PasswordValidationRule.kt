/*
 * Each rule pairs an explanation string with a regex, and a password passes a rule if the regex
 * matches anywhere in it. Callers check each rule separately, so several rules can fail together.
 */
package ru.vk.doc.utils.validation

sealed class PasswordValidationRule(val ruleExplain: String) {
	abstract var validationRegexp: Regex

	fun validatePasswordRule(dataToValid: String): Boolean {
		return validationRegexp.containsMatchIn(dataToValid)
	}

	class LowerCaseRule : PasswordValidationRule("Хотя бы одну строчную букву") {
		override var validationRegexp = "[a-z]".toRegex()
	}

	class CapitalCaseRule : PasswordValidationRule("Хотя бы одну заглавную букву") {
		override var validationRegexp = "[A-Z]".toRegex()
	}

	class DigitOrSymbolRule : PasswordValidationRule("Латинские буквы, цифры или символы !#{}@$%^[]~-_ \nХотя бы одну цифру или символ") {
		/**
		 * This passes on a single digit or on one of the listed symbols. Any other character is
		 * allowed but not counted.
		 */
		override var validationRegexp = "[0-9\\^\\[\\]~!#{}\\/@\\$()`%_\\-]".toRegex()
	}

	class MinSymbolRule : PasswordValidationRule("Минимум восемь символов") {
		/**
		 * This pattern has no multiline flag and '.' skips line breaks, so the whole input must be
		 * at least eight characters with no newline.
		 */
		override var validationRegexp = "^.{8,}$".toRegex()
	}
}
