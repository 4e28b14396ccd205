/*
 * Draws one clickable event card for a list from an EventItemUiModel. Each optional section
 * appears only when its nullable field is non-null, so the card grows or shrinks with the data.
 * The outer Box owns the card shape, fill, outline and click, and the click hands the wrapped
 * EventListDisplayItem back to the caller. Inside, a padded column stacks the status chips, title,
 * policy label, user row and date row. Below it, an unpadded full-width deadline strip is drawn
 * when there is deadline text. Three previews render the card with primary, secondary and done
 * statuses.
 */
package ru.vk.vkdoc.ui.event_list.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.debouncedClickableRipple
import ru.vk.vkdoc.design.utils.shimmerLoading

/**
 * Stateless card: every visible value comes from the event argument, and the only output is the
 * onEventClicked callback. Tapping anywhere on the card, chips included, reports the same item.
 */
@Composable
fun EventItemUi(
    event: EventItemUiModel,
    onEventClicked: (item: EventsListMapper.EventListDisplayItem) -> Unit
) {
    // Modifier order matters here. The padding comes first, so it acts as an outer margin: 16dp at
    // the sides and 12dp above, with no bottom gap, so stacked cards are spaced only by each
    // card's top margin. Clip precedes background and the click, so the fill and the ripple follow
    // shapeL. The border is given the same shape, so the outline matches the clipped corners.
    val modifier = Modifier
        .padding(16.dp, 12.dp, 16.dp, 0.dp)
        .fillMaxWidth()
        .clip(Theme.shape.dynamic.shapeL)
        .background(Theme.color.backgroundPrimary)
        .border(1.dp, Theme.color.stroke_02, Theme.shape.dynamic.shapeL)
        .debouncedClickableRipple {
            // The callback receives event.item, the mapper's display item, not the UI model, so
            // the receiver works with the underlying data rather than the formatted texts.
            onEventClicked.invoke(event.item)
        }

    Box(modifier) {
        // This column has no padding so the deadline strip below can reach both card edges; only
        // the nested column at the next step is inset by 16dp.
        Column(modifier = Modifier.fillMaxWidth()) {
            // spacedBy puts 8dp between consecutive children of this column. Sections skipped by a
            // null check emit nothing, so they take no place of their own.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The status is read once and drives both colour choices below as well as the red
                // dot condition.
                val status = event.eventHeaderStatusType

                // This header row holds the status chip first and the additional chip after it.
                // Either one may be absent.
                Row {
                    if (status != null) {
                        // Both colour lookups are exhaustive when expressions over
                        // EventHeaderStatus with no else branch. A new enum value will not compile
                        // until it gets a branch here and in the text colour lookup.
                        val backgroundColor = when (status) {
                            EventHeaderStatus.PRIMARY -> Theme.color.accentBackgroundBlue
                            EventHeaderStatus.SECONDARY -> Theme.color.backgroundSecondary
                            EventHeaderStatus.DONE -> Theme.color.accentBackgroundGreen
                            EventHeaderStatus.CANCELED -> Theme.color.accentBackgroundRed
                        }

                        // SECONDARY is the one status that uses neutral theme colours instead of
                        // an accent pair, matching the plain grey chips used elsewhere on the
                        // card.
                        val textColor = when (status) {
                            EventHeaderStatus.PRIMARY -> Theme.color.accentTextBlue
                            EventHeaderStatus.SECONDARY -> Theme.color.textSecondary
                            EventHeaderStatus.DONE -> Theme.color.accentTextGreen
                            EventHeaderStatus.CANCELED -> Theme.color.accentTextRed
                        }

                        // The status chip needs both a non-null status and a non-null statusText.
                        // With a status but no text, nothing is drawn and the colours chosen above
                        // go unused.
                        event.statusText?.let { statusText ->
                            BadgedBox(
                                badge = {
                                    // Red dot badge for the primary status
                                    if (status == EventHeaderStatus.PRIMARY) {
                                        // The padding before defaultMinSize sits outside the dot,
                                        // shifting it 4dp toward the end and 16dp up from where
                                        // BadgedBox places the badge. Within the 10dp minimum, the
                                        // 2dp border is drawn in the card's own background colour.
                                        // The inner 2dp padding then insets the red fill, which
                                        // leaves a red dot of at least 6dp ringed by card colour.
                                        Box(
                                            modifier = Modifier
                                                .padding(start = 4.dp, bottom = 16.dp)
                                                .defaultMinSize(10.dp, 10.dp)
                                                .border(
                                                    2.dp,
                                                    Theme.color.backgroundPrimary,
                                                    RoundedCornerShape(8.dp)
                                                )
                                                .padding(2.dp)
                                                .background(
                                                    Theme.color.accentTextRed,
                                                    RoundedCornerShape(8.dp)
                                                )
                                        )
                                    }
                                }
                            ) {
                                // Chip pattern used throughout: clip to shapeS, fill, then 8dp
                                // horizontal and 4dp vertical padding inside the coloured area
                                // around the text.
                                Box(
                                    modifier = Modifier
                                        .clip(Theme.shape.dynamic.shapeS)
                                        .background(backgroundColor)
                                        .padding(8.dp, 4.dp)
                                ) {
                                    UiKit.Text.Footnote(text = statusText, color = textColor)
                                }
                            }
                        }
                    }

                    // This chip does not depend on the status. Its 8dp start padding is applied
                    // before the clip, so it is a gap outside the grey chip. When no status chip
                    // is drawn, that gap still indents the chip by 8dp.
                    event.additionalStatusText?.let {
                        Box(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .clip(Theme.shape.dynamic.shapeS)
                                .background(Theme.color.backgroundSecondary)
                                .padding(8.dp, 4.dp)
                        ) {
                            UiKit.Text.Footnote(
                                text = it,
                                color = Theme.color.textSecondary
                            )
                        }
                    }
                }

                // The title is the one section drawn unconditionally. An empty title still
                // occupies a text line and its 8dp spacing.
                UiKit.Text.BodySemibold(text = event.title, modifier = Modifier)

                // Same grey chip styling as the additional status chip, but with no leading
                // margin, so it lines up with the card's left inset.
                event.policySignatureText?.let {
                    Box(
                        modifier = Modifier
                            .clip(Theme.shape.dynamic.shapeS)
                            .background(Theme.color.backgroundSecondary)
                            .padding(8.dp, 4.dp)
                    ) {
                        UiKit.Text.Footnote(
                            text = it,
                            color = Theme.color.textSecondary
                        )
                    }
                }

                // The icon has a null contentDescription, so accessibility services treat it as
                // decorative and only the user name text is announced.
                event.userName?.let { text ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            modifier = Modifier,
                            painter = painterResource(R.drawable.ic_user),
                            contentDescription = null,
                            tint = Theme.color.iconBlue
                        )

                        UiKit.Text.Footnote(
                            modifier = Modifier.padding(start = 10.dp),
                            text = text,
                            color = Theme.color.textSecondary
                        )
                    }
                }

                // SpaceBetween across the full width pushes the icon-and-date group to the start
                // and the optional label to the end. Without a label, only the start group
                // remains.
                event.date?.let { dateUiModel ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Grouping the icon and date text in their own Row makes SpaceBetween
                        // treat them as one item, so they stay together rather than being spread
                        // apart.
                        Row {
                            Icon(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                painter = painterResource(R.drawable.ic_calendar),
                                contentDescription = null,
                                tint = Theme.color.iconBlue
                            )

                            // The 10dp start padding is the gap between the calendar icon and the
                            // date text, matching the gap in the user row.
                            UiKit.Text.Footnote(
                                modifier = Modifier.padding(start = 10.dp),
                                text = dateUiModel.dateText,
                                color = Theme.color.textSecondary
                            )
                        }

                        // The date label uses Caption instead of the Footnote style used by the
                        // other chips.
                        dateUiModel.dateLabelText?.let { text ->
                            Box(
                                modifier = Modifier
                                    .clip(Theme.shape.dynamic.shapeS)
                                    .background(Theme.color.backgroundSecondary)
                                    .padding(8.dp, 4.dp)
                            ) {
                                // Caption is given the secondary text colour explicitly, as the
                                // other grey chips are.
                                UiKit.Text.Caption(
                                    text = text,
                                    color = Theme.color.textSecondary
                                )
                            }
                        }
                    }
                }
            }

            // The strip lies outside the padded column, so it spans the full card width and sits
            // flush against the card's bottom edge. Its own 16dp bottom-corner rounding is applied
            // on top of the card's shapeL clip.
            event.deadlineText?.let { deadlineText ->
                val (backgroundColor, textColor) = if (event.isUrgent) {
                    Theme.color.accentBackgroundRed to Theme.color.accentTextRed
                } else {
                    Theme.color.accentBackgroundBlue to Theme.color.iconBlue
                }

                // The padding comes after background, so the coloured area includes the 16dp
                // horizontal and 8dp vertical insets around the text and icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                bottomStart = 16.dp,
                                bottomEnd = 16.dp
                            )
                        )
                        .background(backgroundColor)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The text has no weight, so with SpaceBetween a long deadline text shares the
                    // row width with the icon pushed to the end.
                    UiKit.Text.Footnote(text = deadlineText, color = textColor)

                    // The same error icon is shown for urgent and non-urgent deadlines; only its
                    // tint changes with isUrgent.
                    Icon(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        painter = painterResource(R.drawable.ic_error),
                        contentDescription = null,
                        tint = textColor
                    )
                }
            }
        }
    }
}

