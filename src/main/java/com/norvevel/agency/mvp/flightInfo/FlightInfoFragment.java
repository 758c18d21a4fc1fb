/*
 * Displays one flight's date, airports, times, cabin class, aircraft, airline logo and name, and
 * adult, child and infant prices, and lets the user move on to passenger entry. newInstance stores
 * the raw values as arguments, onCreate parses them into fields, and onCreateView inflates and
 * binds the views. onResume calls presenter.start, which calls showFlightInfo to fill the views
 * from the parsed fields. The select button writes the airports and date onto the flight and
 * passes it to PassengerActivity.
 */
package com.norvevel.agency.mvp.flightInfo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calendar.core.date.DateTime;
import com.google.gson.Gson;
import com.norvevel.agency.data.PaymentGatewayRepository;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.flight.model.PricedItinerary;
import com.norvevel.agency.mvp.passenger.PassengerActivity;
import com.norvevel.agency.utils.FontManager;
import com.norvevel.agency.utils.ImageLoader;
import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

public class FlightInfoFragment extends Fragment implements FlightInfoContract.FlightInfoView {


    /**
     * FlightInfoActivity uses these same keys for its intent extras, so each value keeps one name
     * from intent to arguments.
     */
    public static final String MODEL_KEY = "MODEL";
    public static final String DEPARTURE_KEY = "DEPARTURE";
    public static final String ARRIVAL_KEY = "ARRIVAL";
    public static final String DATE_KEY = "DATE";
    public static final String ADULT_COUNT_KEY = "ADULT_COUNT";
    public static final String CHILD_COUNT_KEY = "CHILD_COUNT";
    public static final String INFANT_COUNT_KEY = "INFANT_COUNT";

    @BindView(R.id.fullDateTv)
    TextView fullDate;
    @BindView(R.id.gregorianDateInfoTv)
    TextView gregorianDateInfo;
    @BindView(R.id.departureTime)
    TextView departureTime;
    @BindView(R.id.arrivalTime)
    TextView arrivalTime;
    @BindView(R.id.departureAirport)
    TextView departureAirport;
    @BindView(R.id.arrivalAirport)
    TextView arrivalAirport;
    @BindView(R.id.flightNumber)
    TextView flightNumber;
    @BindView(R.id.flightClass)
    TextView flightClass;
    @BindView(R.id.flightAirplane)
    TextView flightAirplane;
    @BindView(R.id.flightDuration)
    TextView flightDuration;
    @BindView(R.id.airlineLogo)
    AppCompatImageView airlineLogo;
    @BindView(R.id.airlineName)
    TextView airlineName;
    @BindView(R.id.adultPrice)
    TextView adultPrice;
    @BindView(R.id.childPrice)
    TextView childPrice;
    @BindView(R.id.infantPrice)
    TextView infantPrice;
    @BindView(R.id.selectFlightButton)
    View selectFlightButton;
    @BindView(R.id.adultTitle)
    TextView adultTitle;
    @BindView(R.id.childTitle)
    TextView childTitle;
    @BindView(R.id.infantTitle)
    TextView infantTitle;


    /**
     * Set only through setPresenter; read in onResume.
     */
    private FlightInfoContract.FlightInfoPresenter presenter;
    private PricedItinerary flight;
    private Airport departure, arrival;
    private DateTime date;
    /**
     * Read from the arguments in onCreate, with 0 when a value was never put.
     */
    private int adultCount, childCount, infantCount;

    /**
     * The flight and airports stay as JSON strings here. They are parsed only in onCreate(Bundle).
     */
    public static FlightInfoFragment newInstance(String flight, String departure, String arrival, long date, int adultCount, int childCount, int infantCount) {
        // The arguments Bundle is kept by the fragment manager across recreation, so onCreate can
        // parse the same values again each time.
        FlightInfoFragment fragment = new FlightInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MODEL_KEY, flight);
        bundle.putString(DEPARTURE_KEY, departure);
        bundle.putString(ARRIVAL_KEY, arrival);
        bundle.putLong(DATE_KEY, date);
        bundle.putInt(ADULT_COUNT_KEY, adultCount);
        bundle.putInt(CHILD_COUNT_KEY, childCount);
        bundle.putInt(INFANT_COUNT_KEY, infantCount);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing happens on each onCreate, giving fresh objects each time; the airports go
        // through Airport.fromJson rather than Gson directly.
        flight = new Gson().fromJson(getArguments().getString(MODEL_KEY), PricedItinerary.class);
        arrival = Airport.fromJson(getArguments().getString(ARRIVAL_KEY));
        departure = Airport.fromJson(getArguments().getString(DEPARTURE_KEY));
        // A missing date argument reads as 0 and still builds a DateTime.
        date = new DateTime(getArguments().getLong(DATE_KEY));
        adultCount = getArguments().getInt(ADULT_COUNT_KEY);
        childCount = getArguments().getInt(CHILD_COUNT_KEY);
        infantCount = getArguments().getInt(INFANT_COUNT_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_info, container, false);
        // Fills every @BindView field through FlightInfoFragment_ViewBinding and wires the select
        // button's click; this must come before the setTypeface calls, which use those fields.
        ButterKnife.bind(this, view);

