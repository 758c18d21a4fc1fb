/*
 * Wires a passenger row's views to its holder and back. The constructor looks up each required
 * view by id in the row, stores it in the holder's fields, and routes taps on the delete and edit
 * buttons to the holder's handlers. unbind() later clears those fields and listeners. Construction
 * must come first, and unbind() may run only once per binding.
 */
package com.norvevel.agency.mvp.passenger.passengerList.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class PassengersRecyclerAdapter$PassengerViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound. unbind() sets it to null, which is how a second unbind() is detected.
     */
    private PassengersRecyclerAdapter.PassengerViewHolder target;
    /**
     * The delete and edit button views are kept here, apart from the holder's fields, so unbind()
     * can still detach their click listeners after the holder fields are cleared.
     */
    private View deleteButtonView;
    private View editButtonView;

    @UiThread
    public PassengersRecyclerAdapter$PassengerViewHolder_ViewBinding(PassengersRecyclerAdapter.PassengerViewHolder target, View source) {
        this.target = target;
        // Each findRequired call throws when the row has no view with that id, so a layout missing
        // any of these ids fails here at binding rather than later with a null field.
        target.name = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'name'", TextView.class);
        target.ageRange = Utils.findRequiredViewAsType(source, R.id.ageRangeTv, "field 'ageRange'", TextView.class);
        target.birthDate = Utils.findRequiredViewAsType(source, R.id.birthDateTv, "field 'birthDate'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'onDeleteButtonClick'");
        target.deleteButton = Utils.castView(view, R.id.deleteButton, "field 'deleteButton'", AppCompatImageView.class);
        deleteButtonView = view;
        // DebouncingOnClickListener drops repeated taps that arrive before it re-enables itself,
        // so a quick double tap normally reaches onDeleteButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.editButton, "field 'editButton' and method 'onEditButtonClick'");
        target.editButton = Utils.castView(view, R.id.editButton, "field 'editButton'", AppCompatImageView.class);
        editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditButtonClick();
            }
        });
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PassengersRecyclerAdapter.PassengerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.ageRange = null;
        target.birthDate = null;
        target.checkBox = null;
        target.deleteButton = null;
        target.editButton = null;
        target.divider = null;

        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
        editButtonView.setOnClickListener(null);
        editButtonView = null;
    }
}
