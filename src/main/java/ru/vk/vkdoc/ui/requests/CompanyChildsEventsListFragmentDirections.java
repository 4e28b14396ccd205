/*
 * Builds the navigation actions that leave the company child events list. There are four local
 * actions, to a request template, a filtered-info dialog, a filters screen and a multi-company
 * screen, plus the shared global fatal-error action. Each static factory wraps its arguments in a
 * small NavDirections object. Its getActionId names the R.id action, and its getArguments turns
 * the stored map into a fresh Bundle. Callers may adjust arguments with the fluent setters before
 * handing the object to the navigation controller, which reads both methods.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.DetailEventDirections;
import ru.vk.vkdoc.R;

/**
 * Holds only static factories, and the private constructor stops instantiation.
 */
public class CompanyChildsEventsListFragmentDirections {
  private CompanyChildsEventsListFragmentDirections() {
  }

  /**
   * The request template action carries the event type id as its only argument.
   */
  @NonNull
  public static ActionCompanyChildEventsFragmentToRequestTemplateFragment actionCompanyChildEventsFragmentToRequestTemplateFragment(
      @NonNull String eventTypeId) {
    return new ActionCompanyChildEventsFragmentToRequestTemplateFragment(eventTypeId);
  }

  @NonNull
  public static ActionCompanyChildEventsFragmentToInfoFilteredDialog actionCompanyChildEventsFragmentToInfoFilteredDialog(
      @NonNull String eventTypeName) {
    return new ActionCompanyChildEventsFragmentToInfoFilteredDialog(eventTypeName);
  }

  /**
   * All three strings are stored as given and written into the bundle under their own names, taken
   * in the order eventTypeId, parentId, eventContext.
   */
  @NonNull
  public static ActionCompanyChildEventsFragmentToFiltersFragment actionCompanyChildEventsFragmentToFiltersFragment(
      @NonNull String eventTypeId, @NonNull String parentId,
      @NonNull String eventContext) {
    return new ActionCompanyChildEventsFragmentToFiltersFragment(eventTypeId, parentId, eventContext);
  }

  /**
   * Takes no arguments because isCompany is optional and gets a default when the bundle is built.
   */
  @NonNull
  public static ActionCompanyChildEventsFragmentToMultiCompanyFragment actionCompanyChildEventsFragmentToMultiCompanyFragment(
      ) {
    return new ActionCompanyChildEventsFragmentToMultiCompanyFragment();
  }

