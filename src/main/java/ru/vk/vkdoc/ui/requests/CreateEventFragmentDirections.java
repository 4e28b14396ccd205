/*
 * Navigation classes for the actions from createRequestFragment in res/navigation/create_request.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.CreateEventDirections;
import ru.vk.vkdoc.R;

/**
 * Holds one static factory per outgoing action. Each factory returns a mutable NavDirections
 * object that carries its action id and an argument map; callers adjust it through chained
 * setters, and navigation then reads getActionId and getArguments. The private constructor keeps
 * the class itself from being instantiated.
 */
public class CreateEventFragmentDirections {
  private CreateEventFragmentDirections() {
  }

  /**
   * Only eventTypeId is passed in; parentId and title stay out of the map until their setters run,
   * and getArguments then writes null for them.
   */
  @NonNull
  public static ActionCreateRequestFragmentToRequestTemplateFragment actionCreateRequestFragmentToRequestTemplateFragment(@Nullable String eventTypeId) {
    return new ActionCreateRequestFragmentToRequestTemplateFragment(eventTypeId);
  }

  /**
   * title must be non-null or IllegalArgumentException is thrown; description and instructions may
   * be null, and the three remaining instruction strings are added through setters.
   */
  @NonNull
  public static ActionCreateRequestFragmentToCopyInstructionFragment actionCreateRequestFragmentToCopyInstructionFragment(@NonNull String title, @Nullable String description, @Nullable String instructions) {
    return new ActionCreateRequestFragmentToCopyInstructionFragment(title, description, instructions);
  }

  /**
   * Takes no values; isCompany stays unset, so the bundle reports true unless setIsCompany is
   * called.
   */
  @NonNull
  public static ActionCreateRequestFragmentToMultiCompanyFragment actionCreateRequestFragmentToMultiCompanyFragment() {
    return new ActionCreateRequestFragmentToMultiCompanyFragment();
  }

  /**
   * eventTypeId may be null and is still stored, so the bundle always has that key.
   */
  @NonNull
  public static ActionCreateRequestFragmentToPolicyDetailFragment actionCreateRequestFragmentToPolicyDetailFragment(@Nullable String eventTypeId) {
    return new ActionCreateRequestFragmentToPolicyDetailFragment(eventTypeId);
  }

  /**
   * Both values may be null; the company-search factory below takes the same two values but yields
   * a different class and a different action.
   */
  @NonNull
  public static ActionSelectEventTypeFragmentToSelectGroupFragment actionSelectEventTypeFragmentToSelectGroupFragment(@Nullable String eventTypeId, @Nullable String roleId) {
    return new ActionSelectEventTypeFragmentToSelectGroupFragment(eventTypeId, roleId);
  }

  @NonNull
  public static ActionSelectEventTypeFragmentToCompanySearchFragment actionSelectEventTypeFragmentToCompanySearchFragment(@Nullable String eventTypeId, @Nullable String roleId) {
    return new ActionSelectEventTypeFragmentToCompanySearchFragment(eventTypeId, roleId);
  }

