/*
 * Resolves a company's avatar. A letters avatar made from the shortened company name is the
 * immediate result and the fallback. A company flagged with a logo instead gets an image from
 * ImageCacheManager or the home service, loaded on a background scope and delivered on the UI
 * dispatcher. The stored avatar is memoized, so later calls answer synchronously.
 */
package ru.vk.doc.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.services.HomeServiceInterface
import ru.vk.doc.uiDispatcher
import ru.vk.doc.utils.extensions.getShortCompanyName
import ru.vk.doc.utils.image.ImageCacheManager

class CompanyAvatarResource(
    private val company: CompanyAvatarModel,
    private val homeService: HomeServiceInterface
) {
    private var avatar: CompanyAvatar? = null
    private var coroutineScope: CoroutineScope

    init {
        coroutineScope = CoroutineScope(defaultDispatcher + SupervisorJob())
    }

    fun getCompanyAvatar(completion: (CompanyAvatar) -> Unit) {
        this.avatar?.let {
            completion(it)
            return
        }

        val avatarLetters = CompanyAvatar.CompanyAvatarLetters(
            company.name.getShortCompanyName()
        )

        // Stored before any load starts, so a call made while the logo is still loading gets the
        // letters at once.
        this.avatar = avatarLetters
        // A null hasLogo counts as no logo.
        if (company.hasLogo != true) {
            completion(avatarLetters)
            return
        }

        coroutineScope.launch {
            val avatar = loadCompanyAvatar()
            withContext(uiDispatcher) {
                if (avatar != null) {
                    this@CompanyAvatarResource.avatar = avatar
                    // If completion throws on the image, it is called once more with the letters.
                    try {
                        completion(avatar)
                    } catch (e: Exception) {
                        completion(avatarLetters)
                    }
                } else {
                    completion(avatarLetters)
                }
            }
        }
    }

    // Uses the cached logo if present, otherwise loads it and stores it in the cache
    private suspend fun loadCompanyAvatar(): CompanyAvatar? {
        // The key depends only on the company id, so every resource for that company shares the
        // cached image.
        val imageKey = "company_avatar_${company.id}"

        ImageCacheManager.getImageForKey(imageKey)?.let {
            return CompanyAvatar.CompanyAvatarImage(it)
        }

        val avatar = homeService.loadCompanyLogo(company.id).map { image ->
            ImageCacheManager.storeImage(image, imageKey)
            CompanyAvatar.CompanyAvatarImage(image)
        }
        return avatar.safe
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val otherResource = other as? CompanyAvatarResource

        // Equality includes the memoized avatar, so two resources can stop being equal once one of
        // their logos arrives.
        if (avatar != otherResource?.avatar) return false
        if (company.id != otherResource?.company?.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + company.id.hashCode()
        return result
    }
}
