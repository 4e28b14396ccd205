/*
 * Sealed set of events for the PIN flow: singleton objects mark steps, completion and the
 * biometric prompt, while three classes carry data and define equality by hand.
 */
package ru.vk.vkdoc.ui.pin.dto

sealed class OperationEvent {
    object StartStep1 : OperationEvent()
    object Step1Completed : OperationEvent()
    object Step2Completed : OperationEvent()
    object Completed : OperationEvent()
    object BiometricPrompt : OperationEvent()

    /**
     * Defaults of Int.MAX_VALUE attempts and a null error apply when the caller passes none, and
     * the hash uses only availableAttempts, matching equals.
     */
    class InvalidPin(
        val availableAttempts: Int = Int.MAX_VALUE,
        val error: PinCodeLimitations.Error? = null,
    ) : OperationEvent() {
        // ошибка не участвует в сравнении
        override fun equals(other: Any?): Boolean =
            other is InvalidPin && availableAttempts == other.availableAttempts

        override fun hashCode(): Int = availableAttempts
    }

    /**
     * Equality and hash follow message alone, so two errors with the same text are equal.
     */
    class BiometricError(
        val message: String
    ) : OperationEvent() {
        override fun equals(other: Any?): Boolean =
            other is BiometricError && message == other.message

        override fun hashCode(): Int = message.hashCode()
    }

    /**
     * Equal whenever lengths match, with length itself as the hash.
     */
    class RefreshPin(
        val length: Int
    ) : OperationEvent() {
        override fun equals(other: Any?): Boolean =
            other is RefreshPin && length == other.length

        override fun hashCode(): Int = length
    }
}
