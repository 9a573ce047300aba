/*
 * Shows FloatPair sizes as radio rows, each labelled with its size and a percentage from the fixed
 * percentages array at the same position. A pair whose width and height are both zero is shown
 * instead as a bold "Custom %" row. Selection is one index in selectedPosition.
 * PercentageClickListener sets it from the position captured at bind time, PercentageViewListener
 * sets it from the radio button's tag, and each one redraws the list.
 */
package app.resizer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briritec.imageresizerphoto.R;

import app.photo.ui.FloatPair;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PercentageAdapter extends ArrayAdapter<FloatPair> {
    public final int[] percentages = {25, 40, 50, 75};
    /**
     * -1 matches no row, so nothing is checked before the first tap.
     */
    public int selectedPosition = -1;
    public ArrayList<FloatPair> items;

    public PercentageAdapter(Context context, ArrayList<FloatPair> items) {
        super(context, R.layout.custo_item, items);
        this.items = items;
    }

    public static int setSelectedPosition(PercentageAdapter percentageAdapter, int position) {
        percentageAdapter.selectedPosition = position;
        return position;
    }

    public static void handleSelectClick(PercentageAdapter adapter, View view) {
        adapter.setSelectedFromTag(view);
    }

    public final void setSelectedFromTag(View v) {
        // Only the Integer tag written in getView will cast here.
        selectedPosition = ((Integer) v.getTag()).intValue();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        PercentageViewHolder holder;
        if (convertView == null) {
            holder = new PercentageViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.custo_item, parent, false);
            holder.text = view.findViewById(R.id.text1);
            holder.radioButton = view.findViewById(R.id.radio_button);
            holder.layout = view.findViewById(R.id.pLayout1);
            holder.layout.setMinimumHeight(100);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PercentageViewHolder) view.getTag();
        }
        // A recycled row keeps its old checked state, tag and listeners, so all of them are set
        // again for this position.
        holder.radioButton.setChecked(position == this.selectedPosition);
        holder.radioButton.setTag(position);
        holder.layout.setOnClickListener(new PercentageClickListener(this, position));
        holder.radioButton.setOnClickListener(new PercentageViewListener(this));
        Float width = items.get(position).width;
        Float height = items.get(position).height;
        DecimalFormat format = new DecimalFormat("#");
        // The zero-by-zero pair marks the custom entry, which gets no size or percentage text.
        if (height == 0.0f && width == 0.0f) {
            holder.text.setText("Custom %");
            holder.text.setTypeface(Typeface.DEFAULT_BOLD);
            holder.text.setTextSize(20.0f);
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(format.format(width));
            sb2.append(" x ");
            sb2.append(format.format(height));
            sb2.append(" (");
            // Percentages are matched by position, so only rows 0 to 3 have one; a pair of 1000.0
            // and 750.0 at position 0 reads "1000 x 750 (25%)".
            sb2.append(this.percentages[position]);
            sb2.append("%)");
            holder.text.setText(sb2.toString());
            // Typeface and size are reset because the recycled view may last have shown the bold
            // custom row.
            holder.text.setTypeface(Typeface.DEFAULT);
            holder.text.setTextSize(15.0f);
            holder.radioButton.setVisibility(View.VISIBLE);
        }
        return view;
    }

    static final class PercentageViewHolder {
        public TextView text;
        public RadioButton radioButton;
        public RelativeLayout layout;

        public PercentageViewHolder() {
        }
    }

}
