/*
 * Abstract view holder for the target system screen: the generated subclass passes the inflated
 * views to the constructor, which forwards the binding component, root view and local field count
 * to ViewDataBinding and stores each view in a final field. Screen code then reaches the back
 * arrow, the radio buttons, the manual entry field and its submit button directly, without id
 * lookups.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the target system screen. otherTargetEt is the view from
 * enter_target_system_manually and targetSystemRg the one from target_server_options_rg.
 */
public abstract class ActivityChangeTargetSystemBinding extends ViewDataBinding {

    public final ImageView backArrowTargetSystem;

    public final EditText otherTargetEt;

    public final RadioButton otherTargetRb;

    public final AppCompatButton otherTargetSubmitBt;

    public final RadioButton pidTargetRb;

    public final RadioButton piqTargetRb;

    public final RadioButton prdTargetRb;

    public final RadioGroup targetSystemRg;

    /**
     * Parameter order must match the argument order in TargetSystemBindingImpl.
     */
    protected ActivityChangeTargetSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ImageView backArrowTargetSystem, EditText otherTargetEt,
                                                RadioButton otherTargetRb, AppCompatButton otherTargetSubmitBt,
                                                RadioButton pidTargetRb, RadioButton piqTargetRb,
                                                RadioButton prdTargetRb, RadioGroup targetSystemRg) {
        // The base class is set up first; each field is then assigned exactly once and, being
        // final, keeps the same view for the binding's whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrowTargetSystem = backArrowTargetSystem;
        this.otherTargetEt = otherTargetEt;
        this.otherTargetRb = otherTargetRb;
        this.otherTargetSubmitBt = otherTargetSubmitBt;
        this.pidTargetRb = pidTargetRb;
        this.piqTargetRb = piqTargetRb;
        this.prdTargetRb = prdTargetRb;
        this.targetSystemRg = targetSystemRg;
    }
}
