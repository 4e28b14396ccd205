/*
 * Declares the Koin dependency graph for the app's main screens: a few app-wide singletons
 * (download manager, theme store, shared preferences, two pickers) and one ViewModel factory per
 * screen or dialog. Each get() resolves an argument by the parameter type the constructor expects,
 * from this module or any other module loaded into the same Koin container. A type with no
 * definition fails only when the ViewModel that needs it is first created, not when the module is
 * loaded.
 */
package ru.vk.vkdoc.di.main

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.ContextCompat

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.doc.redux.events.store.EventStore
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.main.MainStore
import ru.vk.doc.redux.profile.ProfileStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.services.EventValidationService
import ru.vk.doc.services.UserService
import ru.vk.doc.utils.filemanager.FileService
import ru.vk.vkdoc.ui.FabViewModel
import ru.vk.vkdoc.ui.HrTekModel
import ru.vk.vkdoc.ui.auth.updateapp.UpdateAppViewModel
import ru.vk.vkdoc.ui.chat.ChatService
import ru.vk.vkdoc.ui.chat.ChatViewModel
import ru.vk.vkdoc.ui.chat.MediaSelectorViewModel
import ru.vk.vkdoc.ui.chat.WebimService
import ru.vk.vkdoc.ui.company.MultiCompanyViewModel
import ru.vk.vkdoc.ui.errors.InternalServerErrorViewModel
import ru.vk.vkdoc.ui.errors.ServerUnavailableErrorViewModel
import ru.vk.vkdoc.ui.event_list.company.CompanyEventListViewModel
import ru.vk.vkdoc.ui.event_list.employee.EmployeeEventListViewModel
import ru.vk.vkdoc.ui.home.HomeViewModel
import ru.vk.vkdoc.ui.home.payslips.PayslipErrorViewModel
import ru.vk.vkdoc.ui.home.payslips.PayslipsListViewModel
import ru.vk.vkdoc.ui.profile.ProfileViewModel
import ru.vk.vkdoc.ui.profile.aboutapp.AboutAppViewModel
import ru.vk.vkdoc.ui.profile.companylist.CompanyViewModel
import ru.vk.vkdoc.ui.profile.notifications.NotificationsViewModel
import ru.vk.vkdoc.ui.profile.signaturelist.SignaturesListViewModel
import ru.vk.vkdoc.ui.requests.AcceptRequestViewModel
import ru.vk.vkdoc.ui.requests.AppendableListSearchViewModel
import ru.vk.vkdoc.ui.requests.ChooseDateLightViewModel
import ru.vk.vkdoc.ui.requests.ChooseDateViewModel
import ru.vk.vkdoc.ui.requests.CommentViewModel
import ru.vk.vkdoc.ui.requests.CompanyChildsEventsListViewModel
import ru.vk.vkdoc.ui.requests.CompanyPickerViewModel
import ru.vk.vkdoc.ui.requests.CopyInstructionViewModel
import ru.vk.vkdoc.ui.requests.CreateEventViewModel
import ru.vk.vkdoc.ui.requests.DeadlineInfoViewModel
import ru.vk.vkdoc.ui.requests.DeleteOrCancelDialogViewModel
import ru.vk.vkdoc.ui.requests.DocumentViewViewModel
import ru.vk.vkdoc.ui.requests.EventCancelOptionsViewModel
import ru.vk.vkdoc.ui.requests.EventCancelSuccessViewModel
import ru.vk.vkdoc.ui.requests.EventCancelationViewModel
import ru.vk.vkdoc.ui.requests.EventDeclineViewModel
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.ui.requests.EventMoreViewModel
import ru.vk.vkdoc.ui.requests.EventNodeMoreViewModel
import ru.vk.vkdoc.ui.requests.EventPreviewViewModel
import ru.vk.vkdoc.ui.requests.EventReturnSuccessViewModel
import ru.vk.vkdoc.ui.requests.EventReturnViewModel
import ru.vk.vkdoc.ui.requests.EventsChildListViewModel
import ru.vk.vkdoc.ui.requests.FilterInfoViewModel
import ru.vk.vkdoc.ui.requests.GenerateTemplateErrorViewModel
import ru.vk.vkdoc.ui.requests.InfoBottomSheetViewModel
import ru.vk.vkdoc.ui.requests.LNADetailViewModel
import ru.vk.vkdoc.ui.requests.PaymentDocumentDeletedViewModel
import ru.vk.vkdoc.ui.requests.RoleSelectorViewModel
import ru.vk.vkdoc.ui.requests.SelectorViewModel
import ru.vk.vkdoc.ui.requests.ShareOrCancelDialogViewModel
import ru.vk.vkdoc.ui.requests.SignEventViewModel
import ru.vk.vkdoc.ui.requests.SuccessRequestViewModel
import ru.vk.vkdoc.ui.requests.ValidationRulesViewModel
import ru.vk.vkdoc.ui.requests.filter.ChooseTypeFilterViewModel
import ru.vk.vkdoc.ui.requests.filter.CompanySearchFilterViewModel
import ru.vk.vkdoc.ui.requests.filter.DeadlineFilterViewModel
import ru.vk.vkdoc.ui.requests.filter.SelectFilterViewModel
import ru.vk.vkdoc.ui.requests.selecteventtype.SelectEventTypeViewModel
import ru.vk.vkdoc.ui.theme.AndroidAppThemeStore

/**
 * Declarations are lazy: a single is built on its first request and then reused for the
 * container's lifetime, while a viewModel entry builds a fresh instance for each
 * ViewModelStoreOwner and is cleared with it.
 */
