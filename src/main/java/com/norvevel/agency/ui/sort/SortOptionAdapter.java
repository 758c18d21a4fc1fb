/*
 * An adapter that shows SortOption rows from a list passed in by the caller, rather than from
 * ArrayAdapter's own items. Each row shows the option's title and icon. The icon is tinted with
 * the primary colour when the option is selected and grey otherwise, and a divider appears under
 * every row except the last.
 */
package com.norvevel.agency.ui.sort;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sepehrsystems.agency.skylink.R;

import java.util.List;

public class SortOptionAdapter extends ArrayAdapter<String> {
    private List<SortOption> options;
    private LayoutInflater inflater;

    public SortOptionAdapter(Context context, List<SortOption> options) {
        // The base class gets layout 0 and no items; getCount and getView take everything from
        // options instead.
        super(context, 0);
        // The list is held by reference, so changes made by the caller show up on the next redraw.
        this.options = options;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing one is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_sort_popup, parent, false);
        }
        TextView title = convertView.findViewById(R.id.title);
        ImageView icon = convertView.findViewById(R.id.icon);
        View divider = convertView.findViewById(R.id.sortOptionDivider);
        title.setText(options.get(position).getTitleRes());
        icon.setImageResource(options.get(position).getIconRes());
        // A tint is set in both branches, because a recycled row still carries the previous row's
        // filter.
        if (options.get(position).isSelected()) {
            icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey7));
        }
        // Only the last row hides its divider. For example, with four options, position 3 is
        // hidden and positions 0 to 2 are shown.
        if (position == options.size() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
