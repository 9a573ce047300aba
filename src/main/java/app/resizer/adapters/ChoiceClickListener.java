/*
 * Marks its stored row position as the selection of a ChoiceListAdapter through that class's
 * static setter, then calls notifyDataSetChanged so the list refreshes.
 */
package app.resizer.adapters;

import android.view.View;

public class ChoiceClickListener implements View.OnClickListener {
    public final ChoiceListAdapter adapter;
    public final int position;

    public ChoiceClickListener(ChoiceListAdapter choiceListAdapter, int position) {
        this.adapter = choiceListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChoiceListAdapter.setSelectedPosition(adapter, position);
        adapter.notifyDataSetChanged();
    }
}
