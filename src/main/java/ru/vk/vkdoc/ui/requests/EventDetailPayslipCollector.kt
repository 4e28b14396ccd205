/*
 * Stores the current payslip file from each HomeState under the payslip id given at construction,
 * and ignores states without a file.
 */
package ru.vk.vkdoc.ui.requests

import kotlinx.coroutines.flow.FlowCollector

import ru.vk.doc.redux.home.HomeState

internal class EventDetailPayslipCollector(
    private val model: EventDetailViewModel,
    private val payslipId: String,
) : FlowCollector<HomeState> {
    override suspend fun emit(value: HomeState) {
        value.currentPayslipFile?.let {
            model.putDocument(payslipId, it)
        }
    }
}
