/*
 * Binds the company_childs_events_list_fragment layout, a CoordinatorLayout root with twenty-seven
 * required descendants, to public final fields. inflate produces the tree, and bind runs a fixed
 * sequence of id lookups that must all succeed. The first failure ends binding with a
 * NullPointerException naming that id, so a returned binding is always complete. The fields mix
 * framework, AndroidX, Material and app-specific view types, and each typed assignment also checks
 * the view's type. Callers reach the whole tree through getRoot.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.IndicatorRadioGroup;
import ru.vk.vkdoc.views.RoundableLayout;

public final class CompanyChildsEventsListFragmentBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; it is the same view passed to bind, cast to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final RoundableLayout backTop;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ConstraintLayout clZeroScreen;

    /**
     * The field name differs from its id: bind fills it from R.id.collapsed_top.
     */
    @NonNull
    public final Guideline collapsedTop;

    /**
     * companyContainer and matcompanyContainer are looked up under separate ids and hold different
     * views of different types.
     */
    @NonNull
    public final RoundableLayout companyContainer;

    @NonNull
    public final ConstraintLayout companyContainerConstraint;

    @NonNull
    public final RoundableLayout cvCompanyLogo;

    @NonNull
    public final MaterialCardView cvLabelFilter;

    @NonNull
    public final MaterialCardView cvZero;

    /**
     * Typed as plain View, so any view carrying this id is accepted; only its absence fails
     * binding.
     */
    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final IndicatorRadioGroup indicatorGroup;

    @NonNull
    public final ImageView ivCompany;

    @NonNull
    public final ImageView ivZero;

    @NonNull
    public final MaterialCardView matcompanyContainer;

    @NonNull
    public final NestedScrollView nsvRequests;

    @NonNull
    public final RecyclerView rvRequests;

    @NonNull
    public final HorizontalScrollView svFilters;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MotionLayout toolbarMotionLayout;

    @NonNull
    public final TextView tvCompanyAvatar;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvFilters;

    @NonNull
    public final TextView tvLabelFilter;

    @NonNull
    public final TextView tvLabelFiltered;

    @NonNull
    public final TextView tvLettersAvatar;

    @NonNull
    public final TextView tvName;

    /**
     * Private and called only at the end of bind, so every argument is already known to be
     * non-null and of the declared type.
     */
    private CompanyChildsEventsListFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull RoundableLayout backTop,
            @NonNull ImageView btnBack, @NonNull ConstraintLayout clZeroScreen,
            @NonNull Guideline collapsedTop, @NonNull RoundableLayout companyContainer,
            @NonNull ConstraintLayout companyContainerConstraint,
            @NonNull RoundableLayout cvCompanyLogo, @NonNull MaterialCardView cvLabelFilter,
            @NonNull MaterialCardView cvZero, @NonNull View dividerMiddle,
            @NonNull IndicatorRadioGroup indicatorGroup, @NonNull ImageView ivCompany,
            @NonNull ImageView ivZero, @NonNull MaterialCardView matcompanyContainer,
            @NonNull NestedScrollView nsvRequests, @NonNull RecyclerView rvRequests,
            @NonNull HorizontalScrollView svFilters, @NonNull Toolbar toolbar,
            @NonNull MotionLayout toolbarMotionLayout, @NonNull TextView tvCompanyAvatar,
            @NonNull TextView tvCompanyName, @NonNull TextView tvFilters,
            @NonNull TextView tvLabelFilter, @NonNull TextView tvLabelFiltered,
            @NonNull TextView tvLettersAvatar, @NonNull TextView tvName) {
        // Assignments only; every field is final, so these references are kept unchanged for the
        // binding's lifetime.
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.backTop = backTop;
        this.btnBack = btnBack;
        this.clZeroScreen = clZeroScreen;
        this.collapsedTop = collapsedTop;
        this.companyContainer = companyContainer;
        this.companyContainerConstraint = companyContainerConstraint;
        this.cvCompanyLogo = cvCompanyLogo;
        this.cvLabelFilter = cvLabelFilter;
        this.cvZero = cvZero;
        this.dividerMiddle = dividerMiddle;
        this.indicatorGroup = indicatorGroup;
        this.ivCompany = ivCompany;
        this.ivZero = ivZero;
        this.matcompanyContainer = matcompanyContainer;
        this.nsvRequests = nsvRequests;
        this.rvRequests = rvRequests;
        this.svFilters = svFilters;
        this.toolbar = toolbar;
        this.toolbarMotionLayout = toolbarMotionLayout;
        this.tvCompanyAvatar = tvCompanyAvatar;
        this.tvCompanyName = tvCompanyName;
        this.tvFilters = tvFilters;
        this.tvLabelFilter = tvLabelFilter;
        this.tvLabelFiltered = tvLabelFiltered;
        this.tvLettersAvatar = tvLettersAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the stored root without any lookup; repeated calls yield the same
        // CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static CompanyChildsEventsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not generated from one, and the
        // caller must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompanyChildsEventsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the inflated root rather than parent is
        // returned and can be handed to bind.
        View root = inflater.inflate(R.layout.company_childs_events_list_fragment, parent, false);
        // Attaching requires a non-null parent; with null, addView throws NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompanyChildsEventsListFragmentBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so the code after the labeled block knows which id failed.
        int id;
        // A break is the only way to reach the throw below; the block cannot fall through because
        // it ends in a return.
        missingId: {
            // Lookups run in alphabetical order of id name, and this order decides which view is
            // reported when several are missing.
            id = R.id.appbarLayout;
            // findChildViewById returns null when no descendant has the id; a view of a different
            // type under that id instead fails with ClassCastException at this assignment.
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.backTop;
            RoundableLayout backTop = ViewBindings.findChildViewById(rootView, id);
            if (backTop == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.clZeroScreen;
            // clZeroScreen, cvZero and ivZero are required like every other view, so the layout
            // must always contain them, whatever their visibility.
            ConstraintLayout clZeroScreen = ViewBindings.findChildViewById(rootView, id);
            if (clZeroScreen == null) {
                break missingId;
            }

            id = R.id.collapsed_top;
            Guideline collapsedTop = ViewBindings.findChildViewById(rootView, id);
            if (collapsedTop == null) {
                break missingId;
            }

            id = R.id.companyContainer;
            RoundableLayout companyContainer = ViewBindings.findChildViewById(rootView, id);
            if (companyContainer == null) {
                break missingId;
            }

            id = R.id.companyContainerConstraint;
            // Here companyContainerConstraint is a descendant found by id, unlike
            // CommentItemBinding, where the field of the same name is the root itself.
            ConstraintLayout companyContainerConstraint = ViewBindings.findChildViewById(rootView, id);
            if (companyContainerConstraint == null) {
                break missingId;
            }

            id = R.id.cvCompanyLogo;
            RoundableLayout cvCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (cvCompanyLogo == null) {
                break missingId;
            }

            id = R.id.cvLabelFilter;
            MaterialCardView cvLabelFilter = ViewBindings.findChildViewById(rootView, id);
            if (cvLabelFilter == null) {
                break missingId;
            }

            id = R.id.cvZero;
            MaterialCardView cvZero = ViewBindings.findChildViewById(rootView, id);
            if (cvZero == null) {
                break missingId;
            }

            id = R.id.dividerMiddle;
            View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (dividerMiddle == null) {
                break missingId;
            }

            id = R.id.indicatorGroup;
            IndicatorRadioGroup indicatorGroup = ViewBindings.findChildViewById(rootView, id);
            if (indicatorGroup == null) {
                break missingId;
            }

            id = R.id.ivCompany;
            ImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
            if (ivCompany == null) {
                break missingId;
            }

            id = R.id.ivZero;
            ImageView ivZero = ViewBindings.findChildViewById(rootView, id);
            if (ivZero == null) {
                break missingId;
            }

            id = R.id.matcompanyContainer;
            // matcompanyContainer is a MaterialCardView, while companyContainer, checked earlier,
            // is a RoundableLayout; a type mismatch in either throws instead of breaking.
            MaterialCardView matcompanyContainer = ViewBindings.findChildViewById(rootView, id);
            if (matcompanyContainer == null) {
                break missingId;
            }

            id = R.id.nsvRequests;
            NestedScrollView nsvRequests = ViewBindings.findChildViewById(rootView, id);
            if (nsvRequests == null) {
                break missingId;
            }

            id = R.id.rvRequests;
            RecyclerView rvRequests = ViewBindings.findChildViewById(rootView, id);
            if (rvRequests == null) {
                break missingId;
            }

            id = R.id.svFilters;
            // svFilters is a framework HorizontalScrollView while nsvRequests is an AndroidX
            // NestedScrollView; each variable's type must match the view declared under its id.
            HorizontalScrollView svFilters = ViewBindings.findChildViewById(rootView, id);
            if (svFilters == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Both toolbar and toolbarMotionLayout are searched from rootView, so either may sit
            // anywhere under it, including inside the other.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarMotionLayout;
            MotionLayout toolbarMotionLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMotionLayout == null) {
                break missingId;
            }

            id = R.id.tvCompanyAvatar;
            TextView tvCompanyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyAvatar == null) {
                break missingId;
            }

            id = R.id.tvCompanyName;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tvFilters;
            // tvFilters, tvLabelFilter and tvLabelFiltered have near-identical names but separate
            // ids; each must exist on its own.
            TextView tvFilters = ViewBindings.findChildViewById(rootView, id);
            if (tvFilters == null) {
                break missingId;
            }

            id = R.id.tvLabelFilter;
            TextView tvLabelFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelFilter == null) {
                break missingId;
            }

            id = R.id.tvLabelFiltered;
            TextView tvLabelFiltered = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelFiltered == null) {
                break missingId;
            }

            id = R.id.tvLettersAvatar;
            TextView tvLettersAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvLettersAvatar == null) {
                break missingId;
            }

            id = R.id.tvName;
            // Last check; passing it means all twenty-seven descendants were found.
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // CoordinatorLayout; it happens only after every lookup has succeeded.
            return new CompanyChildsEventsListFragmentBinding((CoordinatorLayout) rootView,
                    appbarLayout, backTop, btnBack, clZeroScreen, collapsedTop, companyContainer,
                    companyContainerConstraint, cvCompanyLogo, cvLabelFilter, cvZero, dividerMiddle,
                    indicatorGroup, ivCompany, ivZero, matcompanyContainer, nsvRequests, rvRequests,
                    svFilters, toolbar, toolbarMotionLayout, tvCompanyAvatar, tvCompanyName,
                    tvFilters, tvLabelFilter, tvLabelFiltered, tvLettersAvatar, tvName);
        }
        // Example: if both tvFilters and tvName are missing, the tvFilters check runs first, so id
        // equals R.id.tvFilters and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
