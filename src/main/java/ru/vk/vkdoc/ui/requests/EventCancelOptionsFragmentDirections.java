/*
 * Lists the navigation actions leaving the event cancel options screen. The action to the
 * cancelation screen carries eventId, optionId and optionDescription, all required non-null
 * strings kept in a map keyed by name, and exposes them as a Bundle through getArguments together
 * with its action id. The global fatal error action is not built here but taken from
 * DetailEventDirections.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.DetailEventDirections;
import ru.vk.vkdoc.R;

public class EventCancelOptionsFragmentDirections {
  private EventCancelOptionsFragmentDirections() {
  }

  @NonNull
  public static ActionEventCancelOptionsFragmentToEventCancelationFragment actionEventCancelOptionsFragmentToEventCancelationFragment(
      @NonNull String eventId, @NonNull String optionId,
      @NonNull String optionDescription) {
    // The nested class's constructor is private, so this factory is the only way to create the
    // action; the constructor checks all three strings for null.
    return new ActionEventCancelOptionsFragmentToEventCancelationFragment(eventId, optionId,
        optionDescription);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    // Delegates instead of building its own directions, so the global action's id is set in one
    // place.
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }

  /**
   * Travels only outward: navigation reads it through getArguments and getActionId, and no reader
   * from a Bundle exists here.
   */
  public static class ActionEventCancelOptionsFragmentToEventCancelationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEventCancelOptionsFragmentToEventCancelationFragment(@NonNull String eventId,
        @NonNull String optionId, @NonNull String optionDescription) {
      // Arguments are checked and stored in order, so a null optionId throws after eventId is
      // stored; the half-filled object is never returned because the exception leaves the
      // constructor.
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      if (optionId == null) {
        throw new IllegalArgumentException("Argument \"optionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("optionId", optionId);
      if (optionDescription == null) {
        throw new IllegalArgumentException("Argument \"optionDescription\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("optionDescription", optionDescription);
    }

    /**
     * Setters return this so calls can be chained after the factory; each repeats the
     * constructor's null check, so the three values stay non-null.
     */
    @NonNull
    public ActionEventCancelOptionsFragmentToEventCancelationFragment setEventId(
        @NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    public ActionEventCancelOptionsFragmentToEventCancelationFragment setOptionId(
        @NonNull String optionId) {
      if (optionId == null) {
        throw new IllegalArgumentException("Argument \"optionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("optionId", optionId);
      return this;
    }

    @NonNull
    public ActionEventCancelOptionsFragmentToEventCancelationFragment setOptionDescription(
        @NonNull String optionDescription) {
      if (optionDescription == null) {
        throw new IllegalArgumentException("Argument \"optionDescription\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("optionDescription", optionDescription);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on every call, so changes to it do not reach this action's map; all
      // three keys are present because the constructor stored them.
      Bundle __result = new Bundle();
      if (arguments.containsKey("eventId")) {
        String eventId = (String) arguments.get("eventId");
        __result.putString("eventId", eventId);
      }
      if (arguments.containsKey("optionId")) {
        String optionId = (String) arguments.get("optionId");
        __result.putString("optionId", optionId);
      }
      if (arguments.containsKey("optionDescription")) {
        String optionDescription = (String) arguments.get("optionDescription");
        __result.putString("optionDescription", optionDescription);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A fixed resource id for this action; it also takes part in equals and hashCode.
      return R.id.action_eventCancelOptionsFragment_to_eventCancelationFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOptionId() {
      return (String) arguments.get("optionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOptionDescription() {
      return (String) arguments.get("optionDescription");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEventCancelOptionsFragmentToEventCancelationFragment that = (ActionEventCancelOptionsFragmentToEventCancelationFragment) object;
      if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
        return false;
      }
      if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
        return false;
      }
      if (arguments.containsKey("optionId") != that.arguments.containsKey("optionId")) {
        return false;
      }
      if (getOptionId() != null ? !getOptionId().equals(that.getOptionId()) : that.getOptionId() != null) {
        return false;
      }
      if (arguments.containsKey("optionDescription") != that.arguments.containsKey("optionDescription")) {
        return false;
      }
      if (getOptionDescription() != null ? !getOptionDescription().equals(that.getOptionDescription()) : that.getOptionDescription() != null) {
        return false;
      }
      // The action id is compared as well, though it is a constant for this class and so never
      // decides the result.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the three strings in order with multiplier 31 and 0 for null, then adds the action
      // id as the last term.
      result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
      result = 31 * result + (getOptionId() != null ? getOptionId().hashCode() : 0);
      result = 31 * result + (getOptionDescription() != null ? getOptionDescription().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id first, then the three arguments read through the getters.
      return "ActionEventCancelOptionsFragmentToEventCancelationFragment(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + ", optionId=" + getOptionId()
          + ", optionDescription=" + getOptionDescription()
          + "}";
    }
  }
}
