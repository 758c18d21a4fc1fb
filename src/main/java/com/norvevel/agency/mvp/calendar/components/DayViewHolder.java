/*
 * Renders one type-1 grid cell, a day, a weekday label or a blank, as a single spannable text: the
 * label in bold, with an optional smaller grey price line below. In Persian the label turns red on
 * holidays. Past days are dimmed, and only real, enabled days respond to taps by passing their
 * item to the listener.
 */
package com.norvevel.agency.mvp.calendar.components;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevel.agency.utils.LocaleUtils;
import com.norvevel.agency.utils.TextFormatUtils;
import com.sepehrsystems.agency.skylink.R;

public class DayViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.tv) AppCompatTextView tv;
	/**
	 * Read once per holder from the locale when the holder is created.
	 */
	private boolean highlightHolidays = false;

	public DayViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		if(LocaleUtils.isPersian()) {
			highlightHolidays = true;
		}
	}

	public static DayViewHolder cast(RecyclerView.ViewHolder holder) {
		return (DayViewHolder) holder;
	}

	public void bind(final CalendarItem day, final DayClickListener listener) {
		Context c = itemView.getContext();
		String label = day.getLabel();
		String text;

		// A subtitle, when present, goes on a second line.
		if(!TextUtils.isEmpty(day.getSubtitle())) {
			text = label + "\n" + day.getSubtitle();
		} else {
			text = label;
		}

		SpannableString spanText = new SpannableString(text);

		if(!TextUtils.isEmpty(day.getSubtitle())) {
			// Shrinks the subtitle to 80% size and makes it grey.
			spanText = TextFormatUtils.applySizeAndColor(spanText, day.getSubtitle(), 0.8f, ContextCompat.getColor(c, R.color.grey6));
		}

		if(highlightHolidays) {
			if(day.isHoliday()) {
				spanText = TextFormatUtils.applyBoldAndColor(spanText, day.getLabel(), Color.RED);
			} else {
				spanText = TextFormatUtils.applyBoldAndColor(spanText, day.getLabel(), ContextCompat.getColor(c, R.color.grey6));
			}
		} else {
			spanText = TextFormatUtils.applyBoldAndColor(spanText, day.getLabel(), ContextCompat.getColor(c, R.color.grey6));
		}

		// Placeholders are never dimmed; alpha is set on every bind because holders are recycled.
		if(!day.isPlaceholder() && day.isDisabled()) tv.setAlpha(0.3f);
		else tv.setAlpha(1.0f);


		tv.setText(spanText);

		if(!day.isPlaceholder() && !day.isDisabled()) {
			itemView.setClickable(true);
			// A new listener on each bind captures the current item; a recycled holder would
			// otherwise report its previous day.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(listener != null) {
						listener.onDaySelected(day);
					}
				}
			});
		} else {
			// Placeholders and past days stay visible but take no taps.
			itemView.setClickable(false);
		}
	}
}
