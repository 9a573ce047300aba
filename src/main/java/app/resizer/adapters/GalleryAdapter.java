/*
 * Binds an array of image file paths to RecyclerView rows, each showing a thumbnail and a size
 * label. Glide loads each thumbnail with memory and disk caching turned off, so a file rewritten
 * at the same path is read again. A row is highlighted when its position is in selectedPositions.
 * A tap goes through TitledItemClickListener, which opens the preview for that path.
 */
package app.resizer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.briritec.imageresizerphoto.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public File currentFile;
    public String[] paths;
    /**
     * Holds boxed positions; contains(pos) boxes the int and compares by value.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        GalleryViewHolder holder2 = (GalleryViewHolder) holder;

        if (selectedPositions.contains(pos)) {
            holder2.itemView.setSelected(true);
        } else {
            holder2.itemView.setSelected(false);
        }

        // currentFile is overwritten on each bind, so it only ever holds the file of the last
        // bound row.
        currentFile = new File(paths[pos]);
        Glide.with(context).load(currentFile).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder2.thumbnail);
        holder2.itemView.setTag(pos);
        // The label comes from the file's length in bytes, and File.length gives 0 for a missing
        // file.
        holder2.sizeText.setText(b.b.a.c.f.a(currentFile.length()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gv_item, parent, false);
        return new GalleryViewHolder(view);
    }

    public GalleryAdapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        // A null paths array counts as an empty list instead of failing.
        return this.paths == null ? 0 : this.paths.length;
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, reached from the item click listener
        public final GalleryAdapter adapter = GalleryAdapter.this;
        public ImageView thumbnail;
        public TextView sizeText;

        public GalleryViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.ivGallery);
            this.sizeText = (TextView) view.findViewById(R.id.size);
            // One listener per holder is enough because it looks up the holder's position at tap
            // time.
            view.setOnClickListener(new TitledItemClickListener(this, GalleryAdapter.this));
        }
    }
}