  /**
   * Returns whatever CreateEventDirections.actionGlobalFatalBlockingError returns, so code that
   * uses this class can reach the global action without importing the other one.
   */
  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return CreateEventDirections.actionGlobalFatalBlockingError();
  }

  /**
   * Carries eventTypeId from the factory plus optional parentId and title; every setter changes
   * this instance and returns it, so one object passed to several callers shows all of their
   * changes.
   */
  public static class ActionCreateRequestFragmentToRequestTemplateFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Private, so it is reachable only through the factory in the enclosing class; eventTypeId is
     * stored even when null, so containsKey("eventTypeId") is true from the start.
     */
    @SuppressWarnings("unchecked")
    private ActionCreateRequestFragmentToRequestTemplateFragment(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
    }

    /**
     * setParentId(null) puts the key with a null value. getArguments writes null in that case,
     * just as it does when the setter was never called, so both produce the same bundle; equals
     * still tells the two objects apart because only one map has the key.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToRequestTemplateFragment setParentId(@Nullable String parentId) {
      this.arguments.put("parentId", parentId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToRequestTemplateFragment setTitle(@Nullable String title) {
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToRequestTemplateFragment setEventTypeId(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Optional keys fall back to null, so the receiver always finds parentId and title; for
      // example a factory call with "5" and no setters gives parentId=null, title=null,
      // eventTypeId="5".
      if (arguments.containsKey("parentId")) {
        String parentId = (String) arguments.get("parentId");
        __result.putString("parentId", parentId);
      } else {
        __result.putString("parentId", null);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      } else {
        __result.putString("title", null);
      }
      // Needs no else branch, because the constructor always puts eventTypeId.
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      return __result;
    }

    /**
     * Fixed for the class; equals and hashCode combine it with the argument map.
     */
    @Override
    public int getActionId() {
      return R.id.action_createRequestFragment_to_requestTemplateFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getParentId() {
      // Null both when parentId was never set and when it was set to null.
      return (String) arguments.get("parentId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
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
      ActionCreateRequestFragmentToRequestTemplateFragment that = (ActionCreateRequestFragmentToRequestTemplateFragment) object;
      // getClass has already matched and getActionId is the same constant for both objects, so the
      // argument maps decide the result.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // For example, a map hash of 10 and an action id of 3 give 31 * 10 + 3 = 313; larger values
      // wrap around on int overflow.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // Prints only the map; the class-name prefix is what tells the actions apart in logs.
      return "ActionCreateRequestFragmentToRequestTemplateFragment{" + arguments + "}";
    }
  }

  /**
   * title, description and instructions come from the factory; instructionsTitle,
   * instructionsSecond and instructionsSecondTitle are optional and reach the map only through
   * their setters.
   */
  public static class ActionCreateRequestFragmentToCopyInstructionFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCreateRequestFragmentToCopyInstructionFragment(@NonNull String title, @Nullable String description, @Nullable String instructions) {
      // The @NonNull annotation does not stop a null at run time, so the check is explicit and
      // throws before anything is stored.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      this.arguments.put("description", description);
      this.arguments.put("instructions", instructions);
    }

    /**
     * Optional: if this is never called, getArguments writes instructionsTitle as null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToCopyInstructionFragment setInstructionsTitle(@Nullable String instructionsTitle) {
      this.arguments.put("instructionsTitle", instructionsTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToCopyInstructionFragment setInstructionsSecond(@Nullable String instructionsSecond) {
      this.arguments.put("instructionsSecond", instructionsSecond);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToCopyInstructionFragment setInstructionsSecondTitle(@Nullable String instructionsSecondTitle) {
      this.arguments.put("instructionsSecondTitle", instructionsSecondTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToCopyInstructionFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToCopyInstructionFragment setDescription(@Nullable String description) {
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToCopyInstructionFragment setInstructions(@Nullable String instructions) {
      this.arguments.put("instructions", instructions);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The three optional keys get null when unset, while title, description and instructions are
      // always present from the constructor; even when only the factory is used, the bundle holds
      // all six keys.
      if (arguments.containsKey("instructionsTitle")) {
        String instructionsTitle = (String) arguments.get("instructionsTitle");
        __result.putString("instructionsTitle", instructionsTitle);
      } else {
        __result.putString("instructionsTitle", null);
      }
      if (arguments.containsKey("instructionsSecond")) {
        String instructionsSecond = (String) arguments.get("instructionsSecond");
        __result.putString("instructionsSecond", instructionsSecond);
      } else {
        __result.putString("instructionsSecond", null);
      }
      if (arguments.containsKey("instructionsSecondTitle")) {
        String instructionsSecondTitle = (String) arguments.get("instructionsSecondTitle");
        __result.putString("instructionsSecondTitle", instructionsSecondTitle);
      } else {
        __result.putString("instructionsSecondTitle", null);
      }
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
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_createRequestFragment_to_copyInstructionFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getInstructionsTitle() {
      return (String) arguments.get("instructionsTitle");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getInstructionsSecond() {
      return (String) arguments.get("instructionsSecond");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getInstructionsSecondTitle() {
      return (String) arguments.get("instructionsSecondTitle");
    }

    /**
     * Never null, because both the constructor and setTitle reject null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getInstructions() {
      return (String) arguments.get("instructions");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCreateRequestFragmentToCopyInstructionFragment that = (ActionCreateRequestFragmentToCopyInstructionFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionCreateRequestFragmentToCopyInstructionFragment{" + arguments + "}";
    }
  }

  /**
   * Has no required values; its single argument, isCompany, is optional, and its default is
   * applied only when the bundle is built.
   */
  public static class ActionCreateRequestFragmentToMultiCompanyFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCreateRequestFragmentToMultiCompanyFragment() {
    }

    /**
     * The boolean is boxed into the raw map; getArguments and getIsCompany both unbox it.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToMultiCompanyFragment setIsCompany(boolean isCompany) {
      this.arguments.put("isCompany", isCompany);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isCompany")) {
        boolean isCompany = (boolean) arguments.get("isCompany");
        __result.putBoolean("isCompany", isCompany);
      } else {
        // Default for a fresh instance, so navigating without setIsCompany passes isCompany=true.
        __result.putBoolean("isCompany", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_createRequestFragment_to_multiCompanyFragment;
    }

    /**
     * This getter applies no default: if setIsCompany was never called, the map has no value and
     * unboxing it throws NullPointerException, so set the flag before reading it.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsCompany() {
      return (boolean) arguments.get("isCompany");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCreateRequestFragmentToMultiCompanyFragment that = (ActionCreateRequestFragmentToMultiCompanyFragment) object;
      // Two fresh instances are equal because both maps are empty. A fresh instance and one given
      // setIsCompany(true) are not equal, even though their bundles match.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionCreateRequestFragmentToMultiCompanyFragment{" + arguments + "}";
    }
  }

  /**
   * One nullable argument, eventTypeId, set by the factory and replaceable through setEventTypeId.
   */
  public static class ActionCreateRequestFragmentToPolicyDetailFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCreateRequestFragmentToPolicyDetailFragment(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateRequestFragmentToPolicyDetailFragment setEventTypeId(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, since the constructor stores the key, so the bundle holds eventTypeId even
      // when its value is null.
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_createRequestFragment_to_policyDetailFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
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
      ActionCreateRequestFragmentToPolicyDetailFragment that = (ActionCreateRequestFragmentToPolicyDetailFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionCreateRequestFragmentToPolicyDetailFragment{" + arguments + "}";
    }
  }

  /**
   * Carries eventTypeId and roleId, both nullable and both stored by the constructor; the two
   * setters overwrite them in place.
   */
  public static class ActionSelectEventTypeFragmentToSelectGroupFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectEventTypeFragmentToSelectGroupFragment(@Nullable String eventTypeId, @Nullable String roleId) {
      this.arguments.put("eventTypeId", eventTypeId);
      this.arguments.put("roleId", roleId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToSelectGroupFragment setEventTypeId(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToSelectGroupFragment setRoleId(@Nullable String roleId) {
      this.arguments.put("roleId", roleId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both checks always pass because the constructor put both keys, so the bundle always has
      // two entries.
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      if (arguments.containsKey("roleId")) {
        String roleId = (String) arguments.get("roleId");
        __result.putString("roleId", roleId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_selectEventTypeFragment_to_selectGroupFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getRoleId() {
      return (String) arguments.get("roleId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSelectEventTypeFragmentToSelectGroupFragment that = (ActionSelectEventTypeFragmentToSelectGroupFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionSelectEventTypeFragmentToSelectGroupFragment{" + arguments + "}";
    }
  }

  /**
   * Adds two optional values, isFromCompanyFilters and eventContext, to the eventTypeId and roleId
   * set by the factory.
   */
  public static class ActionSelectEventTypeFragmentToCompanySearchFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectEventTypeFragmentToCompanySearchFragment(@Nullable String eventTypeId, @Nullable String roleId) {
      this.arguments.put("eventTypeId", eventTypeId);
      this.arguments.put("roleId", roleId);
    }

    /**
     * Boxed into the raw map; getArguments and getIsFromCompanyFilters unbox it.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCompanySearchFragment setIsFromCompanyFilters(boolean isFromCompanyFilters) {
      this.arguments.put("isFromCompanyFilters", isFromCompanyFilters);
      return this;
    }

    /**
     * Null is allowed and still marks the key as set; in both cases the bundle carries
     * eventContext=null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCompanySearchFragment setEventContext(@Nullable String eventContext) {
      this.arguments.put("eventContext", eventContext);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCompanySearchFragment setEventTypeId(@Nullable String eventTypeId) {
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSelectEventTypeFragmentToCompanySearchFragment setRoleId(@Nullable String roleId) {
      this.arguments.put("roleId", roleId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Unset values get defaults, false for the flag and null for eventContext; for example a
      // factory call with "7" and null and no setters gives isFromCompanyFilters=false,
      // eventContext=null, eventTypeId="7", roleId=null.
      if (arguments.containsKey("isFromCompanyFilters")) {
        boolean isFromCompanyFilters = (boolean) arguments.get("isFromCompanyFilters");
        __result.putBoolean("isFromCompanyFilters", isFromCompanyFilters);
      } else {
        __result.putBoolean("isFromCompanyFilters", false);
      }
      if (arguments.containsKey("eventContext")) {
        String eventContext = (String) arguments.get("eventContext");
        __result.putString("eventContext", eventContext);
      } else {
        __result.putString("eventContext", null);
      }
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      if (arguments.containsKey("roleId")) {
        String roleId = (String) arguments.get("roleId");
        __result.putString("roleId", roleId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_selectEventTypeFragment_to_companySearchFragment;
    }

    /**
     * The false default lives only in getArguments; without setIsFromCompanyFilters the map holds
     * no value, and unboxing it throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsFromCompanyFilters() {
      return (boolean) arguments.get("isFromCompanyFilters");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEventContext() {
      return (String) arguments.get("eventContext");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getRoleId() {
      return (String) arguments.get("roleId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSelectEventTypeFragmentToCompanySearchFragment that = (ActionSelectEventTypeFragmentToCompanySearchFragment) object;
      // Equality needs the same set of keys: an instance after setEventContext(null) differs from
      // a fresh one, since only the former has the eventContext key.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionSelectEventTypeFragmentToCompanySearchFragment{" + arguments + "}";
    }
  }
}
