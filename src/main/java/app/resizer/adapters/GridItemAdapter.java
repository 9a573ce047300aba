/*
 * Fills a grid from two parallel arrays: labels gives each cell's text and logos gives its image
 * resource at the same index. The cell count comes from labels alone, so logos must be at least as
 * long.
 */
package app.resizer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briritec.imageresizerphoto.R;

public class GridItemAdapter extends BaseAdapter {
    public Context context;
    public final int[] logos;
    public final String[] labels;

    public GridItemAdapter(Context mContext, String[] label, int[] logo) {
        this.context = mContext;
        this.logos = logo;
        this.labels = label;
    }

    @Override
    public int getCount() {
        return this.labels.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed: getItem gives null and getItemId gives 0 for every
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        // The inflater is looked up from the stored context on each call, even when the view is
        // recycled.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            grid = inflater.inflate(R.layout.grid_item, null);
        } else {
            grid = convertView;
        }
        // A recycled row gets the text and image of its new position too.
        TextView textView = (TextView) grid.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView) grid.findViewById(R.id.logo);

        textView.setText(labels[position]);
        imageView.setImageResource(logos[position]);
        return grid;
    }
}
