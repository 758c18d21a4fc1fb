/*
 * Wires SelectAirportFragment to its layout. It fills the recyclerView and airportSearchEt fields
 * from the source view, forwards each text change of the search box to onAirportSearchTextChanged,
 * and sends clicks on the clear button to onClearSearchButtonClick. It keeps the search view, its
 * watcher and the button, so unbind can detach both listeners and drop every reference, after
 * which the fragment's view fields are null.
 */
package com.norvevel.agency.mvp.selectAirport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sepehrsystems.agency.skylink.R;

public class SelectAirportFragment_ViewBinding implements Unbinder {
  private SelectAirportFragment target;

  private View airportSearchView;

  private TextWatcher searchTextWatcher;

  private View clearSearchView;

  @UiThread
  public SelectAirportFragment_ViewBinding(final SelectAirportFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.airportSearchEt, "field 'airportSearchEt' and method 'onAirportSearchTextChanged'");
    target.airportSearchEt = Utils.castView(view, R.id.airportSearchEt, "field 'airportSearchEt'", AppCompatEditText.class);
    airportSearchView = view;
    // Only onTextChanged is forwarded, carrying the full new text; the other two callbacks do
    // nothing.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAirportSearchTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.clearSearchButton, "method 'onClearSearchButtonClick'");
    clearSearchView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearSearchButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAirportFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached from the views before their references are dropped, since nulling a
    // field alone would leave the views calling into the fragment.
    target.recyclerView = null;
    target.airportSearchEt = null;

    ((TextView) airportSearchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    airportSearchView = null;

    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
  }
}
