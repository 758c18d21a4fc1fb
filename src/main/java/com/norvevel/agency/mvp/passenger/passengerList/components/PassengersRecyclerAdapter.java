/*
 * Shows a list of passengers as rounded card rows and keeps each passenger's selection flag in
 * step with its row checkbox. The adapter owns a mutable list. setPassengers replaces it, and
 * addPassenger, removePassenger and replacePassenger edit it in place, each followed by a full
 * refresh. Each holder binds one passenger's name, birth date, checkbox and an age label counted
 * at the flight date, then picks its background and divider from its position in that list. Edit
 * and delete taps go to the listener set by setListener, along with the row's current position and
 * passenger.
 */
package com.norvevel.agency.mvp.passenger.passengerList.components;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calendar.core.date.DateTime;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.utils.FontManager;
import com.norvevel.agency.utils.LocaleUtils;
import com.sepehrsystems.agency.skylink.R;

import java.util.ArrayList;
import java.util.List;

public class PassengersRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May stay null, and the edit and delete handlers then do nothing.
     */
    private PassengerActionListener listener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Reference date for every row's age label. It is dereferenced in every bind, so a null value
     * fails when the first row is bound.
     */
    private DateTime flightDateTime;
    /**
     * Decides once per holder, at creation, whether the row checkbox is shown.
     */
    private boolean showCheckBox = false;
    private List<Passenger> passengers = new ArrayList<>();

    public PassengersRecyclerAdapter(Context context, boolean showCheckBox, DateTime flightDateTime) {
        this.context = context;
        this.showCheckBox = showCheckBox;
        this.flightDateTime = flightDateTime;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PassengerViewHolder(inflater.inflate(R.layout.cell_passenger_in_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PassengerViewHolder) holder).bind(passengers.get(position));
    }

    @Override
    public int getItemCount() {
        return this.passengers.size();
    }

    public void setPassengers(List<Passenger> passengers) {
        // The caller's list is kept by reference, not copied. Later add, remove and replace calls
        // change that same list, and the caller's own changes appear after the next refresh.
        this.passengers = passengers;
        notifyDataSetChanged();
    }

    public void addPassenger(Passenger passenger) {
        this.passengers.add(passenger);
        notifyDataSetChanged();
    }

    public void removePassenger(int position) {
        // Position must be in range or List.remove throws IndexOutOfBoundsException. Every row is
        // then rebound so backgrounds and dividers follow the new first and last rows.
        this.passengers.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Replaces old Passenger with new same id
     */
    public void replacePassenger(Passenger newPassenger) {
        Passenger oldPassenger = null;
        for (Passenger item : this.passengers) {
            if (newPassenger.hasSameId(item)) {
                oldPassenger = item;
                break;
            }
        }
        // If no passenger shares the id, indexOf(null) gives -1 and the add below throws
        // IndexOutOfBoundsException. Otherwise the new passenger is inserted before the old one,
        // which shifts to position + 1 and is removed there. For a match at index 2, the new
        // passenger ends at index 2.
        int position = this.passengers.indexOf(oldPassenger);
        this.passengers.add(position, newPassenger);
        this.passengers.remove(position + 1);
        notifyDataSetChanged();
    }

    public List<Passenger> getPassengers() {
        // Returns the live list, including each passenger's selected flag as set by the row
        // checkboxes.
        return passengers;
    }

    /**
     * Every row gets left and right margins of the 8dp dimension. Only position 0 gets a top
     * margin, and only the row at state.getItemCount() - 1 gets a bottom margin, so there is no gap between
     * rows.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Example with 3 items: position 0 gets top, left and right offsets, position 1
                // only left and right, and position 2 bottom, left and right.
                int position = parent.getChildAdapterPosition(view);
                boolean isLast = false;
                if (position == state.getItemCount() - 1) {
                    isLast = true;
                }
                int offset = context.getResources().getDimensionPixelSize(R.dimen._8dp);
                if (position == 0)
                    outRect.top = offset;
                if (isLast)
                    outRect.bottom = offset;
                outRect.left = offset;
                outRect.right = offset;
            }
        });
    }

    public void setListener(PassengerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Receives taps from the row edit and delete buttons. The position is the adapter position at
     * the moment of the tap.
     */
    public interface PassengerActionListener {
        void onPassengerDeleted(int position, Passenger passenger);

        void onPassengerEdited(int position, Passenger passenger);
    }

    public class PassengerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nameTv)
        TextView name;
        @BindView(R.id.ageRangeTv)
        TextView ageRange;
        @BindView(R.id.birthDateTv)
        TextView birthDate;
        @BindView(R.id.checkbox)
        AppCompatCheckBox checkBox;
        @BindView(R.id.deleteButton)
        AppCompatImageView deleteButton;
        @BindView(R.id.editButton)
        AppCompatImageView editButton;
        @BindView(R.id.divider)
        View divider;

        public PassengerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Visibility is fixed once per holder from showCheckBox. bind only changes the checked
            // state.
            if (showCheckBox)
                this.checkBox.setVisibility(View.VISIBLE);
            else
                this.checkBox.setVisibility(View.GONE);
            // A tap anywhere on the row clicks the checkbox, so it goes through the checked-change
            // listener below.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.performClick();
                }
            });
            this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the new state to the passenger at this holder's current position, so
                    // getPassengers() reflects what the user ticked. The setChecked call in bind
                    // also triggers this when the state changes.
                    passengers.get(getAdapterPosition()).setSelected(isChecked);
                }
            });
            name.setTypeface(FontManager.getTypeface());
        }

        public void bind(Passenger passenger) {
            // Shows first and last name separated by one space. The birth date is converted to the
            // local calendar and printed with '-' separators.
            this.name.setText(passenger.getFirstName() + " " + passenger.getLastName());
            this.birthDate.setText(passenger.birthDayDate().toLocalCalendar().getFormattedDate("-"));
            this.checkBox.setChecked(passenger.isSelected());
            // Age is counted as of a date taken from flightDateTime, not today, so the age label
            // follows that date.
            int agePassenger = passenger.ageOn(flightDateTime.toLocalCalendar().getTimeInMillis());
            this.ageRange.setText(Passenger.getAgeLabel(itemView.getContext(), agePassenger));

            // Name direction is right-to-left for any non-English locale and left-to-right
            // otherwise. It is set on every bind because holders are reused.
            if (LocaleUtils.isNonEnglish())
                this.name.setTextDirection(View.TEXT_DIRECTION_RTL);
            else
                this.name.setTextDirection(View.TEXT_DIRECTION_LTR);

            // The divider is made visible again first because holders are recycled and an earlier
            // bind may have hidden it. The size == 1 test comes before the getAdapterPosition() tests, so a lone
            // row gets the fully rounded background and no divider.
            this.divider.setVisibility(View.VISIBLE);
            // Example with 3 rows: row 0 gets the top-rounded background with a divider, row 1 the
            // side-only background with a divider, and row 2 the bottom-rounded background without
            // one.
            if (passengers.size() == 1) {
                this.itemView.setBackgroundResource(R.drawable.rect_white_rounds_4d_gray);
                divider.setVisibility(View.GONE);
            } else if (getAdapterPosition() == 0)
                this.itemView.setBackgroundResource(R.drawable.rect_white_top_rounds_4d_gray);
            else if (getAdapterPosition() == passengers.size() - 1) {
                this.itemView.setBackgroundResource(R.drawable.rect_white_bottom_rounds_4d_gray);
                divider.setVisibility(View.GONE);
            } else
                this.itemView.setBackgroundResource(R.drawable.rect_white_start_end_gray);
        }

        @OnClick(R.id.editButton)
        public void onEditButtonClick() {
            // The NO_POSITION check skips taps on a row whose item has been removed but is still
            // on screen. The position is read again for the passenger, so both values refer to the
            // same row.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onPassengerEdited(getAdapterPosition(), passengers.get(getAdapterPosition()));
        }

        @OnClick(R.id.deleteButton)
        public void onDeleteButtonClick() {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                listener.onPassengerDeleted(getAdapterPosition(), passengers.get(getAdapterPosition()));
        }
    }
}
