/*
 * Fakes file handling: createNewDocumentFile ignores name and extension and returns the same file,
 * while get never invokes onSuccess or onError.
 */
package ru.vk.doc.utils

import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.filemanager.FileServiceInterface

class MockFileService: FileServiceInterface {
    override fun createNewDocumentFile(fileName: String, fileExtension: String): File {
        return File("test")
    }

    override suspend fun get(
        fileUrlString: String,
        onSuccess: (File) -> Unit,
        onError: (ErrorResponse) -> Unit,
    ) {
    }
}
