/*
 * Wraps a filesystem path as a serializable value with existence checks, directory and file
 * creation, deletion, whole-file reads, sizes and Ktor byte channels. The java.io.File and the Uri
 * are both derived from the fixed path, so derived paths come back as new instances built from a
 * Uri. The only mutable state is the optional type, which fileTypeName prefers. Equality and
 * hashing use the path and its Uri.
 */
package ru.vk.doc.utils.filemanager

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import io.ktor.util.cio.readChannel
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writer
import java.io.ByteArrayOutputStream
import java.io.File as JFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.serialization.Serializable
import ru.vk.doc.utils.serializer.FileSerializer

@Serializable(with = FileSerializer::class)
class File(val path: String) {

    /**
     * Only the decoded path of the Uri is kept; scheme, authority and query are dropped.
     */
    constructor(uri: Uri): this(uri.path ?: "")

    val file = JFile(path)
    var contentResolver: ContentResolver? = null
    var type: String? = null

    /**
     * Parsed from the path on every access, never cached.
     */
    val uri: Uri
        get() = file.path.toUri()

    fun isFile(): Boolean {
        return this.file.isFile
    }

    fun isExist(): Boolean {
        return this.file.exists()
    }

    /**
     * Only a missing path reaches mkdir or mkdirs: a regular file there gives false, and any other
     * existing entry gives true.
     */
    fun createDirectory(withIntermediateDirectories: Boolean): Boolean {
        if (file.isFile) { return false }

        if (file.exists()) { return true }

        return if (withIntermediateDirectories) {
            file.mkdirs()
        } else {
            file.mkdir()
        }
    }

    fun delete(): Boolean {
        return file.delete()
    }

    fun createEmptyFile(): Boolean {
        return file.createNewFile()
    }

    fun byteWriteChannel(): ByteWriteChannel? {
        return try {
            // Any failure while opening the channel is turned into null instead of being thrown.
            JFile(this.path).writeChannel()
        } catch (ex: Exception) {
            null
        }
    }

    fun byteReadChannel(): ByteReadChannel {
        return JFile(this.path).readChannel()
    }

    fun appendingPathComponent(component: String): File {
        // appendPath encodes the component as one segment and File(uri) reads the decoded path
        // back, so /data/files plus cache gives /data/files/cache.
        val uri = this.uri.buildUpon().appendPath(component).build()
        return File(uri)
    }

    fun appendingExtension(extension: String): File {
        // Every question mark is removed before the dot and extension are added, so /a/doc? with
        // pdf becomes /a/doc.pdf.
        val urlString = file.path.replace("?", "")
        val correctUrlString = "$urlString.$extension"
        val uri: Uri = correctUrlString.toUri()
        return File(uri)
    }

    fun parent(): File? {
        val parentFile = file.parentFile ?: return null

        return File(parentFile.path)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as File

        if (path != other.path) return false
        if (uri != other.uri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + uri.hashCode()
        return result
    }

    override fun toString(): String {
        return ("File(" +
                "\n            |path=$path" +
                "\n            |uri=$uri" +
                "\n            |)").trimMargin()
    }

    //File Extensions

    fun toByteArray(): ByteArray {
        return file.readBytes()
    }

    fun fileSize(): Long {
        return file.size
    }

    fun fileName(): String {
        return file.name
    }

    fun setMimeType(type: String): File {
        this.type = type
        return  this
    }

    fun fileTypeName(): String {
        // An explicit type from setMimeType wins; otherwise the extension that MimeTypeMap takes
        // from the Uri string is returned.
        val mimeType = this.type ?: MimeTypeMap.getFileExtensionFromUrl(this.uri.toString())
        return  mimeType
    }

    //Format
    fun ByteArrayOutputStream.toByteReadChannel(path: String): ByteReadChannel {
        val pool = newSingleThreadContext("write-channel-$path")
        return CoroutineScope(pool).writer(autoFlush = true) {
        }.channel
    }

    // Size of a missing file is treated as zero
    val JFile.size: Long
        get() = if (!exists()) 0L else length()

    /**
     * Integer division truncates at each step, so 1536 bytes gives 1 KB and anything under 1024
     * bytes gives 0.
     */
    val JFile.sizeInKb: Long
        get() = size / 1024

    val JFile.sizeInMb: Long
        get() = sizeInKb / 1024

    val JFile.sizeInGb: Long
        get() = sizeInMb / 1024

    val JFile.sizeInTb: Long
        get() = sizeInGb / 1024
}
