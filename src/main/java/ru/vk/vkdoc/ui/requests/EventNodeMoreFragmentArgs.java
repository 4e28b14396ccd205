/*
 * Holds one required string argument, "actionNode", and two optional ones, "detailInfo" and
 * "vacationInfo", in a private map, converting them to and from a Bundle or a SavedStateHandle.
 * Only actionNode is checked: if it is missing or null, the factory methods, the Builder and
 * setActionNode throw IllegalArgumentException. After a factory call the optional keys are always
 * in the map, holding null when the source lacked them. The Builder starts from actionNode alone
 * and adds an optional key only when its setter is called. toBundle and toSavedStateHandle always
 * write both optional keys, null included.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventNodeMoreFragmentArgs implements NavArgs {
  /**
   * May lack the optional keys when an instance comes from a Builder whose optional setters were
   * never called; getters return null in both cases.
   */
  private final HashMap arguments = new HashMap();

  private EventNodeMoreFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EventNodeMoreFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EventNodeMoreFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EventNodeMoreFragmentArgs __result = new EventNodeMoreFragmentArgs();
    bundle.setClassLoader(EventNodeMoreFragmentArgs.class.getClassLoader());
    // The required key is read first; a missing key or a null value ends in an exception before
    // either optional key is looked at.
    if (bundle.containsKey("actionNode")) {
      String actionNode;
      actionNode = bundle.getString("actionNode");
      if (actionNode == null) {
        throw new IllegalArgumentException("Argument \"actionNode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("actionNode", actionNode);
    } else {
      throw new IllegalArgumentException("Required argument \"actionNode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("detailInfo")) {
      String detailInfo;
      detailInfo = bundle.getString("detailInfo");
      // No null check: the value is stored as read, and getString gives null when the stored value
      // is null or not a String.
      __result.arguments.put("detailInfo", detailInfo);
    } else {
      // An absent key is stored as an explicit null, so after this method the map always holds
      // both optional keys.
      __result.arguments.put("detailInfo", null);
    }
    if (bundle.containsKey("vacationInfo")) {
      String vacationInfo;
      vacationInfo = bundle.getString("vacationInfo");
      __result.arguments.put("vacationInfo", vacationInfo);
    } else {
      __result.arguments.put("vacationInfo", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EventNodeMoreFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EventNodeMoreFragmentArgs __result = new EventNodeMoreFragmentArgs();
    if (savedStateHandle.contains("actionNode")) {
      String actionNode;
      actionNode = savedStateHandle.get("actionNode");
      if (actionNode == null) {
        throw new IllegalArgumentException("Argument \"actionNode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("actionNode", actionNode);
    } else {
      throw new IllegalArgumentException("Required argument \"actionNode\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("detailInfo")) {
      String detailInfo;
      // Stored as read, null included; a non-String value fails the implicit cast at this
      // assignment.
      detailInfo = savedStateHandle.get("detailInfo");
      __result.arguments.put("detailInfo", detailInfo);
    } else {
      __result.arguments.put("detailInfo", null);
    }
    if (savedStateHandle.contains("vacationInfo")) {
      String vacationInfo;
      vacationInfo = savedStateHandle.get("vacationInfo");
      __result.arguments.put("vacationInfo", vacationInfo);
    } else {
      // Uses the same explicit-null default as fromBundle.
      __result.arguments.put("vacationInfo", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getActionNode() {
    return (String) arguments.get("actionNode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getDetailInfo() {
    // Returns null both when the map holds null for the key and when the key is absent.
    return (String) arguments.get("detailInfo");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getVacationInfo() {
    return (String) arguments.get("vacationInfo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("actionNode")) {
      String actionNode = (String) arguments.get("actionNode");
      __result.putString("actionNode", actionNode);
    }
    if (arguments.containsKey("detailInfo")) {
      String detailInfo = (String) arguments.get("detailInfo");
      __result.putString("detailInfo", detailInfo);
    } else {
      // Writes an explicit null when the key is absent, so the Bundle always carries both optional
      // keys and fromBundle reads them back as null.
      __result.putString("detailInfo", null);
    }
    if (arguments.containsKey("vacationInfo")) {
      String vacationInfo = (String) arguments.get("vacationInfo");
      __result.putString("vacationInfo", vacationInfo);
    } else {
      __result.putString("vacationInfo", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("actionNode")) {
      String actionNode = (String) arguments.get("actionNode");
      __result.set("actionNode", actionNode);
    }
    if (arguments.containsKey("detailInfo")) {
      String detailInfo = (String) arguments.get("detailInfo");
      __result.set("detailInfo", detailInfo);
    } else {
      // Sets an explicit null in the handle as well, so fromSavedStateHandle always finds the key.
      __result.set("detailInfo", null);
    }
    if (arguments.containsKey("vacationInfo")) {
      String vacationInfo = (String) arguments.get("vacationInfo");
      __result.set("vacationInfo", vacationInfo);
    } else {
      __result.set("vacationInfo", null);
    }
    return __result;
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
    EventNodeMoreFragmentArgs that = (EventNodeMoreFragmentArgs) object;
    if (arguments.containsKey("actionNode") != that.arguments.containsKey("actionNode")) {
      return false;
    }
    if (getActionNode() != null ? !getActionNode().equals(that.getActionNode()) : that.getActionNode() != null) {
      return false;
    }
    // Presence is compared before the value, so a map lacking "detailInfo" and a map holding it as
    // null count as different here.
    if (arguments.containsKey("detailInfo") != that.arguments.containsKey("detailInfo")) {
      return false;
    }
    if (getDetailInfo() != null ? !getDetailInfo().equals(that.getDetailInfo()) : that.getDetailInfo() != null) {
      return false;
    }
    if (arguments.containsKey("vacationInfo") != that.arguments.containsKey("vacationInfo")) {
      return false;
    }
    if (getVacationInfo() != null ? !getVacationInfo().equals(that.getVacationInfo()) : that.getVacationInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null optional value adds 0. With hashes a, b and c the result is 29791 + 961a + 31b + c,
    // wrapping on int overflow.
    result = 31 * result + (getActionNode() != null ? getActionNode().hashCode() : 0);
    result = 31 * result + (getDetailInfo() != null ? getDetailInfo().hashCode() : 0);
    result = 31 * result + (getVacationInfo() != null ? getVacationInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EventNodeMoreFragmentArgs{"
        + "actionNode=" + getActionNode()
        + ", detailInfo=" + getDetailInfo()
        + ", vacationInfo=" + getVacationInfo()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Only actionNode is required; the optional keys stay out of the map until their setters are
     * called.
     */
    public Builder(@NonNull String actionNode) {
      if (actionNode == null) {
        throw new IllegalArgumentException("Argument \"actionNode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("actionNode", actionNode);
    }

    public Builder(@NonNull EventNodeMoreFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EventNodeMoreFragmentArgs build() {
      EventNodeMoreFragmentArgs result = new EventNodeMoreFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setActionNode(@NonNull String actionNode) {
      if (actionNode == null) {
        throw new IllegalArgumentException("Argument \"actionNode\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("actionNode", actionNode);
      return this;
    }

    @NonNull
    public Builder setDetailInfo(@Nullable String detailInfo) {
      this.arguments.put("detailInfo", detailInfo);
      return this;
    }

    @NonNull
    public Builder setVacationInfo(@Nullable String vacationInfo) {
      this.arguments.put("vacationInfo", vacationInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getActionNode() {
      return (String) arguments.get("actionNode");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDetailInfo() {
      return (String) arguments.get("detailInfo");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getVacationInfo() {
      return (String) arguments.get("vacationInfo");
    }
  }
}
