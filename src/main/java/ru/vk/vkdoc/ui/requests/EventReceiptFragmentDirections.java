/*
 * Builds the navigation requests that leave this screen, each one pairing a fixed action id with
 * the arguments the destination needs. A static factory creates the request, optional chainable
 * setters overwrite single arguments, and the navigation controller then reads getActionId and
 * getArguments. Every request class keeps its values in a private map keyed by argument name, and
 * that same name becomes the Bundle key. The constructor and setters are the only writers of that
 * map, and getArguments copies it into a new Bundle on every call. equals and hashCode cover both
 * the stored values and the action id, so two requests built from equal inputs compare equal.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.DetailEventDirections;
import ru.vk.vkdoc.R;

public class EventReceiptFragmentDirections {
  /**
   * Private and empty, so the class is never instantiated and is used only through its static
   * factories.
   */
  private EventReceiptFragmentDirections() {
  }

  /**
   * The camera flag is the only argument, and the constructor stores it at once, so getNeedShowCam
   * always finds a value.
   */
  @NonNull
  public static ActionEventDetailFragmentToSelectMediaFragment actionEventDetailFragmentToSelectMediaFragment(
      boolean needShowCam) {
    return new ActionEventDetailFragmentToSelectMediaFragment(needShowCam);
  }

  /**
   * ActionOnlyNavDirections carries the action id alone, and its getArguments returns an empty
   * Bundle because this destination takes no arguments.
   */
  @NonNull
  public static NavDirections actionEventReceiptFragmentToInfoBottomSheetDialog() {
    return new ActionOnlyNavDirections(R.id.action_eventReceiptFragment_to_infoBottomSheetDialog);
  }

  /**
   * Both strings are checked in the constructor, so a null description or key throws
   * IllegalArgumentException here and no request object reaches the caller.
   */
  @NonNull
  public static ActionEventReceiptFragmentToDeleteOrCancelDialog actionEventReceiptFragmentToDeleteOrCancelDialog(
      @NonNull String description, @NonNull String key) {
    return new ActionEventReceiptFragmentToDeleteOrCancelDialog(description, key);
  }

  /**
   * Same contract as the dialog factory above: answersData and title must be non-null or the
   * constructor throws before returning.
   */
  @NonNull
  public static ActionEventReceiptFragmentToChooseDateFragment actionEventReceiptFragmentToChooseDateFragment(
      @NonNull String answersData, @NonNull String title) {
    return new ActionEventReceiptFragmentToChooseDateFragment(answersData, title);
  }

  /**
   * eventId, attrId and attrName must be non-null. The five flags are primitives and cannot be
   * null, while preloadedAttrs and preAnsweredIds may be null and are stored as null.
   */
  @NonNull
  public static ActionEventDetailFragmentToAppendableListSearchFragment actionEventDetailFragmentToAppendableListSearchFragment(
      @NonNull String eventId, @NonNull String attrId, @NonNull String attrName, boolean isFixed,
      boolean isTextCatalogMultiple, boolean isMultiple, boolean isEmploee, boolean isAddress,
      @Nullable String preloadedAttrs, @Nullable String preAnsweredIds) {
    return new ActionEventDetailFragmentToAppendableListSearchFragment(eventId, attrId, attrName, isFixed, isTextCatalogMultiple, isMultiple, isEmploee, isAddress, preloadedAttrs, preAnsweredIds);
  }

  /**
   * Delegates to DetailEventDirections, so the action id and the arguments come entirely from
   * whatever that class returns, and this method adds nothing to it.
   */
  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return DetailEventDirections.actionGlobalFatalBlockingError();
  }

  /**
   * Request that carries a single boolean. The map always holds the "needShowCam" key from
   * construction on, so reads never find it missing.
   */
  public static class ActionEventDetailFragmentToSelectMediaFragment implements NavDirections {
    /**
     * Raw map, so values come back as Object. Each getter casts to the declared type, which relies
     * on the constructor and setters being the only code that writes here.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances exist only through the static factory of the outer class.
     */
    private ActionEventDetailFragmentToSelectMediaFragment(boolean needShowCam) {
      this.arguments.put("needShowCam", needShowCam);
    }

    @NonNull
    public ActionEventDetailFragmentToSelectMediaFragment setNeedShowCam(boolean needShowCam) {
      this.arguments.put("needShowCam", needShowCam);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call means a setter call made afterwards does not change a Bundle
      // that was already returned.
      Bundle __outBundle = new Bundle();
      // The key is always present after construction. The check keeps the Bundle limited to keys
      // that were actually written.
      if (arguments.containsKey("needShowCam")) {
        // The stored Boolean is unboxed here. It cannot be null because the constructor and setter
        // take a primitive.
        boolean needShowCam = (boolean) arguments.get("needShowCam");
        __outBundle.putBoolean("needShowCam", needShowCam);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id depends only on the class and not on the argument values.
      return R.id.action_eventDetailFragment_to_selectMediaFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedShowCam() {
      // Unboxes the stored flag. The constructor guarantees the key exists, so this never unboxes
      // a missing value.
      return (boolean) arguments.get("needShowCam");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Compares exact runtime classes rather than using instanceof, so an object of any other
      // class is never equal to this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEventDetailFragmentToSelectMediaFragment that = (ActionEventDetailFragmentToSelectMediaFragment) object;
      // Key presence is compared before the values, so a request that lacks the key can never
      // match one that has it.
      if (arguments.containsKey("needShowCam") != that.arguments.containsKey("needShowCam")) {
        return false;
      }
      if (getNeedShowCam() != that.getNeedShowCam()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with needShowCam true, result goes from 1 to 31*1+1 = 32, and the next line gives
      // 992 plus the action id.
      result = 31 * result + (getNeedShowCam() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the flag, which is useful when logging navigation calls.
      return "ActionEventDetailFragmentToSelectMediaFragment(actionId=" + getActionId() + "){"
          + "needShowCam=" + getNeedShowCam()
          + "}";
    }
  }

  /**
   * Request with two required strings. Both keys always hold non-null values because every write
   * path rejects null.
   */
  public static class ActionEventReceiptFragmentToDeleteOrCancelDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEventReceiptFragmentToDeleteOrCancelDialog(@NonNull String description,
        @NonNull String key) {
      // The description is checked before it is stored. If key is null, the description is already
      // in the map, but the object is lost because the constructor throws.
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key", key);
    }

    @NonNull
    public ActionEventReceiptFragmentToDeleteOrCancelDialog setDescription(
        @NonNull String description) {
      // Null is rejected here too, which keeps the rule that the map never holds a null
      // description.
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    public ActionEventReceiptFragmentToDeleteOrCancelDialog setKey(@NonNull String key) {
      // Same null guard for key, so getKey never returns null once construction has succeeded.
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key", key);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies both strings into a new Bundle under their argument names, which are the names the
      // receiving side reads.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __outBundle.putString("description", description);
      }
      if (arguments.containsKey("key")) {
        String key = (String) arguments.get("key");
        __outBundle.putString("key", key);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_eventReceiptFragment_to_deleteOrCancelDialog;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDescription() {
      // Cast from the raw map. The value is non-null because of the guards in the constructor and
      // setter.
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKey() {
      return (String) arguments.get("key");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionEventReceiptFragmentToDeleteOrCancelDialog that = (ActionEventReceiptFragmentToDeleteOrCancelDialog) object;
      if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
        return false;
      }
      // Null-safe comparison. Given the non-null rule, the null branches are only a fallback, and
      // the real test is String.equals.
      if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
        return false;
      }
      if (arguments.containsKey("key") != that.arguments.containsKey("key")) {
        return false;
      }
      // The key is compared the same way, after its presence has matched.
      if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Field order matters. Description is folded in first and key second, so swapping the two
      // strings changes the hash.
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      // Example: with description "a" and key "b", result becomes 31*(31+97)+98 = 4066 before the
      // action id is added on the next line.
      result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The strings are printed as stored. They are never null, so no literal "null" appears.
      return "ActionEventReceiptFragmentToDeleteOrCancelDialog(actionId=" + getActionId() + "){"
          + "description=" + getDescription()
          + ", key=" + getKey()
          + "}";
    }
  }

  /**
   * Request with ten arguments: three required strings, five flags and two optional strings. All
   * ten keys are present from construction on, including those whose value is null.
   */
  public static class ActionEventDetailFragmentToAppendableListSearchFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEventDetailFragmentToAppendableListSearchFragment(@NonNull String eventId,
        @NonNull String attrId, @NonNull String attrName, boolean isFixed,
        boolean isTextCatalogMultiple, boolean isMultiple, boolean isEmploee, boolean isAddress,
        @Nullable String preloadedAttrs, @Nullable String preAnsweredIds) {
      // The required strings are checked in declaration order. The first null throws, and the keys
      // already stored are lost with the object.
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
      // The flags are autoboxed into the map and unboxed again by their getters and by
      // getArguments.
      this.arguments.put("isFixed", isFixed);
      this.arguments.put("isTextCatalogMultiple", isTextCatalogMultiple);
      this.arguments.put("isMultiple", isMultiple);
      this.arguments.put("isEmploee", isEmploee);
      this.arguments.put("isAddress", isAddress);
      // These two are stored even when null, so containsKey is true and getArguments writes an
      // explicit null entry for them.
      this.arguments.put("preloadedAttrs", preloadedAttrs);
      this.arguments.put("preAnsweredIds", preAnsweredIds);
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setEventId(
        @NonNull String eventId) {
      // Same non-null guard as the constructor, so replacing eventId cannot break the rule that it
      // is never null.
      if (eventId == null) {
        throw new IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventId", eventId);
      return this;
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setAttrId(
        @NonNull String attrId) {
      // Guards attrId the same way before overwriting it.
      if (attrId == null) {
        throw new IllegalArgumentException("Argument \"attrId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attrId", attrId);
      return this;
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setAttrName(
        @NonNull String attrName) {
      // Guards attrName the same way before overwriting it.
      if (attrName == null) {
        throw new IllegalArgumentException("Argument \"attrName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attrName", attrName);
      return this;
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsFixed(boolean isFixed) {
      // Primitive parameter, so no null check is needed. The value is overwritten in place.
      this.arguments.put("isFixed", isFixed);
      return this;
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsTextCatalogMultiple(
        boolean isTextCatalogMultiple) {
      this.arguments.put("isTextCatalogMultiple", isTextCatalogMultiple);
      return this;
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsMultiple(
        boolean isMultiple) {
      this.arguments.put("isMultiple", isMultiple);
      return this;
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsEmploee(boolean isEmploee) {
      this.arguments.put("isEmploee", isEmploee);
      return this;
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setIsAddress(boolean isAddress) {
      this.arguments.put("isAddress", isAddress);
      return this;
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setPreloadedAttrs(
        @Nullable String preloadedAttrs) {
      // Accepts null, which replaces the earlier value but leaves the key present.
      this.arguments.put("preloadedAttrs", preloadedAttrs);
      return this;
    }

    @NonNull
    public ActionEventDetailFragmentToAppendableListSearchFragment setPreAnsweredIds(
        @Nullable String preAnsweredIds) {
      // Same as setPreloadedAttrs. Null is stored as a present key with a null value.
      this.arguments.put("preAnsweredIds", preAnsweredIds);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies all ten entries in declaration order. Each containsKey check passes because the
      // constructor wrote every key.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("eventId")) {
        String eventId = (String) arguments.get("eventId");
        // The required strings go in as plain strings. Their values are non-null because of the
        // guards.
        __outBundle.putString("eventId", eventId);
      }
      if (arguments.containsKey("attrId")) {
        String attrId = (String) arguments.get("attrId");
        __outBundle.putString("attrId", attrId);
      }
      if (arguments.containsKey("attrName")) {
        String attrName = (String) arguments.get("attrName");
        __outBundle.putString("attrName", attrName);
      }
      if (arguments.containsKey("isFixed")) {
        // Each flag is unboxed from the map before being written with putBoolean.
        boolean isFixed = (boolean) arguments.get("isFixed");
        __outBundle.putBoolean("isFixed", isFixed);
      }
      if (arguments.containsKey("isTextCatalogMultiple")) {
        boolean isTextCatalogMultiple = (boolean) arguments.get("isTextCatalogMultiple");
        __outBundle.putBoolean("isTextCatalogMultiple", isTextCatalogMultiple);
      }
      if (arguments.containsKey("isMultiple")) {
        boolean isMultiple = (boolean) arguments.get("isMultiple");
        __outBundle.putBoolean("isMultiple", isMultiple);
      }
      if (arguments.containsKey("isEmploee")) {
        boolean isEmploee = (boolean) arguments.get("isEmploee");
        __outBundle.putBoolean("isEmploee", isEmploee);
      }
      if (arguments.containsKey("isAddress")) {
        boolean isAddress = (boolean) arguments.get("isAddress");
        __outBundle.putBoolean("isAddress", isAddress);
      }
      if (arguments.containsKey("preloadedAttrs")) {
        String preloadedAttrs = (String) arguments.get("preloadedAttrs");
        // putString accepts null, so the receiving Bundle has the key with a null value instead of
        // lacking it.
        __outBundle.putString("preloadedAttrs", preloadedAttrs);
      }
      if (arguments.containsKey("preAnsweredIds")) {
        String preAnsweredIds = (String) arguments.get("preAnsweredIds");
        __outBundle.putString("preAnsweredIds", preAnsweredIds);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_eventDetailFragment_to_appendableListSearchFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEventId() {
      // Non-null because the constructor and setEventId both reject null.
      return (String) arguments.get("eventId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAttrId() {
      return (String) arguments.get("attrId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAttrName() {
      return (String) arguments.get("attrName");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFixed() {
      // Unboxes the stored flag. The key is always present, so the unboxing never meets null.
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

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPreloadedAttrs() {
      // May return null when the factory or setter was given null.
      return (String) arguments.get("preloadedAttrs");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPreAnsweredIds() {
      // May return null, just like getPreloadedAttrs.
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
      // Compares fields in declaration order and stops at the first mismatch, then checks the
      // action id last.
      ActionEventDetailFragmentToAppendableListSearchFragment that = (ActionEventDetailFragmentToAppendableListSearchFragment) object;
      if (arguments.containsKey("eventId") != that.arguments.containsKey("eventId")) {
        return false;
      }
      // The required strings use String.equals. The null branches only guard the comparison.
      if (getEventId() != null ? !getEventId().equals(that.getEventId()) : that.getEventId() != null) {
        return false;
      }
      if (arguments.containsKey("attrId") != that.arguments.containsKey("attrId")) {
        return false;
      }
      if (getAttrId() != null ? !getAttrId().equals(that.getAttrId()) : that.getAttrId() != null) {
        return false;
      }
      if (arguments.containsKey("attrName") != that.arguments.containsKey("attrName")) {
        return false;
      }
      if (getAttrName() != null ? !getAttrName().equals(that.getAttrName()) : that.getAttrName() != null) {
        return false;
      }
      if (arguments.containsKey("isFixed") != that.arguments.containsKey("isFixed")) {
        return false;
      }
      // Flags compare as primitives after their keys are confirmed present on both sides.
      if (getIsFixed() != that.getIsFixed()) {
        return false;
      }
      if (arguments.containsKey("isTextCatalogMultiple") != that.arguments.containsKey("isTextCatalogMultiple")) {
        return false;
      }
      if (getIsTextCatalogMultiple() != that.getIsTextCatalogMultiple()) {
        return false;
      }
      if (arguments.containsKey("isMultiple") != that.arguments.containsKey("isMultiple")) {
        return false;
      }
      if (getIsMultiple() != that.getIsMultiple()) {
        return false;
      }
      if (arguments.containsKey("isEmploee") != that.arguments.containsKey("isEmploee")) {
        return false;
      }
      if (getIsEmploee() != that.getIsEmploee()) {
        return false;
      }
      if (arguments.containsKey("isAddress") != that.arguments.containsKey("isAddress")) {
        return false;
      }
      if (getIsAddress() != that.getIsAddress()) {
        return false;
      }
      if (arguments.containsKey("preloadedAttrs") != that.arguments.containsKey("preloadedAttrs")) {
        return false;
      }
      // Null-safe check that matters here, because this value may really be null. Two nulls count
      // as equal.
      if (getPreloadedAttrs() != null ? !getPreloadedAttrs().equals(that.getPreloadedAttrs()) : that.getPreloadedAttrs() != null) {
        return false;
      }
      if (arguments.containsKey("preAnsweredIds") != that.arguments.containsKey("preAnsweredIds")) {
        return false;
      }
      // Same null-safe comparison for preAnsweredIds, where null on both sides counts as a match.
      if (getPreAnsweredIds() != null ? !getPreAnsweredIds().equals(that.getPreAnsweredIds()) : that.getPreAnsweredIds() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Null strings contribute 0, but every field still multiplies the running result by 31, so
      // each position stays significant.
      result = 31 * result + (getEventId() != null ? getEventId().hashCode() : 0);
      result = 31 * result + (getAttrId() != null ? getAttrId().hashCode() : 0);
      result = 31 * result + (getAttrName() != null ? getAttrName().hashCode() : 0);
      // Each flag adds 1 or 0. Example: if only isFixed differs between two requests, their hashes
      // differ by 31 to the power of 7, because seven more fields are folded in after it.
      result = 31 * result + (getIsFixed() ? 1 : 0);
      result = 31 * result + (getIsTextCatalogMultiple() ? 1 : 0);
      result = 31 * result + (getIsMultiple() ? 1 : 0);
      result = 31 * result + (getIsEmploee() ? 1 : 0);
      result = 31 * result + (getIsAddress() ? 1 : 0);
      result = 31 * result + (getPreloadedAttrs() != null ? getPreloadedAttrs().hashCode() : 0);
      result = 31 * result + (getPreAnsweredIds() != null ? getPreAnsweredIds().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists every argument. Null optional strings print as "null" through string concatenation.
      return "ActionEventDetailFragmentToAppendableListSearchFragment(actionId=" + getActionId() + "){"
          + "eventId=" + getEventId()
          + ", attrId=" + getAttrId()
          + ", attrName=" + getAttrName()
          + ", isFixed=" + getIsFixed()
          + ", isTextCatalogMultiple=" + getIsTextCatalogMultiple()
          + ", isMultiple=" + getIsMultiple()
          + ", isEmploee=" + getIsEmploee()
          + ", isAddress=" + getIsAddress()
          + ", preloadedAttrs=" + getPreloadedAttrs()
          + ", preAnsweredIds=" + getPreAnsweredIds()
          + "}";
    }
  }

  /**
   * Request with two required strings. It follows the same non-null rules as the delete or cancel
   * request, under a different action id.
   */
  public static class ActionEventReceiptFragmentToChooseDateFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEventReceiptFragmentToChooseDateFragment(@NonNull String answersData,
        @NonNull String title) {
      // answersData is checked and stored before title, so a null title throws after answersData
      // is already in the discarded map.
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answersData", answersData);
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
    }

    @NonNull
    public ActionEventReceiptFragmentToChooseDateFragment setAnswersData(
        @NonNull String answersData) {
      // The setter keeps the non-null rule for answersData.
      if (answersData == null) {
        throw new IllegalArgumentException("Argument \"answersData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("answersData", answersData);
      return this;
    }

    @NonNull
    public ActionEventReceiptFragmentToChooseDateFragment setTitle(@NonNull String title) {
      // The setter keeps the non-null rule for title.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies both strings into a new Bundle under their argument names.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("answersData")) {
        String answersData = (String) arguments.get("answersData");
        __outBundle.putString("answersData", answersData);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outBundle.putString("title", title);
      }
      return __outBundle;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id for this destination. It takes part in equals and hashCode along with the two
      // strings.
      return R.id.action_eventReceiptFragment_to_chooseDateFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAnswersData() {
      // Non-null because of the guards, so callers can use the value without a null check.
      return (String) arguments.get("answersData");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionEventReceiptFragmentToChooseDateFragment that = (ActionEventReceiptFragmentToChooseDateFragment) object;
      if (arguments.containsKey("answersData") != that.arguments.containsKey("answersData")) {
        return false;
      }
      // String.equals decides the comparison. The null branches are not reached under the non-null
      // rule.
      if (getAnswersData() != null ? !getAnswersData().equals(that.getAnswersData()) : that.getAnswersData() != null) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // answersData is folded in first and title second, then the action id, in the same pattern
      // as the other requests.
      result = 31 * result + (getAnswersData() != null ? getAnswersData().hashCode() : 0);
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id followed by both strings for logging.
      return "ActionEventReceiptFragmentToChooseDateFragment(actionId=" + getActionId() + "){"
          + "answersData=" + getAnswersData()
          + ", title=" + getTitle()
          + "}";
    }
  }
}
