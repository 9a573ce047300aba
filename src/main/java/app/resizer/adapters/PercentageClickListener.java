/*
 * Sets a PercentageAdapter's selection to the row position fixed when this listener was made, then
 * calls notifyDataSetChanged so the radio buttons redraw.
 */
package app.resizer.adapters;

import android.view.View;

public class PercentageClickListener implements View.OnClickListener {
    public final PercentageAdapter adapter;
    public final int position;

    public PercentageClickListener(PercentageAdapter percentageAdapter, int position) {
        this.adapter = percentageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PercentageAdapter.setSelectedPosition(adapter, position);
        adapter.notifyDataSetChanged();
    }
}
