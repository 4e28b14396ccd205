/*
 * Builds navigation requests that leave the payslip screens. A static factory either returns a
 * fixed, argument-free route to a payslip error screen or creates a holder for the six string
 * arguments of the detail screen. The holder keeps those arguments in a map keyed by argument
 * name. Its setters overwrite entries and return the same object so calls can be chained. The
 * navigation library reads getActionId together with getArguments, which copies the map into a
 * Bundle under the same keys. Equality and hashing cover all six values plus the action id, so two
 * requests with equal values count as the same.
 */
package ru.vk.vkdoc.ui.home.payslips;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.vk.vkdoc.R;

public class PayslipsListFragmentDirections {
  private PayslipsListFragmentDirections() {
  }

  /**
   * Only title is required: the constructor throws IllegalArgumentException when it is null. The
   * other five values may be null and are still stored.
   */
  @NonNull
  public static ActionPayslipsFragmentToPayslipDetailFragment actionPayslipsFragmentToPayslipDetailFragment(
      @NonNull String title, @Nullable String policyId, @Nullable String payslipId,
      @Nullable String policyVersion, @Nullable String file, @Nullable String id) {
    return new ActionPayslipsFragmentToPayslipDetailFragment(title, policyId, payslipId, policyVersion, file, id);
  }

  /**
   * The returned object holds nothing but the action id, so the destination receives no arguments
   * from this route.
   */
  @NonNull
  public static NavDirections actionDocumentViewFragmentToPayslipErrorFragment() {
    return new ActionOnlyNavDirections(R.id.action_documentViewFragment_to_payslipErrorFragment);
  }

  public static class ActionPayslipsFragmentToPayslipDetailFragment implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor puts all six keys, so every key is
     * present even when its value is null.
     */
    private final HashMap arguments = new HashMap();

    private ActionPayslipsFragmentToPayslipDetailFragment(@NonNull String title,
        @Nullable String policyId, @Nullable String payslipId, @Nullable String policyVersion,
        @Nullable String file, @Nullable String id) {
      // The @NonNull annotation is not enforced at runtime, so the null check is done by hand
      // before anything is stored.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      // Null values are still put explicitly, so containsKey stays true and getArguments writes
      // the key with a null value.
      this.arguments.put("policyId", policyId);
      this.arguments.put("payslipId", payslipId);
      this.arguments.put("policyVersion", policyVersion);
      this.arguments.put("file", file);
      this.arguments.put("id", id);
    }

    @NonNull
    public ActionPayslipsFragmentToPayslipDetailFragment setTitle(@NonNull String title) {
      // Applies the same non-null rule as the constructor, so title can never be replaced with
      // null after creation.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public ActionPayslipsFragmentToPayslipDetailFragment setPolicyId(@Nullable String policyId) {
      this.arguments.put("policyId", policyId);
      return this;
    }

    @NonNull
    public ActionPayslipsFragmentToPayslipDetailFragment setPayslipId(@Nullable String payslipId) {
      this.arguments.put("payslipId", payslipId);
      return this;
    }

    @NonNull
    public ActionPayslipsFragmentToPayslipDetailFragment setPolicyVersion(
        @Nullable String policyVersion) {
      this.arguments.put("policyVersion", policyVersion);
      return this;
    }

    @NonNull
    public ActionPayslipsFragmentToPayslipDetailFragment setFile(@Nullable String file) {
      this.arguments.put("file", file);
      return this;
    }

    @NonNull
    public ActionPayslipsFragmentToPayslipDetailFragment setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Because the constructor fills all six keys, none of the containsKey guards below ever skip
      // a key. The Bundle always ends up with six string entries, and a null value is stored as a
      // null string.
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("policyId")) {
        String policyId = (String) arguments.get("policyId");
        __result.putString("policyId", policyId);
      }
      if (arguments.containsKey("payslipId")) {
        String payslipId = (String) arguments.get("payslipId");
        __result.putString("payslipId", payslipId);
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
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This constant is the same for every instance, so equals and hashCode behave the same
      // across instances of this class.
      return R.id.action_payslipsFragment_to_payslipDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // The unchecked cast holds because the constructor and setters only ever store String values
      // under these keys.
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPolicyId() {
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPayslipsFragmentToPayslipDetailFragment that = (ActionPayslipsFragmentToPayslipDetailFragment) object;
      // Key presence is compared first, then values with a null-aware check, so two nulls under
      // the same key count as equal.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the same fields as equals, in the same order, with a multiplier of 31 and 0 for
      // null, which keeps hashCode consistent with equals. With all six values null, the result is
      // 31 to the seventh power plus the action id, wrapped by int overflow.
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getPolicyId() != null ? getPolicyId().hashCode() : 0);
      result = 31 * result + (getPayslipId() != null ? getPayslipId().hashCode() : 0);
      result = 31 * result + (getPolicyVersion() != null ? getPolicyVersion().hashCode() : 0);
      result = 31 * result + (getFile() != null ? getFile().hashCode() : 0);
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Null values print as "null", so a missing file shows as file=null.
      return "ActionPayslipsFragmentToPayslipDetailFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", policyId=" + getPolicyId()
          + ", payslipId=" + getPayslipId()
          + ", policyVersion=" + getPolicyVersion()
          + ", file=" + getFile()
          + ", id=" + getId()
          + "}";
    }
  }
}
