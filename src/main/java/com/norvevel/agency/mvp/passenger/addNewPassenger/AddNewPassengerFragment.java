/*
 * A form for adding a passenger, or for editing one passed in as JSON, acting as the view side of
 * AddNewPassengerContract. newInstance stores the passenger under PASSENGER and onCreate parses
 * it. setupViews then sets edit mode by whether a passenger arrived, creating an empty one if not.
 * A presenter must be set before onResume, which calls start. The nationality spinner drives a
 * shared isIranian flag that shows or hides the ID code field and changes which fields
 * validateForm requires. The date pickers write both the visible text and the passenger's millis,
 * and collectPassenger copies the remaining fields into the same passenger object.
 */
package com.norvevel.agency.mvp.passenger.addNewPassenger;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calendar.core.date.DateTime;
import com.google.gson.Gson;
import com.norvevel.agency.data.CountryRepository;
import com.norvevel.agency.data.databaseEntities.Passenger;
import com.norvevel.agency.model.country.Country;
import com.norvevel.agency.ui.Toasts;
import com.norvevel.agency.ui.dialogs.DatePickerDialog;
import com.norvevel.agency.utils.FontManager;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.utils.NationalIdValidator;
import com.norvevel.agency.utils.SpinnerUtils;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

public class AddNewPassengerFragment extends Fragment implements AddNewPassengerContract.View {

    /**
     * Stays null until setPresenter gets a non-null value, and onResume and the save click use it
     * without checking.
     */
    private AddNewPassengerContract.Presenter presenter;
    /**
     * The single object the form edits: date pickers and collectPassenger all write into it, so
     * changes build up on it.
     */
    private Passenger passenger;
    private boolean editMode = false;
    /**
     * This field and selectedPassportRegistrant stay null until their spinner reports a selection,
     * and while null collectPassenger leaves that passenger value unchanged.
     */
    private Country selectedNationality = null;
    private Country selectedPassportRegistrant = null;
    /**
     * True only while the first nationality entry is selected; it defaults to false until the
     * listener runs.
     */
    private boolean isIranian;
    private ArrayAdapter<String> genderAdapter;
    private ArrayAdapter<String> nationalityAdapter;
    private ArrayAdapter<String> passportRegistrantAdapter;

    @BindView(R.id.firstName) AppCompatEditText firstNameEt;
    @BindView(R.id.lastName) AppCompatEditText lastNameEt;
    @BindView(R.id.nationality) AppCompatSpinner nationalitySpinner;
    @BindView(R.id.nationalityHolder) View nationalityHolder;
    @BindView(R.id.passportInfoWarningHolder) View passportInfoWarning;
    @BindView(R.id.gender) AppCompatSpinner genderSpinner;
    @BindView(R.id.idCode) AppCompatEditText idCodeEt;
    @BindView(R.id.idCodeHolder) View idCodeHolder;
    @BindView(R.id.idCodeBirthDateHolder) LinearLayout idCodeBirthDateHolder;
    @BindView(R.id.passportRegistrantSpinner) AppCompatSpinner passportRegistrantSpinner;
    @BindView(R.id.passportRegistrantHolder) View passportRegistrantHolder;
    @BindView(R.id.birthDate) AppCompatEditText birthDateEt;
    @BindView(R.id.expirationPassportDateEt) AppCompatEditText expirationPassportDateEt;
    @BindView(R.id.passportNumberEt) AppCompatEditText passportNumberEt;
    @BindView(R.id.passportNumberRegistrantHolder) LinearLayout passportNumberRegistrantHolder;
    @BindView(R.id.passportWarningMessage) TextView passportWarningMessage;
    @BindView(R.id.passportBirthDateExpirationHolder) LinearLayout passportBirthDateExpirationHolder;
    @BindView(R.id.savePassengerButton) AppCompatButton savePassengerButton;


