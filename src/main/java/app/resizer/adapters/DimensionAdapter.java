/*
 * Shows a list of FloatPair sizes as radio rows and keeps one selection in selectedPosition. A tap
 * on a row's layout goes through SelectionClickListener with the position captured at bind time. A
 * tap on the radio button goes through SelectionViewListener, which reads the position from the
 * button's tag. Both paths set selectedPosition and call notifyDataSetChanged, so getView runs
 * again and checks only the matching row.
 */
package app.resizer.adapters;

import android.content.Context;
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

public class DimensionAdapter extends ArrayAdapter<FloatPair> {
    public ArrayList<FloatPair> dimensions;
    /**
     * -1 matches no position, so no row is checked until the first tap.
     */
    public int selectedPosition = -1;

    private static class DimensionViewHolder {
        public TextView dimensionText;
        public RadioButton radioButton;
        public RelativeLayout layout;

        public DimensionViewHolder() {
        }
    }

    public DimensionAdapter(Context context, ArrayList<FloatPair> dimensions) {
        super(context, R.layout.custo_item, dimensions);
        this.dimensions = dimensions;
    }

    public static int setSelectedPosition(DimensionAdapter dimensionAdapter, int position) {
        dimensionAdapter.selectedPosition = position;
        return position;
    }

    public static void handleSelectClick(DimensionAdapter adapter, View view) {
        adapter.setSelectedFromTag(view);
    }

    public final void setSelectedFromTag(View v) {
        // The tag must be the Integer set in getView; any other tag fails the cast.
        selectedPosition = ((Integer) v.getTag()).intValue();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.dimensions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        DimensionViewHolder holder;
        if (convertView == null) {
            holder = new DimensionViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.custom_item1, parent, false);
            holder.dimensionText = view.findViewById(R.id.heightandwidth);
            holder.radioButton = view.findViewById(R.id.radio_button2);
            holder.layout = view.findViewById(R.id.mdLayout1);
            holder.layout.setMinimumHeight(100);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DimensionViewHolder) view.getTag();
        }
        // Checked state, tag and listeners are reset on every bind because a recycled row still
        // carries the values of its previous position.
        holder.radioButton.setChecked(position == this.selectedPosition);
        holder.radioButton.setTag(position);
        holder.layout.setOnClickListener(new SelectionClickListener(this, position));
        holder.radioButton.setOnClickListener(new SelectionViewListener(this));
        Float width = dimensions.get(position).width;
        Float height = dimensions.get(position).height;
        // The "#" pattern prints no fraction digits, so 1920.0 shows as 1920 and 600.6 as 601.
        DecimalFormat format = new DecimalFormat("#");
        holder.dimensionText.setText(format.format(width) + " x " + format.format(height));
        return view;
    }

}
