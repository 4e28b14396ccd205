/*
 * Feeds single actions to a fresh AuthReducer and a default AuthState and checks the returned
 * state, with no store, Koin or network involved. Tests chain reduce calls by passing each result
 * back in, so the order of actions is part of what is checked.
 */
package ru.vk.doc.redux.authorization

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.data.auth.AuthType
import ru.vk.doc.redux.common.actions.ErrorAction

class AuthReducerTest {

    private val reducer = AuthReducer()

    @Test
    fun toastErrorsLandInTheFieldTheScreensRead() {
        // The toast text lands in lastToastErrorMessage, and DismissToastError sets it back to
        // null.
        val shown = reducer.reduce(ErrorAction.ToastError("Неверный пароль"), AuthState())
        assertEquals("Неверный пароль", shown.lastToastErrorMessage)
        assertNull(reducer.reduce(ErrorAction.DismissToastError, shown).lastToastErrorMessage)
    }

    @Test
    fun smsResendUnlocksAfterSixtyTicks() {
        // 59 ticks leave "00:01", so the countdown starts at 60; two more ticks would give -1, yet
        // the counter is 0, so it stops at zero.
        var state = reducer.reduce(AuthAction.SetSMSCountdownTimer, AuthState())
        repeat(59) { state = reducer.reduce(AuthAction.SMSCountdownTimerTick, state) }
        assertEquals("00:01", state.smsTimerText)
        assertFalse(state.isSMSSendAgainButtonEnabled)
        repeat(2) { state = reducer.reduce(AuthAction.SMSCountdownTimerTick, state) }
        assertEquals(0, state.smsTimerCounter)
        assertTrue(state.isSMSSendAgainButtonEnabled)
    }

    @Test
    fun passwordRepeatMustMatchExactly() {
        // The strings differ only in the case of the first letter, so the comparison is
        // case-sensitive; on mismatch no password is stored.
        val mismatch = reducer.reduce(AuthAction.CheckPasswordsMatch("Abc12345", "abc12345"), AuthState())
        assertFalse(mismatch.isPasswordsEquals)
        assertEquals("Пароли не совпадают", mismatch.attentionMessage)
        assertNull(mismatch.values?.password)

        // Starting from the mismatch state shows that a match also clears the earlier attention
        // message.
        val match = reducer.reduce(AuthAction.CheckPasswordsMatch("Abc12345", "Abc12345"), mismatch)
        assertTrue(match.isPasswordsEquals)
        assertNull(match.attentionMessage)
        assertEquals("Abc12345", match.values?.password)
    }

    @Test
    fun passwordRulesListOnlyThoseSatisfied() {
        val weak = reducer.reduce(AuthAction.ValidatePassword("abc"), AuthState())
        val strong = reducer.reduce(AuthAction.ValidatePassword("Abcdefg1"), AuthState())
        // validationResult lists only the rules the password meets; "Abcdefg1" meets every rule,
        // so it equals the full list.
        assertTrue(weak.validationResult.size < strong.validationResult.size)
        assertEquals(AuthState.passwordValidationRules, strong.validationResult)
    }

    @Test
    fun authInstancesSplitIntoDefaultAndSignInServices() {
        // Local helper whose instances differ only in id and type, with the id also used as the
        // button text.
        fun instance(id: String, type: AuthType) = AuthInstance(authType = type, buttonText = id, buttonColor = null, id = id)
        val state = reducer.reduce(
            AuthAction.MapAuthInstanceDisplayItem(
                listOf(instance("sso", AuthType.oauth2), instance("main", AuthType.default), instance("esia", AuthType.esia))
            ),
            AuthState()
        )
        // The default-type instance becomes defaultItem, and the others keep their input order in
        // additionalInstances.
        assertEquals("main", state.authInstanceDisplayModel.defaultItem?.id)
        assertEquals(listOf("sso", "esia"), state.authInstanceDisplayModel.additionalInstances.map { it.id })
    }
}
