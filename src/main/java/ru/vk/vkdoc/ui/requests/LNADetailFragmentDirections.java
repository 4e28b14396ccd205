/*
 * Navigation classes for the actions from policyDetailFragment in res/navigation/policy_detail.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.DetailPolicyDirections;
import ru.vk.vkdoc.R;

/**
 * Builds the navigation directions for each action that leaves the policy detail screen, pairing
 * an action id from R with a Bundle of named arguments. Static factories take the arguments each
 * action needs. Actions without arguments return ActionOnlyNavDirections, and the fatal-error
 * action is delegated to DetailPolicyDirections. The other actions return nested classes that keep
 * values in a HashMap keyed by argument name, reject null for non-null parameters in the
 * constructor and in the setters, and copy the map into a fresh Bundle when getArguments is
 * called. Equality and hash code combine that map with the action id.
 */
public class LNADetailFragmentDirections {
  /**
   * The constructor is private and nothing in the class creates an instance, so callers use only
   * the static factories.
   */
  private LNADetailFragmentDirections() {
  }

  @NonNull
  public static ActionPolicyDetailFragmentToDocViewFragment actionPolicyDetailFragmentToDocViewFragment(@NonNull String title, @Nullable String policyId, @Nullable String policyVersion, @Nullable String file, @Nullable String id, boolean isShareEnabled) {
    // A null title makes the constructor throw IllegalArgumentException here, before any
    // navigation happens; the five other values are stored as given.
    return new ActionPolicyDetailFragmentToDocViewFragment(title, policyId, policyVersion, file, id, isShareEnabled);
  }

  @NonNull
  public static NavDirections actionPolicyDetailFragmentToEventInfoFragment() {
    // No values travel with this action, so an ActionOnlyNavDirections that carries just the id is
    // enough, and its getArguments gives an empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_policyDetailFragment_to_eventInfoFragment);
  }

  @NonNull
  public static ActionPolicyDetailFragmentToEventNodeInfoFragment actionPolicyDetailFragmentToEventNodeInfoFragment(@NonNull String actionNode) {
    return new ActionPolicyDetailFragmentToEventNodeInfoFragment(actionNode);
  }

  @NonNull
  public static ActionPolicyDetailFragmentToGenerateErrorFragment actionPolicyDetailFragmentToGenerateErrorFragment(@Nullable String description) {
    return new ActionPolicyDetailFragmentToGenerateErrorFragment(description);
  }

  @NonNull
  public static NavDirections actionPolicyDetailFragmentToShareOrCancelDialog() {
    return new ActionOnlyNavDirections(R.id.action_policyDetailFragment_to_shareOrCancelDialog);
  }

  @NonNull
  public static ActionPolicyDetailFragmentToSignFragment actionPolicyDetailFragmentToSignFragment(@NonNull String title, @NonNull String header, @Nullable String answersData, boolean isSkipSms, @NonNull String type) {
    return new ActionPolicyDetailFragmentToSignFragment(title, header, answersData, isSkipSms, type);
  }

  @NonNull
  public static ActionPolicyDetailFragmentToSuccessEventFragment actionPolicyDetailFragmentToSuccessEventFragment(@NonNull String popup) {
    return new ActionPolicyDetailFragmentToSuccessEventFragment(popup);
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    // Delegates to DetailPolicyDirections, so this class and that one return the same global
    // action rather than defining it twice.
    return DetailPolicyDirections.actionGlobalFatalBlockingError();
  }

