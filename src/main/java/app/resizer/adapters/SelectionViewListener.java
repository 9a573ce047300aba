/*
 * Forwards a radio button tap to DimensionAdapter, which takes the selected position from the
 * tapped view's tag.
 */
package app.resizer.adapters;

import android.view.View;

public class SelectionViewListener implements View.OnClickListener {
    public final DimensionAdapter adapter;

    public SelectionViewListener(DimensionAdapter dimensionAdapter) {
        this.adapter = dimensionAdapter;
    }

    @Override
    public void onClick(View v) {
        DimensionAdapter.handleSelectClick(adapter, v);
    }
}
