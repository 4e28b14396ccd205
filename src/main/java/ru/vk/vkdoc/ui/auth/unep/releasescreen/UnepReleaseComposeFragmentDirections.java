/*
 * Navigation classes for the actions from unepReleaseFragment in res/navigation/unep_release.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.auth.unep.releasescreen;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.R;

/**
 * Static factories for the four actions that leave the release destination. Three return action
 * objects carrying a phone or file argument; the blocked-error one carries only an action id.
 * RoutableViewModel.navigate turns any of them into Route(actionId, false, getArguments()), and
 * NavigationEnabledFragment then navigates with that id and bundle.
 */
public class UnepReleaseComposeFragmentDirections {
  private UnepReleaseComposeFragmentDirections() {
  }

  @NonNull
  public static ActionUnepReleaseFragmentToUnepSmsFragment actionUnepReleaseFragmentToUnepSmsFragment(@Nullable String phone) {
    return new ActionUnepReleaseFragmentToUnepSmsFragment(phone);
  }

  @NonNull
  public static ActionUnepReleaseFragmentToUnepEsiaFragment actionUnepReleaseFragmentToUnepEsiaFragment(@NonNull String phone) {
    return new ActionUnepReleaseFragmentToUnepEsiaFragment(phone);
  }

  @NonNull
  public static ActionUnepReleaseFragmentToUnepPreviewFragment actionUnepReleaseFragmentToUnepPreviewFragment(@NonNull String file) {
    return new ActionUnepReleaseFragmentToUnepPreviewFragment(file);
  }

  /**
   * ActionOnlyNavDirections carries the action id and an empty argument bundle.
   */
  @NonNull
  public static NavDirections actionUnepReleaseFragmentToUnepBlockedError() {
    return new ActionOnlyNavDirections(R.id.action_unepReleaseFragment_to_unep_blocked_error);
  }

  /**
   * Stores a nullable phone in a map. The key is present from construction on, even when its value
   * is null.
   */
  public static class ActionUnepReleaseFragmentToUnepSmsFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUnepReleaseFragmentToUnepSmsFragment(@Nullable String phone) {
      this.arguments.put("phone", phone);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUnepReleaseFragmentToUnepSmsFragment setPhone(@Nullable String phone) {
      this.arguments.put("phone", phone);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // True for every instance, so the bundle always has "phone". A null phone is put as a null
      // String value rather than left out.
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_unepReleaseFragment_to_unepSmsFragment;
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
      ActionUnepReleaseFragmentToUnepSmsFragment that = (ActionUnepReleaseFragmentToUnepSmsFragment) object;
      // Equal only when both the stored phone and the action id match. The getClass check rules
      // out other NavDirections types, even when their arguments are the same.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Mixes the action id into the map hash: a map hash of 2 with id 5 gives 31 * 2 + 5 = 67.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionUnepReleaseFragmentToUnepSmsFragment{" + arguments + "}";
    }
  }

  /**
   * Has the same shape as the SMS action, but the phone must be non-null both at construction and
   * in setPhone.
   */
  public static class ActionUnepReleaseFragmentToUnepEsiaFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUnepReleaseFragmentToUnepEsiaFragment(@NonNull String phone) {
      // Rejects null at creation, so getPhone can keep its non-null contract.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUnepReleaseFragmentToUnepEsiaFragment setPhone(@NonNull String phone) {
      // Keeps the non-null rule on reassignment; on null the call throws and the stored phone
      // stays unchanged.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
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
      return R.id.action_unepReleaseFragment_to_unepEsiaFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPhone() {
      // Non-null, because both writes to the key check for null first.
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
      ActionUnepReleaseFragmentToUnepEsiaFragment that = (ActionUnepReleaseFragmentToUnepEsiaFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionUnepReleaseFragmentToUnepEsiaFragment{" + arguments + "}";
    }
  }

  /**
   * Carries the required non-null "file", which UnepPreviewComposeFragmentArgs reads back under
   * the same key.
   */
  public static class ActionUnepReleaseFragmentToUnepPreviewFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUnepReleaseFragmentToUnepPreviewFragment(@NonNull String file) {
      // Checked here and in setFile, so getFile never returns null.
      if (file == null) {
        throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file", file);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUnepReleaseFragmentToUnepPreviewFragment setFile(@NonNull String file) {
      if (file == null) {
        throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file", file);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true after construction. The resulting bundle is what
      // UnepPreviewComposeFragmentArgs.fromBundle parses.
      if (arguments.containsKey("file")) {
        String file = (String) arguments.get("file");
        __result.putString("file", file);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This is the action id declared on the release destination. NavController.navigate throws
      // IllegalArgumentException if neither the current destination nor its graph holds it, and
      // the fragment's route observer swallows that before consuming the route.
      return R.id.action_unepReleaseFragment_to_unepPreviewFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getFile() {
      return (String) arguments.get("file");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionUnepReleaseFragmentToUnepPreviewFragment that = (ActionUnepReleaseFragmentToUnepPreviewFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionUnepReleaseFragmentToUnepPreviewFragment{" + arguments + "}";
    }
  }
}
