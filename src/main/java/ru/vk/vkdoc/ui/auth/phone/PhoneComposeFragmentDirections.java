/*
 * Lists the navigation actions available from the phone screen. The SMS action keeps phone, snils
 * and an optional screenName in its own map, and turns them into a Bundle only when the navigator
 * calls getArguments. The blocked-error action has no arguments and is a plain
 * ActionOnlyNavDirections with a fixed id. The global login action, the fatal-error action and the
 * snils-to-password-creation action are forwarded to PhoneStepDirections, so their ids and
 * arguments come from there.
 */
package ru.vk.vkdoc.ui.auth.phone;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.PhoneStepDirections;
import ru.vk.vkdoc.R;

public class PhoneComposeFragmentDirections {
  private PhoneComposeFragmentDirections() {
  }

  @NonNull
  public static ActionPhoneFragmentToSmsFragment actionPhoneFragmentToSmsFragment(
      @Nullable String phone, @NonNull String snils) {
    // phone and snils are stored at construction, so both keys exist in every instance. screenName
    // stays absent until setScreenName is called.
    return new ActionPhoneFragmentToSmsFragment(phone, snils);
  }

  @NonNull
  public static NavDirections actionPhoneFragmentToAuthBlockedError() {
    // Carries no arguments, so only the action id reaches the navigator.
    return new ActionOnlyNavDirections(R.id.action_phoneFragment_to_auth_blocked_error);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return PhoneStepDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return PhoneStepDirections.actionGlobalFatalBlockingError();
  }

  @NonNull
  public static PhoneStepDirections.ActionSnilsFragmentToPasswordCreation actionSnilsFragmentToPasswordCreation(
      @Nullable String phone) {
    return PhoneStepDirections.actionSnilsFragmentToPasswordCreation(phone);
  }

  /**
   * Setters change this object in place and return it, so arguments can be chained before the
   * action is handed to the navigator.
   */
  public static class ActionPhoneFragmentToSmsFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPhoneFragmentToSmsFragment(@Nullable String phone, @NonNull String snils) {
      this.arguments.put("phone", phone);
      this.arguments.put("snils", snils);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPhoneFragmentToSmsFragment setScreenName(int screenName) {
      this.arguments.put("screenName", screenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPhoneFragmentToSmsFragment setPhone(@Nullable String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPhoneFragmentToSmsFragment setSnils(@NonNull String snils) {
      this.arguments.put("snils", snils);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("screenName")) {
        int screenName = (int) arguments.get("screenName");
        __result.putInt("screenName", screenName);
      }
      else {
        // Without setScreenName the destination still receives a title: the registration title
        // resource id.
        __result.putInt("screenName", R.string.title_registration);
      }
      // Always true after construction. A null phone is written as a null String entry rather than
      // being dropped.
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      // Always true after construction, since the constructor stores snils.
      if (arguments.containsKey("snils")) {
        String snils = (String) arguments.get("snils");
        __result.putString("snils", snils);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed per class. equals and hashCode include it along with the arguments.
      return R.id.action_phoneFragment_to_smsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getScreenName() {
      // Returns the value given to setScreenName. The registration-title fallback exists only in
      // getArguments.
      return (int) arguments.get("screenName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getSnils() {
      return (String) arguments.get("snils");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPhoneFragmentToSmsFragment that = (ActionPhoneFragmentToSmsFragment) object;
      // Each key's presence is checked before its value, and the action id is compared last.
      if (arguments.containsKey("screenName") != that.arguments.containsKey("screenName")) {
        return false;
      }
      if (getScreenName() != that.getScreenName()) {
        return false;
      }
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      // Null-safe: two null phones are equal.
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
        return false;
      }
      if (arguments.containsKey("snils") != that.arguments.containsKey("snils")) {
        return false;
      }
      if (getSnils() != null ? !getSnils().equals(that.getSnils()) : that.getSnils() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds screenName, phone, snils and the action id in that order, with multiplier 31. A null
      // string contributes 0.
      result = 31 * result + getScreenName();
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      result = 31 * result + (getSnils() != null ? getSnils().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPhoneFragmentToSmsFragment(actionId=" + getActionId() + "){"
          + "screenName=" + getScreenName()
          + ", phone=" + getPhone()
          + ", snils=" + getSnils()
          + "}";
    }
  }
}
