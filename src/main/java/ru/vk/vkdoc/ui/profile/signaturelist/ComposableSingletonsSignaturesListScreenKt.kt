/*
 * Supplies two ready-made composable lambdas that call Content with hard-coded signature data and
 * a click handler that does nothing, so the list screen can be drawn without a view model or
 * profile store. One lambda passes a filled list and the other an empty one, which matches the two
 * kinds of value SignaturesListViewModel can put into signatureItemsFlow. Both live in mutable
 * properties of a single object, so every caller shares the same lambda instances.
 */
package ru.vk.vkdoc.ui.profile.signaturelist

import androidx.compose.runtime.Composable
import ru.vk.doc.redux.profile.UkepInfo
import ru.vk.doc.redux.profile.UkepInfoRow

/**
 * The filled sample has two items with ids "1" and "2". Their UkepInfo ids are "01" and "02", and
 * each carries three identical rows, so every entry has its own id while the visible text repeats.
 * Their title and subtitle are the same fixed strings that SignaturesListViewModel.toDisplayItems
 * puts on qualified certificates. The unqualified variant built by toDisplayItem, with its single
 * validity row, has no sample here.
 */
internal object ComposableSingletonsSignaturesListScreenKt {
    // Sample content with two qualified signatures
    internal var lambda1: @Composable () -> Unit = {
        Content(
            signatures =
                listOf(
                    SignatureDisplayItem(
                        id = "1",
                        title = "УКЭП",
                        subtitle = "Усиленная квалифицированная электронная подпись",
                        ukepInfo =
                            UkepInfo(
                                id = "01",
                                rows =
                                    listOf(
                                        UkepInfoRow(
                                            title = "Ukep info title",
                                            subtitle = "Ukep info subtitle",
                                        ),
                                        UkepInfoRow(
                                            title = "Ukep info title",
                                            subtitle = "Ukep info subtitle",
                                        ),
                                        UkepInfoRow(
                                            title = "Ukep info title",
                                            subtitle = "Ukep info subtitle",
                                        ),
                                    ),
                            ),
                    ),
                    SignatureDisplayItem(
                        id = "2",
                        title = "УКЭП",
                        subtitle = "Усиленная квалифицированная электронная подпись",
                        ukepInfo =
                            UkepInfo(
                                id = "02",
                                rows =
                                    listOf(
                                        UkepInfoRow(
                                            title = "Ukep info title",
                                            subtitle = "Ukep info subtitle",
                                        ),
                                        UkepInfoRow(
                                            title = "Ukep info title",
                                            subtitle = "Ukep info subtitle",
                                        ),
                                        UkepInfoRow(
                                            title = "Ukep info title",
                                            subtitle = "Ukep info subtitle",
                                        ),
                                    ),
                            ),
                    ),
                ),
            onSignatureClick = {},
        )
    }

    // Sample content without signatures
    internal var lambda2: @Composable () -> Unit = {
        Content(
            signatures = emptyList(),
            onSignatureClick = {},
        )
    }
}