        adultTitle.setTypeface(FontManager.getTypeface());
        childTitle.setTypeface(FontManager.getTypeface());
        infantTitle.setTypeface(FontManager.getTypeface());
        adultPrice.setTypeface(FontManager.getTypeface());
        childPrice.setTypeface(FontManager.getTypeface());
        infantPrice.setTypeface(FontManager.getTypeface());
        airlineName.setTypeface(FontManager.getTypeface());
        // The aircraft text gets the platform default typeface, not FontManager's; showFlightInfo
        // converts its digits to Latin digits.
        flightAirplane.setTypeface(Typeface.DEFAULT);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is set only through setPresenter. FlightInfoActivity calls that in
        // onCreate, before this method can run.
        presenter.start();
    }

    @Override
    public void setPresenter(FlightInfoContract.FlightInfoPresenter presenter) {
        // A null presenter is ignored, so the one already set is kept.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showFlightInfo() {
        // Outside English, the Gregorian date is shown as an extra line with Latin digits in the
        // default typeface; in English that line is hidden.
        if (!LocaleUtils.isEnglish()) {
            gregorianDateInfo.setText(TextFormatUtils.toLatinDigits(date.toCalendar("GRE").getFullDate()));
            gregorianDateInfo.setTypeface(Typeface.DEFAULT);
            gregorianDateInfo.setVisibility(View.VISIBLE);
        } else {
            gregorianDateInfo.setVisibility(View.GONE);
        }
        // Weekday name and date text both come from the local calendar, joined by a space.
        fullDate.setText(date.toLocalCalendar().getWeekdayName() + " " + date.toLocalCalendar().getDateText());

        String departureLoc = departure.getLocalizedName();
        String arrivalLoc = arrival.getLocalizedName();
        // Each airport name is prefixed with the localized "from" or "to" string and a space.
        String departureText = getResources().getString(R.string.from) + " " + departureLoc;
        String arrivalText = getResources().getString(R.string.to) + " " + arrivalLoc;
        departureAirport.setText(departureText);
        arrivalAirport.setText(arrivalText);

        departureTime.setText(flight.getDepartureTime());
        arrivalTime.setText(flight.getArrivalTime());

        flightDuration.setText(flight.formatDuration(getActivity()));
        flightNumber.setText(flight.getFlightNumber());
        flightClass.setText(flight.getCabinTypeLabel(getActivity()));
        // The equipment type is shown with its digits converted to Latin digits.
        flightAirplane.setText(TextFormatUtils.toLatinDigits(flight.getEquipmentType()));

        airlineName.setText(flight.getAirlineValue());
        // Each passenger type's price goes through formatAmount on its own.
        adultPrice.setText(TextFormatUtils.formatAmount(flight.getAdultPrice()));
        childPrice.setText(TextFormatUtils.formatAmount(flight.getChildPrice()));
        infantPrice.setText(TextFormatUtils.formatAmount(flight.getInfantPrice()));

        ImageLoader.loadImage(flight.getAirlineCode(), airlineLogo);

        // Without any payment gateway the button is hidden, so the flight can be viewed but not
        // selected.
        if (PaymentGatewayRepository.getInstance().hasGateways()) {
            selectFlightButton.setVisibility(View.VISIBLE);
        } else {
            selectFlightButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.selectFlightButton)
    public void onSelectFlightButtonClick() {
        // The airports and date are written onto the fragment's own flight object before it is
        // handed on; the date becomes the local calendar's time in milliseconds.
        flight.setArrivalAirport(arrival);
        flight.setDepartureAirport(departure);
        flight.setDate(date.toLocalCalendar().getTimeInMillis());
        PassengerActivity.start(getActivity(), flight);
    }
}
