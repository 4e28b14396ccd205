/*
 * Holds one composable lambda that builds a SelectEventTypeState by hand and passes it to
 * ScreenContent with four empty callbacks, so the screen can be drawn without a view model.
 */
package ru.vk.vkdoc.ui.requests.selecteventtype

import androidx.compose.runtime.Composable
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.utils.UUIDRandom
import ru.vk.vkdoc.ui.requests.selecteventtype.model.SelectEventTypeItem
import ru.vk.vkdoc.ui.requests.selecteventtype.model.SelectEventTypeState

// Screen content filled with fixed sample data and no-op actions
internal object `ComposableSingletons$SelectEventTypeScreenKt` {

    /**
     * The items alternate Title and Item entries, with the Item flag true on one and false on the
     * other so both values show; every entry's first argument comes from UUIDRandom(), called anew
     * on each run of the lambda.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val items = listOf<SelectEventTypeItem>(SelectEventTypeItem.Title(UUIDRandom(), "Для андроида 1"), SelectEventTypeItem.Item(UUIDRandom(), "Название документа 1", true), SelectEventTypeItem.Title(UUIDRandom(), "Для андроида 2"), SelectEventTypeItem.Item(UUIDRandom(), "Название документа 2", false))
        ScreenContent(SelectEventTypeState("VK Test", "Position Mobile", "Unit Mobile", CompanyAvatar.CompanyAvatarLetters("IM"), null, false, true, true, "Вы были уволены", items), {}, {}, {}, {})
    }

}
