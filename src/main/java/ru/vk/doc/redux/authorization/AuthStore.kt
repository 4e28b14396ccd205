/*
 * Wraps SyncStore with one method per screen intent. Nearly every method only builds an action and
 * dispatches it, so the reducer and middlewares make every state change and side effect.
 * oauthPhoneChange is the one method that reads the current state before dispatching.
 * onSelectAuthInstance is the one method that dispatches two actions, in a fixed order. A few
 * methods send non-auth actions, ErrorAction and NavigationAction, through the same dispatch
 * pipeline.
 */
package ru.vk.doc.redux.authorization

import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.SyncStore
import ru.vk.doc.redux.common.actions.ErrorAction

/**
 * initialState, reducer and middlewares go straight to SyncStore, which keeps the state that
 * getState returns.
 */
class AuthStore(initialState: AuthState, reducer: Reducer<AuthState>, middlewares: List<SyncMiddleware<AuthState>>
) : SyncStore<AuthState>(initialState, reducer, middlewares) {

    /**
     * Назад
     */
    fun backNavigation() {
        dispatch(AuthAction.BackNavigation)
    }

    /**
     * Показать интро
     */
    fun showIntro() {
        dispatch(AuthAction.ShowIntro)
    }

    /**
     * Сохранение текущей инстанции в стейт
     */
    fun onSelectAuthInstance(authInstance: AuthInstance) {
        // The full instance is dispatched first and its id second, so middlewares and the reducer
        // always see OnSelectAuthInstance before SetAuthInstanceId.
        dispatch(AuthAction.OnSelectAuthInstance(authInstance))
        dispatch(AuthAction.SetAuthInstanceId(authInstance.id))
    }

    /**
     * Смена телефона (вход)
     */
    fun phoneChange(snils: String, password: String) {
        dispatch(AuthAction.PhoneChange(snils, password))
    }

    /**
     * При нажатии кнопки Сменить номер телефона
     */
    fun oauthPhoneChange() {
        // Only the first additional instance is used. If that list is empty the method returns
        // early and dispatches nothing.
        val authInstance = getState().authInstanceDisplayModel.additionalInstances.firstOrNull() ?: return

        dispatch(AuthAction.ChangePhoneOAuth2(authInstance))
    }

    fun phoneChangeConfirm() {
        dispatch(AuthAction.PhoneChangeConfirm)
    }

    fun registerInit(phone: String) {
        dispatch(AuthAction.RegisterInit(phone))
    }

    /**
     * Старт верификации приглашения
     */
    fun verifyInvite(snils: String) {
        dispatch(AuthAction.VerifyInvite(snils))
    }

    fun register() {
        dispatch(AuthAction.Register)
    }

    fun verifyPhone(phone: String) {
        dispatch(AuthAction.VerifyPhone(phone))
    }

    /**
     * Вход с номером телефона и паролем
     */
    fun loginInit(phone: String, password: String) {
        dispatch(AuthAction.LoginInit(phone, password))
    }

    fun login(smsCode: String) {
        dispatch(AuthAction.Login(smsCode))
    }

    /**
     * Смена пароля
     */
    fun passwordInitChange(phone: String, snils: String) {
        dispatch(AuthAction.PasswordInitChange(phone, snils))
    }

    fun passwordChange() {
        dispatch(AuthAction.PasswordChange)
    }

    fun passwordValidate(password: String) {
        dispatch(AuthAction.ValidatePassword(password))
    }

    /**
     * Разлогин
     */
    fun logout() {
        dispatch(AuthAction.Logout)
    }

    /**
     * Dispatches exactly the same action as registerValidateSMS, so switching callers to the
     * replacement changes no behaviour.
     */
    @Deprecated(message = "Use registerValidateSMS instead", ReplaceWith("registerValidateSMS(smsCode)"))
    fun passwordCreate(smsCode: String) {
        dispatch(AuthAction.RegisterValidateSMS(smsCode))
    }

    fun registerValidateSMS(smsCode: String) {
        dispatch(AuthAction.RegisterValidateSMS(smsCode))
    }

    /**
     * сравниваем пароли
     */
    fun checkPasswordsMatch(password: String, passwordRepeat: String) {
        dispatch(AuthAction.CheckPasswordsMatch(password, passwordRepeat))
    }

    /**
     * Отправка смс повтор
     */
    fun sendSmsAgain() {
        dispatch(AuthAction.SendSmsAgain)
    }

    /**
     * Старт восстановления пароля
     */
    fun showPasswordRestore() {
        dispatch(AuthAction.ShowPasswordRestore)
    }

    /**
     * Старт смены телефона
     */
    fun showPhoneChange(status: AuthStatus) {
        // Any AuthStatus is forwarded unchanged, so the caller decides which status the phone
        // change flow starts with.
        dispatch(AuthAction.ShowPhoneChange(status))
    }

    /**
     * Убрать блокировку
     */
    fun dismissMessage() {
        dispatch(AuthAction.AttentionMessageDismiss)
    }

    /**
     * Убрать тоаст с ошибкой
     */
    fun dismissToastError() {
        // Sends the shared ErrorAction instead of an AuthAction. It clears toasts such as the
        // ToastError that AuthErrorHandler returns for unrecognized codes.
        dispatch(ErrorAction.DismissToastError)
    }

    fun showLogin() {
        dispatch(AuthAction.ShowLogin)
    }

    /**
     * Показать экран верификации приглашения
     */
    fun showVerifyInvite() {
        dispatch(AuthAction.ShowVerifyInvite)
    }

    /**
     * Оповестить об окончании таймера смс
     */
    fun finishCountdownTimer() {
        dispatch(AuthAction.SMSCountdownTimerFinish)
    }

    /**
     * Open the delete account init screen
     */
    fun showDeleteAccountInit() {
        dispatch(AuthAction.ShowDeleteAccountInit)
    }

    /**
     * On delete account init button click action
     */
    fun onDeleteAccountInitAction(phone: String, snils: String) {
        dispatch(AuthAction.OnDeleteAccountInit(phone, snils))
    }

    /**
     * when the Delete button is pressed
     */
    fun onDeleteAccountAction() {
        dispatch(AuthAction.DeleteAccount)
    }

    /**
     * Hides the success popup by dispatching ShowDeleteAccountSuccess with show set to false. As
     * an expression body it returns whatever dispatch returns.
     */
    fun dismissAccountDeletePopup() =
        dispatch(AuthAction.ShowDeleteAccountSuccess(state = false))

    /**
     * Сбросить стейт авторизации
     */
    fun clearState() {
        dispatch(AuthAction.ClearState)
    }

    /**
     * Сохранение инстанций, доступных для входа
     */
    fun setAuthInstances(instances: List<AuthInstance>) {
        dispatch(AuthAction.MapAuthInstanceDisplayItem(instances))
    }

    /**
     * Всё что нужно для проверки OAuth2 кода
     */
    fun verifyOAuth2Code(code: String) {
        dispatch(AuthAction.VerifyOAuth2Code(code))
    }

    /**
     * Dispatches the same RegisterInit action as registerInit, so the reducer and middlewares
     * cannot tell the OAuth2 path from the plain one by the action alone.
     */
    fun registerInitOAuth2(phone: String) {
        dispatch(AuthAction.RegisterInit(phone))
    }

    /**
     * Sends the same RegisterValidateSMS action as registerValidateSMS, with the same limit on
     * telling the paths apart.
     */
    fun registerOAuth2(smsCode: String) {
        dispatch(AuthAction.RegisterValidateSMS(smsCode))
    }

    /**
     * Установка флага загрузки для OAuth2 действий
     */
    fun setOAuthLoader(isLoading: Boolean) {
        dispatch(AuthAction.SetOAuthLoader(isLoading))
    }

    /**
     * Показать экран с альтарнативными способами авторизации
     */
    fun showAdditionalAuthList() {
        // Navigation goes through this store's dispatch as a NavigationAction, pushing the
        // ADDITIONAL_AUTH_LIST screen.
        dispatch(NavigationAction.PushScreen(AuthScreen.ADDITIONAL_AUTH_LIST))
    }

    /**
     * Сброс статуса авторизации
     */
    fun resetAuthStatus() {
        // Sets only the status back to IDLE through UpdateAuthStatus, unlike clearState, which
        // dispatches ClearState.
        dispatch(AuthAction.UpdateAuthStatus(AuthStatus.IDLE))
    }

}
