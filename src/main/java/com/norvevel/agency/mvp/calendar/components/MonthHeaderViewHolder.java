/*
 * Shows a full-width month row, setting its title from the header item's label; the adapter casts
 * type-2 holders with cast before calling bind.
 */
package com.norvevel.agency.mvp.calendar.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sepehrsystems.agency.skylink.R;

public class MonthHeaderViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.monthTitle) TextView title;

	public MonthHeaderViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	public static MonthHeaderViewHolder cast(RecyclerView.ViewHolder holder) {
		return (MonthHeaderViewHolder) holder;
	}

	public void bind(CalendarItem month) {
		title.setText(month.getLabel());
	}
}
