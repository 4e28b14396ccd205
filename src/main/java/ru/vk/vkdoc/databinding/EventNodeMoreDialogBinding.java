/*
 * Connects the views of the event_node_more_dialog layout to typed, final fields, so callers can
 * reach them without their own findViewById calls. Control runs inflate, then bind, then the
 * private constructor. inflate builds the view tree, bind looks up each required child by its R.id
 * in a fixed order, and the constructor only stores what bind found. The root must be a
 * NestedScrollView. Every field is non-null once an instance exists, because bind throws before
 * construction if any id is absent. The instance holds no other state, so it can be dropped and
 * rebuilt from the same root at any time.
 */
package ru.vk.vkdoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.vk.vkdoc.R;
import ru.vk.vkdoc.views.RoundableLayout;

/**
 * Биндинг к {@code event_node_more_dialog.xml}.
 */
public final class EventNodeMoreDialogBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot. bind casts the view it
     * receives to NestedScrollView, so this type has to match the layout's root element.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public view field below is set once in the constructor and is never null, because bind
     * refuses to build an instance until every one of the ids has been found. Field names follow
     * the view ids one to one. Renaming an id in the layout means renaming the field, the lookup
     * in bind and the constructor parameter together.
     */
    @NonNull
    public final MaterialCardView cvTotalAvailableDaysExplainer;

    @NonNull
    public final MaterialCardView cvTotalAvailableDaysWithoutWeekendsExplainer;

    @NonNull
    public final ImageView ivDelete;

    /**
     * Named exactly as R.id.ivTnformerInfo. The layout id and this field have to be renamed
     * together, or the lookup in bind no longer compiles.
     */
    @NonNull
    public final ImageView ivTnformerInfo;

    /**
     * RoundableLayout is a project view class. bind assigns the looked-up view straight into this
     * type, so if the id ever belongs to a different class, the failure is a ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public final RoundableLayout rlInformer;

    /**
     * Only the reference is held here. Nothing in this class sets an adapter or layout manager, so
     * the caller must do that before the list can show items.
     */
    @NonNull
    public final RecyclerView rvActions;

    @NonNull
    public final Space spaceEmployeeDivider;

    @NonNull
    public final Space spaceEnd;

    @NonNull
    public final ImageView thing;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvCompanyLabel;

    @NonNull
    public final TextView tvCreation;

    @NonNull
    public final TextView tvCreationLabel;

    @NonNull
    public final TextView tvFirstAbsenceDaysLabel;

    @NonNull
    public final TextView tvFirstAbsenceDaysText;

    @NonNull
    public final TextView tvFirstAbsenceEndLabel;

    @NonNull
    public final TextView tvFirstAbsenceEndText;

    @NonNull
    public final TextView tvFirstAbsenceStartLabel;

    @NonNull
    public final TextView tvFirstAbsenceStartText;

    @NonNull
    public final TextView tvInformerSubtitle;

    @NonNull
    public final TextView tvInformerTitle;

    @NonNull
    public final TextView tvLegalUnit;

    @NonNull
    public final TextView tvLegalUnitLabel;

    @NonNull
    public final TextView tvMoreTitle;

    @NonNull
    public final TextView tvSecondAbsenceDaysLabel;

    @NonNull
    public final TextView tvSecondAbsenceDaysText;

    @NonNull
    public final TextView tvSecondAbsenceEndLabel;

    @NonNull
    public final TextView tvSecondAbsenceEndText;

    @NonNull
    public final TextView tvSecondAbsenceStartLabel;

    @NonNull
    public final TextView tvSecondAbsenceStartText;

    @NonNull
    public final TextView tvSignatureType;

    @NonNull
    public final TextView tvSignatureTypeLabel;

    @NonNull
    public final TextView tvTotalAvailableDays;

    @NonNull
    public final TextView tvTotalAvailableDaysExplainer;

    @NonNull
    public final TextView tvTotalAvailableDaysLabel;

    @NonNull
    public final TextView tvTotalAvailableDaysWithoutWeekendsExplainer;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvUnitLabel;

    /**
     * Typed as plain View, so any view class carrying R.id.vEmployeeDivider satisfies bind, and
     * callers get no type-specific methods from it.
     */
    @NonNull
    public final View vEmployeeDivider;

    /**
     * Private so that bind is the only way to create an instance, which is what guarantees every
     * argument has already been checked for null. Parameter order must stay in step with the
     * single call in bind. Many neighbouring parameters share the type TextView, so a swap would
     * still compile and silently bind views to the wrong fields.
     */
    private EventNodeMoreDialogBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialCardView cvTotalAvailableDaysExplainer,
            @NonNull MaterialCardView cvTotalAvailableDaysWithoutWeekendsExplainer,
            @NonNull ImageView ivDelete, @NonNull ImageView ivTnformerInfo,
            @NonNull RoundableLayout rlInformer, @NonNull RecyclerView rvActions,
            @NonNull Space spaceEmployeeDivider, @NonNull Space spaceEnd, @NonNull ImageView thing,
            @NonNull TextView tvCompany, @NonNull TextView tvCompanyLabel,
            @NonNull TextView tvCreation, @NonNull TextView tvCreationLabel,
            @NonNull TextView tvFirstAbsenceDaysLabel, @NonNull TextView tvFirstAbsenceDaysText,
            @NonNull TextView tvFirstAbsenceEndLabel, @NonNull TextView tvFirstAbsenceEndText,
            @NonNull TextView tvFirstAbsenceStartLabel, @NonNull TextView tvFirstAbsenceStartText,
            @NonNull TextView tvInformerSubtitle, @NonNull TextView tvInformerTitle,
            @NonNull TextView tvLegalUnit, @NonNull TextView tvLegalUnitLabel,
            @NonNull TextView tvMoreTitle, @NonNull TextView tvSecondAbsenceDaysLabel,
            @NonNull TextView tvSecondAbsenceDaysText, @NonNull TextView tvSecondAbsenceEndLabel,
            @NonNull TextView tvSecondAbsenceEndText, @NonNull TextView tvSecondAbsenceStartLabel,
            @NonNull TextView tvSecondAbsenceStartText, @NonNull TextView tvSignatureType,
            @NonNull TextView tvSignatureTypeLabel, @NonNull TextView tvTotalAvailableDays,
            @NonNull TextView tvTotalAvailableDaysExplainer,
            @NonNull TextView tvTotalAvailableDaysLabel,
            @NonNull TextView tvTotalAvailableDaysWithoutWeekendsExplainer,
            @NonNull TextView tvUnit, @NonNull TextView tvUnitLabel,
            @NonNull View vEmployeeDivider) {
        // Plain stores with no checks, because the null checks already happened in bind.
        this.rootView = rootView;
        this.cvTotalAvailableDaysExplainer = cvTotalAvailableDaysExplainer;
        this.cvTotalAvailableDaysWithoutWeekendsExplainer = cvTotalAvailableDaysWithoutWeekendsExplainer;
        this.ivDelete = ivDelete;
        this.ivTnformerInfo = ivTnformerInfo;
        this.rlInformer = rlInformer;
        this.rvActions = rvActions;
        this.spaceEmployeeDivider = spaceEmployeeDivider;
        this.spaceEnd = spaceEnd;
        this.thing = thing;
        this.tvCompany = tvCompany;
        this.tvCompanyLabel = tvCompanyLabel;
        this.tvCreation = tvCreation;
        this.tvCreationLabel = tvCreationLabel;
        this.tvFirstAbsenceDaysLabel = tvFirstAbsenceDaysLabel;
        this.tvFirstAbsenceDaysText = tvFirstAbsenceDaysText;
        this.tvFirstAbsenceEndLabel = tvFirstAbsenceEndLabel;
        this.tvFirstAbsenceEndText = tvFirstAbsenceEndText;
        this.tvFirstAbsenceStartLabel = tvFirstAbsenceStartLabel;
        this.tvFirstAbsenceStartText = tvFirstAbsenceStartText;
        this.tvInformerSubtitle = tvInformerSubtitle;
        this.tvInformerTitle = tvInformerTitle;
        this.tvLegalUnit = tvLegalUnit;
        this.tvLegalUnitLabel = tvLegalUnitLabel;
        this.tvMoreTitle = tvMoreTitle;
        this.tvSecondAbsenceDaysLabel = tvSecondAbsenceDaysLabel;
        this.tvSecondAbsenceDaysText = tvSecondAbsenceDaysText;
        this.tvSecondAbsenceEndLabel = tvSecondAbsenceEndLabel;
        this.tvSecondAbsenceEndText = tvSecondAbsenceEndText;
        this.tvSecondAbsenceStartLabel = tvSecondAbsenceStartLabel;
        this.tvSecondAbsenceStartText = tvSecondAbsenceStartText;
        this.tvSignatureType = tvSignatureType;
        this.tvSignatureTypeLabel = tvSignatureTypeLabel;
        this.tvTotalAvailableDays = tvTotalAvailableDays;
        this.tvTotalAvailableDaysExplainer = tvTotalAvailableDaysExplainer;
        this.tvTotalAvailableDaysLabel = tvTotalAvailableDaysLabel;
        this.tvTotalAvailableDaysWithoutWeekendsExplainer = tvTotalAvailableDaysWithoutWeekendsExplainer;
        this.tvUnit = tvUnit;
        this.tvUnitLabel = tvUnitLabel;
        this.vEmployeeDivider = vEmployeeDivider;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower NestedScrollView return type, so callers get
     * the scroll view without a cast. This is the view to attach somewhere when the binding was
     * inflated without a parent.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no parent, the inflater has nothing to
     * build layout params from, so the root's layout_ attributes are not applied until some
     * container adds the returned root.
     */
    @NonNull
    public static EventNodeMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and returns the binding. If
     * attachToParent is true, parent must be non-null; otherwise parent.addView throws a
     * NullPointerException after inflation has already run.
     */
    @NonNull
    public static EventNodeMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment, because LayoutInflater.inflate returns the parent
        // instead of the new root when it attaches, and bind needs the layout's own root. Passing
        // parent still lets the inflater create layout params of the parent's type.
        View root = inflater.inflate(R.layout.event_node_more_dialog, parent, false);
        // Attaching by hand gives the same result as letting the inflater attach, while root keeps
        // pointing at the inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child under rootView and builds the binding only if all are present.
     * Each lookup first writes its R.id into id, then breaks out of the labelled block on null, so
     * the error path knows which one failed. Example: if the layout lacks tvCompany, the nine
     * lookups before it succeed and the tenth returns null. id still holds R.id.tvCompany, and the
     * exception message ends with the resource name resolved from that id, in the form
     * package:id/tvCompany.
     */
    @NonNull
    public static EventNodeMoreDialogBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives the break and reaches the error
        // message.
        int id;
        // Labelled block used as a forward jump. The only normal exit is the return at its end,
        // and every break lands on the throw below it.
        missingId: {
            id = R.id.cvTotalAvailableDaysExplainer;
            // findChildViewById searches the children of rootView rather than rootView itself. The
            // generic result is checked against the declared local type when it is assigned.
            MaterialCardView cvTotalAvailableDaysExplainer = ViewBindings.findChildViewById(rootView, id);
            if (cvTotalAvailableDaysExplainer == null) {
                break missingId;
            }

            // Lookups run in the order of the constructor's parameters. That order only decides
            // which id gets reported when several are missing, since the first null ends the
            // search.
            id = R.id.cvTotalAvailableDaysWithoutWeekendsExplainer;
            MaterialCardView cvTotalAvailableDaysWithoutWeekendsExplainer = ViewBindings.findChildViewById(rootView, id);
            if (cvTotalAvailableDaysWithoutWeekendsExplainer == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivTnformerInfo;
            ImageView ivTnformerInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivTnformerInfo == null) {
                break missingId;
            }

            id = R.id.rlInformer;
            RoundableLayout rlInformer = ViewBindings.findChildViewById(rootView, id);
            if (rlInformer == null) {
                break missingId;
            }

            id = R.id.rvActions;
            RecyclerView rvActions = ViewBindings.findChildViewById(rootView, id);
            if (rvActions == null) {
                break missingId;
            }

            id = R.id.spaceEmployeeDivider;
            Space spaceEmployeeDivider = ViewBindings.findChildViewById(rootView, id);
            if (spaceEmployeeDivider == null) {
                break missingId;
            }

            id = R.id.spaceEnd;
            Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
            if (spaceEnd == null) {
                break missingId;
            }

            id = R.id.thing;
            ImageView thing = ViewBindings.findChildViewById(rootView, id);
            if (thing == null) {
                break missingId;
            }

            id = R.id.tvCompany;
            TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
            if (tvCompany == null) {
                break missingId;
            }

            id = R.id.tvCompanyLabel;
            TextView tvCompanyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyLabel == null) {
                break missingId;
            }

            id = R.id.tvCreation;
            TextView tvCreation = ViewBindings.findChildViewById(rootView, id);
            if (tvCreation == null) {
                break missingId;
            }

            id = R.id.tvCreationLabel;
            TextView tvCreationLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCreationLabel == null) {
                break missingId;
            }

            id = R.id.tvFirstAbsenceDaysLabel;
            TextView tvFirstAbsenceDaysLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstAbsenceDaysLabel == null) {
                break missingId;
            }

            id = R.id.tvFirstAbsenceDaysText;
            TextView tvFirstAbsenceDaysText = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstAbsenceDaysText == null) {
                break missingId;
            }

            id = R.id.tvFirstAbsenceEndLabel;
            TextView tvFirstAbsenceEndLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstAbsenceEndLabel == null) {
                break missingId;
            }

            id = R.id.tvFirstAbsenceEndText;
            TextView tvFirstAbsenceEndText = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstAbsenceEndText == null) {
                break missingId;
            }

            id = R.id.tvFirstAbsenceStartLabel;
            TextView tvFirstAbsenceStartLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstAbsenceStartLabel == null) {
                break missingId;
            }

            id = R.id.tvFirstAbsenceStartText;
            TextView tvFirstAbsenceStartText = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstAbsenceStartText == null) {
                break missingId;
            }

            id = R.id.tvInformerSubtitle;
            TextView tvInformerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInformerSubtitle == null) {
                break missingId;
            }

            id = R.id.tvInformerTitle;
            TextView tvInformerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInformerTitle == null) {
                break missingId;
            }

            id = R.id.tvLegalUnit;
            TextView tvLegalUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvLegalUnit == null) {
                break missingId;
            }

            id = R.id.tvLegalUnitLabel;
            TextView tvLegalUnitLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLegalUnitLabel == null) {
                break missingId;
            }

            id = R.id.tvMoreTitle;
            TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreTitle == null) {
                break missingId;
            }

            id = R.id.tvSecondAbsenceDaysLabel;
            TextView tvSecondAbsenceDaysLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondAbsenceDaysLabel == null) {
                break missingId;
            }

            id = R.id.tvSecondAbsenceDaysText;
            TextView tvSecondAbsenceDaysText = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondAbsenceDaysText == null) {
                break missingId;
            }

            id = R.id.tvSecondAbsenceEndLabel;
            TextView tvSecondAbsenceEndLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondAbsenceEndLabel == null) {
                break missingId;
            }

            id = R.id.tvSecondAbsenceEndText;
            TextView tvSecondAbsenceEndText = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondAbsenceEndText == null) {
                break missingId;
            }

            id = R.id.tvSecondAbsenceStartLabel;
            TextView tvSecondAbsenceStartLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondAbsenceStartLabel == null) {
                break missingId;
            }

            id = R.id.tvSecondAbsenceStartText;
            TextView tvSecondAbsenceStartText = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondAbsenceStartText == null) {
                break missingId;
            }

            id = R.id.tvSignatureType;
            TextView tvSignatureType = ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureType == null) {
                break missingId;
            }

            id = R.id.tvSignatureTypeLabel;
            TextView tvSignatureTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSignatureTypeLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalAvailableDays;
            TextView tvTotalAvailableDays = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAvailableDays == null) {
                break missingId;
            }

            id = R.id.tvTotalAvailableDaysExplainer;
            TextView tvTotalAvailableDaysExplainer = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAvailableDaysExplainer == null) {
                break missingId;
            }

            id = R.id.tvTotalAvailableDaysLabel;
            TextView tvTotalAvailableDaysLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAvailableDaysLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalAvailableDaysWithoutWeekendsExplainer;
            TextView tvTotalAvailableDaysWithoutWeekendsExplainer = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalAvailableDaysWithoutWeekendsExplainer == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tvUnitLabel;
            TextView tvUnitLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvUnitLabel == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all thirty-nine ids were found.
            id = R.id.vEmployeeDivider;
            View vEmployeeDivider = ViewBindings.findChildViewById(rootView, id);
            if (vEmployeeDivider == null) {
                break missingId;
            }

            // The cast to NestedScrollView happens only after every lookup succeeded. A root of
            // some other type that still contains all the ids therefore ends in ClassCastException
            // here, not in the missing-view error.
            return new EventNodeMoreDialogBinding((NestedScrollView) rootView,
                    cvTotalAvailableDaysExplainer, cvTotalAvailableDaysWithoutWeekendsExplainer,
                    ivDelete, ivTnformerInfo, rlInformer, rvActions, spaceEmployeeDivider, spaceEnd,
                    thing, tvCompany, tvCompanyLabel, tvCreation, tvCreationLabel,
                    tvFirstAbsenceDaysLabel, tvFirstAbsenceDaysText, tvFirstAbsenceEndLabel,
                    tvFirstAbsenceEndText, tvFirstAbsenceStartLabel, tvFirstAbsenceStartText,
                    tvInformerSubtitle, tvInformerTitle, tvLegalUnit, tvLegalUnitLabel, tvMoreTitle,
                    tvSecondAbsenceDaysLabel, tvSecondAbsenceDaysText, tvSecondAbsenceEndLabel,
                    tvSecondAbsenceEndText, tvSecondAbsenceStartLabel, tvSecondAbsenceStartText,
                    tvSignatureType, tvSignatureTypeLabel, tvTotalAvailableDays,
                    tvTotalAvailableDaysExplainer, tvTotalAvailableDaysLabel,
                    tvTotalAvailableDaysWithoutWeekendsExplainer, tvUnit, tvUnitLabel,
                    vEmployeeDivider);
        }
        // Reached only through a break. getResourceName turns the numeric id left in id into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned: a caller either gets every view or this
        // NullPointerException carrying the missing resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
