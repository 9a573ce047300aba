/*
 * Sets a DimensionAdapter's selection to the row position fixed when this listener was made, then
 * calls notifyDataSetChanged so the radio buttons redraw.
 */
package app.resizer.adapters;

import android.view.View;

public class SelectionClickListener implements View.OnClickListener {
    public final DimensionAdapter adapter;
    public final int position;

    public SelectionClickListener(DimensionAdapter dimensionAdapter, int position) {
        this.adapter = dimensionAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DimensionAdapter.setSelectedPosition(adapter, position);
        adapter.notifyDataSetChanged();
    }
}
