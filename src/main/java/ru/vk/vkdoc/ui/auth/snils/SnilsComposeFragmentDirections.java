/*
 * Navigation classes for the actions from snilsFragment in res/navigation/registration.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.auth.snils;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.R;

/**
 * Lists the moves out of the snils screen. Two of them carry one nullable string each: the move to
 * the phone screen takes "snils", and the move to password creation takes "phone". Each of these
 * has its own NavDirections class that stores the value in a map and copies it into a Bundle on
 * getArguments. The other three moves wrap a bare action id in ActionOnlyNavDirections, and one of
 * them uses the loginFragment-to-changePhoneFragment id.
 */
public class SnilsComposeFragmentDirections {
  private SnilsComposeFragmentDirections() {
  }

  @NonNull
  public static ActionSnilsFragmentToPhoneFragment actionSnilsFragmentToPhoneFragment(@Nullable String snils) {
    // snils may be null; it is stored either way.
    return new ActionSnilsFragmentToPhoneFragment(snils);
  }

  @NonNull
  public static ActionSnilsFragmentToPasswordCreation actionSnilsFragmentToPasswordCreation(@Nullable String phone) {
    return new ActionSnilsFragmentToPasswordCreation(phone);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToChangePhoneFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_changePhoneFragment);
  }

  @NonNull
  public static NavDirections actionSnilsFragmentToAuthBlockedError() {
    return new ActionOnlyNavDirections(R.id.action_snilsFragment_to_auth_blocked_error);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
  }

  /**
   * Directions to the phone screen, carrying the snils string under the "snils" key.
   */
  public static class ActionSnilsFragmentToPhoneFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSnilsFragmentToPhoneFragment(@Nullable String snils) {
      // Putting the key even for a null value means getArguments always writes a "snils" entry,
      // null or not.
      this.arguments.put("snils", snils);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSnilsFragmentToPhoneFragment setSnils(@Nullable String snils) {
      // Overwrites the stored value and returns this instance, so the call can be chained.
      this.arguments.put("snils", snils);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("snils")) {
        String snils = (String) arguments.get("snils");
        __result.putString("snils", snils);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id is fixed for this class; equals and hashCode both fold it in alongside the map.
      return R.id.action_snilsFragment_to_phoneFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getSnils() {
      return (String) arguments.get("snils");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSnilsFragmentToPhoneFragment that = (ActionSnilsFragmentToPhoneFragment) object;
      // Equal when both objects are of this class and their snils entries match, including when
      // both are null.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionSnilsFragmentToPhoneFragment{" + arguments + "}";
    }
  }

  /**
   * Directions to password creation, carrying the phone string under the "phone" key. Unlike the
   * SMS screen's version, it has no screenName argument.
   */
  public static class ActionSnilsFragmentToPasswordCreation implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSnilsFragmentToPasswordCreation(@Nullable String phone) {
      // As with snils above, the key is stored even for null, so the Bundle always gets a "phone"
      // entry.
      this.arguments.put("phone", phone);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSnilsFragmentToPasswordCreation setPhone(@Nullable String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This is the action id that NavController resolves for this object.
      return R.id.action_snilsFragment_to_passwordCreation;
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
      ActionSnilsFragmentToPasswordCreation that = (ActionSnilsFragmentToPasswordCreation) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Example: a map hash of 4 with an action id of 9 gives 31 * 4 + 9 = 133.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionSnilsFragmentToPasswordCreation{" + arguments + "}";
    }
  }
}
