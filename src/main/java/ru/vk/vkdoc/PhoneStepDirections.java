/*
 * Navigation classes for the global actions of the phoneStep graph (res/navigation/phone_step.xml), in the shape of the other *Directions.
 */
package ru.vk.vkdoc;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.R;

/**
 * Static factories for this graph's navigation actions: the two global actions carry no arguments,
 * while the SNILS-to-password-creation action returns an object whose phone argument is copied
 * into a Bundle each time navigation reads getArguments.
 */
public class PhoneStepDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private PhoneStepDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    // ActionOnlyNavDirections holds only the action ID and reports an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
  }

  /**
   * The returned object stays mutable, so setPhone may replace the phone before the object is
   * passed to navigation.
   */
  @NonNull
  public static ActionSnilsFragmentToPasswordCreation actionSnilsFragmentToPasswordCreation(@Nullable String phone) {
    return new ActionSnilsFragmentToPasswordCreation(phone);
  }

  public static class ActionSnilsFragmentToPasswordCreation implements NavDirections {
    /**
     * Raw map from argument name to value; getArguments, getPhone, equals, hashCode and toString
     * all read it.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSnilsFragmentToPasswordCreation(@Nullable String phone) {
      // The key is stored even for a null phone, so containsKey below is true and the Bundle
      // always gets a "phone" entry, null or not.
      this.arguments.put("phone", phone);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSnilsFragmentToPasswordCreation setPhone(@Nullable String phone) {
      // Overwrites any earlier value and returns this so calls can be chained.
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
      // With a map hash h and action ID a the result is 31 * h + a, wrapping silently on int
      // overflow; objects equal under equals have equal maps and IDs, hence equal hashes.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionSnilsFragmentToPasswordCreation{" + arguments + "}";
    }
  }
}
