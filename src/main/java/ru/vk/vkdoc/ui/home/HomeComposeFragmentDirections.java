/*
 * Navigation classes for the actions from homeFragment in res/navigation/home.xml, in the shape of the other *Directions.
 */
package ru.vk.vkdoc.ui.home;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.vk.vkdoc.HomeDirections;
import ru.vk.vkdoc.R;

/**
 * Holds only static factories: each returns a NavDirections whose action id and argument bundle
 * the NavController uses to leave the home fragment.
 */
public class HomeComposeFragmentDirections {
  /**
   * Private, so the class is never instantiated and serves only as a holder of static factories.
   */
  private HomeComposeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragmentToPayslipsFragment() {
    // This action takes no arguments, so a fixed-id ActionOnlyNavDirections is enough and no
    // builder class is needed.
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_payslipsFragment);
  }

  @NonNull
  public static ActionHomeFragmentToMultiCompanyFragment actionHomeFragmentToMultiCompanyFragment() {
    // Returns the builder with an empty argument map; HomeComposeFragment navigates with it as is,
    // so the destination receives isCompany=false through the default in getArguments.
    return new ActionHomeFragmentToMultiCompanyFragment();
  }

  @NonNull
  public static ActionHomeFragmentToHomeVacationDialogFragment actionHomeFragmentToHomeVacationDialogFragment(@NonNull String eventTypeName, @Nullable String vacationDays) {
    // Both values go straight to the constructor, which rejects a null name; from
    // HomeComposeFragment a card with 14 vacation days arrives here as the string "14", and a card
    // without a count arrives as null.
    return new ActionHomeFragmentToHomeVacationDialogFragment(eventTypeName, vacationDays);
  }

  /**
   * The factories below delegate to HomeDirections, so for the same action this class and
   * HomeDirections return directions with the same id and arguments.
   */
  @NonNull
  public static NavDirections actionGlobalIntroFragment() {
    return HomeDirections.actionGlobalIntroFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return HomeDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalRegistrationFragment() {
    return HomeDirections.actionGlobalRegistrationFragment();
  }

  @NonNull
  public static HomeDirections.ActionGlobalPincodeFragment actionGlobalPincodeFragment(boolean needShowBiometry) {
    // The flag is passed through unchanged; its bundle layout is defined by
    // HomeDirections.ActionGlobalPincodeFragment.
    return HomeDirections.actionGlobalPincodeFragment(needShowBiometry);
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment() {
    return HomeDirections.actionGlobalHomeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalUnepReleaseFragment() {
    return HomeDirections.actionGlobalUnepReleaseFragment();
  }

  @NonNull
  public static HomeDirections.ActionGlobalChooseDateFragment actionGlobalChooseDateFragment() {
    return HomeDirections.actionGlobalChooseDateFragment();
  }

  @NonNull
  public static HomeDirections.ActionGlobalCreateEvent actionGlobalCreateEvent(@Nullable String eventTypeId, @Nullable String parentId) {
    // Both strings may be null and are passed through unchanged, in this order.
    return HomeDirections.actionGlobalCreateEvent(eventTypeId, parentId);
  }

  @NonNull
  public static HomeDirections.ActionGlobalDetailEvent actionGlobalDetailEvent(@Nullable String eventTypeId) {
    return HomeDirections.actionGlobalDetailEvent(eventTypeId);
  }

  @NonNull
  public static NavDirections actionGlobalUpdateAppBlockingError() {
    return HomeDirections.actionGlobalUpdateAppBlockingError();
  }

  @NonNull
  public static NavDirections actionGlobalFatalBlockingError() {
    return HomeDirections.actionGlobalFatalBlockingError();
  }

  @NonNull
  public static NavDirections actionGlobalServiceUnavailableError() {
    return HomeDirections.actionGlobalServiceUnavailableError();
  }

  /**
   * Mutable builder: the map holds only arguments set explicitly, and getArguments fills in the
   * default for anything unset.
   */
  public static class ActionHomeFragmentToMultiCompanyFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToMultiCompanyFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToMultiCompanyFragment setIsCompany(boolean isCompany) {
      // The value is autoboxed into the map, and a later call overwrites the earlier one.
      this.arguments.put("isCompany", isCompany);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An absent key means setIsCompany was never called, so false is written instead; the
      // destination therefore always finds the key.
      if (arguments.containsKey("isCompany")) {
        boolean isCompany = (boolean) arguments.get("isCompany");
        __result.putBoolean("isCompany", isCompany);
      } else {
        __result.putBoolean("isCompany", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_multiCompanyFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsCompany() {
      return (boolean) arguments.get("isCompany");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeFragmentToMultiCompanyFragment that = (ActionHomeFragmentToMultiCompanyFragment) object;
      // Equal only when both the argument maps and the action ids match; an instance with
      // isCompany explicitly false differs from one never set, although both produce the same
      // bundle.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Uses the same two parts as equals, so equal instances hash alike.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToMultiCompanyFragment{" + arguments + "}";
    }
  }

  /**
   * Unlike the multi-company builder, both keys are stored at construction, so the map always
   * holds exactly these two entries.
   */
  public static class ActionHomeFragmentToHomeVacationDialogFragment implements NavDirections {
    @SuppressWarnings("FieldCanBeLocal")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToHomeVacationDialogFragment(@NonNull String eventTypeName, @Nullable String vacationDays) {
      // The check runs at runtime because the annotation alone does not stop a caller from passing
      // null.
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      // Stored even when null, so getArguments still writes the key, with a null value.
      this.arguments.put("vacationDays", vacationDays);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToHomeVacationDialogFragment setEventTypeName(@NonNull String eventTypeName) {
      // Applies the same non-null rule as the constructor, so the stored name is never null.
      if (eventTypeName == null) {
        throw new IllegalArgumentException("Argument \"eventTypeName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("eventTypeName", eventTypeName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToHomeVacationDialogFragment setVacationDays(@Nullable String vacationDays) {
      this.arguments.put("vacationDays", vacationDays);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both checks always pass after construction; a null vacationDays is written as a null
      // string, which the receiving side sees as a present key with no value.
      if (arguments.containsKey("eventTypeName")) {
        String eventTypeName = (String) arguments.get("eventTypeName");
        __result.putString("eventTypeName", eventTypeName);
      }
      if (arguments.containsKey("vacationDays")) {
        String vacationDays = (String) arguments.get("vacationDays");
        __result.putString("vacationDays", vacationDays);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_homeVacationDialogFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEventTypeName() {
      return (String) arguments.get("eventTypeName");
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getVacationDays() {
      return (String) arguments.get("vacationDays");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeFragmentToHomeVacationDialogFragment that = (ActionHomeFragmentToHomeVacationDialogFragment) object;
      // Compares the argument maps with HashMap.equals, so two instances with the same title and
      // day count are equal.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToHomeVacationDialogFragment{" + arguments + "}";
    }
  }
}
