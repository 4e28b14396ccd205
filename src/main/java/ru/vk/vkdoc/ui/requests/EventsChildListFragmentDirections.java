/*
 * Defines the navigation actions available from the child events screen: one to a request template
 * screen with an optional eventTypeId, one to an info dialog with a required eventTypeName, and a
 * global fatal error action supplied by DetailEventDirections. Each action class stores its
 * argument in a map, copies it into a fresh Bundle when getArguments is called, and reports a
 * fixed action id. equals and hashCode combine the argument with that id.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.DetailEventDirections;
import ru.vk.vkdoc.R;

public class EventsChildListFragmentDirections {
  private EventsChildListFragmentDirections() {
  }

  /**
   * eventTypeId may be null; the action still records the key, so the null is passed on as an
   * argument.
   */
  @NonNull
  public static ActionChildEventsFragmentToRequestTemplateFragment actionChildEventsFragmentToRequestTemplateFragment(
      @Nullable String eventTypeId) {
    return new ActionChildEventsFragmentToRequestTemplateFragment(eventTypeId);
  }

  /**
   * A null eventTypeName throws IllegalArgumentException from the constructor.
   */
  @NonNull
  public static ActionChildEventsFragmentToInfoFilteredDialog actionChildEventsFragmentToInfoFilteredDialog(
      @NonNull String eventTypeName) {
    return new ActionChildEventsFragmentToInfoFilteredDialog(eventTypeName);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }

  public static class ActionChildEventsFragmentToRequestTemplateFragment implements NavDirections {
    /**
     * Holds the single key eventTypeId; after construction the key is always present, though its
     * value may be null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionChildEventsFragmentToRequestTemplateFragment(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
    }

    /**
     * Accepts null and replaces the current value without any check.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionChildEventsFragmentToRequestTemplateFragment setEventTypeId(
        @Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    /**
     * Because the key is always present, the Bundle always has an eventTypeId string entry, null
     * when no id was given.
     */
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
      return R.id.action_childEventsFragment_to_requestTemplateFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    /**
     * Equal when both hold equal eventTypeId values (two nulls count as equal) and the same action
     * id.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(@Nullable Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChildEventsFragmentToRequestTemplateFragment that = (ActionChildEventsFragmentToRequestTemplateFragment) object;
      if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
        return false;
      }
      if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * A null eventTypeId contributes 0, so with action id a the result is 31*(31+0)+a = 961+a.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionChildEventsFragmentToRequestTemplateFragment(actionId=" + getActionId() + "){"
          + "eventTypeId=" + getEventTypeId()
          + "}";
    }
  }

  /**
   * Holds the single key eventTypeName, always non-null because the constructor and the setter
   * both reject null.
   */
  public static class ActionChildEventsFragmentToInfoFilteredDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionChildEventsFragmentToInfoFilteredDialog(@NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionChildEventsFragmentToInfoFilteredDialog setEventTypeName(
        @NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    /**
     * Copies eventTypeName into a new Bundle on each call, so changing the action afterwards does
     * not alter a Bundle already returned.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("eventTypeName")) {
        String eventTypeName = (String) arguments.get("eventTypeName");
        __result.putString("eventTypeName", eventTypeName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_childEventsFragment_to_infoFilteredDialog;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }

    /**
     * Equal only for the same eventTypeName and the same action id.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(@Nullable Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChildEventsFragmentToInfoFilteredDialog that = (ActionChildEventsFragmentToInfoFilteredDialog) object;
      if (arguments.containsKey("eventTypeName") != that.arguments.containsKey("eventTypeName")) {
        return false;
      }
      if (getEventTypeName() != null ? !getEventTypeName().equals(that.getEventTypeName()) : that.getEventTypeName() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With h the eventTypeName hash and a the action id, the result is 31*(31+h)+a.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEventTypeName() != null ? getEventTypeName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionChildEventsFragmentToInfoFilteredDialog(actionId=" + getActionId() + "){"
          + "eventTypeName=" + getEventTypeName()
          + "}";
    }
  }
}
