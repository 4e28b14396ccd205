/*
 * Carries the arguments of the document view screen: a required non-null title and an
 * isShareEnabled flag, plus optional policyId, payslipId, policyVersion, file and id strings, all
 * held in one untyped map keyed by argument name. fromBundle and fromSavedStateHandle fill that
 * map from incoming navigation state and throw when title or the flag is missing. toBundle and
 * toSavedStateHandle write it back under the same keys, so reading their output again yields an
 * equal instance. The nested Builder fills its own map, and build() copies it into a new instance,
 * so later setter calls on the builder leave instances already built unchanged.
 */
package ru.vk.vkdoc.ui.requests;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DocumentViewFragmentArgs implements NavArgs {
  /**
   * Keyed by the same names used in the Bundle and SavedStateHandle; an instance made by
   * fromBundle or fromSavedStateHandle always holds all seven keys, with null standing for an
   * absent optional string.
   */
  private final HashMap arguments = new HashMap();

  private DocumentViewFragmentArgs() {
  }

  /**
   * Called only from Builder.build(); putAll copies the entries, so this instance does not share
   * the builder's map.
   */
  private DocumentViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DocumentViewFragmentArgs fromBundle(Bundle bundle) {
    DocumentViewFragmentArgs __args = new DocumentViewFragmentArgs();
    // Set before any key is read, so the bundle unparcels its contents with this class's loader.
    bundle.setClassLoader(DocumentViewFragmentArgs.class.getClassLoader());
    // title is required twice over: a missing key and a key mapped to null both throw
    // IllegalArgumentException, each with its own message, so getTitle never returns null on an
    // instance built here.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __args.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    // Optional string: whether the key is missing or maps to null, the map gets an explicit null
    // entry, so containsKey is true for every optional key. The next four arguments follow the
    // same rule.
    if (bundle.containsKey("policyId")) {
      String policyId;
      policyId = bundle.getString("policyId");
      __args.arguments.put("policyId", policyId);
    } else {
      __args.arguments.put("policyId", null);
    }
    if (bundle.containsKey("payslipId")) {
      String payslipId;
      payslipId = bundle.getString("payslipId");
      __args.arguments.put("payslipId", payslipId);
    } else {
      __args.arguments.put("payslipId", null);
    }
    if (bundle.containsKey("policyVersion")) {
      String policyVersion;
      policyVersion = bundle.getString("policyVersion");
      __args.arguments.put("policyVersion", policyVersion);
    } else {
      __args.arguments.put("policyVersion", null);
    }
    if (bundle.containsKey("file")) {
      String file;
      file = bundle.getString("file");
      __args.arguments.put("file", file);
    } else {
      __args.arguments.put("file", null);
    }
    if (bundle.containsKey("id")) {
      String id;
      id = bundle.getString("id");
      __args.arguments.put("id", id);
    } else {
      __args.arguments.put("id", null);
    }
    // No default exists for the flag, so a missing key throws; a present key yields a primitive,
    // so no null check follows.
    if (bundle.containsKey("isShareEnabled")) {
      boolean isShareEnabled;
      isShareEnabled = bundle.getBoolean("isShareEnabled");
      __args.arguments.put("isShareEnabled", isShareEnabled);
    } else {
      throw new IllegalArgumentException("Required argument \"isShareEnabled\" is missing and does not have an android:defaultValue");
    }
    return __args;
  }

  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  public static DocumentViewFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    // Mirrors fromBundle key by key against a SavedStateHandle, with the same required and
    // optional rules and the same exception messages.
    DocumentViewFragmentArgs __args = new DocumentViewFragmentArgs();
    if (savedStateHandle.contains("title")) {
      String title;
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __args.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("policyId")) {
      String policyId;
      policyId = savedStateHandle.get("policyId");
      __args.arguments.put("policyId", policyId);
    } else {
      __args.arguments.put("policyId", null);
    }
    if (savedStateHandle.contains("payslipId")) {
      String payslipId;
      payslipId = savedStateHandle.get("payslipId");
      __args.arguments.put("payslipId", payslipId);
    } else {
      __args.arguments.put("payslipId", null);
    }
    if (savedStateHandle.contains("policyVersion")) {
      String policyVersion;
      policyVersion = savedStateHandle.get("policyVersion");
      __args.arguments.put("policyVersion", policyVersion);
    } else {
      __args.arguments.put("policyVersion", null);
    }
    if (savedStateHandle.contains("file")) {
      String file;
      file = savedStateHandle.get("file");
      __args.arguments.put("file", file);
    } else {
      __args.arguments.put("file", null);
    }
    if (savedStateHandle.contains("id")) {
      String id;
      id = savedStateHandle.get("id");
      __args.arguments.put("id", id);
    } else {
      __args.arguments.put("id", null);
    }
    if (savedStateHandle.contains("isShareEnabled")) {
      boolean isShareEnabled;
      isShareEnabled = savedStateHandle.get("isShareEnabled");
      __args.arguments.put("isShareEnabled", isShareEnabled);
    } else {
      throw new IllegalArgumentException("Required argument \"isShareEnabled\" is missing and does not have an android:defaultValue");
    }
    return __args;
  }

  @SuppressWarnings("unchecked")
  public String getTitle() {
    // Casts the stored value back to String; the required title is non-null for any instance from
    // the factories or the Builder.
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  public String getPolicyId() {
    // Returns null both when the source had no policyId and when it held null, as the factories
    // store null for either case.
    return (String) arguments.get("policyId");
  }

  @SuppressWarnings("unchecked")
  public String getPayslipId() {
    return (String) arguments.get("payslipId");
  }

  @SuppressWarnings("unchecked")
  public String getPolicyVersion() {
    return (String) arguments.get("policyVersion");
  }

  @SuppressWarnings("unchecked")
  public String getFile() {
    return (String) arguments.get("file");
  }

  @SuppressWarnings("unchecked")
  public String getId() {
    return (String) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsShareEnabled() {
    // Unboxes the stored flag; every path that creates an instance, through the factories or
    // either Builder constructor, puts this key.
    return (boolean) arguments.get("isShareEnabled");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes each argument under the key it was read from, so fromBundle(toBundle()) rebuilds an
    // equal instance.
    Bundle __result = new Bundle();
    // title and isShareEnabled are written only when present in the map; the factories and the
    // Builder always put them there.
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    }
    if (arguments.containsKey("policyId")) {
      String policyId = (String) arguments.get("policyId");
      __result.putString("policyId", policyId);
    } else {
      // Optional strings are written even when absent from the map, so the resulting bundle always
      // carries all five keys and a later fromBundle stores explicit nulls.
      __result.putString("policyId", null);
    }
    if (arguments.containsKey("payslipId")) {
      String payslipId = (String) arguments.get("payslipId");
      __result.putString("payslipId", payslipId);
    } else {
      __result.putString("payslipId", null);
    }
    if (arguments.containsKey("policyVersion")) {
      String policyVersion = (String) arguments.get("policyVersion");
      __result.putString("policyVersion", policyVersion);
    } else {
      __result.putString("policyVersion", null);
    }
    if (arguments.containsKey("file")) {
      String file = (String) arguments.get("file");
      __result.putString("file", file);
    } else {
      __result.putString("file", null);
    }
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __result.putString("id", id);
    } else {
      __result.putString("id", null);
    }
    if (arguments.containsKey("isShareEnabled")) {
      boolean isShareEnabled = (boolean) arguments.get("isShareEnabled");
      __result.putBoolean("isShareEnabled", isShareEnabled);
    }
    return __result;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Same key layout as toBundle, written into a fresh SavedStateHandle that fromSavedStateHandle
    // can read back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("policyId")) {
      String policyId = (String) arguments.get("policyId");
      __result.set("policyId", policyId);
    } else {
      __result.set("policyId", null);
    }
    if (arguments.containsKey("payslipId")) {
      String payslipId = (String) arguments.get("payslipId");
      __result.set("payslipId", payslipId);
    } else {
      __result.set("payslipId", null);
    }
    if (arguments.containsKey("policyVersion")) {
      String policyVersion = (String) arguments.get("policyVersion");
      __result.set("policyVersion", policyVersion);
    } else {
      __result.set("policyVersion", null);
    }
    if (arguments.containsKey("file")) {
      String file = (String) arguments.get("file");
      __result.set("file", file);
    } else {
      __result.set("file", null);
    }
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __result.set("id", id);
    } else {
      __result.set("id", null);
    }
    if (arguments.containsKey("isShareEnabled")) {
      boolean isShareEnabled = (boolean) arguments.get("isShareEnabled");
      __result.set("isShareEnabled", isShareEnabled);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DocumentViewFragmentArgs that = (DocumentViewFragmentArgs) object;
    // Each argument is compared in two steps, key presence first and then value with null equal to
    // null. For example, an instance from fromBundle holds policyId mapped to null, while one from
    // Builder(title, flag) with no setPolicyId call lacks the key, so the two are unequal even
    // though both getters return null.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("policyId") != that.arguments.containsKey("policyId")) {
      return false;
    }
    if (getPolicyId() != null ? !getPolicyId().equals(that.getPolicyId()) : that.getPolicyId() != null) {
      return false;
    }
    if (arguments.containsKey("payslipId") != that.arguments.containsKey("payslipId")) {
      return false;
    }
    if (getPayslipId() != null ? !getPayslipId().equals(that.getPayslipId()) : that.getPayslipId() != null) {
      return false;
    }
    if (arguments.containsKey("policyVersion") != that.arguments.containsKey("policyVersion")) {
      return false;
    }
    if (getPolicyVersion() != null ? !getPolicyVersion().equals(that.getPolicyVersion()) : that.getPolicyVersion() != null) {
      return false;
    }
    if (arguments.containsKey("file") != that.arguments.containsKey("file")) {
      return false;
    }
    if (getFile() != null ? !getFile().equals(that.getFile()) : that.getFile() != null) {
      return false;
    }
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    if (arguments.containsKey("isShareEnabled") != that.arguments.containsKey("isShareEnabled")) {
      return false;
    }
    if (getIsShareEnabled() != that.getIsShareEnabled()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the getters in declaration order with multiplier 31, 0 for a null string and 1 or 0
    // for the flag; key presence is not hashed, which stays consistent with equals because equal
    // instances have equal values.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getPolicyId() != null ? getPolicyId().hashCode() : 0);
    result = 31 * result + (getPayslipId() != null ? getPayslipId().hashCode() : 0);
    result = 31 * result + (getPolicyVersion() != null ? getPolicyVersion().hashCode() : 0);
    result = 31 * result + (getFile() != null ? getFile().hashCode() : 0);
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + (getIsShareEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads through the getters, so an optional argument prints as null whether its key is absent
    // or maps to null.
    return "DocumentViewFragmentArgs{"
        + "title=" + getTitle()
        + ", policyId=" + getPolicyId()
        + ", payslipId=" + getPayslipId()
        + ", policyVersion=" + getPolicyVersion()
        + ", file=" + getFile()
        + ", id=" + getId()
        + ", isShareEnabled=" + getIsShareEnabled()
        + "}";
  }

  /**
   * Starts from the two required values or from a copy of an existing instance; optional keys stay
   * absent until their setter runs, and each build() copies the map, so one builder can produce
   * several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The null check repeats at runtime because the annotation does not stop a Java caller from
     * passing null.
     */
    public Builder(@NonNull String title, boolean isShareEnabled) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      this.arguments.put("isShareEnabled", isShareEnabled);
    }

    public Builder(DocumentViewFragmentArgs original) {
      // Copies the original's entries, so setters on this builder never change the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DocumentViewFragmentArgs build() {
      DocumentViewFragmentArgs result = new DocumentViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public Builder setPolicyId(@Nullable String policyId) {
      // Null is accepted and stored as a present key, which equals treats differently from a key
      // that was never set.
      this.arguments.put("policyId", policyId);
      return this;
    }

    @NonNull
    public Builder setPayslipId(@Nullable String payslipId) {
      this.arguments.put("payslipId", payslipId);
      return this;
    }

    @NonNull
    public Builder setPolicyVersion(@Nullable String policyVersion) {
      this.arguments.put("policyVersion", policyVersion);
      return this;
    }

    @NonNull
    public Builder setFile(@Nullable String file) {
      this.arguments.put("file", file);
      return this;
    }

    @NonNull
    public Builder setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public Builder setIsShareEnabled(boolean isShareEnabled) {
      this.arguments.put("isShareEnabled", isShareEnabled);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // Never null here, since both constructors and setTitle reject or copy only a non-null
      // title.
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPolicyId() {
      // Returns null both for a key never set and for one set to null.
      return (String) arguments.get("policyId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPayslipId() {
      return (String) arguments.get("payslipId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPolicyVersion() {
      return (String) arguments.get("policyVersion");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getFile() {
      return (String) arguments.get("file");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getId() {
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsShareEnabled() {
      // Always present, since both constructors put the flag into the map.
      return (boolean) arguments.get("isShareEnabled");
    }
  }
}