val mainModule = module {
    // Looks the system download service up from the application context passed to
    // androidContext(), so one lookup serves every later injection of DownloadManager.
    single { ContextCompat.getSystemService(androidContext(), DownloadManager::class.java) }

    // Registered under its own concrete class, so only a get() that asks for AndroidAppThemeStore
    // matches this definition; the single instance means every consumer reads and changes the same
    // theme state.
    single { AndroidAppThemeStore(get()) }
    // Each get() here is filled by whatever definition matches that parameter's type, so
    // reordering constructor parameters of the same type silently swaps which dependency lands
    // where.
    viewModel { HomeViewModel(get(), get()) }
    viewModel { PayslipsListViewModel(get(), get()) }
    viewModel { HrTekModel(get(), get(), get(), get()) }
    viewModel { FabViewModel(get()) }
    viewModel { ProfileViewModel(get()) }
    viewModel { SignaturesListViewModel(get()) }
    viewModel { UpdateAppViewModel(get()) }
    viewModel { InternalServerErrorViewModel(get(), get(), get()) }
    viewModel { CompanyViewModel(get()) }
    viewModel { NotificationsViewModel(get()) }
    viewModel { AboutAppViewModel(get()) }
    // WebimService is built inline rather than registered, so each ChatViewModel gets its own
    // service instance, created with the application context and three dependencies resolved by
    // type; the cast sets the argument's static type to ChatService.
    viewModel { ChatViewModel(get(), WebimService(androidContext(), get(), get(), get()) as ChatService) }
    viewModel { EmployeeEventListViewModel(get(), get()) }
    viewModel { CompanyEventListViewModel(get(), get()) }
    viewModel { EventsChildListViewModel(get(), get(), get()) }
    viewModel { CompanyChildsEventsListViewModel(get(), get(), get()) }
    // Declared with single instead of viewModel, so one instance lives for the whole container and
    // is shared by every screen that injects it; its state survives the screen closing, and it is
    // not cleared through a ViewModelStore.
    single { CompanyPickerViewModel(get()) }
    viewModel { MediaSelectorViewModel(get()) }
    viewModel { MultiCompanyViewModel(get(), get(), get()) }
    viewModel { AcceptRequestViewModel(get(), get()) }
    viewModel { CreateEventViewModel(get(), get()) }
    viewModel { SelectEventTypeViewModel(get()) }
    factory { SelectEventTypeViewModel.Factory(get()) }
    viewModel { SignEventViewModel(get(), get()) }
    viewModel { SuccessRequestViewModel(get(), get()) }
    // Six arguments, each resolved by type; adding or removing a constructor parameter means
    // changing this call, and a parameter type with no definition throws when this screen first
    // asks for the ViewModel.
    viewModel { EventDetailViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { EventDeclineViewModel(get(), get()) }
    viewModel { EventCancelationViewModel(get(), get()) }
    viewModel { CommentViewModel(get(), get()) }
    viewModel { PayslipErrorViewModel(get(), get()) }
    viewModel { DocumentViewViewModel(get(), get()) }
    viewModel { EventCancelSuccessViewModel(get()) }
    viewModel { EventReturnSuccessViewModel(get(), get()) }
    viewModel { EventReturnViewModel(get(), get()) }
    viewModel { EventCancelOptionsViewModel(get(), get()) }
    viewModel { EventPreviewViewModel(get(), get()) }
    viewModel { ValidationRulesViewModel(get(), get()) }
    viewModel { InfoBottomSheetViewModel(get()) }
    viewModel { PaymentDocumentDeletedViewModel(get(), get()) }
    viewModel { DeleteOrCancelDialogViewModel(get(), get()) }
    viewModel { ShareOrCancelDialogViewModel(get(), get()) }
    viewModel { SelectorViewModel(get(), get()) }
    viewModel { DeadlineInfoViewModel(get(), get()) }
    viewModel { GenerateTemplateErrorViewModel(get(), get()) }
    viewModel { ChooseDateViewModel(get()) }
    viewModel { ChooseDateLightViewModel(get(), get()) }
    viewModel { EventNodeMoreViewModel(get(), get()) }
    viewModel { EventMoreViewModel(get(), get(), get()) }
    viewModel { LNADetailViewModel(get(), get(), get(), get()) }
    viewModel { ServerUnavailableErrorViewModel(get(), get(), get()) }
    viewModel { RoleSelectorViewModel(get(), get()) }
    viewModel { CompanySearchFilterViewModel(get(), get()) }
    viewModel { SelectFilterViewModel(get(), get()) }
    viewModel { ChooseTypeFilterViewModel(get(), get()) }
    viewModel { CopyInstructionViewModel(get(), get()) }
    viewModel { FilterInfoViewModel(get()) }
    viewModel { AppendableListSearchViewModel(get(), get()) }
    // Like CompanyPickerViewModel, a container-wide singleton, so filter state set on one screen
    // is seen by every other screen that injects it, until the process ends.
    single { DeadlineFilterViewModel(get(), get()) }
    // Any get() for SharedPreferences anywhere in the graph resolves to this one instance backed
    // by the "debug_prefs" file, so another SharedPreferences definition of the same type would
    // conflict with it.
    single { provideSharedPref(androidContext()) }
}

/**
 * Goes through applicationContext so the preferences are tied to the application and not to
 * whatever context was passed in; MODE_PRIVATE keeps the file readable only by this app.
 */
private fun provideSharedPref(context: Context): SharedPreferences {
    return context.applicationContext.getSharedPreferences("debug_prefs", Context.MODE_PRIVATE)
}
