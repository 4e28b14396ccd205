/*
 * Navigation classes for the arguments of createPasswordFragment in res/navigation/create_password.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.auth.createpassword;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Both arguments are optional: screenName defaults to 0 and phone defaults to null. Both factories
 * always put both keys, so the getters never meet a missing key.
 */
public class CreatePasswordComposeFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private CreatePasswordComposeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CreatePasswordComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CreatePasswordComposeFragmentArgs __result = new CreatePasswordComposeFragmentArgs();
    bundle.setClassLoader(CreatePasswordComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("screenName")) {
      int screenName;
      // If the stored value is not an int, Bundle.getInt also returns 0.
      screenName = bundle.getInt("screenName");
      __result.arguments.put("screenName", screenName);
    } else {
      __result.arguments.put("screenName", 0);
    }
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      // A null phone is accepted, so a key present with null and a missing key both give null,
      // unlike status in the change-phone arguments.
      __result.arguments.put("phone", phone);
    } else {
      __result.arguments.put("phone", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CreatePasswordComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    CreatePasswordComposeFragmentArgs __result = new CreatePasswordComposeFragmentArgs();
    if (savedStateHandle.contains("screenName")) {
      int screenName;
      // The value is unboxed straight into an int, so a null stored under screenName throws
      // NullPointerException instead of defaulting to 0.
      screenName = savedStateHandle.get("screenName");
      __result.arguments.put("screenName", screenName);
    } else {
      __result.arguments.put("screenName", 0);
    }
    if (savedStateHandle.contains("phone")) {
      String phone;
      phone = savedStateHandle.get("phone");
      __result.arguments.put("phone", phone);
    } else {
      __result.arguments.put("phone", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getScreenName() {
    // The cast unboxes the stored Integer, which the factories always put.
    return (int) arguments.get("screenName");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getPhone() {
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("screenName")) {
      int screenName = (int) arguments.get("screenName");
      __result.putInt("screenName", screenName);
    }
    // phone is written even when null, so the receiver finds the key with a null value, which
    // fromBundle maps back to null.
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.putString("phone", phone);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("screenName")) {
      int screenName = (int) arguments.get("screenName");
      __result.set("screenName", screenName);
    }
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.set("phone", phone);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CreatePasswordComposeFragmentArgs that = (CreatePasswordComposeFragmentArgs) object;
    // Instances are equal when both screenName and phone match, a null phone matching only a null
    // phone.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "CreatePasswordComposeFragmentArgs{" + arguments + "}";
  }
}
