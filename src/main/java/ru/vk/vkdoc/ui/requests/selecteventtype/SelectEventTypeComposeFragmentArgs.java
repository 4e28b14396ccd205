/*
 * Holds the six navigation arguments of a destination in one untyped map keyed by argument name.
 * fromBundle and fromSavedStateHandle fill that map from either container and write a default for
 * every absent key: null for the four strings, false for hasRoles and true for needCreate.
 * toBundle and toSavedStateHandle write the map back out with the same defaults. The nested
 * Builder fills a separate map, and build copies it into a new instance. equals, hashCode and
 * toString all read through the typed getters.
 */
package ru.vk.vkdoc.ui.requests.selecteventtype;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SelectEventTypeComposeFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value. Instances made by fromBundle or
   * fromSavedStateHandle always hold all six keys, so the boolean getters always find an entry to
   * unbox.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factory methods, which then put every key themselves.
   */
  private SelectEventTypeComposeFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the entries, so later builder setters do not change an
   * instance that is already built.
   */
  private SelectEventTypeComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectEventTypeComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectEventTypeComposeFragmentArgs __result = new SelectEventTypeComposeFragmentArgs();
    // Sets the loader the bundle uses to unparcel its contents before the first read below.
    bundle.setClassLoader(SelectEventTypeComposeFragmentArgs.class.getClassLoader());
    // A present key is copied even when its value is null, and only an absent key falls back to
    // the default, so an explicit null and a missing key both end up mapped to null.
    if (bundle.containsKey("eventTypeId")) {
      String eventTypeId;
      eventTypeId = bundle.getString("eventTypeId");
      __result.arguments.put("eventTypeId", eventTypeId);
    } else {
      __result.arguments.put("eventTypeId", null);
    }
    if (bundle.containsKey("eventTypeName")) {
      String eventTypeName;
      eventTypeName = bundle.getString("eventTypeName");
      __result.arguments.put("eventTypeName", eventTypeName);
    } else {
      __result.arguments.put("eventTypeName", null);
    }
    if (bundle.containsKey("hasRoles")) {
      boolean hasRoles;
      hasRoles = bundle.getBoolean("hasRoles");
      __result.arguments.put("hasRoles", hasRoles);
    } else {
      // hasRoles defaults to false when the caller did not pass it.
      __result.arguments.put("hasRoles", false);
    }
    if (bundle.containsKey("needCreate")) {
      boolean needCreate;
      needCreate = bundle.getBoolean("needCreate");
      __result.arguments.put("needCreate", needCreate);
    } else {
      // needCreate is the only argument whose default is true rather than null or false; toBundle
      // and toSavedStateHandle use the same default.
      __result.arguments.put("needCreate", true);
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      __result.arguments.put("title", title);
    } else {
      __result.arguments.put("title", null);
    }
    if (bundle.containsKey("parentId")) {
      String parentId;
      parentId = bundle.getString("parentId");
      __result.arguments.put("parentId", parentId);
    } else {
      __result.arguments.put("parentId", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectEventTypeComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SelectEventTypeComposeFragmentArgs __result = new SelectEventTypeComposeFragmentArgs();
    // Mirrors fromBundle key for key and default for default, but reads from a SavedStateHandle
    // instead of a Bundle.
    if (savedStateHandle.contains("eventTypeId")) {
      String eventTypeId;
      eventTypeId = savedStateHandle.get("eventTypeId");
      __result.arguments.put("eventTypeId", eventTypeId);
    } else {
      __result.arguments.put("eventTypeId", null);
    }
    if (savedStateHandle.contains("eventTypeName")) {
      String eventTypeName;
      eventTypeName = savedStateHandle.get("eventTypeName");
      __result.arguments.put("eventTypeName", eventTypeName);
    } else {
      __result.arguments.put("eventTypeName", null);
    }
    if (savedStateHandle.contains("hasRoles")) {
      boolean hasRoles;
      // The generic get returns a boxed value, which is unboxed into the primitive on assignment.
      hasRoles = savedStateHandle.get("hasRoles");
      __result.arguments.put("hasRoles", hasRoles);
    } else {
      __result.arguments.put("hasRoles", false);
    }
    if (savedStateHandle.contains("needCreate")) {
      boolean needCreate;
      needCreate = savedStateHandle.get("needCreate");
      __result.arguments.put("needCreate", needCreate);
    } else {
      __result.arguments.put("needCreate", true);
    }
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      __result.arguments.put("title", title);
    } else {
      __result.arguments.put("title", null);
    }
    if (savedStateHandle.contains("parentId")) {
      String parentId;
      parentId = savedStateHandle.get("parentId");
      __result.arguments.put("parentId", parentId);
    } else {
      __result.arguments.put("parentId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getEventTypeId() {
    return (String) arguments.get("eventTypeId");
  }

  @SuppressWarnings("unchecked")
  public String getEventTypeName() {
    return (String) arguments.get("eventTypeName");
  }

  @SuppressWarnings("unchecked")
  public boolean getHasRoles() {
    return (boolean) arguments.get("hasRoles");
  }

  @SuppressWarnings("unchecked")
  public boolean getNeedCreate() {
    return (boolean) arguments.get("needCreate");
  }

  @SuppressWarnings("unchecked")
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  public String getParentId() {
    return (String) arguments.get("parentId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every key is written even when it is absent from the map, using the fromBundle defaults; for
    // an instance that holds all six keys, fromBundle(toBundle()) gives back an equal object.
    if (arguments.containsKey("eventTypeId")) {
      String eventTypeId = (String) arguments.get("eventTypeId");
      __result.putString("eventTypeId", eventTypeId);
    } else {
      __result.putString("eventTypeId", null);
    }
    if (arguments.containsKey("eventTypeName")) {
      String eventTypeName = (String) arguments.get("eventTypeName");
      __result.putString("eventTypeName", eventTypeName);
    } else {
      __result.putString("eventTypeName", null);
    }
    if (arguments.containsKey("hasRoles")) {
      boolean hasRoles = (boolean) arguments.get("hasRoles");
      __result.putBoolean("hasRoles", hasRoles);
    } else {
      __result.putBoolean("hasRoles", false);
    }
    if (arguments.containsKey("needCreate")) {
      boolean needCreate = (boolean) arguments.get("needCreate");
      __result.putBoolean("needCreate", needCreate);
    } else {
      __result.putBoolean("needCreate", true);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    } else {
      __result.putString("title", null);
    }
    if (arguments.containsKey("parentId")) {
      String parentId = (String) arguments.get("parentId");
      __result.putString("parentId", parentId);
    } else {
      __result.putString("parentId", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Same layout and defaults as toBundle, but written into a new SavedStateHandle so that
    // fromSavedStateHandle can read it back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("eventTypeId")) {
      String eventTypeId = (String) arguments.get("eventTypeId");
      __result.set("eventTypeId", eventTypeId);
    } else {
      __result.set("eventTypeId", null);
    }
    if (arguments.containsKey("eventTypeName")) {
      String eventTypeName = (String) arguments.get("eventTypeName");
      __result.set("eventTypeName", eventTypeName);
    } else {
      __result.set("eventTypeName", null);
    }
    if (arguments.containsKey("hasRoles")) {
      boolean hasRoles = (boolean) arguments.get("hasRoles");
      __result.set("hasRoles", hasRoles);
    } else {
      __result.set("hasRoles", false);
    }
    if (arguments.containsKey("needCreate")) {
      boolean needCreate = (boolean) arguments.get("needCreate");
      __result.set("needCreate", needCreate);
    } else {
      __result.set("needCreate", true);
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    } else {
      __result.set("title", null);
    }
    if (arguments.containsKey("parentId")) {
      String parentId = (String) arguments.get("parentId");
      __result.set("parentId", parentId);
    } else {
      __result.set("parentId", null);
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
    SelectEventTypeComposeFragmentArgs that = (SelectEventTypeComposeFragmentArgs) object;
    // Key presence is compared before the values, so an instance whose map lacks a key differs
    // from one that maps that key to null, even though both getters return null.
    if (arguments.containsKey("eventTypeId") != that.arguments.containsKey("eventTypeId")) {
      return false;
    }
    if (getEventTypeId() != null ? !getEventTypeId().equals(that.getEventTypeId()) : that.getEventTypeId() != null) {
      return false;
    }
    if (arguments.containsKey("eventTypeName") != that.arguments.containsKey("eventTypeName")) {
      return false;
    }
    if (getEventTypeName() != null ? !getEventTypeName().equals(that.getEventTypeName()) : that.getEventTypeName() != null) {
      return false;
    }
    if (arguments.containsKey("hasRoles") != that.arguments.containsKey("hasRoles")) {
      return false;
    }
    if (getHasRoles() != that.getHasRoles()) {
      return false;
    }
    if (arguments.containsKey("needCreate") != that.arguments.containsKey("needCreate")) {
      return false;
    }
    if (getNeedCreate() != that.getNeedCreate()) {
      return false;
    }
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
      return false;
    }
    if (getParentId() != null ? !getParentId().equals(that.getParentId()) : that.getParentId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the six getter values with the multiplier 31, using 0 for a null string and 1 or 0 for
    // a boolean; key presence is ignored, which agrees with equals because equal objects have
    // equal values. Example with all strings null, hasRoles false and needCreate true: 1, 31, 961,
    // 29791, 923522, 28629182, 887504642. Larger values wrap in int arithmetic.
    int result = 1;
    result = 31 * result + (getEventTypeId() != null ? getEventTypeId().hashCode() : 0);
    result = 31 * result + (getEventTypeName() != null ? getEventTypeName().hashCode() : 0);
    result = 31 * result + (getHasRoles() ? 1 : 0);
    result = 31 * result + (getNeedCreate() ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectEventTypeComposeFragmentArgs{"
        + "eventTypeId=" + getEventTypeId()
        + ", eventTypeName=" + getEventTypeName()
        + ", hasRoles=" + getHasRoles()
        + ", needCreate=" + getNeedCreate()
        + ", title=" + getTitle()
        + ", parentId=" + getParentId()
        + "}";
  }

  /**
   * Mutable companion for building or altering an argument set. Setters return the builder so
   * calls chain, and each call to build yields an independent instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts with an empty map, so a key that is never set stays absent in the built instance;
     * toBundle then writes that key's default.
     */
    public Builder() {
    }

    /**
     * Copies the original's entries into this builder's own map, so setters here leave the
     * original unchanged.
     */
    public Builder(@NonNull SelectEventTypeComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SelectEventTypeComposeFragmentArgs build() {
      SelectEventTypeComposeFragmentArgs result = new SelectEventTypeComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEventTypeId(String eventTypeId) {
      // Accepts null; nothing in this class checks the string arguments for null.
      this.arguments.put("eventTypeId", eventTypeId);
      return this;
    }

    @NonNull
    public Builder setEventTypeName(String eventTypeName) {
      this.arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    @NonNull
    public Builder setHasRoles(boolean hasRoles) {
      this.arguments.put("hasRoles", hasRoles);
      return this;
    }

    @NonNull
    public Builder setNeedCreate(boolean needCreate) {
      this.arguments.put("needCreate", needCreate);
      return this;
    }

    @NonNull
    public Builder setTitle(String title) {
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public Builder setParentId(String parentId) {
      this.arguments.put("parentId", parentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getEventTypeId() {
      return (String) arguments.get("eventTypeId");
    }

    @SuppressWarnings("unchecked")
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasRoles() {
      return (boolean) arguments.get("hasRoles");
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedCreate() {
      return (boolean) arguments.get("needCreate");
    }

    @SuppressWarnings("unchecked")
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public String getParentId() {
      return (String) arguments.get("parentId");
    }
  }
}
