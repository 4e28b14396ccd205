/*
 * Navigation classes for the global actions of the profile graph (res/navigation/profile.xml), in the shape of the other *Directions.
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
 * Static factories for the profile graph's actions: two carry no arguments, and the global
 * create-event action returns a mutable object holding text and date, which are turned into a
 * Bundle when navigation asks for its arguments.
 */
public class ProfileDirections {
  private ProfileDirections() {
  }

  /**
   * Both values may be null and are stored exactly as given.
   */
  @NonNull
  public static ActionGlobalCreateEvent actionGlobalCreateEvent(@Nullable String text, @Nullable String date) {
    return new ActionGlobalCreateEvent(text, date);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToNotificationsFragment() {
    // Carries no arguments; only the action ID reaches navigation.
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_notificationsFragment);
  }

  public static class ActionGlobalCreateEvent implements NavDirections {
    /**
     * Raw map from argument name to value, shared by the getters, getArguments, equals, hashCode
     * and toString.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalCreateEvent(@Nullable String text, @Nullable String date) {
      // Both keys are stored even when null, so the Bundle from getArguments always holds "text"
      // and "date" entries.
      this.arguments.put("text", text);
      this.arguments.put("date", date);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalCreateEvent setText(@Nullable String text) {
      this.arguments.put("text", text);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalCreateEvent setDate(@Nullable String date) {
      // Like setText, replaces the stored value and returns this for chaining.
      this.arguments.put("date", date);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes a caller makes to it do not reach this
      // object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("text")) {
        String text = (String) arguments.get("text");
        __result.putString("text", text);
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __result.putString("date", date);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_createEvent;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getText() {
      return (String) arguments.get("text");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getDate() {
      return (String) arguments.get("date");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalCreateEvent that = (ActionGlobalCreateEvent) object;
      // Example: two events both built with text "a" and a null date have equal maps and the same
      // action ID, so they compare equal and hash alike.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionGlobalCreateEvent{" + arguments + "}";
    }
  }
}
