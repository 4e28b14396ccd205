/*
 * Holds the phone screen's two navigation arguments, screenName (an int string resource id) and
 * snils (a nullable String), in one untyped map, and converts them to and from Bundle and
 * SavedStateHandle. Both readers fill every key. A missing screenName becomes
 * R.string.title_registration and a missing snils becomes null, so instances built by fromBundle
 * or fromSavedStateHandle always answer both getters. The Builder fills the same kind of map and
 * hands it to the private map constructor. The getters cast map values back, unboxing screenName
 * to int.
 */
package ru.vk.vkdoc.ui.auth.phone;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import ru.vk.vkdoc.R;

public class PhoneComposeFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. Whether a key is present matters to toBundle, toSavedStateHandle and
   * equals, so put a key only when that argument was actually supplied.
   */
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private PhoneComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PhoneComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this object's own map, so later Builder setters do not change args
    // that were already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static PhoneComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PhoneComposeFragmentArgs __result = new PhoneComposeFragmentArgs();
    // Bundle needs a class loader to unparcel values of app classes. It is set before any key is
    // read.
    bundle.setClassLoader(PhoneComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("screenName")) {
      int screenName;
      screenName = bundle.getInt("screenName");
      __result.arguments.put("screenName", screenName);
    }
    else {
      // Fallback when the caller omitted screenName: the registration title resource id.
      __result.arguments.put("screenName", R.string.title_registration);
    }
    if (bundle.containsKey("snils")) {
      String snils;
      snils = bundle.getString("snils");
      __result.arguments.put("snils", snils);
    }
    else {
      // Stores an explicit null entry, so containsKey("snils") stays true and getSnils returns
      // null.
      __result.arguments.put("snils", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PhoneComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PhoneComposeFragmentArgs __result = new PhoneComposeFragmentArgs();
    if (savedStateHandle.contains("screenName")) {
      int screenName;
      // SavedStateHandle.get returns an Integer here; assigning it to int unboxes it.
      screenName = savedStateHandle.get("screenName");
      __result.arguments.put("screenName", screenName);
    }
    else {
      __result.arguments.put("screenName", R.string.title_registration);
    }
    if (savedStateHandle.contains("snils")) {
      String snils;
      snils = savedStateHandle.get("snils");
      __result.arguments.put("snils", snils);
    }
    else {
      __result.arguments.put("snils", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getScreenName() {
    // Casts and unboxes the stored Integer. Objects made by fromBundle or fromSavedStateHandle
    // always hold this key.
    return (int) arguments.get("screenName");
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
    if (arguments.containsKey("screenName")) {
      int screenName = (int) arguments.get("screenName");
      __result.putInt("screenName", screenName);
    }
    else {
      // Uses the same registration-title default as the readers, so a round trip through a Bundle
      // keeps the title.
      __result.putInt("screenName", R.string.title_registration);
    }
    if (arguments.containsKey("snils")) {
      String snils = (String) arguments.get("snils");
      __result.putString("snils", snils);
    }
    else {
      __result.putString("snils", null);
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
    else {
      __result.set("screenName", R.string.title_registration);
    }
    if (arguments.containsKey("snils")) {
      String snils = (String) arguments.get("snils");
      __result.set("snils", snils);
    }
    else {
      __result.set("snils", null);
    }
    return __result;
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
    PhoneComposeFragmentArgs that = (PhoneComposeFragmentArgs) object;
    // Presence is compared before value. An object lacking a key never equals one holding it, even
    // when the held value equals the default.
    if (arguments.containsKey("screenName") != that.arguments.containsKey("screenName")) {
      return false;
    }
    if (getScreenName() != that.getScreenName()) {
      return false;
    }
    if (arguments.containsKey("snils") != that.arguments.containsKey("snils")) {
      return false;
    }
    // Null-safe comparison: two null snils values count as equal.
    if (getSnils() != null ? !getSnils().equals(that.getSnils()) : that.getSnils() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: screenName 7 with a null snils gives 31*1+7 = 38, then 31*38+0 = 1178. Large values
    // wrap around in int arithmetic.
    result = 31 * result + getScreenName();
    result = 31 * result + (getSnils() != null ? getSnils().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PhoneComposeFragmentArgs{"
        + "screenName=" + getScreenName()
        + ", snils=" + getSnils()
        + "}";
  }

  /**
   * Mutable builder. The copying constructor lets a caller change one argument of existing args
   * and build a new object.
   */
  public static final class Builder {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PhoneComposeFragmentArgs original) {
      // Copies only the entries, so the builder and the original args never share a map.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PhoneComposeFragmentArgs build() {
      PhoneComposeFragmentArgs __result = new PhoneComposeFragmentArgs(arguments);
      return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setScreenName(int screenName) {
      this.arguments.put("screenName", screenName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSnils(@Nullable String snils) {
      this.arguments.put("snils", snils);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getScreenName() {
      return (int) arguments.get("screenName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getSnils() {
      return (String) arguments.get("snils");
    }
  }
}
