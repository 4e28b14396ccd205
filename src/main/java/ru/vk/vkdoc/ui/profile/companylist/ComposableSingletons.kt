/*
 * Stores a composable lambda, as a value inside nested objects, that renders the company list
 * Content with one fixed sample company. It passes empty handlers, so sign selection and the
 * notifications tap do nothing, and it sets isPreview to true so that Content knows it is running
 * in preview mode.
 */
package ru.vk.vkdoc.ui.profile.companylist

import androidx.compose.runtime.Composable
import ru.vk.doc.data.home.SignType
import ru.vk.doc.redux.profile.ProfileUserCompanyDisplayItem

internal object ComposableSingletons {
    /**
     * The backquoted property name breaks the usual Kotlin naming rules, so these naming lint
     * checks are suppressed for the nested object.
     */
    @Suppress("ObjectPropertyName", "ObjectPropertyNaming") // to store lambda
    internal object CompanyScreenKt {
        // Предпросмотр экрана со списком из одной тестовой компании
        internal val `lambda-1`: @Composable () -> Unit = {
            ru.vk.vkdoc.ui.profile.companylist.Content(
                listUserCompany = listOf(
                    ProfileUserCompanyDisplayItem(
                        name = "VK Test",
                        status = "Работал",
                        inn = "74472976345",
                        email = "test.user@company.example",
                        phoneNumber = "+7 000 000 00 00",
                        position = "PositionMobile",
                        subDivision = "UnitMobile",
                        role = "manager",
                        signType = SignType.ukep,
                        isActive = true
                    )
                ),
                onSignSelectedAction = {},
                onNotificationsClicked = {},
                isPreview = true
            )
        }
    }
}