/**
 * Placeholder card shown while the list loads: the event card's frame with shimmering bars in
 * place of the status, title and date lines.
 */
@Composable
fun EventItemSkeletonUi() {
    Column(
        modifier = Modifier
            .padding(16.dp, 12.dp, 16.dp, 0.dp)
            .fillMaxWidth()
            .clip(Theme.shape.dynamic.shapeL)
            .background(Theme.color.backgroundPrimary)
            .border(1.dp, Theme.color.stroke_02, Theme.shape.dynamic.shapeL)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        listOf(0.4f, 0.9f, 0.6f).forEach { widthFraction ->
            Box(
                modifier = Modifier
                    .fillMaxWidth(widthFraction)
                    .height(16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .shimmerLoading()
            )
        }
    }
}

/**
 * Primary preview sets every optional field except userName. It shows the red dot, both header
 * chips, the policy label, the date label and a non-urgent blue deadline strip, with no user row.
 */
@Preview(group = "Event item")
@Composable
private fun Preview_EventItemUi() {
    AppTheme {
        // The wrapped display item is built from empty strings, nulls and default-constructed
        // objects, because the card draws nothing from it and only passes it to the click
        // callback, which is a no-op here.
        EventItemUi(
            event = EventItemUiModel(
                item = EventsListMapper.EventListDisplayItem(
                    id = "",
                    activeNodeStatus = null,
                    otherNodesStatus = null,
                    name = "",
                    selectedCompanyId = ""
                ),
                title = "Задание на электронном документе текст текст текст текст текст текст текст текст текст текст",
                eventHeaderStatusType = EventHeaderStatus.PRIMARY,
                statusText = "Новое",
                additionalStatusText = "ИД 2-11",
                date = EventItemUiModel.Date(
                    dateText = "Срок до 14.07.2024",
                    dateLabelText = "Через день"
                ),
                deadlineText = "Осталось 4 дня",
                policySignatureText = "Метка",
                isUrgent = false
            ),
            onEventClicked = {}
        )
    }
}

/**
 * Secondary preview: there is no red dot because the status is not PRIMARY, and no additional or
 * policy chips. A user row is shown, and isUrgent true turns the deadline strip red.
 */
@Preview(group = "Event item")
@Composable
private fun Preview_EventItemUi_Secondary() {
    AppTheme {
        EventItemUi(
            event = EventItemUiModel(
                item = EventsListMapper.EventListDisplayItem(
                    id = "",
                    activeNodeStatus = null,
                    otherNodesStatus = null,
                    name = "",
                    selectedCompanyId = ""
                ),
                title = "Задание на электронном документе текст текст текст текст текст текст текст текст текст текст",
                eventHeaderStatusType = EventHeaderStatus.SECONDARY,
                statusText = "Возвращено",
                userName = "Анна К. • Подрядчик",
                date = EventItemUiModel.Date(
                    dateText = "Срок до 14.07.2024",
                    dateLabelText = "Через день"
                ),
                deadlineText = "Осталось 4 дня",
                isUrgent = true
            ),
            onEventClicked = {}
        )
    }
}

/**
 * Done preview leaves deadlineText unset, so no strip is drawn and isUrgent has no visible effect.
 * dateLabelText is null, so the date row has only its start group.
 */
@Preview(group = "Event item")
@Composable
private fun Preview_EventItemUi_Done() {
    AppTheme {
        EventItemUi(
            event = EventItemUiModel(
                item = EventsListMapper.EventListDisplayItem(
                    id = "",
                    activeNodeStatus = null,
                    otherNodesStatus = null,
                    name = "",
                    selectedCompanyId = ""
                ),
                title = "Задание на электронном документе текст текст текст текст текст текст текст текст текст текст",
                eventHeaderStatusType = EventHeaderStatus.DONE,
                statusText = "Закрыто",
                userName = "Анна К. • Подрядчик",
                date = EventItemUiModel.Date(
                    dateText = "Срок до 14.07.2024",
                    dateLabelText = null
                ),
            ),
            onEventClicked = {}
        )
    }
}
