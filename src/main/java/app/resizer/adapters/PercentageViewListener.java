/*
 * Forwards a radio button tap to PercentageAdapter, which takes the selected position from the
 * tapped view's tag.
 */
package app.resizer.adapters;

import android.view.View;

public class PercentageViewListener implements View.OnClickListener {
    public final PercentageAdapter adapter;

    public PercentageViewListener(PercentageAdapter percentageAdapter) {
        this.adapter = percentageAdapter;
    }

    @Override
    public void onClick(View v) {
        PercentageAdapter.handleSelectClick(adapter, v);
    }
}
