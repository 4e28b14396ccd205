/*
 * Carries a status with data or a throwable; companion factories fill the matching fields.
 */
package ru.vk.vkdoc.ui.chat.dto

/**
 * Wraps data or an error together with its loading status.
 * */
data class MessageResource<out T>(
    val resourceStatus: ResourceStatus,
    val data: T?,
    val throwable: Throwable?,
) {

    val isError: Boolean
        get() = resourceStatus == ResourceStatus.ERROR

    /**
     * True for every status but ERROR, so LOADING and CONSUMED also count as success.
     */
    val isSuccess: Boolean
        get() = !isError

    val isLoading: Boolean
        get() = resourceStatus == ResourceStatus.LOADING

    /**
     * Both required getters throw NullPointerException when the field is null, e.g. requiredData
     * on an error or consumed resource.
     */
    val requiredThrowable: Throwable
        get() = throwable!!

    val requiredData: T
        get() = data!!

    companion object {

        fun <T> loading(data: T? = null): MessageResource<T> =
            MessageResource(ResourceStatus.LOADING, data, null)

        fun <T> error(throwable: Throwable): MessageResource<T> =
            MessageResource(ResourceStatus.ERROR, null, throwable)

        /**
         * Wraps the text in ValidationException so the throwable field is never null.
         */
        fun <T> error(errorMessage: String): MessageResource<T> =
            error(ValidationException(errorMessage))

        fun <T> success(data: T): MessageResource<T> =
            MessageResource(ResourceStatus.SUCCESS, data, null)

        fun <T> consumed(): MessageResource<T> =
            MessageResource(ResourceStatus.CONSUMED, null, null)
    }

    open class ValidationException(msg: String) : Throwable(msg)
}
