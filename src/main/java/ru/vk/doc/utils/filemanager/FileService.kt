/*
 * Downloads files through the shared network client into local cache directories and hands each
 * result to a callback. Construction builds a FileIOController, derives the "documents" and
 * "attachments" cache directories from it, makes sure the documents directory exists and then asks
 * the controller to clear it. Document requests go through get: a cache check unless the URL is
 * marked non-cachable, then downloadDocumentFile, then a file named from the URL plus a
 * content-type extension, then a streamed copy. Chat attachments use their own request with
 * progress reporting inside a separately launched coroutine, and createLocalChatAttachmentURL
 * builds paths in the same attachments directory.
 */
package ru.vk.doc.utils.filemanager

import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.contentType
import io.ktor.http.parametersOf
import io.ktor.http.takeFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.network.Progress
import ru.vk.doc.utils.extensions.actionOnFlushAndClose
import ru.vk.doc.utils.extensions.appendFileExtension

class FileService(
    private val networkClient: NetworkClient,
    private val fileManager: FileManager,
    sharedSettingsHelper: SharedSettingsHelper,
) : FileServiceInterface {

    /**
     * Declared before the directory fields because their initializers call it, and Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    private val fileIOController = FileIOController(sharedSettingsHelper)
    private val documentsDirectory = fileIOController.createCacheDirectory("documents", fileManager)

    private val chatAttachmentDirectory = fileIOController.createCacheDirectory("attachments", fileManager)

    /**
     * Runs after both directory fields are set, and the directory is ensured before the cleanup
     * call, so the cleanup always gets a folder that was just checked or created.
     */
    init {
        checkIsDocumentDirectoryExists()
        fileIOController.tryDeleteCacheFolder(documentsDirectory, fileManager)
    }

    override suspend fun get(
        fileUrlString: String,
        onSuccess: (File) -> Unit,
        onError: (ErrorResponse) -> Unit
    ) = get(fileUrlString, HttpMethod.Get, emptyMap(), onSuccess, onError)

    override fun createNewDocumentFile(fileName: String, fileExtension: String): File =
        documentsDirectory
            .appendingPathComponent(fileName)
            .appendingExtension(fileExtension)

    suspend fun get(
        fileUrlString: String,
        httpMethod: HttpMethod = HttpMethod.Get,
        parameters: Map<String, List<String>> = emptyMap(),
        onSuccess: (File) -> Unit,
        onError: (ErrorResponse) -> Unit
    ) {
        // The cache lookup key and the stored file name both come from the URL with its prefix
        // removed, so repeated calls for one URL resolve to the same file.
        val fileName = fileUrlString.removeURLPrefix().parseURLToFilename()
        Napier.d("[FILE] fileName $fileName")
        // The cache is consulted only when isNotCachableFile returns false. A hit calls onSuccess
        // and returns without any network request.
        if (!fileUrlString.isNotCachableFile()) {
            fileIOController.checkCache(
                fileName = fileName,
                cacheFileDirectory = documentsDirectory,
                fileManager = fileManager
            )?.let {
                Napier.d("[FILE] fileIOController get from cache")
                onSuccess(it)
                return
            }
        }
        // On failure downloadDocumentFile has already reported through onError, so a null result
        // just ends the call.
        val response =
            downloadDocumentFile(fileUrlString.removeURLPrefix(), httpMethod, parametersOf(parameters)) { onError(it) }
                ?: return
        // If the response carries no content type, onError is called and the method returns.
        val file = createNewDocumentFile(
            fileName,
            response.contentType()?.appendFileExtension() ?: run {
                onError(networkClient.mapError(IllegalStateException("Response has no content type")))
                return
            }
        )

        val byteReadChannel = (response.bodyAsChannel())
        // When no write channel can be opened, the method likewise returns with neither callback
        // called.
        val byteWriteChannel = file.byteWriteChannel() ?: return
        fileIOController.writeFile(
            channel = byteReadChannel,
            byteWriteChannel = byteWriteChannel
        )
        Napier.d("[FILE] fileIOController get from network")
        // The write channel is flushed and closed before onSuccess is called.
        byteWriteChannel.flushAndClose()
        onSuccess(file)
    }

    @Deprecated("Please use methods in event store to get policy file")
    suspend fun getPolicy(
        policyId: String,
        policyVersionId: String,
        onSuccess: (File) -> Unit,
        onError: (ErrorResponse) -> Unit
    ) = get("/policy/$policyId/version/$policyVersionId/file", onSuccess = onSuccess, onError = onError)

    private suspend fun downloadDocumentFile(
        fileUrlString: String,
        httpMethod: HttpMethod = HttpMethod.Get,
        parameters: Parameters = Parameters.Empty,
        onError: (ErrorResponse) -> Unit
    ): HttpResponse? {
        // The request URL is the configured protocol and apiUrl with the relative path appended, for example the
        // "/policy/1/version/2/file" path built by getPolicy. The token is read once, and when it
        // is null no bearer header is added.
        val apiUrl = NetworkClient.shared.apiUrl
        val token = networkClient.token
        return try {
            val httpClient: HttpClient = networkClient.httpClient
            val builder = HttpRequestBuilder()
            builder.url {
                takeFrom("${NetworkClient.shared.config.URLProtocol.name}://" + apiUrl + fileUrlString)
                this.parameters.appendAll(parameters)
                builder.method = httpMethod
                token?.let { builder.bearerAuth(it) }
            }
            builder.onDownload { _, _ -> }
            HttpStatement(builder, httpClient).execute()
        } catch (e: Throwable) {
            onError(networkClient.mapError(e))
            null
        }
    }

    private fun checkIsDocumentDirectoryExists() {
        if (!documentsDirectory.isExist()) {
            documentsDirectory.createDirectory(true)
        }
    }

    suspend fun getChatAttachment(
        fileHost: String,
        attachmentFilePath: String,
        localFileName: String? = null,
        onSuccess: (File) -> Unit,
        progressBlock: ((Progress) -> Unit)? = null,
        onError: (ErrorResponse) -> Unit,
    ) {
        // The work runs in a new scope on Dispatchers.Default with its own SupervisorJob. This
        // suspend function therefore returns once the coroutine is launched, and results arrive
        // only through the callbacks.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            if (!chatAttachmentDirectory.isExist()) {
                chatAttachmentDirectory.createDirectory(true)
            }

            val token = networkClient.token
            val response = try {
                val httpClient: HttpClient = networkClient.httpClient
                val builder = HttpRequestBuilder()
                builder.url {
                    takeFrom(fileHost + attachmentFilePath)
                    this.parameters.appendAll(Parameters.Empty)
                    builder.method = HttpMethod.Get
                    token?.let { builder.bearerAuth(it) }
                }
                // When progressBlock is given, each download update is forwarded as Progress(bytes
                // so far, content length).
                builder.onDownload { bytesSentTotal, contentLength ->
                    progressBlock?.invoke(Progress(bytesSentTotal, contentLength ?: 0, if (contentLength == null || contentLength == 0L) 0f else bytesSentTotal.toFloat() / contentLength))
                }
                HttpStatement(builder, httpClient).execute()
            } catch (e: Throwable) {
                onError(networkClient.mapError(e))
                null
            } ?: return@launch

            // Without localFileName, the name is the attachment path with slashes turned into
            // dashes, so "/files/a.png" becomes "-files-a.png".
            val file = chatAttachmentDirectory.appendingPathComponent(
                component = localFileName ?: "${attachmentFilePath.replace("/", "-")}"
            )

            val byteReadChannel = response.bodyAsChannel()
            val byteWriteChannel = file.byteWriteChannel() ?: return@launch
            fileIOController.writeFile(
                channel = byteReadChannel,
                byteWriteChannel = byteWriteChannel
            )

            // Here onSuccess is passed to actionOnFlushAndClose rather than called directly, as it
            // is in get.
            byteWriteChannel.actionOnFlushAndClose {
                onSuccess(file)
            }
        }
    }

    /**
     * Builds a repeatable local path from the file name, an underscore and the hash of name + type
     * + size, with every dot replaced by an underscore. The result goes in the attachments
     * directory with fileExt appended. For "a.pdf" with hash 123, the base is "a_pdf_123", and a
     * negative hash keeps its minus sign.
     */
    fun createLocalChatAttachmentURL(
        fileName: String,
        fileType: String,
        fileSize: Long,
        fileExt: String
    ): String = buildString {
        append(fileName)
        append("_")
        append((fileName + fileType + fileSize).hashCode().toString())
    }.replace(".", "_").run {
        chatAttachmentDirectory
            .appendingPathComponent(this)
            .appendingExtension(fileExt)
    }.path
}
