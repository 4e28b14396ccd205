/*
 * Holds the navigation actions leaving the document view screen; its single action reaches the
 * payslip error screen with no arguments, so it is only an action id wrapped in
 * ActionOnlyNavDirections.
 */
package ru.vk.vkdoc.ui.requests;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.vk.vkdoc.R;

public class DocumentViewFragmentDirections {
  private DocumentViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDocumentViewFragmentToPayslipErrorFragment() {
    return new ActionOnlyNavDirections(R.id.action_documentViewFragment_to_payslipErrorFragment);
  }
}