  /**
   * Carries the title and the policy and file identifiers, plus a share flag, to the document
   * view; each setter returns this, so values can be changed in a chain before navigating.
   */
  public static class ActionPolicyDetailFragmentToDocViewFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPolicyDetailFragmentToDocViewFragment(@NonNull String title, @Nullable String policyId, @Nullable String policyVersion, @Nullable String file, @Nullable String id, boolean isShareEnabled) {
      // This check runs first, so a null title throws before any key is stored and no half-filled
      // object is returned.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      this.arguments.put("policyId", policyId);
      this.arguments.put("policyVersion", policyVersion);
      this.arguments.put("file", file);
      this.arguments.put("id", id);
      // The primitive is autoboxed to Boolean, and getIsShareEnabled later unboxes it.
      this.arguments.put("isShareEnabled", isShareEnabled);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToDocViewFragment setTitle(@NonNull String title) {
      // Rejecting null here keeps the @NonNull promise of getTitle true after any chain of setter
      // calls.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToDocViewFragment setPolicyId(@Nullable String policyId) {
      // Null is accepted and overwrites the previous value, but the key stays in the map, so
      // getArguments still writes policyId with a null value.
      this.arguments.put("policyId", policyId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToDocViewFragment setPolicyVersion(@Nullable String policyVersion) {
      this.arguments.put("policyVersion", policyVersion);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToDocViewFragment setFile(@Nullable String file) {
      this.arguments.put("file", file);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToDocViewFragment setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToDocViewFragment setIsShareEnabled(boolean isShareEnabled) {
      this.arguments.put("isShareEnabled", isShareEnabled);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call builds a new Bundle from the current map, so a later setter call does not change
      // a Bundle returned earlier.
      Bundle __result = new Bundle();
      // The constructor stores all six keys, so each containsKey test in this method is true for
      // this class.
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
        // The constructor always stores a boxed boolean under this key, so the unboxing cast
        // cannot meet a null here.
        boolean isShareEnabled = (boolean) arguments.get("isShareEnabled");
        __result.putBoolean("isShareEnabled", isShareEnabled);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id is fixed per class; only the argument values differ between instances.
      return R.id.action_policyDetailFragment_to_docViewFragment;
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

    @Nullable
    @SuppressWarnings("unchecked")
    public String getId() {
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsShareEnabled() {
      // Unboxes the Boolean stored by the constructor or by setIsShareEnabled; neither stores
      // null.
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
      ActionPolicyDetailFragmentToDocViewFragment that = (ActionPolicyDetailFragmentToDocViewFragment) object;
      // Two instances are equal when the maps match entry by entry; for example, two directions
      // built with title "A", the same four strings and true compare equal even though they are
      // different objects.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Folds the id into the map hash: a map hash of 5 and an action id of 7 give 31 * 5 + 7 =
      // 162. Equal objects have equal maps and ids, so they also get equal hashes.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // Shows the map's entries; HashMap does not guarantee their order.
      return "ActionPolicyDetailFragmentToDocViewFragment{" + arguments + "}";
    }
  }

  /**
   * Only actionNode is stored on construction; detailInfo and vacationInfo are absent from the map
   * until their setters are called.
   */
  public static class ActionPolicyDetailFragmentToEventNodeInfoFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPolicyDetailFragmentToEventNodeInfoFragment(@NonNull String actionNode) {
      if (actionNode == null) {
        throw new IllegalArgumentException("Argument \"actionNode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("actionNode", actionNode);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToEventNodeInfoFragment setDetailInfo(@Nullable String detailInfo) {
      // Storing null makes the key present, which matters for equals even though the Bundle comes
      // out the same.
      this.arguments.put("detailInfo", detailInfo);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToEventNodeInfoFragment setVacationInfo(@Nullable String vacationInfo) {
      this.arguments.put("vacationInfo", vacationInfo);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToEventNodeInfoFragment setActionNode(@NonNull String actionNode) {
      // Rejects null so getActionNode keeps returning a non-null value.
      if (actionNode == null) {
        throw new IllegalArgumentException("Argument \"actionNode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("actionNode", actionNode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // When detailInfo was never set, null is written anyway, so the Bundle always holds the
      // detailInfo, vacationInfo and actionNode keys; a fresh object with actionNode "n" yields
      // detailInfo null, vacationInfo null and actionNode "n".
      if (arguments.containsKey("detailInfo")) {
        String detailInfo = (String) arguments.get("detailInfo");
        __result.putString("detailInfo", detailInfo);
      } else {
        __result.putString("detailInfo", null);
      }
      if (arguments.containsKey("vacationInfo")) {
        String vacationInfo = (String) arguments.get("vacationInfo");
        __result.putString("vacationInfo", vacationInfo);
      } else {
        __result.putString("vacationInfo", null);
      }
      // The constructor always stores actionNode, so this branch is always taken.
      if (arguments.containsKey("actionNode")) {
        String actionNode = (String) arguments.get("actionNode");
        __result.putString("actionNode", actionNode);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_policyDetailFragment_to_eventNodeInfoFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getDetailInfo() {
      // Returns null both when detailInfo was never set and when it was set to null; a caller
      // cannot tell the two apart from this getter.
      return (String) arguments.get("detailInfo");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getVacationInfo() {
      return (String) arguments.get("vacationInfo");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getActionNode() {
      return (String) arguments.get("actionNode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPolicyDetailFragmentToEventNodeInfoFragment that = (ActionPolicyDetailFragmentToEventNodeInfoFragment) object;
      // Key presence counts here: an object with setDetailInfo(null) called is not equal to one
      // where it never was, though both give the same Bundle.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionPolicyDetailFragmentToEventNodeInfoFragment{" + arguments + "}";
    }
  }

  /**
   * Carries one optional description to the error screen; the constructor stores it even when it
   * is null.
   */
  public static class ActionPolicyDetailFragmentToGenerateErrorFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPolicyDetailFragmentToGenerateErrorFragment(@Nullable String description) {
      this.arguments.put("description", description);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToGenerateErrorFragment setDescription(@Nullable String description) {
      this.arguments.put("description", description);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so the description is always written to the
      // Bundle, possibly as null.
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_policyDetailFragment_to_generateErrorFragment;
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
      ActionPolicyDetailFragmentToGenerateErrorFragment that = (ActionPolicyDetailFragmentToGenerateErrorFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionPolicyDetailFragmentToGenerateErrorFragment{" + arguments + "}";
    }
  }

  /**
   * Carries a title, header, optional answers data, an SMS skip flag and a type to the signing
   * screen.
   */
  public static class ActionPolicyDetailFragmentToSignFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPolicyDetailFragmentToSignFragment(@NonNull String title, @NonNull String header, @Nullable String answersData, boolean isSkipSms, @NonNull String type) {
      // The checks run in order title, header, type, so the first null among them is the one
      // reported; values stored before a throw are lost with the unfinished object.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (header == null) {
        throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("header", header);
      this.arguments.put("answersData", answersData);
      // Boxed to Boolean; getIsSkipSms and getArguments unbox it.
      this.arguments.put("isSkipSms", isSkipSms);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToSignFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToSignFragment setHeader(@NonNull String header) {
      if (header == null) {
        throw new IllegalArgumentException("Argument \"header\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("header", header);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToSignFragment setAnswersData(@Nullable String answersData) {
      this.arguments.put("answersData", answersData);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToSignFragment setIsSkipSms(boolean isSkipSms) {
      this.arguments.put("isSkipSms", isSkipSms);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToSignFragment setType(@NonNull String type) {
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
      // All five keys are stored by the constructor, so every branch here runs and the Bundle
      // always holds five entries, with answersData possibly null.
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
        // The value can only come from the constructor or setIsSkipSms, both of which store a
        // boxed primitive, so unboxing meets no null.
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
      return R.id.action_policyDetailFragment_to_signFragment;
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

    @SuppressWarnings("unchecked")
    public boolean getIsSkipSms() {
      // Reads the flag without a containsKey check, relying on the constructor having stored it.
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
      ActionPolicyDetailFragmentToSignFragment that = (ActionPolicyDetailFragmentToSignFragment) object;
      // Argument maps and action ids are compared as in the other classes, so equal values mean
      // equal directions.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionPolicyDetailFragmentToSignFragment{" + arguments + "}";
    }
  }

  /**
   * Carries one required popup string to the success screen; both the constructor and setPopup
   * reject null.
   */
  public static class ActionPolicyDetailFragmentToSuccessEventFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPolicyDetailFragmentToSuccessEventFragment(@NonNull String popup) {
      if (popup == null) {
        throw new IllegalArgumentException("Argument \"popup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("popup", popup);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPolicyDetailFragmentToSuccessEventFragment setPopup(@NonNull String popup) {
      if (popup == null) {
        throw new IllegalArgumentException("Argument \"popup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("popup", popup);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores popup, so this branch always runs and the Bundle always
      // holds a non-null popup.
      if (arguments.containsKey("popup")) {
        String popup = (String) arguments.get("popup");
        __result.putString("popup", popup);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_policyDetailFragment_to_successEventFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPopup() {
      // Non-null because every path that writes this key checks for null first.
      return (String) arguments.get("popup");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPolicyDetailFragmentToSuccessEventFragment that = (ActionPolicyDetailFragmentToSuccessEventFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Same 31 * map hash + action id formula as the other classes, so equal objects hash alike.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionPolicyDetailFragmentToSuccessEventFragment{" + arguments + "}";
    }
  }
}
