/*
 * Converts a File to and from a single string holding its path, so a File is encoded as a plain
 * string and rebuilt by passing that string to the File constructor.
 */
package ru.vk.doc.utils.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ru.vk.doc.utils.filemanager.File

object FileSerializer : KSerializer<File> {
	/**
	 * The descriptor is a primitive string kind, so formats see a bare string rather than an
	 * object.
	 */
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ru.vk.doc.utils.filemanager.File", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): File {
		val path = decoder.decodeString()
		return File(path)
	}

	override fun serialize(encoder: Encoder, value: File) {
		encoder.encodeString(value.path)
	}
}
