/*
 * Binds an array of image file paths to RecyclerView rows using the cp_item layout, each with a
 * thumbnail and a size label. Thumbnails load through Glide with memory and disk caching off, so a
 * file changed at the same path is decoded again. Rows whose position is in selectedPositions are
 * drawn selected. A tap goes through ImageItemClickListener to the preview screen, without the
 * title extra.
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

public class ImageListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public File currentFile;
    public String[] paths;
    public ArrayList<Integer> selectedPositions = new ArrayList<>();

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ImageViewHolder holder2 = (ImageViewHolder) holder;

        // Both branches set the state because a recycled row may still be selected from its
        // previous position.
        if (selectedPositions.contains(pos)) {
            holder2.itemView.setSelected(true);
        } else {
            holder2.itemView.setSelected(false);
        }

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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cp_item, parent, false);
        return new ImageViewHolder(view);
    }

    public ImageListAdapter(Context context, String[] paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        // A null paths array counts as no rows.
        return this.paths == null ? 0 : this.paths.length;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, reached from the item click listener
        public final ImageListAdapter adapter = ImageListAdapter.this;
        public ImageView thumbnail;
        public TextView sizeText;

        public ImageViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.cpGallery);
            this.sizeText = (TextView) view.findViewById(R.id.size1);
            // The listener reads the holder's position when tapped, so it stays correct after the
            // row is rebound.
            view.setOnClickListener(new ImageItemClickListener(this, ImageListAdapter.this));
        }
    }
}
