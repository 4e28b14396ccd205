/*
 * Lists the navigation actions available from the restore-password screen. Two actions carry
 * arguments in their own maps and build a Bundle only when getArguments is called. The SMS-confirm
 * action takes phone and snils up front and screenName optionally. The password-creation action
 * takes screenName and phone from the start. The fatal-error action is forwarded to
 * ChangePasswordDirections. The argument-carrying actions can only be created through the factory
 * methods, since their constructors are private. Their setters then change values in place and
 * return the same object.
 */
package ru.vk.vkdoc.ui.auth.restorepassword;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.ChangePasswordDirections;
import ru.vk.vkdoc.R;

public class RestorePasswordComposeFragmentDirections {
  private RestorePasswordComposeFragmentDirections() {
  }

  @NonNull
  public static ActionPasswordChangeToSmsConfirm actionPasswordChangeToSmsConfirm(
      @Nullable String phone, @NonNull String snils) {
    // Only phone and snils are passed here. screenName can be added with setScreenName on the
    // returned object.
    return new ActionPasswordChangeToSmsConfirm(phone, snils);
  }

  @NonNull
  public static ActionPasswordChangeToPasswordCreation
      actionPasswordChangeToPasswordCreation(int screenName, @Nullable String phone) {
    // Both arguments are taken up front, so this action's getArguments needs no title default.
    return new ActionPasswordChangeToPasswordCreation(screenName, phone);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return ChangePasswordDirections.actionGlobalFatalBlockingError();
  }

  /**
   * Mutable action object. Setters return this for chaining, and the Bundle is rebuilt from the
   * map on each getArguments call.
   */
  public static class ActionPasswordChangeToSmsConfirm implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPasswordChangeToSmsConfirm(@Nullable String phone, @NonNull String snils) {
      // Both keys go into the map even when phone is null, so getArguments always writes them.
      this.arguments.put("phone", phone);
      this.arguments.put("snils", snils);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordChangeToSmsConfirm setScreenName(int screenName) {
      this.arguments.put("screenName", screenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordChangeToSmsConfirm setPhone(@Nullable String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordChangeToSmsConfirm setSnils(@NonNull String snils) {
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
        // Fallback title when setScreenName was not called. It is the restore-password title, not
        // the registration title used by the phone screen's SMS action.
        __result.putInt("screenName", R.string.title_restore_password);
      }
      // Always true after construction. A null phone becomes a null String entry in the Bundle.
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      if (arguments.containsKey("snils")) {
        String snils = (String) arguments.get("snils");
        __result.putString("snils", snils);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed per class. It takes part in equals, hashCode and toString.
      return R.id.action_passwordChange_to_smsConfirm;
    }

    @SuppressWarnings("unchecked")
    public int getScreenName() {
      // Returns only a value set through setScreenName. The restore-password default is applied in
      // getArguments alone.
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
      ActionPasswordChangeToSmsConfirm that = (ActionPasswordChangeToSmsConfirm) object;
      // Presence of each key is compared before its value, and the action id comes last.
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
      // Example: screenName 2 with null phone and null snils gives 33, then 1023, then 31713. The
      // last step is 983103 plus the action id.
      result = 31 * result + getScreenName();
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      result = 31 * result + (getSnils() != null ? getSnils().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPasswordChangeToSmsConfirm(actionId=" + getActionId() + "){"
          + "screenName=" + getScreenName()
          + ", phone=" + getPhone()
          + ", snils=" + getSnils()
          + "}";
    }
  }

  /**
   * Action object whose screenName is fixed at construction, unlike the SMS-confirm action.
   */
  public static class ActionPasswordChangeToPasswordCreation implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPasswordChangeToPasswordCreation(int screenName, @Nullable String phone) {
      // Both keys are stored at construction, so every instance holds screenName and phone.
      this.arguments.put("screenName", screenName);
      this.arguments.put("phone", phone);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordChangeToPasswordCreation setScreenName(int screenName) {
      this.arguments.put("screenName", screenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordChangeToPasswordCreation setPhone(@Nullable String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // There is no else branch. The constructor always stores screenName, so the key is always
      // present and no default is needed.
      if (arguments.containsKey("screenName")) {
        int screenName = (int) arguments.get("screenName");
        __result.putInt("screenName", screenName);
      }
      // A null phone is still written, as a null String entry.
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed per class and compared in equals after the arguments.
      return R.id.action_passwordChange_to_passwordCreation;
    }

    @SuppressWarnings("unchecked")
    public int getScreenName() {
      // Unboxes the value set by the constructor or by setScreenName.
      return (int) arguments.get("screenName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPhone() {
      return (String) arguments.get("phone");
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
      ActionPasswordChangeToPasswordCreation that = (ActionPasswordChangeToPasswordCreation) object;
      // Presence of each key is compared before its value.
      if (arguments.containsKey("screenName") != that.arguments.containsKey("screenName")) {
        return false;
      }
      if (getScreenName() != that.getScreenName()) {
        return false;
      }
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      // Null-safe: two null phones count as equal.
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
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
      // Folds screenName, phone and the action id with multiplier 31. A null phone contributes 0.
      result = 31 * result + getScreenName();
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPasswordChangeToPasswordCreation(actionId=" + getActionId() + "){"
          + "screenName=" + getScreenName()
          + ", phone=" + getPhone()
          + "}";
    }
  }
}