    public static AddNewPassengerFragment newInstance(Passenger passenger) {

        Bundle args = new Bundle();
        AddNewPassengerFragment fragment = new AddNewPassengerFragment();
        // A null passenger leaves no PASSENGER key, which later leads to add mode.
        if (passenger != null)
            args.putString("PASSENGER", new Gson().toJson(passenger));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing key gives a null string, which Gson parses to null, leaving passenger null
            // for setupViews to replace. A parse failure is only logged and also leaves add mode.
            passenger = new Gson().fromJson(getArguments().getString("PASSENGER"), Passenger.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_new_passenger, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, not only the first.
        presenter.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setupViews() {

        genderAdapter = SpinnerUtils.createGenderAdapter(getActivity());
        // Both country spinners get the same kind of country adapter, and fillFields selects each
        // one by a repository index.
        nationalityAdapter = SpinnerUtils.createCountryAdapter(getActivity(), true);
        passportRegistrantAdapter = SpinnerUtils.createCountryAdapter(getContext(), true);

        genderSpinner.setAdapter(genderAdapter);
        nationalitySpinner.setAdapter(nationalityAdapter);
        passportRegistrantSpinner.setAdapter(passportRegistrantAdapter);

        nationalitySpinner.setOnItemSelectedListener(nationalityListener);
        passportRegistrantSpinner.setOnItemSelectedListener(passportRegistrantListener);

        passportWarningMessage.setTypeface(FontManager.getTypeface());
        firstNameEt.setTypeface(FontManager.getTypeface());
        lastNameEt.setTypeface(FontManager.getTypeface());
        idCodeEt.setTypeface(FontManager.getTypeface());
        birthDateEt.setTypeface(FontManager.getTypeface());
        passportNumberEt.setTypeface(FontManager.getTypeface());
        expirationPassportDateEt.setTypeface(FontManager.getTypeface());

        // Edit mode is decided here, after the views are bound, because the save button's label
        // depends on it.
        if (passenger == null) {
            passenger = new Passenger();
            editMode = false;
        }
        else {
            editMode = true;
            savePassengerButton.setText(R.string.saveChanges);
        }
    }

    @Override
    public void setPresenter(AddNewPassengerContract.Presenter presenter) {
        // A null argument is ignored, keeping any presenter set earlier.
        if (presenter != null)
            this.presenter = presenter;
    }

    @Override
    public void fillFields() {
        if (!editMode) {
            // In add mode the form keeps its initial layout values.
            return ;
        }

        // MALE maps to position 0 and any other value to 1, matching the mapping in
        // collectPassenger.
        if (passenger.getGender().contentEquals("MALE"))
            genderSpinner.setSelection(0);
        else
            genderSpinner.setSelection(1);
        firstNameEt.setText(passenger.getFirstName());
        lastNameEt.setText(passenger.getLastName());

        passportNumberEt.setText(passenger.getPassportNumber());

        birthDateEt.setText(passenger.birthDayDate().toLocalCalendar().getFormattedDate());
        // An expire date of 0 counts as unset, so the field stays empty. The expiration date is
        // shown in the GRE calendar, while the birth date uses the local calendar.
        if (passenger.getPassportExpireDate() != 0)
            expirationPassportDateEt.setText(passenger.passportExpireDateValue().toCalendar("GRE").getFormattedDate());

        idCodeEt.setText(passenger.getIdCode());

        // A changed selection fires the nationality listener. If the stored nationality is not the
        // first entry, hideIdCodeField then blanks the ID code filled in above.
        nationalitySpinner.setSelection(CountryRepository.getInstance().getCountryIndex(passenger.getNationality()));
        passportRegistrantSpinner.setSelection(CountryRepository.getInstance().getCountryIndex(passenger.getPassportRegistrant()));
    }

    @Override
    public Passenger collectPassenger() {
        // The ID code is read even when its field is hidden; hideIdCodeField has emptied it in
        // that case.
        passenger.setIdCode(idCodeEt.getText().toString());
        passenger.setFirstName(firstNameEt.getText().toString());
        passenger.setLastName(lastNameEt.getText().toString());
        passenger.setPassportNumber(passportNumberEt.getText().toString());

        if (selectedNationality != null)
            passenger.setNationality(selectedNationality.getCode2A());

        if (selectedPassportRegistrant != null)
            passenger.setPassportRegistrant(selectedPassportRegistrant.getCode2A());

        if (genderSpinner.getSelectedItemPosition() == 0)
            passenger.setGender("MALE");
        else
            passenger.setGender("FEMALE");
        return passenger;
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public boolean validateForm() {
        // Checks run in order and stop at the first failure, so only one toast appears. Example: a
        // non-Iranian with both names and a birth date but no passport number gets only
        // pleaseFillPassportNumber, and the ID code is never checked because isIranian is false.
        if (TextUtils.isEmpty(firstNameEt.getText().toString())) {
            Toasts.showToast(getActivity(), R.string.pleaseFillFirstName);
            return false;
        } else if (TextUtils.isEmpty(lastNameEt.getText().toString())) {
            Toasts.showToast(getActivity(), R.string.pleaseFillLastName);
            return false;
        } else if (TextUtils.isEmpty(idCodeEt.getText().toString()) && isIranian) {
            Toasts.showToast(getActivity(), R.string.pleaseFillIdCode);
            return false;
        } else if (TextUtils.isEmpty(birthDateEt.getText().toString())) {
            Toasts.showToast(getActivity(), R.string.pleaseInsertYourBirthDate);
            return false;
        } else if (TextUtils.isEmpty(passportNumberEt.getText().toString()) && !isIranian) {
            Toasts.showToast(getActivity(), R.string.pleaseFillPassportNumber);
            return false;
        } else if (TextUtils.isEmpty(expirationPassportDateEt.getText().toString()) && !isIranian) {
            Toasts.showToast(getActivity(), R.string.pleaseInsertYourPassportExpirationDate);
            return false;
        }
        else if (!NationalIdValidator.isValidNationalId(idCodeEt.getText().toString()) && isIranian) {
            Toasts.showToast(getActivity(), R.string.nationalCodeIsNotValid);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSaved() {
        // A fragment that is no longer added may have no activity, so it returns without a toast
        // or navigation.
        if (!isAdded())
            return ;

        if (editMode) {
            Toasts.showToast(getActivity(), R.string.passengerInfoUpdatedSuccessfully);
        } else
            Toasts.showToast(getActivity(), R.string.newPassengerAddedSuccessfully);
        getActivity().onBackPressed();
    }

    @OnClick(R.id.birthDate)
    public void onIranianBirthDateClick() {
        Long initialDate = null;
        // A stored birth day of 0 counts as unset and is passed to the picker as null.
        if (passenger.getBirthDay() != 0) {
            initialDate = passenger.getBirthDay();
        }
        DatePickerDialog.newInstance(
                TextFormatUtils.getString(getActivity(), R.string.birthDate),
                DateTime.getDefaultCalendarType(),
                initialDate,
                2).showWithListener(getFragmentManager(), new DatePickerDialog.DateSelectionListener() {
            @Override
            public void onDateSelected(DateTime dateTime) {
                if (dateTime == null)
                    return;
                birthDateEt.setText(dateTime.toLocalCalendar().getFormattedDate());
                // The picked date is stored as local-calendar millis, matching the formatted local
                // date shown in the field.
                passenger.setBirthDay(dateTime.toLocalCalendar().getTimeInMillis());
            }
        });
    }

    @OnClick(R.id.expirationPassportDateEt)
    public void onExpirationPassportClick() {
        Long initialDate = null;
        if (passenger.getPassportExpireDate() != 0) {
            initialDate = passenger.getPassportExpireDate();
        }
        // Unlike the birth date, which uses the default calendar type, the expiration picker is
        // fixed to GRE.
        DatePickerDialog.newInstance(
                TextFormatUtils.getString(getActivity(), R.string.passportExpirationDate),
                "GRE",
                initialDate,
                1).showWithListener(getFragmentManager(), new DatePickerDialog.DateSelectionListener() {
            @Override
            public void onDateSelected(DateTime dateTime) {
                if (dateTime == null)
                    return;
                // The text is formatted in GRE, while the stored millis come from the local
                // calendar conversion.
                expirationPassportDateEt.setText(dateTime.toCalendar("GRE").getFormattedDate());
                passenger.setPassportExpireDate(dateTime.toLocalCalendar().getTimeInMillis());
            }
        });
    }

    @OnClick(R.id.savePassengerButton)
    public void onSavePassengerButtonClick() {
        presenter.onSaveClick();
    }

    private AdapterView.OnItemSelectedListener nationalityListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The country is resolved from the displayed name in the saved locale, not from the
            // position.
            selectedNationality = CountryRepository.getInstance().findCountry(LocaleUtils.getSavedLocale(), nationalitySpinner.getSelectedItem().toString());

            // Only the first entry asks for a national ID code
            if (position == 0) {
                showIdCodeField();
            } else {
                hideIdCodeField();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Only records the chosen country; it changes no visibility and no validation rule.
     */
    private AdapterView.OnItemSelectedListener passportRegistrantListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            selectedPassportRegistrant = CountryRepository.getInstance().findCountry(LocaleUtils.getSavedLocale(), passportRegistrantSpinner.getSelectedItem().toString());
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    public void showIdCodeField() {
        // showIdCodeField and hideIdCodeField switch isIranian, the ID code holder and the
        // passport warning together, so validation always matches what is visible.
        isIranian = true;
        idCodeHolder.setVisibility(View.VISIBLE);

        passportInfoWarning.setVisibility(View.VISIBLE);

        firstNameEt.setSelectAllOnFocus(true);
    }

    public void hideIdCodeField() {
        isIranian = false;
        idCodeHolder.setVisibility(View.GONE);

        passportInfoWarning.setVisibility(View.GONE);

        firstNameEt.setSelectAllOnFocus(true);
        // Clears any ID code already entered, so a passenger switched to another nationality does
        // not keep a stale code; the field is cleared too, as collectPassenger reads it back.
        passenger.setIdCode("");
        idCodeEt.setText("");
    }
}
