/*
 * Carries two optional string arguments, description and key, in a map keyed by name, and converts
 * them to and from a Bundle or SavedStateHandle. Both read paths put both keys even when the
 * source lacks them, mapping them to null. Both write paths always emit both keys, null or not.
 * Builder starts empty or as a copy of an instance, and build copies its map into the new
 * instance. equals checks key presence as well as values, while hashCode uses values alone.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeleteOrCancelDialogFragmentArgs implements NavArgs {
  /**
   * May hold no keys, one key or both: instances read by fromBundle or fromSavedStateHandle always
   * have both, while one built from an empty Builder has none.
   */
  private final HashMap arguments = new HashMap();

  private DeleteOrCancelDialogFragmentArgs() {
  }

  private DeleteOrCancelDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DeleteOrCancelDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeleteOrCancelDialogFragmentArgs __result = new DeleteOrCancelDialogFragmentArgs();
    bundle.setClassLoader(DeleteOrCancelDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("description")) {
      String description;
      description = bundle.getString("description");
      // A missing key, a stored null and a non-String value all end as null; none of them throws.
      __result.arguments.put("description", description);
    } else {
      // Putting null instead of skipping keeps the key present, which equals takes into account.
      __result.arguments.put("description", null);
    }
    if (bundle.containsKey("key")) {
      String key;
      key = bundle.getString("key");
      __result.arguments.put("key", key);
    } else {
      __result.arguments.put("key", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DeleteOrCancelDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DeleteOrCancelDialogFragmentArgs __result = new DeleteOrCancelDialogFragmentArgs();
    if (savedStateHandle.contains("description")) {
      String description;
      description = savedStateHandle.get("description");
      __result.arguments.put("description", description);
    } else {
      __result.arguments.put("description", null);
    }
    if (savedStateHandle.contains("key")) {
      String key;
      key = savedStateHandle.get("key");
      __result.arguments.put("key", key);
    } else {
      __result.arguments.put("key", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getDescription() {
    // Returns null both when the key is absent and when it holds null; callers cannot tell these
    // apart.
    return (String) arguments.get("description");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getKey() {
    return (String) arguments.get("key");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.putString("description", description);
    } else {
      // Writes null for an absent key so the bundle always carries both keys.
      __result.putString("description", null);
    }
    if (arguments.containsKey("key")) {
      String key = (String) arguments.get("key");
      __result.putString("key", key);
    } else {
      __result.putString("key", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("description")) {
      String description = (String) arguments.get("description");
      __result.set("description", description);
    } else {
      __result.set("description", null);
    }
    if (arguments.containsKey("key")) {
      String key = (String) arguments.get("key");
      __result.set("key", key);
    } else {
      __result.set("key", null);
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
    DeleteOrCancelDialogFragmentArgs that = (DeleteOrCancelDialogFragmentArgs) object;
    // Presence counts: an instance from an empty Builder has no keys, so it is not equal to one
    // read from an empty bundle, which holds both keys set to null.
    if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
      return false;
    }
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
      return false;
    }
    if (arguments.containsKey("key") != that.arguments.containsKey("key")) {
      return false;
    }
    if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses values only, description then key; with both null the result is 31 * (31 * 1 + 0) + 0 =
    // 961, whether the keys are absent or hold null.
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeleteOrCancelDialogFragmentArgs{"
        + "description=" + getDescription()
        + ", key=" + getKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts with no keys, since both arguments are optional; unset values read back as null.
     */
    @SuppressWarnings("unchecked")
    public Builder() {
    }

    public Builder(@NonNull DeleteOrCancelDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public DeleteOrCancelDialogFragmentArgs build() {
      // Copies the builder's map, so later setter calls do not alter the built instance.
      DeleteOrCancelDialogFragmentArgs result = new DeleteOrCancelDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDescription(@Nullable String description) {
      // Passing null still adds the key, so the built instance counts it as present in equals.
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setKey(@Nullable String key) {
      this.arguments.put("key", key);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getKey() {
      return (String) arguments.get("key");
    }
  }
}
