/*
 * Carries one optional RequestType argument named requestType between a Bundle or SavedStateHandle
 * and typed code. The value lives in a HashMap. Both factories always store the key, putting null
 * when the source lacks it, while the Builder leaves the key out until setRequestType is called.
 * toBundle and toSavedStateHandle choose Parcelable or Serializable storage by testing the
 * RequestType class itself, and throw UnsupportedOperationException if it is neither. equals,
 * hashCode and toString all read through getRequestType.
 */
package ru.vk.vkdoc.ui.event_list.company;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.vk.vkdoc.ui.requests.dto.RequestType;

public class CompanyEventListComposeFragmentArgs implements NavArgs {
  /**
   * Maps argument name to value. For equals, a null stored under the key is distinct from an
   * absent key.
   */
  private final HashMap arguments = new HashMap();

  private CompanyEventListComposeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CompanyEventListComposeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CompanyEventListComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CompanyEventListComposeFragmentArgs __result = new CompanyEventListComposeFragmentArgs();
    // Set before the read below, so a parcelled or serialized RequestType is rebuilt with this
    // class's loader.
    bundle.setClassLoader(CompanyEventListComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("requestType")) {
      RequestType requestType;
      // The test is made on the class, not on the stored value, so for a given RequestType it
      // either always passes or always throws, whatever the bundle holds.
      if (Parcelable.class.isAssignableFrom(RequestType.class) || Serializable.class.isAssignableFrom(RequestType.class)) {
        // The raw value is cast to RequestType, so a value of another type under this key fails
        // here with ClassCastException.
        requestType = (RequestType) bundle.get("requestType");
      } else {
        throw new UnsupportedOperationException(RequestType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("requestType", requestType);
    } else {
      // Stores null explicitly so the key is present, which equals takes into account.
      __result.arguments.put("requestType", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CompanyEventListComposeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CompanyEventListComposeFragmentArgs __result = new CompanyEventListComposeFragmentArgs();
    if (savedStateHandle.contains("requestType")) {
      RequestType requestType;
      // This path makes no Parcelable or Serializable check; the stored object is only cast.
      requestType = (RequestType) savedStateHandle.get("requestType");
      __result.arguments.put("requestType", requestType);
    } else {
      __result.arguments.put("requestType", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public RequestType getRequestType() {
    return (RequestType) arguments.get("requestType");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("requestType")) {
      RequestType requestType = (RequestType) arguments.get("requestType");
      // A null value takes the Parcelable branch whatever the class is.
      // Parcelable.class.cast(null) returns null, so the key is written with a null value.
      if (Parcelable.class.isAssignableFrom(RequestType.class) || requestType == null) {
        __result.putParcelable("requestType", (Parcelable) Parcelable.class.cast(requestType));
      } else if (Serializable.class.isAssignableFrom(RequestType.class)) {
        __result.putSerializable("requestType", (Serializable) Serializable.class.cast(requestType));
      } else {
        throw new UnsupportedOperationException(RequestType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key still writes requestType as null, so the receiving bundle always contains
      // the key.
      __result.putSerializable("requestType", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("requestType")) {
      RequestType requestType = (RequestType) arguments.get("requestType");
      // Uses the same class-based choice as toBundle, and null again goes through the Parcelable
      // cast.
      if (Parcelable.class.isAssignableFrom(RequestType.class) || requestType == null) {
        __result.set("requestType", (Parcelable) Parcelable.class.cast(requestType));
      } else if (Serializable.class.isAssignableFrom(RequestType.class)) {
        __result.set("requestType", (Serializable) Serializable.class.cast(requestType));
      } else {
        throw new UnsupportedOperationException(RequestType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("requestType", null);
    }
    return __result;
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
    CompanyEventListComposeFragmentArgs that = (CompanyEventListComposeFragmentArgs) object;
    // An instance from the no-argument Builder has no key, while one read from an empty bundle
    // holds null under it. The two are therefore unequal, although getRequestType returns null for
    // both and their hashes match.
    if (arguments.containsKey("requestType") != that.arguments.containsKey("requestType")) {
      return false;
    }
    if (getRequestType() != null ? !getRequestType().equals(that.getRequestType()) : that.getRequestType() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // A null value contributes 0, giving 31. Otherwise the result is 31 plus the RequestType's own
    // hash.
    result = 31 * result + (getRequestType() != null ? getRequestType().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "CompanyEventListComposeFragmentArgs{"
        + "requestType=" + getRequestType()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(CompanyEventListComposeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public CompanyEventListComposeFragmentArgs build() {
      CompanyEventListComposeFragmentArgs result = new CompanyEventListComposeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRequestType(@Nullable RequestType requestType) {
      // Null is stored as a value, which still makes the key present.
      this.arguments.put("requestType", requestType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public RequestType getRequestType() {
      return (RequestType) arguments.get("requestType");
    }
  }
}
