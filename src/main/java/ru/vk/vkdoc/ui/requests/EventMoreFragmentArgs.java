/*
 * Carries four required string arguments for a navigation destination in a private untyped map,
 * and converts them to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle read the keys in a fixed order. They throw IllegalArgumentException at the
 * first key that is absent or null, so any instance they return holds all four values. The nested
 * Builder needs all four values in its constructor and lets setters replace them. Its build method
 * hands its map to the private map constructor. Getters, toBundle, toSavedStateHandle, equals,
 * hashCode and toString all read the same four keys from that one map.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EventMoreFragmentArgs implements NavArgs {
  /**
   * Keyed by "attributes", "attributesLabelObjects", "attributesWithList" and "attributesMeta",
   * always with String values. Only the constructors and factory methods write to it, so it does
   * not change after an instance is returned.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only the two factory methods call it, and they fill the map before
   * returning.
   */
  private EventMoreFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EventMoreFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EventMoreFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EventMoreFragmentArgs __result = new EventMoreFragmentArgs();
    // Sets the loader the Bundle uses to unparcel its contents, before any key is read.
    bundle.setClassLoader(EventMoreFragmentArgs.class.getClassLoader());
    // containsKey and the null check are separate steps: a key present with a null value passes
    // this test but fails the next one, with a different message.
    if (bundle.containsKey("attributes")) {
      String attributes;
      // getString also returns null when the stored value is not a String, so a key of the wrong
      // type ends up in the non-null check below.
      attributes = bundle.getString("attributes");
      if (attributes == null) {
        throw new IllegalArgumentException("Argument \"attributes\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attributes", attributes);
    } else {
      // Because the keys are checked in order, the first missing one is the one reported; a Bundle
      // holding only "attributesMeta" fails here on "attributes" without looking further.
      throw new IllegalArgumentException("Required argument \"attributes\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("attributesLabelObjects")) {
      String attributesLabelObjects;
      attributesLabelObjects = bundle.getString("attributesLabelObjects");
      if (attributesLabelObjects == null) {
        throw new IllegalArgumentException("Argument \"attributesLabelObjects\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attributesLabelObjects", attributesLabelObjects);
    } else {
      throw new IllegalArgumentException("Required argument \"attributesLabelObjects\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("attributesWithList")) {
      String attributesWithList;
      attributesWithList = bundle.getString("attributesWithList");
      if (attributesWithList == null) {
        throw new IllegalArgumentException("Argument \"attributesWithList\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attributesWithList", attributesWithList);
    } else {
      throw new IllegalArgumentException("Required argument \"attributesWithList\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("attributesMeta")) {
      String attributesMeta;
      attributesMeta = bundle.getString("attributesMeta");
      if (attributesMeta == null) {
        throw new IllegalArgumentException("Argument \"attributesMeta\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attributesMeta", attributesMeta);
    } else {
      throw new IllegalArgumentException("Required argument \"attributesMeta\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EventMoreFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EventMoreFragmentArgs __result = new EventMoreFragmentArgs();
    if (savedStateHandle.contains("attributes")) {
      String attributes;
      // get is generic, so the String cast happens at this assignment; a non-String value raises
      // ClassCastException here before the null check runs.
      attributes = savedStateHandle.get("attributes");
      if (attributes == null) {
        throw new IllegalArgumentException("Argument \"attributes\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attributes", attributes);
    } else {
      throw new IllegalArgumentException("Required argument \"attributes\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("attributesLabelObjects")) {
      String attributesLabelObjects;
      attributesLabelObjects = savedStateHandle.get("attributesLabelObjects");
      if (attributesLabelObjects == null) {
        throw new IllegalArgumentException("Argument \"attributesLabelObjects\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attributesLabelObjects", attributesLabelObjects);
    } else {
      throw new IllegalArgumentException("Required argument \"attributesLabelObjects\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("attributesWithList")) {
      String attributesWithList;
      attributesWithList = savedStateHandle.get("attributesWithList");
      if (attributesWithList == null) {
        throw new IllegalArgumentException("Argument \"attributesWithList\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attributesWithList", attributesWithList);
    } else {
      throw new IllegalArgumentException("Required argument \"attributesWithList\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("attributesMeta")) {
      String attributesMeta;
      attributesMeta = savedStateHandle.get("attributesMeta");
      if (attributesMeta == null) {
        throw new IllegalArgumentException("Argument \"attributesMeta\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("attributesMeta", attributesMeta);
    } else {
      throw new IllegalArgumentException("Required argument \"attributesMeta\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAttributes() {
    return (String) arguments.get("attributes");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAttributesLabelObjects() {
    return (String) arguments.get("attributesLabelObjects");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAttributesWithList() {
    return (String) arguments.get("attributesWithList");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAttributesMeta() {
    return (String) arguments.get("attributesMeta");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("attributes")) {
      String attributes = (String) arguments.get("attributes");
      __result.set("attributes", attributes);
    }
    if (arguments.containsKey("attributesLabelObjects")) {
      String attributesLabelObjects = (String) arguments.get("attributesLabelObjects");
      __result.set("attributesLabelObjects", attributesLabelObjects);
    }
    if (arguments.containsKey("attributesWithList")) {
      String attributesWithList = (String) arguments.get("attributesWithList");
      __result.set("attributesWithList", attributesWithList);
    }
    if (arguments.containsKey("attributesMeta")) {
      String attributesMeta = (String) arguments.get("attributesMeta");
      __result.set("attributesMeta", attributesMeta);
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
    EventMoreFragmentArgs that = (EventMoreFragmentArgs) object;
    if (arguments.containsKey("attributes") != that.arguments.containsKey("attributes")) {
      return false;
    }
    // Getters return null for absent keys, so this null-aware comparison also copes with maps
    // lacking a key, which the containsKey check above has already matched on both sides.
    if (getAttributes() != null ? !getAttributes().equals(that.getAttributes()) : that.getAttributes() != null) {
      return false;
    }
    if (arguments.containsKey("attributesLabelObjects") != that.arguments.containsKey("attributesLabelObjects")) {
      return false;
    }
    if (getAttributesLabelObjects() != null ? !getAttributesLabelObjects().equals(that.getAttributesLabelObjects()) : that.getAttributesLabelObjects() != null) {
      return false;
    }
    if (arguments.containsKey("attributesWithList") != that.arguments.containsKey("attributesWithList")) {
      return false;
    }
    if (getAttributesWithList() != null ? !getAttributesWithList().equals(that.getAttributesWithList()) : that.getAttributesWithList() != null) {
      return false;
    }
    if (arguments.containsKey("attributesMeta") != that.arguments.containsKey("attributesMeta")) {
      return false;
    }
    if (getAttributesMeta() != null ? !getAttributesMeta().equals(that.getAttributesMeta()) : that.getAttributesMeta() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four string hashes in with multiplier 31, starting from 1. With hashes a, b, c and
    // d the result is 923521 + 29791a + 961b + 31c + d, wrapping on int overflow. It uses the same
    // getters as equals, so equal instances get equal hashes.
    int result = 1;
    result = 31 * result + (getAttributes() != null ? getAttributes().hashCode() : 0);
    result = 31 * result + (getAttributesLabelObjects() != null ? getAttributesLabelObjects().hashCode() : 0);
    result = 31 * result + (getAttributesWithList() != null ? getAttributesWithList().hashCode() : 0);
    result = 31 * result + (getAttributesMeta() != null ? getAttributesMeta().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Includes the full strings, so logging the result prints every argument value.
    return "EventMoreFragmentArgs{"
        + "attributes=" + getAttributes()
        + ", attributesLabelObjects=" + getAttributesLabelObjects()
        + ", attributesWithList=" + getAttributesWithList()
        + ", attributesMeta=" + getAttributesMeta()
        + "}";
  }

  /**
   * Holds pending values apart from any built instance; each build call takes the current map, so
   * one Builder can produce several instances after different setter calls.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Checks and stores the values in parameter order, so with two nulls the earlier parameter is
     * the one reported; the map is complete once this constructor returns.
     */
    public Builder(@NonNull String attributes, @NonNull String attributesLabelObjects,
                   @NonNull String attributesWithList, @NonNull String attributesMeta) {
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

    public Builder(@NonNull EventMoreFragmentArgs original) {
      // Starts from a copy of an existing instance's map, so setters called here never affect that
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EventMoreFragmentArgs build() {
      // The private constructor copies this map, so setter calls on this Builder after build do
      // not reach the returned instance.
      EventMoreFragmentArgs result = new EventMoreFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAttributes(@NonNull String attributes) {
      if (attributes == null) {
        throw new IllegalArgumentException("Argument \"attributes\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributes", attributes);
      return this;
    }

    @NonNull
    public Builder setAttributesLabelObjects(@NonNull String attributesLabelObjects) {
      if (attributesLabelObjects == null) {
        throw new IllegalArgumentException("Argument \"attributesLabelObjects\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributesLabelObjects", attributesLabelObjects);
      return this;
    }

    @NonNull
    public Builder setAttributesWithList(@NonNull String attributesWithList) {
      if (attributesWithList == null) {
        throw new IllegalArgumentException("Argument \"attributesWithList\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributesWithList", attributesWithList);
      return this;
    }

    @NonNull
    public Builder setAttributesMeta(@NonNull String attributesMeta) {
      if (attributesMeta == null) {
        throw new IllegalArgumentException("Argument \"attributesMeta\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("attributesMeta", attributesMeta);
      return this;
    }

    /**
     * Returns the Builder's pending value, which may differ from that of instances already built.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getAttributes() {
      return (String) arguments.get("attributes");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAttributesLabelObjects() {
      return (String) arguments.get("attributesLabelObjects");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAttributesWithList() {
      return (String) arguments.get("attributesWithList");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAttributesMeta() {
      return (String) arguments.get("attributesMeta");
    }
  }
}
