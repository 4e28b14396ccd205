/*
 * Koin modules of the sign-in flow: the auth and PIN screens' view models with the biometric
 * helper they share, and the view models of the electronic-signature (UNEP) release screens.
 * Stores come from the SDK's redux assembly.
 */
package ru.vk.vkdoc.di.auth

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.vk.vkdoc.ui.auth.blockederror.BlockedErrorViewModel
import ru.vk.vkdoc.ui.auth.changephone.ChangePhoneViewModel
import ru.vk.vkdoc.ui.auth.createpassword.CreatePasswordViewModel
import ru.vk.vkdoc.ui.auth.intro.IntroViewModel
import ru.vk.vkdoc.ui.auth.linksended.LinkSendedViewModel
import ru.vk.vkdoc.ui.auth.login.LoginViewModel
import ru.vk.vkdoc.ui.auth.oauthtypeselector.OAuthTypeSelectorViewModel
import ru.vk.vkdoc.ui.auth.phone.PhoneViewModel
import ru.vk.vkdoc.ui.auth.restorepassword.RestorePasswordViewModel
import ru.vk.vkdoc.ui.auth.smsconfirm.SmsConfirmViewModel
import ru.vk.vkdoc.ui.auth.snils.SnilsViewModel
import ru.vk.vkdoc.ui.auth.unep.esia.UnepEsiaViewModel
import ru.vk.vkdoc.ui.auth.unep.preview.UnepPreviewViewModel
import ru.vk.vkdoc.ui.auth.unep.releaseerror.UnepReleaseErrorViewModel
import ru.vk.vkdoc.ui.auth.unep.releasepause.UnepReleasePauseViewModel
import ru.vk.vkdoc.ui.auth.unep.releasescreen.UnepReleaseViewModel
import ru.vk.vkdoc.ui.auth.unep.releasestatus.UnepReleaseStatusViewModel
import ru.vk.vkdoc.ui.auth.unep.smsconfirm.UnepSmsConfirmViewModel
import ru.vk.vkdoc.ui.auth.unep.waitrelease.UnepWaitReleaseViewModel
import ru.vk.vkdoc.ui.pin.PinCodeCreationViewModel
import ru.vk.vkdoc.ui.pin.PinCodeValidationViewModel
import ru.vk.vkdoc.utils.BiometricHelper

/**
 * Each viewModel entry gives a new instance per owner. BiometricHelper is a single, so one helper,
 * built from the context Koin was started with, is reused for every request.
 */
val authModule = module {
    single { BiometricHelper(androidContext()) }
    // Each get() is resolved by its parameter's type from all loaded modules. A type with no
    // definition anywhere makes creating that view model fail at runtime.
    viewModel { IntroViewModel(get()) }
    viewModel { OAuthTypeSelectorViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { SnilsViewModel(get()) }
    viewModel { PhoneViewModel(get()) }
    viewModel { SmsConfirmViewModel(get()) }
    viewModel { CreatePasswordViewModel(get()) }
    viewModel { RestorePasswordViewModel(get()) }
    viewModel { ChangePhoneViewModel(get()) }
    viewModel { LinkSendedViewModel(get()) }
    viewModel { BlockedErrorViewModel(get()) }
    // The three get() calls are resolved independently, each by the type of the constructor
    // parameter it fills, so their order follows the constructor.
    viewModel { PinCodeCreationViewModel(get(), get(), get()) }
    viewModel { PinCodeValidationViewModel(get(), get(), get()) }
}

/**
 * This module defines no singles of its own, so every dependency of these view models must come
 * from another loaded module.
 */
val unepModule = module {
    viewModel { UnepWaitReleaseViewModel(get()) }
    viewModel { UnepReleaseViewModel(get()) }
    viewModel { UnepSmsConfirmViewModel(get()) }
    viewModel { UnepEsiaViewModel(get()) }
    viewModel { UnepPreviewViewModel(get()) }
    viewModel { UnepReleaseStatusViewModel(get()) }
    viewModel { UnepReleasePauseViewModel(get()) }
    viewModel { UnepReleaseErrorViewModel(get()) }
}
