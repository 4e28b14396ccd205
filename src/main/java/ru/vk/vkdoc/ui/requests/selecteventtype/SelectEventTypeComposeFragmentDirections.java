/*
 * Creates the navigation actions that leave the event-type selection destination, with one static
 * factory per action. Each factory returns an object that keeps its arguments in an untyped map
 * together with a fixed action id from R.id. A navigation controller reads getActionId to choose
 * the route and getArguments to get the Bundle for the target. The request-template and
 * create-request actions accept null strings. The copy-instruction action rejects null for title,
 * description and instructions in its constructor and in its setters, while the fatal-error action
 * is delegated to CreateEventDirections.
 */
package ru.vk.vkdoc.ui.requests.selecteventtype;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.CreateEventDirections;
import ru.vk.vkdoc.R;

public class SelectEventTypeComposeFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factories.
   */
  private SelectEventTypeComposeFragmentDirections() {
  }

  /**
   * Wraps the id in a new action object; a null id is stored and later written to the bundle as
   * null.
   */
  @NonNull
  public static ActionSelectEventTypeFragmentToRequestTemplateFragment actionSelectEventTypeFragmentToRequestTemplateFragment(
      String eventTypeId) {
    return new ActionSelectEventTypeFragmentToRequestTemplateFragment(eventTypeId);
  }

  /**
   * Parameter order is title, eventTypeId, parentId; all three are Strings, so swapping two of
   * them still compiles.
   */
  @NonNull
  public static ActionSelectEventTypeFragmentToCreateRequestFragment actionSelectEventTypeFragmentToCreateRequestFragment(
      String title, String eventTypeId, String parentId) {
    return new ActionSelectEventTypeFragmentToCreateRequestFragment(title, eventTypeId, parentId);
  }

  /**
   * The first three arguments must be non-null, or the constructor throws IllegalArgumentException
   * before any object is returned; the last three may be null.
   */
  @NonNull
  public static ActionSelectEventTypeFragmentToCopyInstructionFragment actionSelectEventTypeFragmentToCopyInstructionFragment(
      @NonNull String title, @NonNull String description, @NonNull String instructions,
      String instructionsTitle, String instructionsSecond, String instructionsSecondTitle) {
    return new ActionSelectEventTypeFragmentToCopyInstructionFragment(title, description, instructions, instructionsTitle, instructionsSecond, instructionsSecondTitle);
  }

  /**
   * Returns whatever CreateEventDirections builds for that route, so callers here can reach it
   * without referring to the other class.
   */
  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return CreateEventDirections.actionGlobalFatalBlockingError();
  }

  /**
   * Action that carries only eventTypeId; the factory returns this mutable object, so the value
   * can still be changed through the setter before navigating.
   */
  public static class ActionSelectEventTypeFragmentToRequestTemplateFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectEventTypeFragmentToRequestTemplateFragment(String eventTypeId) {
      // The key is put even for null, so getArguments always writes it.
      this.arguments.put("eventTypeId", eventTypeId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToRequestTemplateFragment setEventTypeId(String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      // Returns this so setters can be chained onto the factory call.
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only keys present in the map reach the bundle; the constructor puts the key, so it is
      // always written.
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant for this class; equals and hashCode still include it in their comparison and
      // hash.
      return R.id.action_selectEventTypeFragment_to_requestTemplateFragment;
    }

    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectEventTypeFragmentToRequestTemplateFragment that = (ActionSelectEventTypeFragmentToRequestTemplateFragment) object;
      // Presence is checked before value, so a key mapped to null and an absent key are told
      // apart.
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

    @Override
    public int hashCode() {
      // With a null eventTypeId the result is 31 * 31 + actionId, that is 961 plus the resource
      // id, wrapping in int arithmetic.
      int result = 1;
      result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the numeric action id before the arguments.
      return "ActionSelectEventTypeFragmentToRequestTemplateFragment(actionId=" + getActionId() + "){"
          + "eventTypeId=" + getEventTypeId()
          + "}";
    }
  }

  /**
   * Action carrying title, eventTypeId and parentId as nullable strings, stored under the same key
   * names that SelectEventTypeComposeFragmentArgs reads for those values.
   */
  public static class ActionSelectEventTypeFragmentToCreateRequestFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectEventTypeFragmentToCreateRequestFragment(String title,
        String eventTypeId, String parentId) {
      // All three keys are put even when null, so getArguments writes three entries in every case.
      this.arguments.put("title", title);
      this.arguments.put("eventTypeId", eventTypeId);
      this.arguments.put("parentId", parentId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCreateRequestFragment setTitle(String title) {
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCreateRequestFragment setEventTypeId(String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCreateRequestFragment setParentId(String parentId) {
      this.arguments.put("parentId", parentId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Entries go into the bundle in title, eventTypeId, parentId order; lookups by key do not
      // depend on that order.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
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
      // Constant for this class, and part of equals and hashCode.
      return R.id.action_selectEventTypeFragment_to_createRequestFragment;
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @SuppressWarnings("unchecked")
    public String getParentId() {
      return (String) arguments.get("parentId");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectEventTypeFragmentToCreateRequestFragment that = (ActionSelectEventTypeFragmentToCreateRequestFragment) object;
      // Each field is compared by presence and then by value, and the action id is compared last.
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
        return false;
      }
      if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
        return false;
      }
      if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
        return false;
      }
      if (getParentId() != null ? !getParentId().equals(that.getParentId()) : that.getParentId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example with all three strings null: 1, then 31, 961, 29791, and finally 923521 plus the
      // action id.
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
      result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectEventTypeFragmentToCreateRequestFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", eventTypeId=" + getEventTypeId()
          + ", parentId=" + getParentId()
          + "}";
    }
  }

  /**
   * Action carrying six strings: title, description and instructions are required and checked,
   * while the other three are optional and stored as given.
   */
  public static class ActionSelectEventTypeFragmentToCopyInstructionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectEventTypeFragmentToCopyInstructionFragment(@NonNull String title,
        @NonNull String description, @NonNull String instructions, String instructionsTitle,
        String instructionsSecond, String instructionsSecondTitle) {
      // Each required value is checked just before it is stored; a failed check throws, so no
      // partly filled action ever reaches a caller.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      if (instructions == null) {
        throw new IllegalArgumentException("Argument \"instructions\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("instructions", instructions);
      // Optional values are stored without a check, null included, so their keys are always
      // present.
      this.arguments.put("instructionsTitle", instructionsTitle);
      this.arguments.put("instructionsSecond", instructionsSecond);
      this.arguments.put("instructionsSecondTitle", instructionsSecondTitle);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCopyInstructionFragment setTitle(@NonNull String title) {
      // The check runs before the put, so a rejected null leaves the previous title in place.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCopyInstructionFragment setDescription(
        @NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCopyInstructionFragment setInstructions(
        @NonNull String instructions) {
      if (instructions == null) {
        throw new IllegalArgumentException("Argument \"instructions\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("instructions", instructions);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCopyInstructionFragment setInstructionsTitle(
        String instructionsTitle) {
      // No check here: null clears the optional value but keeps its key, so getArguments still
      // writes it as null.
      this.arguments.put("instructionsTitle", instructionsTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCopyInstructionFragment setInstructionsSecond(
        String instructionsSecond) {
      this.arguments.put("instructionsSecond", instructionsSecond);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCopyInstructionFragment setInstructionsSecondTitle(
        String instructionsSecondTitle) {
      this.arguments.put("instructionsSecondTitle", instructionsSecondTitle);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Writes only the keys present in the map; the constructor puts all six, so the bundle
      // always gets six entries.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      }
      if (arguments.containsKey("instructions")) {
        String instructions = (String) arguments.get("instructions");
        __result.putString("instructions", instructions);
      }
      if (arguments.containsKey("instructionsTitle")) {
        String instructionsTitle = (String) arguments.get("instructionsTitle");
        __result.putString("instructionsTitle", instructionsTitle);
      }
      if (arguments.containsKey("instructionsSecond")) {
        String instructionsSecond = (String) arguments.get("instructionsSecond");
        __result.putString("instructionsSecond", instructionsSecond);
      }
      if (arguments.containsKey("instructionsSecondTitle")) {
        String instructionsSecondTitle = (String) arguments.get("instructionsSecondTitle");
        __result.putString("instructionsSecondTitle", instructionsSecondTitle);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant for this class, and part of equals and hashCode.
      return R.id.action_selectEventTypeFragment_to_copyInstructionFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // The NonNull promise holds because the constructor and setTitle both reject null.
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDescription() {
      // Non-null for the same reason: the constructor and setDescription reject null.
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInstructions() {
      // Non-null because the constructor and setInstructions reject null.
      return (String) arguments.get("instructions");
    }

    @SuppressWarnings("unchecked")
    public String getInstructionsTitle() {
      return (String) arguments.get("instructionsTitle");
    }

    @SuppressWarnings("unchecked")
    public String getInstructionsSecond() {
      return (String) arguments.get("instructionsSecond");
    }

    @SuppressWarnings("unchecked")
    public String getInstructionsSecondTitle() {
      return (String) arguments.get("instructionsSecondTitle");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectEventTypeFragmentToCopyInstructionFragment that = (ActionSelectEventTypeFragmentToCopyInstructionFragment) object;
      // Compares all six fields in declaration order, each by presence and then by value, and
      // compares the action id last.
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
        return false;
      }
      if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
        return false;
      }
      if (arguments.containsKey("instructions") != that.arguments.containsKey("instructions")) {
        return false;
      }
      if (getInstructions() != null ? !getInstructions().equals(that.getInstructions()) : that.getInstructions() != null) {
        return false;
      }
      if (arguments.containsKey("instructionsTitle") != that.arguments.containsKey("instructionsTitle")) {
        return false;
      }
      if (getInstructionsTitle() != null ? !getInstructionsTitle().equals(that.getInstructionsTitle()) : that.getInstructionsTitle() != null) {
        return false;
      }
      if (arguments.containsKey("instructionsSecond") != that.arguments.containsKey("instructionsSecond")) {
        return false;
      }
      if (getInstructionsSecond() != null ? !getInstructionsSecond().equals(that.getInstructionsSecond()) : that.getInstructionsSecond() != null) {
        return false;
      }
      if (arguments.containsKey("instructionsSecondTitle") != that.arguments.containsKey("instructionsSecondTitle")) {
        return false;
      }
      if (getInstructionsSecondTitle() != null ? !getInstructionsSecondTitle().equals(that.getInstructionsSecondTitle()) : that.getInstructionsSecondTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the six strings in field order, using 0 for each null, and then adds the action id;
      // reordering these lines changes every hash value but does not change which objects are
      // equal.
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      result = 31 * result + (getInstructions() != null ? getInstructions().hashCode() : 0);
      result = 31 * result + (getInstructionsTitle() != null ? getInstructionsTitle().hashCode() : 0);
      result = 31 * result + (getInstructionsSecond() != null ? getInstructionsSecond().hashCode() : 0);
      result = 31 * result + (getInstructionsSecondTitle() != null ? getInstructionsSecondTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes every argument, so the full instruction texts appear wherever this string is
      // printed.
      return "ActionSelectEventTypeFragmentToCopyInstructionFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", description=" + getDescription()
          + ", instructions=" + getInstructions()
          + ", instructionsTitle=" + getInstructionsTitle()
          + ", instructionsSecond=" + getInstructionsSecond()
          + ", instructionsSecondTitle=" + getInstructionsSecondTitle()
          + "}";
    }
  }
}
