/*
 * Shared input-mask settings for the phone, SNILS and SMS code fields: bracketed formats and their
 * '#'-placeholder variants, hint strings, minimum digit counts, the +7 prefix and the resend
 * timeout.
 */
package ru.vk.vkdoc.utils

const val SNILS_FORMAT = "[000]-[000]-[000] [00]"

const val VERIFICATION_CODE_FORMAT = "[000]-[000]"

const val MINIMAL_PHONE_LENGTH: Int = 10

const val MINIMAL_SNILS_LENGTH: Int = 11

const val MINIMAL_SMS_LENGTH: Int = 6

const val PHONE_HINT = "+7 000 000 00 00"

const val SNILS_HINT = "000-000-000 00"

const val RESEND_TIMEOUT_SECONDS = 30

const val PREFIX = "+7"

const val NEW_FORMAT_CHAR = '#'

const val PHONE_FORMAT_NEW = "+7 ### ### ## ##"

const val SNILS_FORMAT_NEW = "###-###-### ##"

const val VERIFICATION_CODE_FORMAT_NEW = "###-###"
