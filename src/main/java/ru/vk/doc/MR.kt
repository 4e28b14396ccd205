/*
 * Gives shared code typed moko-resources handles backed by the Android R ids from the common
 * module. Each container object exposes getters that build a new wrapper on every access instead
 * of caching one. Strings, plurals, assets and fonts are declared as empty containers.
 */
package ru.vk.doc

import dev.icerock.moko.resources.AssetResource
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

import ru.vk.hrtek.common.R

object MR {
    object strings: ResourceContainer<StringResource>
    object plurals: ResourceContainer<PluralsResource>
    object assets: ResourceContainer<AssetResource>
    /**
     * Each getter wraps an R.color id, so a color removed from the common module stops this file
     * from compiling.
     */
    object colors: ResourceContainer<ColorResource> {
        val eventOnMe: ColorResource
            get() = ColorResource(R.color.eventOnMe)
        val eventOnProgress: ColorResource
            get() = ColorResource(R.color.eventOnProgress)
        val allEvents: ColorResource
            get() = ColorResource(R.color.allEvents)
        val corpDocuments: ColorResource
            get() = ColorResource(R.color.corpDocuments)
    }
    object files: ResourceContainer<FileResource> {
        val lottie_happy: FileResource
            get() = FileResource(R.raw.lottie_happy)
    }
    object fonts: ResourceContainer<FontResource>
    /**
     * The drawable ids are all lowercase, such as paperflight for paperFlight, because Android
     * resource file names cannot contain capital letters.
     */
    object images: ResourceContainer<ImageResource> {
        val hooray: ImageResource
            get() = ImageResource(R.drawable.hooray)
        val paperFlight: ImageResource
            get() = ImageResource(R.drawable.paperflight)
        val redCancel: ImageResource
            get() = ImageResource(R.drawable.redcancel)
        val trash: ImageResource
            get() = ImageResource(R.drawable.trash)
        val close: ImageResource
            get() = ImageResource(R.drawable.close)
    }
}