  /**
   * Returns whatever DetailEventDirections builds for the global fatal blocking error action, so
   * its action id and arguments come from there.
   */
  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }

  /**
   * Action to the request template screen, carrying the single string "eventTypeId".
   */
  public static class ActionCompanyChildEventsFragmentToRequestTemplateFragment implements NavDirections {
    /**
     * Maps argument name to value. getArguments copies it into a new Bundle on every call, so a
     * setter used after one call shows up in the next.
     */
    private final HashMap arguments = new HashMap();

    private ActionCompanyChildEventsFragmentToRequestTemplateFragment(@NonNull String eventTypeId) {
      arguments.put("eventTypeId", eventTypeId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCompanyChildEventsFragmentToRequestTemplateFragment setEventTypeId(
        @NonNull String eventTypeId) {
      // Replaces any earlier value and returns this, so calls can be chained before navigating.
      arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Writes the key only when present; the constructor always stores it, so it is always
      // written.
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action, which the navigation controller uses to find the
      // destination.
      return R.id.action_companyChildEventsFragment_to_requestTemplateFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCompanyChildEventsFragmentToRequestTemplateFragment that = (ActionCompanyChildEventsFragmentToRequestTemplateFragment) object;
      // Presence, value and action id must all match, and the value test treats two nulls as
      // equal.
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // For eventTypeId hash h and action id a this yields 31 * (31 + h) + a = 961 + 31h + a, in
      // int arithmetic that may wrap.
      result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Puts the action id in the text so two actions with equal arguments can be told apart in
      // output.
      return "ActionCompanyChildEventsFragmentToRequestTemplateFragment(actionId=" + getActionId() + "){"
          + "eventTypeId=" + getEventTypeId()
          + "}";
    }
  }

  /**
   * Action to the filtered-info dialog, carrying "eventTypeName". Both the constructor and the
   * setter throw IllegalArgumentException on null.
   */
  public static class ActionCompanyChildEventsFragmentToInfoFilteredDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCompanyChildEventsFragmentToInfoFilteredDialog(@NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      arguments.put("eventTypeName", eventTypeName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCompanyChildEventsFragmentToInfoFilteredDialog setEventTypeName(
        @NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored name and returns this for chaining.
      arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always present, because the constructor stores a checked value.
      if (arguments.containsKey("eventTypeName")) {
        String eventTypeName = (String) arguments.get("eventTypeName");
        __result.putString("eventTypeName", eventTypeName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the dialog action; it also takes part in equals and hashCode.
      return R.id.action_companyChildEventsFragment_to_infoFilteredDialog;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCompanyChildEventsFragmentToInfoFilteredDialog that = (ActionCompanyChildEventsFragmentToInfoFilteredDialog) object;
      // Same order as the other actions: key presence, then value, then action id.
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

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // For name hash h and action id a the result is 961 + 31h + a.
      result = 31 * result + (getEventTypeName() != null ? getEventTypeName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionCompanyChildEventsFragmentToInfoFilteredDialog(actionId=" + getActionId() + "){"
          + "eventTypeName=" + getEventTypeName()
          + "}";
    }
  }

  /**
   * Action to the filters screen, carrying three strings, eventTypeId, parentId and eventContext,
   * all set in the constructor.
   */
  public static class ActionCompanyChildEventsFragmentToFiltersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCompanyChildEventsFragmentToFiltersFragment(@NonNull String eventTypeId, @NonNull String parentId, @NonNull String eventContext) {
      arguments.put("eventTypeId", eventTypeId);
      arguments.put("parentId", parentId);
      arguments.put("eventContext", eventContext);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCompanyChildEventsFragmentToFiltersFragment setEventTypeId(
        @NonNull String eventTypeId) {
      // Replaces only eventTypeId; the other two keys keep their values.
      arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCompanyChildEventsFragmentToFiltersFragment setParentId(
            @NonNull String parentId) {
      // Replaces only parentId and returns this for chaining.
      arguments.put("parentId", parentId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCompanyChildEventsFragmentToFiltersFragment setEventContext(
            @NonNull String eventContext) {
      // Replaces only eventContext and returns this for chaining.
      arguments.put("eventContext", eventContext);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key is copied only when present in the map. The constructor stores all three, so the
      // bundle always holds three entries.
      Bundle __result = new Bundle();
      if (arguments.containsKey("eventTypeId")) {
        String eventTypeId = (String) arguments.get("eventTypeId");
        __result.putString("eventTypeId", eventTypeId);
      }
      if (arguments.containsKey("parentId")) {
        String parentId = (String) arguments.get("parentId");
        __result.putString("parentId", parentId);
      }
      if (arguments.containsKey("eventContext")) {
        String eventContext = (String) arguments.get("eventContext");
        __result.putString("eventContext", eventContext);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the filters action, compared in equals along with the three strings.
      return R.id.action_companyChildEventsFragment_to_filtersFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getParentId() {
      return (String) arguments.get("parentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventContext() {
      return (String) arguments.get("eventContext");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCompanyChildEventsFragmentToFiltersFragment that = (ActionCompanyChildEventsFragmentToFiltersFragment) object;
      // Compares fields in the order eventTypeId, parentId, eventContext and stops at the first
      // mismatch, then checks the action id.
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
      if (arguments.containsKey("eventContext") != that.arguments.containsKey("eventContext")) {
        return false;
      }
      if (getEventContext() != null ? !getEventContext().equals(that.getEventContext()) : that.getEventContext() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // For hashes a, b, c and action id d the result is (((31 + a) * 31 + b) * 31 + c) * 31 + d,
      // so swapping two values changes it.
      int result = 1;
      result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
      result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
      result = 31 * result + (getEventContext() != null ? getEventContext().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionCompanyChildEventsFragmentToFiltersFragment(actionId=" + getActionId() + "){"
          + "eventTypeId=" + getEventTypeId()
          + ", parentId=" + getParentId()
          + ", eventContext=" + getEventContext()
          + "}";
    }
  }

  /**
   * Action to the multi-company screen with one optional boolean, "isCompany", stored only after
   * setIsCompany is called.
   */
  public static class ActionCompanyChildEventsFragmentToMultiCompanyFragment implements NavDirections {
    /**
     * Stays empty until setIsCompany puts a boxed Boolean in it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCompanyChildEventsFragmentToMultiCompanyFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCompanyChildEventsFragmentToMultiCompanyFragment setIsCompany(boolean isCompany) {
      // Boxed on put, then unboxed again by getArguments and getIsCompany.
      arguments.put("isCompany", isCompany);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // When isCompany was never set the bundle still gets true, so the destination always
      // receives the key.
      if (arguments.containsKey("isCompany")) {
        boolean isCompany = (boolean) arguments.get("isCompany");
        __result.putBoolean("isCompany", isCompany);
      } else {
        __result.putBoolean("isCompany", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the multi-company action.
      return R.id.action_companyChildEventsFragment_to_multiCompanyFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsCompany() {
      return arguments.containsKey("isCompany") ? (boolean) arguments.get("isCompany") : true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCompanyChildEventsFragmentToMultiCompanyFragment that = (ActionCompanyChildEventsFragmentToMultiCompanyFragment) object;
      // Presence is compared first, so an action that never had setIsCompany called differs from
      // one set to true, even though getArguments gives both the same bundle.
      if (arguments.containsKey("isCompany") != that.arguments.containsKey("isCompany")) {
        return false;
      }
      if (getIsCompany() != that.getIsCompany()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // With isCompany true and action id a this gives 31 * (31 + 1) + a = 992 + a; with false it
      // gives 961 + a.
      result = 31 * result + (getIsCompany() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionCompanyChildEventsFragmentToMultiCompanyFragment(actionId=" + getActionId() + "){"
          + "isCompany=" + getIsCompany()
          + "}";
    }
  }
}
