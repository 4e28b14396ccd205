/*
 * Navigation classes for the actions from eventDetailFragment in res/navigation/event_detail.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.util.HashMap;
import ru.vk.vkdoc.DetailEventDirections;
import ru.vk.vkdoc.R;
import ru.vk.vkdoc.ui.requests.ValidationRulesItem;
import ru.vk.vkdoc.ui.requests.dto.Request;

public class EventDetailFragmentDirections {
  private EventDetailFragmentDirections() {
  }

  /**
   * request must be non-null; otherwise the constructor throws IllegalArgumentException and no
   * object is returned.
   */
  @NonNull
  public static ActionEventDetailFragmentToAcceptRequestFragment actionEventDetailFragmentToAcceptRequestFragment(@NonNull Request request) {
    return new ActionEventDetailFragmentToAcceptRequestFragment(request);
  }

  /**
   * Five booleans sit next to each other in this parameter list, so only their position tells
   * isFixed, isTextCatalogMultiple, isMultiple, isEmploee and isAddress apart; the three leading
   * strings are required and the last two may be null.
   */
  @NonNull
  public static ActionEventDetailFragmentToAppendableListSearchFragment actionEventDetailFragmentToAppendableListSearchFragment(@NonNull String eventId, @NonNull String attrId, @NonNull String attrName, boolean isFixed, boolean isTextCatalogMultiple, boolean isMultiple, boolean isEmploee, boolean isAddress, @Nullable String preloadedAttrs, @Nullable String preAnsweredIds) {
    return new ActionEventDetailFragmentToAppendableListSearchFragment(eventId, attrId, attrName, isFixed, isTextCatalogMultiple, isMultiple, isEmploee, isAddress, preloadedAttrs, preAnsweredIds);
  }

  /**
   * All four strings are required; the thrown IllegalArgumentException names the first null one in
   * parameter order.
   */
  @NonNull
  public static ActionEventDetailFragmentToCalcFormulaFragment actionEventDetailFragmentToCalcFormulaFragment(@NonNull String title, @NonNull String description, @NonNull String formulaTitle, @NonNull String formulaDescription) {
    return new ActionEventDetailFragmentToCalcFormulaFragment(title, description, formulaTitle, formulaDescription);
  }

  /**
   * Takes the same two required strings as the company child list factory; only the action, and so
   * the destination, differs.
   */
  @NonNull
  public static ActionEventDetailFragmentToChildEventsListFragment actionEventDetailFragmentToChildEventsListFragment(@NonNull String parentId, @NonNull String eventTypeName) {
    return new ActionEventDetailFragmentToChildEventsListFragment(parentId, eventTypeName);
  }

  /**
   * answersData and title are both required and both passed through as plain strings.
   */
  @NonNull
  public static ActionEventDetailFragmentToChooseDateFragment actionEventDetailFragmentToChooseDateFragment(@NonNull String answersData, @NonNull String title) {
    return new ActionEventDetailFragmentToChooseDateFragment(answersData, title);
  }

  /**
   * Only null is rejected; an empty comments string is stored and passed on as it is.
   */
  @NonNull
  public static ActionEventDetailFragmentToCommentsFragment actionEventDetailFragmentToCommentsFragment(@NonNull String comments) {
    return new ActionEventDetailFragmentToCommentsFragment(comments);
  }

  @NonNull
  public static ActionEventDetailFragmentToCompanyChildEventsListFragment actionEventDetailFragmentToCompanyChildEventsListFragment(@NonNull String parentId, @NonNull String eventTypeName) {
    return new ActionEventDetailFragmentToCompanyChildEventsListFragment(parentId, eventTypeName);
  }

  /**
   * title and description are required, while tooltips may be null and still ends up as a key in
   * the bundle.
   */
  @NonNull
  public static ActionEventDetailFragmentToCompetencyTooltipsFragment actionEventDetailFragmentToCompetencyTooltipsFragment(@NonNull String title, @NonNull String description, @Nullable String tooltips) {
    return new ActionEventDetailFragmentToCompetencyTooltipsFragment(title, description, tooltips);
  }

  /**
   * Only title and description are parameters; the four instruction strings are optional here and
   * default to null in the bundle.
   */
  @NonNull
  public static ActionEventDetailFragmentToCopyInstructionFragment actionEventDetailFragmentToCopyInstructionFragment(@NonNull String title, @Nullable String description) {
    return new ActionEventDetailFragmentToCopyInstructionFragment(title, description);
  }

  /**
   * deadline and deadline_info are required, role may be null, and isActor is stored as a boxed
   * Boolean.
   */
  @NonNull
  public static ActionEventDetailFragmentToDeadlineFragment actionEventDetailFragmentToDeadlineFragment(@NonNull String deadline, @NonNull String deadline_info, @Nullable String role, boolean isActor) {
    return new ActionEventDetailFragmentToDeadlineFragment(deadline, deadline_info, role, isActor);
  }

  /**
   * Only title is required; the four nullable strings and isShareEnabled are stored as given, so
   * all six keys are present.
   */
  @NonNull
  public static ActionEventDetailFragmentToDocViewFragment actionEventDetailFragmentToDocViewFragment(@NonNull String title, @Nullable String policyId, @Nullable String policyVersion, @Nullable String file, @Nullable String id, boolean isShareEnabled) {
    return new ActionEventDetailFragmentToDocViewFragment(title, policyId, policyVersion, file, id, isShareEnabled);
  }

  /**
   * eventId is the only argument and is required.
   */
  @NonNull
  public static ActionEventDetailFragmentToEventCancelOptionsFragment actionEventDetailFragmentToEventCancelOptionsFragment(@NonNull String eventId) {
    return new ActionEventDetailFragmentToEventCancelOptionsFragment(eventId);
  }

  @NonNull
  public static ActionEventDetailFragmentToEventDeclineFragment actionEventDetailFragmentToEventDeclineFragment(@NonNull String answersData) {
    return new ActionEventDetailFragmentToEventDeclineFragment(answersData);
  }

  /**
   * All four attribute strings are required, so every getter of the returned object is backed by a
   * constructor check.
   */
  @NonNull
  public static ActionEventDetailFragmentToEventInfoFragment actionEventDetailFragmentToEventInfoFragment(@NonNull String attributes, @NonNull String attributesLabelObjects, @NonNull String attributesWithList, @NonNull String attributesMeta) {
    return new ActionEventDetailFragmentToEventInfoFragment(attributes, attributesLabelObjects, attributesWithList, attributesMeta);
  }

  /**
   * actionNode is required; detailInfo and vacationInfo may be null.
   */
  @NonNull
  public static ActionEventDetailFragmentToEventNodeInfoFragment actionEventDetailFragmentToEventNodeInfoFragment(@NonNull String actionNode, @Nullable String detailInfo, @Nullable String vacationInfo) {
    return new ActionEventDetailFragmentToEventNodeInfoFragment(actionNode, detailInfo, vacationInfo);
  }

  /**
   * file and answersData are both required.
   */
  @NonNull
  public static ActionEventDetailFragmentToEventPreviewFragment actionEventDetailFragmentToEventPreviewFragment(@NonNull String file, @NonNull String answersData) {
    return new ActionEventDetailFragmentToEventPreviewFragment(file, answersData);
  }

  /**
   * documentIndex is a plain int stored as given, negative values included; meta and nodeId are
   * required.
   */
  @NonNull
  public static ActionEventDetailFragmentToEventReceiptFragment actionEventDetailFragmentToEventReceiptFragment(@NonNull String meta, @NonNull String nodeId, int documentIndex) {
    return new ActionEventDetailFragmentToEventReceiptFragment(meta, nodeId, documentIndex);
  }

  /**
   * The only argument may be null, so this factory does not throw for null input.
   */
  @NonNull
  public static ActionEventDetailFragmentToGenerateErrorFragment actionEventDetailFragmentToGenerateErrorFragment(@Nullable String description) {
    return new ActionEventDetailFragmentToGenerateErrorFragment(description);
  }

  /**
   * Has no arguments, so an ActionOnlyNavDirections carrying just the action id is returned, and
   * each call creates a new one; the three success factories below follow the same pattern.
   */
  @NonNull
  public static NavDirections actionEventDetailFragmentToPaymentDeleted() {
    return new ActionOnlyNavDirections(R.id.action_eventDetailFragment_to_paymentDeleted);
  }

  /**
   * eventId and nodeId are both required.
   */
  @NonNull
  public static ActionEventDetailFragmentToReturnEventFragment actionEventDetailFragmentToReturnEventFragment(@NonNull String eventId, @NonNull String nodeId) {
    return new ActionEventDetailFragmentToReturnEventFragment(eventId, nodeId);
  }

  /**
   * All three strings are required; rules here is a string, unlike the array that the validator
   * rules factory takes.
   */
  @NonNull
  public static ActionEventDetailFragmentToSelectItemFragment actionEventDetailFragmentToSelectItemFragment(@NonNull String attrId, @NonNull String title, @NonNull String rules) {
    return new ActionEventDetailFragmentToSelectItemFragment(attrId, title, rules);
  }

  /**
   * A primitive flag, so there is nothing to null-check.
   */
  @NonNull
  public static ActionEventDetailFragmentToSelectMediaFragment actionEventDetailFragmentToSelectMediaFragment(boolean needShowCam) {
    return new ActionEventDetailFragmentToSelectMediaFragment(needShowCam);
  }

  /**
   * title, header and type are required, answersData may be null, and isSkipSms is a flag.
   */
  @NonNull
  public static ActionEventDetailFragmentToSignRequestFragment actionEventDetailFragmentToSignRequestFragment(@NonNull String title, @NonNull String header, @Nullable String answersData, boolean isSkipSms, @NonNull String type) {
    return new ActionEventDetailFragmentToSignRequestFragment(title, header, answersData, isSkipSms, type);
  }

  @NonNull
  public static NavDirections actionEventDetailFragmentToSuccessCancelEventFragment() {
    return new ActionOnlyNavDirections(R.id.action_eventDetailFragment_to_successCancelEventFragment);
  }

  @NonNull
  public static NavDirections actionEventDetailFragmentToSuccessEventFragment() {
    return new ActionOnlyNavDirections(R.id.action_eventDetailFragment_to_successEventFragment);
  }

  @NonNull
  public static NavDirections actionEventDetailFragmentToSuccessReturnEventFragment() {
    return new ActionOnlyNavDirections(R.id.action_eventDetailFragment_to_successReturnEventFragment);
  }

  /**
   * The array must be non-null, but its elements are not checked, and the map keeps this same
   * array reference, so changes to the caller's array after this call show up in later bundles.
   */
  @NonNull
  public static ActionEventDetailFragmentToValidatorRulesFragment actionEventDetailFragmentToValidatorRulesFragment(@NonNull ValidationRulesItem[] rules, @Nullable String title) {
    return new ActionEventDetailFragmentToValidatorRulesFragment(rules, title);
  }

  /**
   * Returns whatever DetailEventDirections.actionGlobalFatalBlockingError returns, so callers of
   * this class reach the global action directly.
   */
  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }

  /**
   * Holds one required Request object, the only argument in these actions whose bundle form
   * depends on its class; getArguments stores it as either Parcelable or Serializable.
   */
  public static class ActionEventDetailFragmentToAcceptRequestFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Checks before storing, so a rejected call leaves no partly built object behind.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToAcceptRequestFragment(@NonNull Request request) {
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAcceptRequestFragment setRequest(@NonNull Request request) {
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("request")) {
        Request request = (Request) arguments.get("request");
        // The test inspects the declared class Request, not the runtime object, so every call
        // takes the same branch. A null request would also pass here, because casting null to
        // Parcelable succeeds, but the checks above keep null out.
        if (Parcelable.class.isAssignableFrom(Request.class) || request == null) {
          __result.putParcelable("request", Parcelable.class.cast(request));
        } else if (Serializable.class.isAssignableFrom(Request.class)) {
          __result.putSerializable("request", Serializable.class.cast(request));
        } else {
          // Thrown when getArguments runs, which is at navigation time, not when the directions
          // object is built.
          throw new UnsupportedOperationException(Request.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_acceptRequestFragment;
    }

    /**
     * Returns the same object that was given to the factory or to setRequest, not a copy.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Request getRequest() {
      return (Request) arguments.get("request");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToAcceptRequestFragment that = (ActionEventDetailFragmentToAcceptRequestFragment) object;
      // Compares requests with Request.equals, as HashMap does for its values, so the result
      // depends on how Request defines equality.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    /**
     * The string shows the Request through its own toString, since HashMap prints values that way.
     */
    @Override
    public String toString() {
      return "ActionEventDetailFragmentToAcceptRequestFragment{" + arguments + "}";
    }
  }

  /**
   * Carries three required strings (eventId, attrId and attrName), five boolean flags and two
   * nullable strings; the factory supplies all ten, so every key exists from construction on.
   */
  public static class ActionEventDetailFragmentToAppendableListSearchFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Each check runs just before its value is stored; a failed check throws, so the caller never
     * receives the partly filled object.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToAppendableListSearchFragment(@NonNull String eventId, @NonNull String attrId, @NonNull String attrName, boolean isFixed, boolean isTextCatalogMultiple, boolean isMultiple, boolean isEmploee, boolean isAddress, @Nullable String preloadedAttrs, @Nullable String preAnsweredIds) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      if (attrId == null) {
        throw new IllegalArgumentException("Argument \"attrId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attrId", attrId);
      if (attrName == null) {
        throw new IllegalArgumentException("Argument \"attrName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attrName", attrName);
      // Flags are boxed into the raw map; the boolean getters below unbox them and always find a
      // value, since the constructor stored each one.
      this.arguments.put("isFixed", isFixed);
      this.arguments.put("isTextCatalogMultiple", isTextCatalogMultiple);
      this.arguments.put("isMultiple", isMultiple);
      this.arguments.put("isEmploee", isEmploee);
      this.arguments.put("isAddress", isAddress);
      // Null is stored as a value, not skipped, so the bundle later carries these keys with null
      // instead of leaving them out.
      this.arguments.put("preloadedAttrs", preloadedAttrs);
      this.arguments.put("preAnsweredIds", preAnsweredIds);
    }

    /**
     * Repeats the constructor's null check so that eventId stays non-null for getEventId.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setEventId(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setAttrId(@NonNull String attrId) {
      if (attrId == null) {
        throw new IllegalArgumentException("Argument \"attrId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attrId", attrId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setAttrName(@NonNull String attrName) {
      if (attrName == null) {
        throw new IllegalArgumentException("Argument \"attrName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attrName", attrName);
      return this;
    }

    /**
     * Any boolean is accepted and replaces the earlier value; once constructed, the flags have no
     * unset state.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsFixed(boolean isFixed) {
      this.arguments.put("isFixed", isFixed);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsTextCatalogMultiple(boolean isTextCatalogMultiple) {
      this.arguments.put("isTextCatalogMultiple", isTextCatalogMultiple);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsMultiple(boolean isMultiple) {
      this.arguments.put("isMultiple", isMultiple);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsEmploee(boolean isEmploee) {
      this.arguments.put("isEmploee", isEmploee);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsAddress(boolean isAddress) {
      this.arguments.put("isAddress", isAddress);
      return this;
    }

    /**
     * Null is accepted and overwrites any earlier string; the key stays present.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setPreloadedAttrs(@Nullable String preloadedAttrs) {
      this.arguments.put("preloadedAttrs", preloadedAttrs);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToAppendableListSearchFragment setPreAnsweredIds(@Nullable String preAnsweredIds) {
      this.arguments.put("preAnsweredIds", preAnsweredIds);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each containsKey below is true for every instance, since the constructor put all ten keys,
      // so the bundle always holds ten entries.
      if (arguments.containsKey("eventId")) {
        String eventId = (String) arguments.get("eventId");
        __result.putString("eventId", eventId);
      }
      if (arguments.containsKey("attrId")) {
        String attrId = (String) arguments.get("attrId");
        __result.putString("attrId", attrId);
      }
      if (arguments.containsKey("attrName")) {
        String attrName = (String) arguments.get("attrName");
        __result.putString("attrName", attrName);
      }
      if (arguments.containsKey("isFixed")) {
        boolean isFixed = (boolean) arguments.get("isFixed");
        __result.putBoolean("isFixed", isFixed);
      }
      if (arguments.containsKey("isTextCatalogMultiple")) {
        boolean isTextCatalogMultiple = (boolean) arguments.get("isTextCatalogMultiple");
        __result.putBoolean("isTextCatalogMultiple", isTextCatalogMultiple);
      }
      if (arguments.containsKey("isMultiple")) {
        boolean isMultiple = (boolean) arguments.get("isMultiple");
        __result.putBoolean("isMultiple", isMultiple);
      }
      if (arguments.containsKey("isEmploee")) {
        boolean isEmploee = (boolean) arguments.get("isEmploee");
        __result.putBoolean("isEmploee", isEmploee);
      }
      if (arguments.containsKey("isAddress")) {
        boolean isAddress = (boolean) arguments.get("isAddress");
        __result.putBoolean("isAddress", isAddress);
      }
      if (arguments.containsKey("preloadedAttrs")) {
        String preloadedAttrs = (String) arguments.get("preloadedAttrs");
        __result.putString("preloadedAttrs", preloadedAttrs);
      }
      if (arguments.containsKey("preAnsweredIds")) {
        String preAnsweredIds = (String) arguments.get("preAnsweredIds");
        __result.putString("preAnsweredIds", preAnsweredIds);
      }
      return __result;
    }

    /**
     * Fixed per class; equals and hashCode fold it in alongside the map.
     */
    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_appendableListSearchFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAttrId() {
      return (String) arguments.get("attrId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAttrName() {
      return (String) arguments.get("attrName");
    }

    /**
     * Unboxes the stored Boolean, which the constructor always put.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsFixed() {
      return (boolean) arguments.get("isFixed");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsTextCatalogMultiple() {
      return (boolean) arguments.get("isTextCatalogMultiple");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMultiple() {
      return (boolean) arguments.get("isMultiple");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEmploee() {
      return (boolean) arguments.get("isEmploee");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsAddress() {
      return (boolean) arguments.get("isAddress");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPreloadedAttrs() {
      return (String) arguments.get("preloadedAttrs");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPreAnsweredIds() {
      return (String) arguments.get("preAnsweredIds");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToAppendableListSearchFragment that = (ActionEventDetailFragmentToAppendableListSearchFragment) object;
      // Equal only when all ten values match; for example, two instances that differ only in
      // isAddress, false against true, are unequal.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Toggling any flag changes the map hash, because Boolean hashes true and false differently.
      // Multiplying by the odd number 31 never sends two different int values to the same result,
      // so this value changes too.
      return 31 * arguments.hashCode() + getActionId();
    }

    /**
     * Shows all ten keys in HashMap order, not in parameter order.
     */
    @Override
    public String toString() {
      return "ActionEventDetailFragmentToAppendableListSearchFragment{" + arguments + "}";
    }
  }

  public static class ActionEventDetailFragmentToCalcFormulaFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * If several arguments are null, only the first in parameter order is reported, because its
     * check throws before the rest run.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToCalcFormulaFragment(@NonNull String title, @NonNull String description, @NonNull String formulaTitle, @NonNull String formulaDescription) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      if (formulaTitle == null) {
        throw new IllegalArgumentException("Argument \"formulaTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("formulaTitle", formulaTitle);
      if (formulaDescription == null) {
        throw new IllegalArgumentException("Argument \"formulaDescription\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("formulaDescription", formulaDescription);
    }

    /**
     * Each setter repeats the null check for its own argument, so no sequence of calls can leave a
     * null in the map.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCalcFormulaFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCalcFormulaFragment setDescription(@NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCalcFormulaFragment setFormulaTitle(@NonNull String formulaTitle) {
      if (formulaTitle == null) {
        throw new IllegalArgumentException("Argument \"formulaTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("formulaTitle", formulaTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCalcFormulaFragment setFormulaDescription(@NonNull String formulaDescription) {
      if (formulaDescription == null) {
        throw new IllegalArgumentException("Argument \"formulaDescription\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("formulaDescription", formulaDescription);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // All four keys are always present with non-null values, since nothing in this class can
      // store null for them.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      }
      if (arguments.containsKey("formulaTitle")) {
        String formulaTitle = (String) arguments.get("formulaTitle");
        __result.putString("formulaTitle", formulaTitle);
      }
      if (arguments.containsKey("formulaDescription")) {
        String formulaDescription = (String) arguments.get("formulaDescription");
        __result.putString("formulaDescription", formulaDescription);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_calcFormulaFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getFormulaTitle() {
      return (String) arguments.get("formulaTitle");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getFormulaDescription() {
      return (String) arguments.get("formulaDescription");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToCalcFormulaFragment that = (ActionEventDetailFragmentToCalcFormulaFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToCalcFormulaFragment{" + arguments + "}";
    }
  }

  /**
   * Required parentId and eventTypeName; the company child list class holds the same two arguments
   * and differs only in its action id.
   */
  public static class ActionEventDetailFragmentToChildEventsListFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * parentId is checked and stored before eventTypeName is checked, so a null eventTypeName
     * throws after the first entry is already in the map of an object that is then discarded.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToChildEventsListFragment(@NonNull String parentId, @NonNull String eventTypeName) {
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parentId", parentId);
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToChildEventsListFragment setParentId(@NonNull String parentId) {
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parentId", parentId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToChildEventsListFragment setEventTypeName(@NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both checks pass for every instance, so the bundle always carries two non-null strings.
      if (arguments.containsKey("parentId")) {
        String parentId = (String) arguments.get("parentId");
        __result.putString("parentId", parentId);
      }
      if (arguments.containsKey("eventTypeName")) {
        String eventTypeName = (String) arguments.get("eventTypeName");
        __result.putString("eventTypeName", eventTypeName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_childEventsListFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getParentId() {
      return (String) arguments.get("parentId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // An instance never equals the company variant holding the same values, because the class
      // comparison fails first.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToChildEventsListFragment that = (ActionEventDetailFragmentToChildEventsListFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToChildEventsListFragment{" + arguments + "}";
    }
  }

  /**
   * Carries two required strings, answersData and title; this class stores answersData as opaque
   * text and never reads its contents.
   */
  public static class ActionEventDetailFragmentToChooseDateFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToChooseDateFragment(@NonNull String answersData, @NonNull String title) {
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answersData", answersData);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    /**
     * Rejects null like the constructor, which keeps getAnswersData non-null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToChooseDateFragment setAnswersData(@NonNull String answersData) {
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answersData", answersData);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToChooseDateFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present, so a receiver can read them without a default.
      if (arguments.containsKey("answersData")) {
        String answersData = (String) arguments.get("answersData");
        __result.putString("answersData", answersData);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_chooseDateFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAnswersData() {
      return (String) arguments.get("answersData");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getTitle() {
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
      ActionEventDetailFragmentToChooseDateFragment that = (ActionEventDetailFragmentToChooseDateFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToChooseDateFragment{" + arguments + "}";
    }
  }

  /**
   * One required string, stored under the key comments.
   */
  public static class ActionEventDetailFragmentToCommentsFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Only null is rejected; an empty string passes and reaches the bundle unchanged.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToCommentsFragment(@NonNull String comments) {
      if (comments == null) {
        throw new IllegalArgumentException("Argument \"comments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comments", comments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCommentsFragment setComments(@NonNull String comments) {
      if (comments == null) {
        throw new IllegalArgumentException("Argument \"comments\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("comments", comments);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, so the bundle holds exactly one entry.
      if (arguments.containsKey("comments")) {
        String comments = (String) arguments.get("comments");
        __result.putString("comments", comments);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_commentsFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getComments() {
      return (String) arguments.get("comments");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToCommentsFragment that = (ActionEventDetailFragmentToCommentsFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToCommentsFragment{" + arguments + "}";
    }
  }

  /**
   * Same two required strings as the non-company child list class; only getActionId differs, so
   * the factory chosen decides the destination.
   */
  public static class ActionEventDetailFragmentToCompanyChildEventsListFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToCompanyChildEventsListFragment(@NonNull String parentId, @NonNull String eventTypeName) {
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parentId", parentId);
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCompanyChildEventsListFragment setParentId(@NonNull String parentId) {
      if (parentId == null) {
        throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parentId", parentId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCompanyChildEventsListFragment setEventTypeName(@NonNull String eventTypeName) {
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("parentId")) {
        String parentId = (String) arguments.get("parentId");
        __result.putString("parentId", parentId);
      }
      if (arguments.containsKey("eventTypeName")) {
        String eventTypeName = (String) arguments.get("eventTypeName");
        __result.putString("eventTypeName", eventTypeName);
      }
      return __result;
    }

    /**
     * The only member whose value differs from the non-company child list class.
     */
    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_companyChildEventsListFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getParentId() {
      return (String) arguments.get("parentId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToCompanyChildEventsListFragment that = (ActionEventDetailFragmentToCompanyChildEventsListFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    /**
     * With the same map hash h, this class and the non-company one hash to 31 * h plus their own
     * action ids, so the two results differ by exactly the gap between the ids.
     */
    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToCompanyChildEventsListFragment{" + arguments + "}";
    }
  }

  /**
   * title and description are required and tooltips is optional; all three are set at
   * construction, so all three keys reach the bundle.
   */
  public static class ActionEventDetailFragmentToCompetencyTooltipsFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToCompetencyTooltipsFragment(@NonNull String title, @NonNull String description, @Nullable String tooltips) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      this.arguments.put("tooltips", tooltips);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCompetencyTooltipsFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCompetencyTooltipsFragment setDescription(@NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    /**
     * Null is allowed and keeps the key, so getArguments writes tooltips=null instead of leaving
     * it out.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCompetencyTooltipsFragment setTooltips(@Nullable String tooltips) {
      this.arguments.put("tooltips", tooltips);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      }
      // tooltips is present even when the factory got null, because the constructor stored the
      // null.
      if (arguments.containsKey("tooltips")) {
        String tooltips = (String) arguments.get("tooltips");
        __result.putString("tooltips", tooltips);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_competencyTooltipsFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getTooltips() {
      return (String) arguments.get("tooltips");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToCompetencyTooltipsFragment that = (ActionEventDetailFragmentToCompetencyTooltipsFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToCompetencyTooltipsFragment{" + arguments + "}";
    }
  }

  /**
   * Unlike ActionCreateRequestFragmentToCopyInstructionFragment, this class does not take
   * instructions as a factory parameter: title and description come from the factory, and all four
   * instruction strings are optional.
   */
  public static class ActionEventDetailFragmentToCopyInstructionFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToCopyInstructionFragment(@NonNull String title, @Nullable String description) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      this.arguments.put("description", description);
    }

    /**
     * Optional; without this call, getArguments writes instructions as null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCopyInstructionFragment setInstructions(@Nullable String instructions) {
      this.arguments.put("instructions", instructions);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCopyInstructionFragment setInstructionsTitle(@Nullable String instructionsTitle) {
      this.arguments.put("instructionsTitle", instructionsTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCopyInstructionFragment setInstructionsSecond(@Nullable String instructionsSecond) {
      this.arguments.put("instructionsSecond", instructionsSecond);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCopyInstructionFragment setInstructionsSecondTitle(@Nullable String instructionsSecondTitle) {
      this.arguments.put("instructionsSecondTitle", instructionsSecondTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCopyInstructionFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToCopyInstructionFragment setDescription(@Nullable String description) {
      this.arguments.put("description", description);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each optional key falls back to null, so the bundle always has six keys; for example, the
      // factory called with "A" and null and no setters gives title="A", description=null and four
      // instruction keys mapped to null.
      if (arguments.containsKey("instructions")) {
        String instructions = (String) arguments.get("instructions");
        __result.putString("instructions", instructions);
      } else {
        __result.putString("instructions", null);
      }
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
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_copyInstructionFragment;
    }

    /**
     * Null both when never set and when set to null; the two cases look the same here, though
     * equals tells them apart.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public String getInstructions() {
      return (String) arguments.get("instructions");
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
     * Never null, since both the constructor and setTitle reject null.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToCopyInstructionFragment that = (ActionEventDetailFragmentToCopyInstructionFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToCopyInstructionFragment{" + arguments + "}";
    }
  }

  /**
   * Mixes required and optional values: deadline and deadline_info must be non-null, role may be
   * null, and isActor is a flag.
   */
  public static class ActionEventDetailFragmentToDeadlineFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Checks deadline first, then deadline_info; role and isActor are stored without checks.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToDeadlineFragment(@NonNull String deadline, @NonNull String deadline_info, @Nullable String role, boolean isActor) {
      if (deadline == null) {
        throw new IllegalArgumentException("Argument \"deadline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deadline", deadline);
      if (deadline_info == null) {
        throw new IllegalArgumentException("Argument \"deadline_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deadline_info", deadline_info);
      this.arguments.put("role", role);
      this.arguments.put("isActor", isActor);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDeadlineFragment setDeadline(@NonNull String deadline) {
      if (deadline == null) {
        throw new IllegalArgumentException("Argument \"deadline\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deadline", deadline);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDeadlineFragment setDeadline_info(@NonNull String deadline_info) {
      if (deadline_info == null) {
        throw new IllegalArgumentException("Argument \"deadline_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deadline_info", deadline_info);
      return this;
    }

    /**
     * Null is accepted and stored, and the bundle then carries role=null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDeadlineFragment setRole(@Nullable String role) {
      this.arguments.put("role", role);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDeadlineFragment setIsActor(boolean isActor) {
      this.arguments.put("isActor", isActor);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("deadline")) {
        String deadline = (String) arguments.get("deadline");
        __result.putString("deadline", deadline);
      }
      if (arguments.containsKey("deadline_info")) {
        String deadline_info = (String) arguments.get("deadline_info");
        __result.putString("deadline_info", deadline_info);
      }
      if (arguments.containsKey("role")) {
        String role = (String) arguments.get("role");
        __result.putString("role", role);
      }
      // The constructor put isActor, so putBoolean always runs and the receiver always finds the
      // flag.
      if (arguments.containsKey("isActor")) {
        boolean isActor = (boolean) arguments.get("isActor");
        __result.putBoolean("isActor", isActor);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_deadlineFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDeadline() {
      return (String) arguments.get("deadline");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getDeadline_info() {
      return (String) arguments.get("deadline_info");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getRole() {
      return (String) arguments.get("role");
    }

    /**
     * Unboxes the flag; it is never missing, so the unboxing does not throw.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsActor() {
      return (boolean) arguments.get("isActor");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToDeadlineFragment that = (ActionEventDetailFragmentToDeadlineFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToDeadlineFragment{" + arguments + "}";
    }
  }

  /**
   * Only title is required; policyId, policyVersion, file and id may each be null, and
   * isShareEnabled is a flag. The factory sets all six.
   */
  public static class ActionEventDetailFragmentToDocViewFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Only title is checked; the other five values are stored whatever they are.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToDocViewFragment(@NonNull String title, @Nullable String policyId, @Nullable String policyVersion, @Nullable String file, @Nullable String id, boolean isShareEnabled) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      this.arguments.put("policyId", policyId);
      this.arguments.put("policyVersion", policyVersion);
      this.arguments.put("file", file);
      this.arguments.put("id", id);
      this.arguments.put("isShareEnabled", isShareEnabled);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDocViewFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDocViewFragment setPolicyId(@Nullable String policyId) {
      this.arguments.put("policyId", policyId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDocViewFragment setPolicyVersion(@Nullable String policyVersion) {
      this.arguments.put("policyVersion", policyVersion);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDocViewFragment setFile(@Nullable String file) {
      this.arguments.put("file", file);
      return this;
    }

    /**
     * Sets the argument stored under "id"; it has no effect on getActionId.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDocViewFragment setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToDocViewFragment setIsShareEnabled(boolean isShareEnabled) {
      this.arguments.put("isShareEnabled", isShareEnabled);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // For example, title "T" with every nullable string null and sharing off gives six keys:
      // title="T", policyId, policyVersion, file and id mapped to null, and isShareEnabled=false.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("policyId")) {
        String policyId = (String) arguments.get("policyId");
        __result.putString("policyId", policyId);
      }
      if (arguments.containsKey("policyVersion")) {
        String policyVersion = (String) arguments.get("policyVersion");
        __result.putString("policyVersion", policyVersion);
      }
      if (arguments.containsKey("file")) {
        String file = (String) arguments.get("file");
        __result.putString("file", file);
      }
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      if (arguments.containsKey("isShareEnabled")) {
        boolean isShareEnabled = (boolean) arguments.get("isShareEnabled");
        __result.putBoolean("isShareEnabled", isShareEnabled);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_docViewFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPolicyId() {
      return (String) arguments.get("policyId");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPolicyVersion() {
      return (String) arguments.get("policyVersion");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getFile() {
      return (String) arguments.get("file");
    }

    /**
     * Returns the "id" argument, not the action id, which comes from getActionId.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public String getId() {
      return (String) arguments.get("id");
    }

    /**
     * Unboxes the flag that the constructor stored, so it is always present.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsShareEnabled() {
      return (boolean) arguments.get("isShareEnabled");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToDocViewFragment that = (ActionEventDetailFragmentToDocViewFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    /**
     * The map prints a null value as "null", so a missing file and a file given as the string
     * "null" look the same here.
     */
    @Override
    public String toString() {
      return "ActionEventDetailFragmentToDocViewFragment{" + arguments + "}";
    }
  }

  /**
   * Carries only the required eventId string.
   */
  public static class ActionEventDetailFragmentToEventCancelOptionsFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToEventCancelOptionsFragment(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
    }

    /**
     * Overwrites eventId in place; null is rejected, as in the constructor.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventCancelOptionsFragment setEventId(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, so the bundle holds eventId and nothing else.
      if (arguments.containsKey("eventId")) {
        String eventId = (String) arguments.get("eventId");
        __result.putString("eventId", eventId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_eventCancelOptionsFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToEventCancelOptionsFragment that = (ActionEventDetailFragmentToEventCancelOptionsFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToEventCancelOptionsFragment{" + arguments + "}";
    }
  }

  /**
   * Carries only the required answersData string, stored as opaque text.
   */
  public static class ActionEventDetailFragmentToEventDeclineFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToEventDeclineFragment(@NonNull String answersData) {
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answersData", answersData);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventDeclineFragment setAnswersData(@NonNull String answersData) {
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answersData", answersData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The bundle always has exactly this one key, with a non-null value.
      if (arguments.containsKey("answersData")) {
        String answersData = (String) arguments.get("answersData");
        __result.putString("answersData", answersData);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_eventDeclineFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAnswersData() {
      return (String) arguments.get("answersData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToEventDeclineFragment that = (ActionEventDetailFragmentToEventDeclineFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToEventDeclineFragment{" + arguments + "}";
    }
  }

  /**
   * Four required strings: attributes, attributesLabelObjects, attributesWithList and
   * attributesMeta. The class stores them as text and never reads their contents.
   */
  public static class ActionEventDetailFragmentToEventInfoFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Checks run in parameter order, so when both attributes and attributesMeta are null, the
     * exception names attributes.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToEventInfoFragment(@NonNull String attributes, @NonNull String attributesLabelObjects, @NonNull String attributesWithList, @NonNull String attributesMeta) {
      if (attributes == null) {
        throw new IllegalArgumentException("Argument \"attributes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributes", attributes);
      if (attributesLabelObjects == null) {
        throw new IllegalArgumentException("Argument \"attributesLabelObjects\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributesLabelObjects", attributesLabelObjects);
      if (attributesWithList == null) {
        throw new IllegalArgumentException("Argument \"attributesWithList\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributesWithList", attributesWithList);
      if (attributesMeta == null) {
        throw new IllegalArgumentException("Argument \"attributesMeta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributesMeta", attributesMeta);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventInfoFragment setAttributes(@NonNull String attributes) {
      if (attributes == null) {
        throw new IllegalArgumentException("Argument \"attributes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributes", attributes);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventInfoFragment setAttributesLabelObjects(@NonNull String attributesLabelObjects) {
      if (attributesLabelObjects == null) {
        throw new IllegalArgumentException("Argument \"attributesLabelObjects\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributesLabelObjects", attributesLabelObjects);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventInfoFragment setAttributesWithList(@NonNull String attributesWithList) {
      if (attributesWithList == null) {
        throw new IllegalArgumentException("Argument \"attributesWithList\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributesWithList", attributesWithList);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventInfoFragment setAttributesMeta(@NonNull String attributesMeta) {
      if (attributesMeta == null) {
        throw new IllegalArgumentException("Argument \"attributesMeta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributesMeta", attributesMeta);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // All four keys are always present with non-null values.
      if (arguments.containsKey("attributes")) {
        String attributes = (String) arguments.get("attributes");
        __result.putString("attributes", attributes);
      }
      if (arguments.containsKey("attributesLabelObjects")) {
        String attributesLabelObjects = (String) arguments.get("attributesLabelObjects");
        __result.putString("attributesLabelObjects", attributesLabelObjects);
      }
      if (arguments.containsKey("attributesWithList")) {
        String attributesWithList = (String) arguments.get("attributesWithList");
        __result.putString("attributesWithList", attributesWithList);
      }
      if (arguments.containsKey("attributesMeta")) {
        String attributesMeta = (String) arguments.get("attributesMeta");
        __result.putString("attributesMeta", attributesMeta);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_eventInfoFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAttributes() {
      return (String) arguments.get("attributes");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAttributesLabelObjects() {
      return (String) arguments.get("attributesLabelObjects");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAttributesWithList() {
      return (String) arguments.get("attributesWithList");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAttributesMeta() {
      return (String) arguments.get("attributesMeta");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToEventInfoFragment that = (ActionEventDetailFragmentToEventInfoFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToEventInfoFragment{" + arguments + "}";
    }
  }

  /**
   * actionNode is required; detailInfo and vacationInfo are optional but still set by the factory,
   * so all three keys exist.
   */
  public static class ActionEventDetailFragmentToEventNodeInfoFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToEventNodeInfoFragment(@NonNull String actionNode, @Nullable String detailInfo, @Nullable String vacationInfo) {
      if (actionNode == null) {
        throw new IllegalArgumentException("Argument \"actionNode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("actionNode", actionNode);
      this.arguments.put("detailInfo", detailInfo);
      this.arguments.put("vacationInfo", vacationInfo);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventNodeInfoFragment setActionNode(@NonNull String actionNode) {
      if (actionNode == null) {
        throw new IllegalArgumentException("Argument \"actionNode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("actionNode", actionNode);
      return this;
    }

    /**
     * Null is stored as a value, so the bundle carries detailInfo=null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventNodeInfoFragment setDetailInfo(@Nullable String detailInfo) {
      this.arguments.put("detailInfo", detailInfo);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventNodeInfoFragment setVacationInfo(@Nullable String vacationInfo) {
      this.arguments.put("vacationInfo", vacationInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("actionNode")) {
        String actionNode = (String) arguments.get("actionNode");
        __result.putString("actionNode", actionNode);
      }
      // Present even when null, since the constructor stored whatever the factory received.
      if (arguments.containsKey("detailInfo")) {
        String detailInfo = (String) arguments.get("detailInfo");
        __result.putString("detailInfo", detailInfo);
      }
      if (arguments.containsKey("vacationInfo")) {
        String vacationInfo = (String) arguments.get("vacationInfo");
        __result.putString("vacationInfo", vacationInfo);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_eventNodeInfoFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getActionNode() {
      return (String) arguments.get("actionNode");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getDetailInfo() {
      return (String) arguments.get("detailInfo");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getVacationInfo() {
      return (String) arguments.get("vacationInfo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToEventNodeInfoFragment that = (ActionEventDetailFragmentToEventNodeInfoFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToEventNodeInfoFragment{" + arguments + "}";
    }
  }

  /**
   * Two required strings, file and answersData, both checked in the constructor and in their
   * setters.
   */
  public static class ActionEventDetailFragmentToEventPreviewFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToEventPreviewFragment(@NonNull String file, @NonNull String answersData) {
      if (file == null) {
        throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file", file);
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answersData", answersData);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventPreviewFragment setFile(@NonNull String file) {
      if (file == null) {
        throw new IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("file", file);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventPreviewFragment setAnswersData(@NonNull String answersData) {
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answersData", answersData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present with non-null values.
      if (arguments.containsKey("file")) {
        String file = (String) arguments.get("file");
        __result.putString("file", file);
      }
      if (arguments.containsKey("answersData")) {
        String answersData = (String) arguments.get("answersData");
        __result.putString("answersData", answersData);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_eventPreviewFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getFile() {
      return (String) arguments.get("file");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAnswersData() {
      return (String) arguments.get("answersData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToEventPreviewFragment that = (ActionEventDetailFragmentToEventPreviewFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToEventPreviewFragment{" + arguments + "}";
    }
  }

  /**
   * Two required strings, meta and nodeId, plus an int documentIndex.
   */
  public static class ActionEventDetailFragmentToEventReceiptFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * documentIndex is boxed into the raw map as an Integer and stored as given, with no range
     * applied, so any int, including a negative one, reaches the bundle.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToEventReceiptFragment(@NonNull String meta, @NonNull String nodeId, int documentIndex) {
      if (meta == null) {
        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meta", meta);
      if (nodeId == null) {
        throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nodeId", nodeId);
      this.arguments.put("documentIndex", documentIndex);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventReceiptFragment setMeta(@NonNull String meta) {
      if (meta == null) {
        throw new IllegalArgumentException("Argument \"meta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("meta", meta);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventReceiptFragment setNodeId(@NonNull String nodeId) {
      if (nodeId == null) {
        throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nodeId", nodeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToEventReceiptFragment setDocumentIndex(int documentIndex) {
      this.arguments.put("documentIndex", documentIndex);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("meta")) {
        String meta = (String) arguments.get("meta");
        __result.putString("meta", meta);
      }
      if (arguments.containsKey("nodeId")) {
        String nodeId = (String) arguments.get("nodeId");
        __result.putString("nodeId", nodeId);
      }
      if (arguments.containsKey("documentIndex")) {
        // The cast unboxes the stored Integer, which the constructor always put, so putInt always
        // runs.
        int documentIndex = (int) arguments.get("documentIndex");
        __result.putInt("documentIndex", documentIndex);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_eventReceiptFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getMeta() {
      return (String) arguments.get("meta");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getNodeId() {
      return (String) arguments.get("nodeId");
    }

    /**
     * Returns the int as stored, for example 0 when the factory got 0; it never falls back to a
     * default.
     */
    @SuppressWarnings("unchecked")
    public int getDocumentIndex() {
      return (int) arguments.get("documentIndex");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToEventReceiptFragment that = (ActionEventDetailFragmentToEventReceiptFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToEventReceiptFragment{" + arguments + "}";
    }
  }

  /**
   * Carries one nullable description; none of its members throw for null.
   */
  public static class ActionEventDetailFragmentToGenerateErrorFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToGenerateErrorFragment(@Nullable String description) {
      this.arguments.put("description", description);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToGenerateErrorFragment setDescription(@Nullable String description) {
      this.arguments.put("description", description);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Present even when description is null, so the receiver finds the key with a null value.
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_generateErrorFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToGenerateErrorFragment that = (ActionEventDetailFragmentToGenerateErrorFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToGenerateErrorFragment{" + arguments + "}";
    }
  }

  /**
   * Two required strings, eventId and nodeId.
   */
  public static class ActionEventDetailFragmentToReturnEventFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * eventId is checked and stored before nodeId is checked; a null nodeId still throws, and the
     * caller never gets the object.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToReturnEventFragment(@NonNull String eventId, @NonNull String nodeId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      if (nodeId == null) {
        throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nodeId", nodeId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToReturnEventFragment setEventId(@NonNull String eventId) {
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToReturnEventFragment setNodeId(@NonNull String nodeId) {
      if (nodeId == null) {
        throw new IllegalArgumentException("Argument \"nodeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("nodeId", nodeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present with non-null values.
      if (arguments.containsKey("eventId")) {
        String eventId = (String) arguments.get("eventId");
        __result.putString("eventId", eventId);
      }
      if (arguments.containsKey("nodeId")) {
        String nodeId = (String) arguments.get("nodeId");
        __result.putString("nodeId", nodeId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_returnEventFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventId() {
      return (String) arguments.get("eventId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getNodeId() {
      return (String) arguments.get("nodeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToReturnEventFragment that = (ActionEventDetailFragmentToReturnEventFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToReturnEventFragment{" + arguments + "}";
    }
  }

  /**
   * Three required strings; rules here is text, while the validator rules action carries an array
   * of ValidationRulesItem.
   */
  public static class ActionEventDetailFragmentToSelectItemFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Null checks run in the order attrId, title, rules.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToSelectItemFragment(@NonNull String attrId, @NonNull String title, @NonNull String rules) {
      if (attrId == null) {
        throw new IllegalArgumentException("Argument \"attrId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attrId", attrId);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (rules == null) {
        throw new IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("rules", rules);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToSelectItemFragment setAttrId(@NonNull String attrId) {
      if (attrId == null) {
        throw new IllegalArgumentException("Argument \"attrId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attrId", attrId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToSelectItemFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToSelectItemFragment setRules(@NonNull String rules) {
      if (rules == null) {
        throw new IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("rules", rules);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("attrId")) {
        String attrId = (String) arguments.get("attrId");
        __result.putString("attrId", attrId);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("rules")) {
        String rules = (String) arguments.get("rules");
        __result.putString("rules", rules);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_selectItemFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getAttrId() {
      return (String) arguments.get("attrId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getRules() {
      return (String) arguments.get("rules");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToSelectItemFragment that = (ActionEventDetailFragmentToSelectItemFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToSelectItemFragment{" + arguments + "}";
    }
  }

  /**
   * Carries a single boolean, needShowCam, set by the factory.
   */
  public static class ActionEventDetailFragmentToSelectMediaFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Boxed into the raw map; a primitive has no null state, so there is no check.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToSelectMediaFragment(boolean needShowCam) {
      this.arguments.put("needShowCam", needShowCam);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToSelectMediaFragment setNeedShowCam(boolean needShowCam) {
      this.arguments.put("needShowCam", needShowCam);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, so the bundle holds needShowCam and nothing else.
      if (arguments.containsKey("needShowCam")) {
        boolean needShowCam = (boolean) arguments.get("needShowCam");
        __result.putBoolean("needShowCam", needShowCam);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_selectMediaFragment;
    }

    /**
     * Never missing, since the constructor put it.
     */
    @SuppressWarnings("unchecked")
    public boolean getNeedShowCam() {
      return (boolean) arguments.get("needShowCam");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToSelectMediaFragment that = (ActionEventDetailFragmentToSelectMediaFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    /**
     * The map has one entry, so its hash is the key's hash XOR the Boolean's hash; that is then
     * multiplied by 31 and the action id is added.
     */
    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToSelectMediaFragment{" + arguments + "}";
    }
  }

  /**
   * title, header and type are required, answersData is optional, and isSkipSms is a flag.
   */
  public static class ActionEventDetailFragmentToSignRequestFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * type is checked last, after answersData and isSkipSms are already stored, but a null type
     * still throws before the object reaches the caller.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToSignRequestFragment(@NonNull String title, @NonNull String header, @Nullable String answersData, boolean isSkipSms, @NonNull String type) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (header == null) {
        throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("header", header);
      this.arguments.put("answersData", answersData);
      this.arguments.put("isSkipSms", isSkipSms);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToSignRequestFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToSignRequestFragment setHeader(@NonNull String header) {
      if (header == null) {
        throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("header", header);
      return this;
    }

    /**
     * Null is accepted; the bundle then carries answersData=null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToSignRequestFragment setAnswersData(@Nullable String answersData) {
      this.arguments.put("answersData", answersData);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToSignRequestFragment setIsSkipSms(boolean isSkipSms) {
      this.arguments.put("isSkipSms", isSkipSms);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToSignRequestFragment setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // All five keys are always present: the factory sets each one, and only answersData can be
      // null.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("header")) {
        String header = (String) arguments.get("header");
        __result.putString("header", header);
      }
      if (arguments.containsKey("answersData")) {
        String answersData = (String) arguments.get("answersData");
        __result.putString("answersData", answersData);
      }
      if (arguments.containsKey("isSkipSms")) {
        boolean isSkipSms = (boolean) arguments.get("isSkipSms");
        __result.putBoolean("isSkipSms", isSkipSms);
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_signRequestFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getHeader() {
      return (String) arguments.get("header");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getAnswersData() {
      return (String) arguments.get("answersData");
    }

    /**
     * Unboxes the flag stored by the constructor.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsSkipSms() {
      return (boolean) arguments.get("isSkipSms");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEventDetailFragmentToSignRequestFragment that = (ActionEventDetailFragmentToSignRequestFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEventDetailFragmentToSignRequestFragment{" + arguments + "}";
    }
  }

  /**
   * Carries a required array of ValidationRulesItem and an optional title; the array is the only
   * argument in these directions stored with putParcelableArray.
   */
  public static class ActionEventDetailFragmentToValidatorRulesFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    /**
     * Only the array reference is checked; an empty array and null elements are accepted.
     */
    @SuppressWarnings("unchecked")
    private ActionEventDetailFragmentToValidatorRulesFragment(@NonNull ValidationRulesItem[] rules, @Nullable String title) {
      if (rules == null) {
        throw new IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("rules", rules);
      this.arguments.put("title", title);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToValidatorRulesFragment setRules(@NonNull ValidationRulesItem[] rules) {
      if (rules == null) {
        throw new IllegalArgumentException("Argument \"rules\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("rules", rules);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEventDetailFragmentToValidatorRulesFragment setTitle(@Nullable String title) {
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("rules")) {
        ValidationRulesItem[] rules = (ValidationRulesItem[]) arguments.get("rules");
        // putParcelableArray takes a Parcelable[], so passing a ValidationRulesItem[] compiles
        // only because ValidationRulesItem is a Parcelable type.
        __result.putParcelableArray("rules", rules);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_validatorRulesFragment;
    }

    /**
     * Returns the stored array itself, the same one the caller passed in.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ValidationRulesItem[] getRules() {
      return (ValidationRulesItem[]) arguments.get("rules");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getTitle() {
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
      ActionEventDetailFragmentToValidatorRulesFragment that = (ActionEventDetailFragmentToValidatorRulesFragment) object;
      // HashMap compares values with equals, which for arrays means identity, so two instances
      // built from different arrays holding the same items are unequal.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // The array contributes its identity hash, which matches the identity rule of equals.
      return 31 * arguments.hashCode() + getActionId();
    }

    /**
     * Arrays print through their default toString, as a type and an identity hash, so the items
     * themselves are not shown.
     */
    @Override
    public String toString() {
      return "ActionEventDetailFragmentToValidatorRulesFragment{" + arguments + "}";
    }
  }
}
