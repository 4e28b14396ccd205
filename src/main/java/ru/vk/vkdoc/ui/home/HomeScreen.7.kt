/*
 * Renders design-time previews of the home screen in two states: a filled screen built from fixed
 * sample data, and the skeleton placeholder. Each preview wraps its content in AppTheme so the
 * themed components draw with the app's styling. The filled preview hands ScreenContent its header
 * text, avatar and display items directly. Empty lambdas fill its three callback slots.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.vk.doc.VkdocUIKit.VkdocUIKit
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.home.EventIcon
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.vkdoc.design.style.AppTheme

/**
 * Feeds ScreenContent a vacation card, a payslip item with an empty map and four request rows. The
 * rows differ in their third string, boolean flag and fifth string, which runs from "-1" through
 * "0", "2" and "3". This lets several row variants be checked side by side.
 */
@Preview
@Composable
private fun PreviewBody() {
    // One event instance is shared by every request item in the preview
    val event = HomeDisplayItem.HomeDisplayItemEvent(
        "",
        EventIcon(
            "",
            "",
            VkdocUIKit.ColorType.Icon.Primary("#226DFE")
        ),
        "",
        "",
        "",
        false
    )
    // ScreenContent sits inside AppTheme so that theme values are provided while the preview
    // renders.
    AppTheme {


        // The two leading false flags and the three empty lambdas hold the screen in one static
        // state, so taps in the preview trigger nothing.
        ScreenContent(
            false,
            false,
            "Preview Body",
            "12.12.12",
            HomeScreenState.HomeAvatar(
                true,
                "99+",
                CompanyAvatar.CompanyAvatarLetters(
                    "PB"
                )
            ),
            listOf(
                HomeScreenState.HomeDisplayItems.HomeVacation(
                    false,
                    "10 дн.",
                    "Отпуска\nдоступно",
                    "Создать заявку \nна отпуск ",
                    HomeDisplayItem.HomeDisplayItemVacation(
                        null,
                        "",
                        null,
                        "",
                        false,
                        null
                    )

                ),

                HomeScreenState.HomeDisplayItems.HomePayslip(emptyMap()),


                HomeScreenState.HomeDisplayItems.HomeRequests(
                    listOf(
                        HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem(
                            "На мне",
                            "Заявки, в которых ожидаются ваши действия",
                            "11 ждут",
                            true,
                            "0",
                            event
                        ),
                        HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem(
                            "В работе",
                            "Заявки, которые еще не завершены",
                            "11",
                            false,
                            "3",
                            event
                        ),
                        HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem(
                            "Все заявки",
                            "Список всех заявок разных типов",
                            "11",
                            false,
                            "2",
                            event
                        ),
                        HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem(
                            "Корпоративные документы",
                            "Локальные нормативные акты",
                            "4 ждут",
                            true,
                            "-1",
                            event
                        )
                    )
                )
            ),
            {},
            {},
            {}
        )
    }
}

/**
 * Shows the layout AppSkeleton draws on its own, for comparison with the filled preview above.
 */
@Composable
private fun PreviewSkeleton() {
    AppTheme {
        // AppSkeleton takes no arguments, so this preview needs no sample data.
        AppSkeleton()
    }
}
