/*
 * Navigation classes for the actions from createPasswordFragment in res/navigation/create_password.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.auth.createpassword;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.CreatePasswordDirections;
import ru.vk.vkdoc.R;

/**
 * Three ways out of the password screen: PIN creation with no arguments, SMS confirmation with
 * phone and snils, and the fatal-error action taken from CreatePasswordDirections.
 */
public class CreatePasswordComposeFragmentDirections {
  private CreatePasswordComposeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPasswordCreationToPinCreation() {
    // ActionOnlyNavDirections carries only the action id, with an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_passwordCreation_to_pinCreation);
  }

  @NonNull
  public static ActionPasswordCreationToSmsConfirm actionPasswordCreationToSmsConfirm(@Nullable String phone, @NonNull String snils) {
    return new ActionPasswordCreationToSmsConfirm(phone, snils);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return CreatePasswordDirections.actionGlobalFatalBlockingError();
  }

  public static class ActionPasswordCreationToSmsConfirm implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPasswordCreationToSmsConfirm(@Nullable String phone, @NonNull String snils) {
      // phone is stored as given, null included, so the key is always present in the bundle.
      this.arguments.put("phone", phone);
      if (snils == null) {
        throw new IllegalArgumentException("Argument \"snils\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("snils", snils);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordCreationToSmsConfirm setPhone(@Nullable String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPasswordCreationToSmsConfirm setSnils(@NonNull String snils) {
      if (snils == null) {
        throw new IllegalArgumentException("Argument \"snils\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("snils", snils);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always in the map, so the bundle always has phone, possibly null, and snils.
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
      // The id is constant, so equality between two such actions comes down to phone and snils
      // matching.
      return R.id.action_passwordCreation_to_smsConfirm;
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
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPasswordCreationToSmsConfirm that = (ActionPasswordCreationToSmsConfirm) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Equal actions always give equal hashes, since both the map hash and the action id are
      // equal.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionPasswordCreationToSmsConfirm{" + arguments + "}";
    }
  }
}
