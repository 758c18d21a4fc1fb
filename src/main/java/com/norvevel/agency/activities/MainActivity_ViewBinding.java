/*
 * Connects MainActivity to views inside its inflated layout. The constructor looks up each view by
 * id under the given root. It stores some of them in the activity's fields and attaches click
 * handlers that forward to the activity's methods. unbind undoes all of this. The constructor must
 * run on the UI thread after the layout exists, and unbind may run only once after it. Each view
 * that gets a handler is also kept in a private field here, because unbind needs it to detach the
 * listener, even for views the activity holds no field for.
 */
package com.norvevel.agency.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevel.agency.ui.views.DrawerMenuItem;
import com.norvevel.agency.ui.views.SepehrToolbar;
import com.sepehrsystems.agency.skylink.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose methods receive clicks. unbind sets it to null, and
   * that is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * This field and the ones below hold the views that receive click listeners. They are kept only
   * so unbind can remove those listeners and drop the references.
   */
  private View contactUsView;

  private View searchButtonView;

  private View departureRowView;

  private View arrivalRowView;

  private View calendarRowView;

  private View swapButtonView;

  private View myTicketsView;

  private View passengersListView;

  private View reportAppBugsView;

  private View allOfOurFlightsView;

  private View shareWithFriendsView;

  private View submitRateView;

  private View aboutUsView;

  private View languageDialogView;

  /**
   * Each required lookup throws when its id is missing from source, and the quoted description
   * goes into the error. A layout lacking any of these ids therefore fails here, not later through
   * a null field.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for every lookup that also needs a listener. Its current value is copied into the
    // matching private field before the next lookup overwrites it.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SepehrToolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.departureText = Utils.findRequiredViewAsType(source, R.id.departureText, "field 'departureText'", TextView.class);
    target.arrivalText = Utils.findRequiredViewAsType(source, R.id.arrivalText, "field 'arrivalText'", TextView.class);
    target.calendarText = Utils.findRequiredViewAsType(source, R.id.calendarText, "field 'calendarText'", TextView.class);
    // The contact-us item is both a field and a click target. It is found once as a plain View and
    // then cast to DrawerMenuItem for the field. The uncast reference is the one kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_contactUs, "field 'contactUsButton' and method 'onContactUsClick'");
    target.contactUsButton = Utils.castView(view, R.id.btn_contactUs, "field 'contactUsButton'", DrawerMenuItem.class);
    contactUsView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap calls onContactUsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactUsClick();
      }
    });
    // Bound as a plain View with no handler, so unbind only nulls the field and has no listener to
    // remove.
    target.languageButtonHolder = Utils.findRequiredView(source, R.id.languageButtonHolder, "field 'languageButtonHolder'");
    // From here on each view is bound for its click only. The activity has no field for it, so the
    // private field is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchButtonClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_departureRow, "method 'onDepartureRowClick'");
    departureRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepartureRowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_arrivalRow, "method 'onArrivalClick'");
    arrivalRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArrivalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_calendarRow, "method 'onCalendarClick'");
    calendarRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalendarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_swap, "method 'onSwapButtonClick'");
    swapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwapButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myTickets, "method 'onMyTicketsClick'");
    myTicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyTicketsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_passengersList, "method 'onPassengersListClick'");
    passengersListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPassengersListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reportAppBugs, "method 'onReportAppBugsClick'");
    reportAppBugsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportAppBugsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_allOfOurFlights, "method 'onAllOfOurFlightsClick'");
    allOfOurFlightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllOfOurFlightsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shareWithFriends, "method 'onShareWithFriendsClick'");
    shareWithFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareWithFriendsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submitRate, "method 'onSubmitRateClick'");
    submitRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aboutUs, "method 'onAboutUsClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_languageDialog, "method 'onChangeLanguageClick'");
    languageDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeLanguageClick();
      }
    });
  }

  /**
   * Releases the bindings. It nulls the activity's view fields and detaches every click listener,
   * so the views no longer reach the activity through the anonymous handlers. Subclasses that
   * override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so every later call is rejected from this point on.
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.departureText = null;
    target.arrivalText = null;
    target.calendarText = null;
    target.contactUsButton = null;
    target.languageButtonHolder = null;

    // Each listener is removed before its reference is dropped. Dropping only the field would
    // leave the view holding the handler and, through it, the activity.
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    departureRowView.setOnClickListener(null);
    departureRowView = null;
    arrivalRowView.setOnClickListener(null);
    arrivalRowView = null;
    calendarRowView.setOnClickListener(null);
    calendarRowView = null;
    swapButtonView.setOnClickListener(null);
    swapButtonView = null;
    myTicketsView.setOnClickListener(null);
    myTicketsView = null;
    passengersListView.setOnClickListener(null);
    passengersListView = null;
    reportAppBugsView.setOnClickListener(null);
    reportAppBugsView = null;
    allOfOurFlightsView.setOnClickListener(null);
    allOfOurFlightsView = null;
    shareWithFriendsView.setOnClickListener(null);
    shareWithFriendsView = null;
    submitRateView.setOnClickListener(null);
    submitRateView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    languageDialogView.setOnClickListener(null);
    languageDialogView = null;
  }
}
