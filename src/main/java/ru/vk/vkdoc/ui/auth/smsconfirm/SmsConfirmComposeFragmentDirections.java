/*
 * Navigation classes for the actions from smsConfirmFragment in res/navigation/sms_confirm.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.auth.smsconfirm;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.R;

/**
 * Lists the moves out of the SMS confirmation screen. Only the move to password creation carries
 * arguments, an int screenName and a nullable phone, and it has its own NavDirections class. The
 * rest, including the global move to login, wrap a bare action id in ActionOnlyNavDirections.
 */
public class SmsConfirmComposeFragmentDirections {
  private SmsConfirmComposeFragmentDirections() {
  }

  @NonNull
  public static ActionSmsFragmentToPasswordCreation actionSmsFragmentToPasswordCreation(int screenName, @Nullable String phone) {
    // No check is made on screenName, so any int, including 0, is passed on.
    return new ActionSmsFragmentToPasswordCreation(screenName, phone);
  }

  @NonNull
  public static NavDirections actionSmsFragmentToPinCreation() {
    return new ActionOnlyNavDirections(R.id.action_smsFragment_to_pinCreation);
  }

  @NonNull
  public static NavDirections actionSmsFragmentToPhoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_smsFragment_to_phoneFragment);
  }

  @NonNull
  public static NavDirections actionSmsConfirmFragmentToAuthBlockedError() {
    return new ActionOnlyNavDirections(R.id.action_smsConfirmFragment_to_auth_blocked_error);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
  }

  /**
   * Keeps screenName and phone in an untyped map; getArguments copies them into a Bundle with
   * putInt and putString under the same names.
   */
  public static class ActionSmsFragmentToPasswordCreation implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSmsFragmentToPasswordCreation(int screenName, @Nullable String phone) {
      // Both keys are put at construction, so getScreenName never meets a missing entry and
      // getArguments writes both.
      this.arguments.put("screenName", screenName);
      this.arguments.put("phone", phone);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSmsFragmentToPasswordCreation setScreenName(int screenName) {
      // Each setter overwrites its entry on this instance and returns the instance for chaining.
      this.arguments.put("screenName", screenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSmsFragmentToPasswordCreation setPhone(@Nullable String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("screenName")) {
        // The cast unboxes the stored Integer back to int before putInt.
        int screenName = (int) arguments.get("screenName");
        __result.putInt("screenName", screenName);
      }
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_smsFragment_to_passwordCreation;
    }

    @SuppressWarnings("unchecked")
    public int getScreenName() {
      // Reads the boxed value put by the constructor or by setScreenName and unboxes it.
      return (int) arguments.get("screenName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSmsFragmentToPasswordCreation that = (ActionSmsFragmentToPasswordCreation) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Combines the map hash with the fixed action id: a map hash of 2 and an id of 5 give 31 * 2
      // + 5 = 67.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionSmsFragmentToPasswordCreation{" + arguments + "}";
    }
  }
}
