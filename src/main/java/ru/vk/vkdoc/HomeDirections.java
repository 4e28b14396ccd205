/*
 * Navigation classes for the global actions of the home graph (res/navigation/home.xml), in the shape of the other *Directions.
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
 * Static factories, one for each global action of the home graph. The private constructor keeps
 * the class from being instantiated.
 */
public class HomeDirections {
  private HomeDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id, with empty arguments.
   */
  @NonNull
  public static NavDirections actionGlobalIntroFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_introFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
  }

  @NonNull
  public static NavDirections actionGlobalRegistrationFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_registrationFragment);
  }

  /**
   * This returns a typed class because the destination takes an argument, which must be given
   * here.
   */
  @NonNull
  public static ActionGlobalPincodeFragment actionGlobalPincodeFragment(boolean needShowBiometry) {
    return new ActionGlobalPincodeFragment(needShowBiometry);
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_homeFragment);
  }

  @NonNull
  public static NavDirections actionGlobalUnepReleaseFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_unepReleaseFragment);
  }

  /**
   * The title is optional and can only be given afterwards through setTitle.
   */
  @NonNull
  public static ActionGlobalChooseDateFragment actionGlobalChooseDateFragment() {
    return new ActionGlobalChooseDateFragment();
  }

  /**
   * Both ids may be null, and the constructor stores them even then.
   */
  @NonNull
  public static ActionGlobalCreateEvent actionGlobalCreateEvent(@Nullable String eventTypeId, @Nullable String parentId) {
    return new ActionGlobalCreateEvent(eventTypeId, parentId);
  }

  @NonNull
  public static ActionGlobalDetailEvent actionGlobalDetailEvent(@Nullable String eventTypeId) {
    return new ActionGlobalDetailEvent(eventTypeId);
  }

  @NonNull
  public static NavDirections actionGlobalUpdateAppBlockingError() {
    return new ActionOnlyNavDirections(R.id.action_global_updateAppBlockingError);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return new ActionOnlyNavDirections(R.id.action_global_fatalBlockingError);
  }

  @NonNull
  public static NavDirections actionGlobalServiceUnavailableError() {
    return new ActionOnlyNavDirections(R.id.action_global_serviceUnavailableError);
  }

  public static class ActionGlobalPincodeFragment implements NavDirections {
    /**
     * The map holds argument values under their argument names. It is a raw HashMap, so the
     * getters cast what they read.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalPincodeFragment(boolean needShowBiometry) {
      // The key is always put here, so getArguments and getNeedShowBiometry always find it.
      this.arguments.put("needShowBiometry", needShowBiometry);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalPincodeFragment setNeedShowBiometry(boolean needShowBiometry) {
      // This replaces the value and returns this, so calls can be chained.
      this.arguments.put("needShowBiometry", needShowBiometry);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call builds a new Bundle, and only keys present in the map are copied into it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("needShowBiometry")) {
        // The cast unboxes the value, which was only ever stored as a boolean.
        boolean needShowBiometry = (boolean) arguments.get("needShowBiometry");
        __result.putBoolean("needShowBiometry", needShowBiometry);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_pincodeFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedShowBiometry() {
      // The unboxing cannot meet a missing key, because the constructor stores one.
      return (boolean) arguments.get("needShowBiometry");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalPincodeFragment that = (ActionGlobalPincodeFragment) object;
      // Two actions are equal when their classes, argument maps and action ids match. For example,
      // two actions built with true are equal.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // This combines the same two parts that equals compares, so equal actions hash alike.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionGlobalPincodeFragment{" + arguments + "}";
    }
  }

  public static class ActionGlobalChooseDateFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * The map starts empty, so title stays absent until setTitle is called.
     */
    @SuppressWarnings("unchecked")
    private ActionGlobalChooseDateFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalChooseDateFragment setTitle(@Nullable String title) {
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An absent title is still written as null, so the Bundle always has the key "title".
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      } else {
        __result.putString("title", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_chooseDateFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getTitle() {
      // This returns null both when the title was never set and when it was set to null.
      return (String) arguments.get("title");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalChooseDateFragment that = (ActionGlobalChooseDateFragment) object;
      // HashMap equality counts keys, so an action without setTitle differs from one given
      // setTitle(null), although getArguments gives both the same Bundle.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionGlobalChooseDateFragment{" + arguments + "}";
    }
  }

  public static class ActionGlobalCreateEvent implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalCreateEvent(@Nullable String eventTypeId, @Nullable String parentId) {
      // Both keys are stored even when null, so getArguments always writes both strings.
      this.arguments.put("eventTypeId", eventTypeId);
      this.arguments.put("parentId", parentId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalCreateEvent setEventTypeId(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalCreateEvent setParentId(@Nullable String parentId) {
      this.arguments.put("parentId", parentId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // This check is always true, because the constructor stores both keys.
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      if (arguments.containsKey("parentId")) {
        String parentId = (String) arguments.get("parentId");
        __result.putString("parentId", parentId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_createEvent;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getParentId() {
      return (String) arguments.get("parentId");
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
      // Equality needs both ids and the action id to match, with null ids compared as equal.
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

  public static class ActionGlobalDetailEvent implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGlobalDetailEvent(@Nullable String eventTypeId) {
      // The key is always stored, so the Bundle always has eventTypeId, possibly null.
      this.arguments.put("eventTypeId", eventTypeId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalDetailEvent setEventTypeId(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_detailEvent;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
      // This gives null when the id was passed or set as null.
      return (String) arguments.get("eventTypeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalDetailEvent that = (ActionGlobalDetailEvent) object;
      // Two detail actions are equal when their eventTypeId values match, null included.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionGlobalDetailEvent{" + arguments + "}";
    }
  }
}
