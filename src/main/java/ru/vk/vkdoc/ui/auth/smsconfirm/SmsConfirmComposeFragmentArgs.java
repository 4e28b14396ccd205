/*
 * Navigation classes for the arguments of smsConfirmFragment in res/navigation/sms_confirm.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.auth.smsconfirm;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;
import ru.vk.vkdoc.R;

/**
 * Holds three optional arguments for the SMS confirmation screen: an int "screenName" and the
 * nullable strings "phone" and "snils". Both factories fill every key, taking the value found or a
 * default, so an empty Bundle yields screenName R.string.title_login with phone and snils null.
 * The getters read from that map, and toBundle and toSavedStateHandle write all three keys back,
 * including null strings.
 */
public class SmsConfirmComposeFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private SmsConfirmComposeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SmsConfirmComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SmsConfirmComposeFragmentArgs __result = new SmsConfirmComposeFragmentArgs();
    // Sets the class loader on the bundle before reading, so any values that need unparcelling
    // resolve against this app's classes.
    bundle.setClassLoader(SmsConfirmComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("screenName")) {
      int screenName;
      screenName = bundle.getInt("screenName");
      __result.arguments.put("screenName", screenName);
    } else {
      // When the bundle has no screenName, this falls back to the title_login string resource id,
      // so getScreenName always has an int to unbox.
      __result.arguments.put("screenName", R.string.title_login);
    }
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      __result.arguments.put("phone", phone);
    } else {
      // A missing phone is stored as an explicit null, so the key exists afterwards and toBundle
      // later writes it as a null string.
      __result.arguments.put("phone", null);
    }
    if (bundle.containsKey("snils")) {
      String snils;
      snils = bundle.getString("snils");
      __result.arguments.put("snils", snils);
    } else {
      __result.arguments.put("snils", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SmsConfirmComposeFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    SmsConfirmComposeFragmentArgs __result = new SmsConfirmComposeFragmentArgs();
    // Mirrors fromBundle key for key and default for default, but reads from a SavedStateHandle.
    if (savedStateHandle.contains("screenName")) {
      int screenName;
      screenName = savedStateHandle.get("screenName");
      __result.arguments.put("screenName", screenName);
    } else {
      __result.arguments.put("screenName", R.string.title_login);
    }
    if (savedStateHandle.contains("phone")) {
      String phone;
      phone = savedStateHandle.get("phone");
      __result.arguments.put("phone", phone);
    } else {
      __result.arguments.put("phone", null);
    }
    if (savedStateHandle.contains("snils")) {
      String snils;
      snils = savedStateHandle.get("snils");
      __result.arguments.put("snils", snils);
    } else {
      __result.arguments.put("snils", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getScreenName() {
    // The cast unboxes the stored Integer. Every factory puts this key, so the value is present.
    return (int) arguments.get("screenName");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getPhone() {
    return (String) arguments.get("phone");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getSnils() {
    return (String) arguments.get("snils");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every factory puts all three keys, so each of these writes happens.
    if (arguments.containsKey("screenName")) {
      int screenName = (int) arguments.get("screenName");
      __result.putInt("screenName", screenName);
    }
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
    if (arguments.containsKey("snils")) {
      String snils = (String) arguments.get("snils");
      __result.set("snils", snils);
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
    SmsConfirmComposeFragmentArgs that = (SmsConfirmComposeFragmentArgs) object;
    // Two instances are equal when their maps hold the same keys and values; an explicit null
    // phone equals another explicit null.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // The hash depends only on the argument map: it is 31 times the map's hash, so two instances
    // with equal maps hash the same.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "SmsConfirmComposeFragmentArgs{" + arguments + "}";
  }
}
