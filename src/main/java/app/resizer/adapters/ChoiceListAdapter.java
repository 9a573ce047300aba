package app.resizer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briritec.imageresizerphoto.R;

import app.photo.ui.FloatPair;

import java.util.ArrayList;

/**
 * The dimension presets as single-choice rows, like DimensionAdapter, whose selection it shares.
 * A 0 x 0 item is shown as the custom row, and a row click goes through ChoiceClickListener.
 */
public class ChoiceListAdapter extends DimensionAdapter {

    public ChoiceListAdapter(Context context, ArrayList<FloatPair> dimensions) {
        super(context, dimensions);
    }

    public static int getSelectedPosition(ChoiceListAdapter choiceListAdapter) {
        return choiceListAdapter.selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.mdLayout1).setOnClickListener(new ChoiceClickListener(this, position));
        if (dimensions.get(position).width == 0 && dimensions.get(position).height == 0) {
            ((TextView) view.findViewById(R.id.heightandwidth)).setText("Custom");
        }
        return view;
    }
}
