/*
 * Navigation classes for the arguments of payslipViewFragment in res/navigation/payslips.xml, in the shape of the other *Args.
 */
package ru.vk.vkdoc.ui.home.payslips;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Immutable, parsed view of the payslip screen's six string arguments: only title is required, and
 * the other five default to null.
 */
public class PayslipViewFragmentArgs implements NavArgs {
  @SuppressWarnings("FieldCanBeLocal")
  private final HashMap arguments = new HashMap();

  /**
   * Private: instances come only from fromBundle or fromSavedStateHandle, and both of them
   * validate title.
   */
  private PayslipViewFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PayslipViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PayslipViewFragmentArgs __result = new PayslipViewFragmentArgs();
    // Lets the bundle unmarshal values with this app's class loader before any key is read.
    bundle.setClassLoader(PayslipViewFragmentArgs.class.getClassLoader());
    // title must be present and non-null; a missing key and an explicit null both end in
    // IllegalArgumentException, so no instance exists without a title.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("policyId")) {
      String policyId;
      policyId = bundle.getString("policyId");
      // getString returns null both for a stored null and for a value of another type, so either
      // case is stored here as null.
      __result.arguments.put("policyId", policyId);
    } else {
      // The explicit null entry keeps all six keys in the map, so a bundle without policyId and
      // one with policyId=null give equal args.
      __result.arguments.put("policyId", null);
    }
    if (bundle.containsKey("payslipId")) {
      String payslipId;
      payslipId = bundle.getString("payslipId");
      __result.arguments.put("payslipId", payslipId);
    } else {
      __result.arguments.put("payslipId", null);
    }
    if (bundle.containsKey("policyVersion")) {
      String policyVersion;
      policyVersion = bundle.getString("policyVersion");
      __result.arguments.put("policyVersion", policyVersion);
    } else {
      __result.arguments.put("policyVersion", null);
    }
    if (bundle.containsKey("file")) {
      String file;
      file = bundle.getString("file");
      __result.arguments.put("file", file);
    } else {
      __result.arguments.put("file", null);
    }
    if (bundle.containsKey("id")) {
      String id;
      id = bundle.getString("id");
      __result.arguments.put("id", id);
    } else {
      __result.arguments.put("id", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PayslipViewFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    PayslipViewFragmentArgs __result = new PayslipViewFragmentArgs();
    // Applies the same rules as fromBundle, with title required and the rest defaulting to null,
    // but reads from a SavedStateHandle.
    if (savedStateHandle.contains("title")) {
      String title;
      // The type comes from the assignment, so a non-String value stored under title fails here
      // with ClassCastException.
      title = savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("policyId")) {
      String policyId;
      policyId = savedStateHandle.get("policyId");
      __result.arguments.put("policyId", policyId);
    } else {
      __result.arguments.put("policyId", null);
    }
    if (savedStateHandle.contains("payslipId")) {
      String payslipId;
      payslipId = savedStateHandle.get("payslipId");
      __result.arguments.put("payslipId", payslipId);
    } else {
      __result.arguments.put("payslipId", null);
    }
    if (savedStateHandle.contains("policyVersion")) {
      String policyVersion;
      policyVersion = savedStateHandle.get("policyVersion");
      __result.arguments.put("policyVersion", policyVersion);
    } else {
      __result.arguments.put("policyVersion", null);
    }
    if (savedStateHandle.contains("file")) {
      String file;
      file = savedStateHandle.get("file");
      __result.arguments.put("file", file);
    } else {
      __result.arguments.put("file", null);
    }
    if (savedStateHandle.contains("id")) {
      String id;
      id = savedStateHandle.get("id");
      __result.arguments.put("id", id);
    } else {
      __result.arguments.put("id", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getTitle() {
    // Never null for an instance built by the factories, since both reject a missing or null
    // title.
    return (String) arguments.get("title");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getPolicyId() {
    // Null when the argument was absent or stored as null; the getter does not tell the two cases
    // apart.
    return (String) arguments.get("policyId");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getPayslipId() {
    return (String) arguments.get("payslipId");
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
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is checked, but the factories store all six, so the bundle always gets all six;
    // args read from a bundle that held only title "March" write title plus five null strings.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle with the same keys and values that toBundle writes.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("policyId")) {
      String policyId = (String) arguments.get("policyId");
      __result.set("policyId", policyId);
    }
    if (arguments.containsKey("payslipId")) {
      String payslipId = (String) arguments.get("payslipId");
      __result.set("payslipId", payslipId);
    }
    if (arguments.containsKey("policyVersion")) {
      String policyVersion = (String) arguments.get("policyVersion");
      __result.set("policyVersion", policyVersion);
    }
    if (arguments.containsKey("file")) {
      String file = (String) arguments.get("file");
      __result.set("file", file);
    }
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __result.set("id", id);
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
    PayslipViewFragmentArgs that = (PayslipViewFragmentArgs) object;
    // Equality depends on the argument values alone, because these args carry no action id.
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    // Depends only on the map, which keeps it consistent with equals.
    return 31 * arguments.hashCode();
  }

  @Override
  public String toString() {
    return "PayslipViewFragmentArgs{" + arguments + "}";
  }
}
