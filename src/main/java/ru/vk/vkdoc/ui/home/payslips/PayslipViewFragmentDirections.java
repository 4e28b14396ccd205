/*
 * Navigation classes for the actions from payslipViewFragment in res/navigation/payslips.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.home.payslips;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.R;

/**
 * Both factories return directions that carry no arguments, only a fixed action id.
 */
public class PayslipViewFragmentDirections {
  private PayslipViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPayslipViewFragmentToPayslipErrorFragment() {
    return new ActionOnlyNavDirections(R.id.action_payslipViewFragment_to_payslipErrorFragment);
  }

  @NonNull
  public static NavDirections actionDocumentViewFragmentToPayslipErrorFragment() {
    // Navigating with this works only where the current destination or its graph defines the
    // action; otherwise NavController.navigate throws IllegalArgumentException.
    return new ActionOnlyNavDirections(R.id.action_documentViewFragment_to_payslipErrorFragment);
  }
}
