/*
 * Builds the route list in code when the screen is created. For each origin from AirportRepository
 * it adds a larger heading with the localized name and IATA code, then one smaller text holding a
 * line per destination. newText gives every view the same sizing and padding. The toolbar's back
 * action and the up button both close the screen.
 */
package com.norvevel.agency.mvp.allOfOurFlights;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvevel.agency.activities.BaseActivity;
import com.norvevel.agency.data.AirportRepository;
import com.norvevel.agency.model.airport.Airport;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.norvevel.agency.utils.FontManager;
import com.sepehrsystems.agency.skylink.R;

/**
 * Lists every route the app knows: each origin airport followed by the airports it flies to,
 * named in the saved language.
 */
public class AllOfOurFlightsActivity extends BaseActivity implements SepehrToolbar.ItemsClickListener {

    public static void launch(BaseActivity activity) {
        activity.startActivity(new Intent(activity, AllOfOurFlightsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_of_our_flights);

        SepehrToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.ourFlightsScreenTitle);
        toolbar.setOnItemsClickListener(this);

        LinearLayout routesHolder = findViewById(R.id.routesHolder);
        // The airports are read once here, so an empty list leaves routesHolder without any
        // children.
        for (Airport origin : AirportRepository.getAirports()) {
            TextView originText = newText(16);
            // Only the origin headings get the app typeface, and destination texts keep the
            // default font.
            originText.setTypeface(FontManager.getTypeface());
            originText.setText(origin.getLocalizedName() + " (" + origin.getIataCode() + ")");
            routesHolder.addView(originText);

            // A newline is added only between entries. Two destinations give two lines, each made
            // of the localized "to" string, a space and the name. If the loop adds nothing, the
            // blank text view is still added.
            StringBuilder destinations = new StringBuilder();
            for (Airport destination : AirportRepository.getDestinations(origin.getIataCode())) {
                if (destinations.length() > 0) destinations.append('\n');
                destinations.append(getString(R.string.to)).append(' ').append(destination.getLocalizedName());
            }
            TextView destinationsText = newText(14);
            destinationsText.setText(destinations);
            routesHolder.addView(destinationsText);
        }
    }

    private TextView newText(int sizeSp) {
        TextView text = new TextView(this);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // 8 dp converted to pixels for the current density, for example 16 px at density 2. The
        // sides get twice that and the bottom gets none.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        text.setPadding(padding * 2, padding, padding * 2, 0);
        return text;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onItemClick(int actionId) {
        // Action 1 is back; the others do nothing here.
        if (actionId == 1) onBackPressed();
    }
}
