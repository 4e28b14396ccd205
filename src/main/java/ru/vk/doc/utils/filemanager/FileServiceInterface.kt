/*
 * Declares the two operations a file service offers: downloading a document by URL, with results
 * delivered through success and error callbacks, and creating a File from a given name and
 * extension.
 */
package ru.vk.doc.utils.filemanager

import ru.vk.doc.data.ErrorResponse

interface FileServiceInterface {
    /**
     * Метод:  Скачивание документа.
     *
     * Входные данные:
     * - [fileUrlString]: url файла в строковом представлении.
     * - [onSuccess]: возвращается объект файла.
     * - [onError]: возвращается объект ошибки.
     */
    suspend fun get(
        fileUrlString: String,
        onSuccess: (File) -> Unit,
        onError: (ErrorResponse) -> Unit
    )

    /**
     * Метод: Создает документ.
     *
     * Входные данные:
     * - [fileName]: имя файла.
     * - [fileExtension]: расширение файла.
     */
    fun createNewDocumentFile(fileName: String, fileExtension: String): File
}
