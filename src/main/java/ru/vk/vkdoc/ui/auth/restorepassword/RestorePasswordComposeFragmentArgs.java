/*
 * Holds the restore-password screen's single screenName argument, an int string resource id, and
 * converts it to and from Bundle and SavedStateHandle. When a source lacks the key, every reader
 * and writer substitutes R.string.title_restore_password, so the screen always gets a title. The
 * Builder fills the same untyped map and passes it to the private constructor, which copies the
 * entries.
 */
package ru.vk.vkdoc.ui.auth.restorepassword;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

import ru.vk.vkdoc.R;

public class RestorePasswordComposeFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  private RestorePasswordComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private RestorePasswordComposeFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder calls do not reach this object.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static RestorePasswordComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RestorePasswordComposeFragmentArgs __result = new RestorePasswordComposeFragmentArgs();
    // Bundle needs a class loader before reading app-class values. It is set before the lookup.
    bundle.setClassLoader(RestorePasswordComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("screenName")) {
      int screenName;
      screenName = bundle.getInt("screenName");
      __result.arguments.put("screenName", screenName);
    }
    else {
      // Fallback title when no screenName was passed: the restore-password title resource id.
      __result.arguments.put("screenName", R.string.title_restore_password);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static RestorePasswordComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RestorePasswordComposeFragmentArgs __result = new RestorePasswordComposeFragmentArgs();
    if (savedStateHandle.contains("screenName")) {
      int screenName;
      // The Integer returned by SavedStateHandle.get is unboxed into the int.
      screenName = savedStateHandle.get("screenName");
      __result.arguments.put("screenName", screenName);
    }
    else {
      __result.arguments.put("screenName", R.string.title_restore_password);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getScreenName() {
    // Casts and unboxes the stored Integer. Objects from fromBundle or fromSavedStateHandle always
    // hold this key.
    return (int) arguments.get("screenName");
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
      // Same default as the readers, so a round trip keeps the restore-password title.
      __result.putInt("screenName", R.string.title_restore_password);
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
      // Mirrors toBundle's fallback, so both writers produce the same value.
      __result.set("screenName", R.string.title_restore_password);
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
    RestorePasswordComposeFragmentArgs that = (RestorePasswordComposeFragmentArgs) object;
    // A missing key on only one side makes the objects unequal before the values are compared.
    if (arguments.containsKey("screenName") != that.arguments.containsKey("screenName")) {
      return false;
    }
    if (getScreenName() != that.getScreenName()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: screenName 5 gives 31*1+5 = 36.
    result = 31 * result + getScreenName();
    return result;
  }

  @Override
  public String toString() {
    return "RestorePasswordComposeFragmentArgs{"
        + "screenName=" + getScreenName()
        + "}";
  }

  /**
   * Mutable builder. Pass existing args to the copying constructor to change screenName and build
   * a new object.
   */
  public static final class Builder {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull RestorePasswordComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public RestorePasswordComposeFragmentArgs build() {
      RestorePasswordComposeFragmentArgs __result = new RestorePasswordComposeFragmentArgs(arguments);
      return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setScreenName(int screenName) {
      this.arguments.put("screenName", screenName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getScreenName() {
      return (int) arguments.get("screenName");
    }
  }
}
