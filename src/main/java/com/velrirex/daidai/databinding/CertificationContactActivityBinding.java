/*
 * Binds the certification_contact_activity layout to typed view references and keeps one computed
 * text, the notice line, up to date together with an included header binding. A view reaches an
 * instance through bind, which checks the root tag first, or through the inflate overloads, which
 * end in either DataBindingUtil.inflate or bind. The constructor maps 25 view slots, adopts the
 * header as a child binding and marks everything dirty. The dirty bits in mDirtyFlags are shared
 * by invalidateAll, onHeadtitleChanged and executeBindings, each touching them under the instance
 * lock, and every pass ends by rebinding the header.
 */
package com.velrirex.daidai.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class CertificationContactActivityBinding extends ViewDataBinding {
    /**
     * Slot table for the one include: root slot 0 holds the headtitle_white layout, whose binding
     * goes into slot 2; it is filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to their slot in the bindings array, covering slots 3 to 24; slots 0, 1 and 2
     * are reached without it.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final ImageView arrow0;
    @NonNull
    public final ImageView arrow1;
    @NonNull
    public final ImageView arrow2;
    @NonNull
    public final ImageView arrow3;
    @NonNull
    public final Button btnSure;
    @NonNull
    public final EditText contactName1;
    @NonNull
    public final EditText contactName2;
    @NonNull
    public final TextView contactNotice;
    @NonNull
    public final EditText contactNum1;
    @NonNull
    public final EditText contactNum2;
    @NonNull
    public final TextView errorTxt1;
    @NonNull
    public final TextView errorTxt2;
    /**
     * Child binding for the included header; invalidateAll, hasPendingBindings, setLifecycleOwner
     * and executeBindings each pass on to it.
     */
    @Nullable
    public final HeadtitleWhiteBinding headtitleWhite;
    @NonNull
    public final LinearLayout firstLay;
    @NonNull
    public final RelativeLayout layoutContact1;
    @NonNull
    public final RelativeLayout layoutContact2;
    @NonNull
    public final LinearLayout layoutError1;
    @NonNull
    public final LinearLayout layoutError2;
    @NonNull
    public final RelativeLayout layoutRelationship;
    @NonNull
    public final TextView nameLay;
    @NonNull
    public final TextView numLay;
    @NonNull
    public final TextView otherNameLay;
    @NonNull
    public final TextView otherNumLay;
    @NonNull
    public final TextView txtRelationship;
    /**
     * Value 2 means the notice text must be set again, value 1 means the header reported a change;
     * the start value -1 has all bits set until the constructor's invalidateAll replaces it with
     * 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    public CertificationContactActivityBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 1 reserves one observed local field, id 0, which is the header binding routed
        // through onFieldChange.
        super(component, view, 1);
        // Walks the view tree once into an array of 25 slots indexed as in viewsWithIds and
        // includes; each cast below relies on the layout placing that widget type at that slot.
        Object[] bindings = mapBindings(component, view, 25, includes, viewsWithIds);
        this.arrow0 = (ImageView) bindings[8];
        this.arrow1 = (ImageView) bindings[12];
        this.arrow2 = (ImageView) bindings[18];
        this.arrow3 = (ImageView) bindings[23];
        this.btnSure = (Button) bindings[24];
        this.contactName1 = (EditText) bindings[7];
        this.contactName2 = (EditText) bindings[17];
        this.contactNum1 = (EditText) bindings[11];
        this.contactNum2 = (EditText) bindings[22];
        this.errorTxt1 = (TextView) bindings[14];
        this.errorTxt2 = (TextView) bindings[20];
        this.firstLay = (LinearLayout) bindings[3];
        this.layoutContact1 = (RelativeLayout) bindings[9];
        this.layoutContact2 = (RelativeLayout) bindings[15];
        this.layoutError1 = (LinearLayout) bindings[13];
        this.layoutError2 = (LinearLayout) bindings[19];
        this.layoutRelationship = (RelativeLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is the passed view itself, so clearing its tag here means a second bind on the
        // same view fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.nameLay = (TextView) bindings[6];
        this.numLay = (TextView) bindings[10];
        this.otherNameLay = (TextView) bindings[16];
        this.otherNumLay = (TextView) bindings[21];
        this.headtitleWhite = (HeadtitleWhiteBinding) bindings[2];
        // Makes this binding the header's container, so the header's rebind requests go through
        // this binding.
        setContainedBinding(this.headtitleWhite);
        this.contactNotice = (TextView) bindings[1];
        this.contactNotice.setTag(null);
        this.txtRelationship = (TextView) bindings[5];
        setRootTag(view);
        // Sets the flags to 2 so the first pass writes the notice text.
        invalidateAll();
    }

    /**
     * Assigns 2 instead of OR-ing, which drops a pending header bit; that is covered because the
     * header is invalidated itself right after. requestRebind then schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.headtitleWhite.invalidateAll();
        requestRebind();
    }

    /**
     * True when any own bit is set or the header still has pending work; the lock covers only the
     * read of mDirtyFlags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headtitleWhite.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Hands the same owner to the header so both bindings follow one lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headtitleWhite.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes observed-field changes by local id; only id 0, the header, is observed, so any other
     * id returns false and causes no rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeadtitleChanged((HeadtitleWhiteBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 from the header counts: it sets bit 1 and returns true so a rebind follows;
     * any other field id returns false and leaves the flags as they were.
     */
    private boolean onHeadtitleChanged(HeadtitleWhiteBinding headtitleWhiteBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Copies and zeroes the flags under the lock, so a change arriving mid-pass sets fresh bits
     * for the next pass. Example: after construction the flags are 2, so the notice is written; a
     * later header change leaves them at 1, which skips the text and only rebinds the header.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            // The text is a fixed literal prefix followed by the contact_notice string resource,
            // read through the notice view's own resources.
            TextViewBindingAdapter.setText(this.contactNotice, "借钱能手" + this.contactNotice.getResources().getString(R.string.contact_notice));
        }
        // Runs on every pass whatever the bits, so the header's own pending work is always flushed
        // here.
        executeBindingsOn(this.headtitleWhite);
    }

    @NonNull
    public static CertificationContactActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CertificationContactActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CertificationContactActivityBinding) DataBindingUtil.inflate(inflater, R.layout.certification_contact_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CertificationContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CertificationContactActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so layout params a parent would supply
        // are not applied, then hands the view to bind.
        return bind(inflater.inflate(R.layout.certification_contact_activity, null, false), bindingComponent);
    }

    @NonNull
    public static CertificationContactActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root tagged with this layout's _0 tag; any other tag, null included, throws a
     * RuntimeException that names the tag found.
     */
    @NonNull
    public static CertificationContactActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/certification_contact_activity_0".equals(view.getTag())) {
            return new CertificationContactActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Stores nothing and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object obj) {
        return true;
    }

    static {
        // 25 slots, matching the count given to mapBindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(25);
        includes = includedLayouts;
        // Slot 0, the root, contains one include named headtitle_white; its binding lands in slot
        // 2 and is inflated from R.layout.headtitle_white.
        includedLayouts.setIncludes(0, new String[]{"headtitle_white"}, new int[]{2}, new int[]{R.layout.headtitle_white});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 3 to 24 each map one view id; these are the views the constructor casts by index.
        sparseIntArray.put(R.id.first_lay, 3);
        viewsWithIds.put(R.id.layout_relationship, 4);
        viewsWithIds.put(R.id.txt_relationship, 5);
        viewsWithIds.put(R.id.name_lay, 6);
        viewsWithIds.put(R.id.contact_name1, 7);
        viewsWithIds.put(R.id.arrow0, 8);
        viewsWithIds.put(R.id.layout_contact_1, 9);
        viewsWithIds.put(R.id.num_lay, 10);
        viewsWithIds.put(R.id.contact_num1, 11);
        viewsWithIds.put(R.id.arrow1, 12);
        viewsWithIds.put(R.id.layout_error_1, 13);
        viewsWithIds.put(R.id.error_txt1, 14);
        viewsWithIds.put(R.id.layout_contact_2, 15);
        viewsWithIds.put(R.id.other_name_lay, 16);
        viewsWithIds.put(R.id.contact_name2, 17);
        viewsWithIds.put(R.id.arrow2, 18);
        viewsWithIds.put(R.id.layout_error_2, 19);
        viewsWithIds.put(R.id.error_txt2, 20);
        viewsWithIds.put(R.id.other_num_lay, 21);
        viewsWithIds.put(R.id.contact_num2, 22);
        viewsWithIds.put(R.id.arrow3, 23);
        viewsWithIds.put(R.id.btn_sure, 24);
    }
}
