/*
 * Binds a list of picture files to RecyclerView rows built from the gv_item layout. Each row
 * decodes its file through ImageLoader into the thumbnail, shows its byte size formatted by
 * FileUtils and passes clicks, with the position and the file, to clickListener. The list is
 * stored as given rather than copied, so a caller that changes it must notify the adapter before
 * the rows show it.
 */
package app.photo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.loader.ImageLoader;
import app.media.util.files.FileUtils;

import com.briritec.imageresizerphoto.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Saved picture files as thumbnails with their sizes; a click goes to clickListener.
 */
public class SavedImageAdapter extends RecyclerView.Adapter<SavedImageAdapter.PhotoViewHolder> {
    public final Context context;
    public final ArrayList<File> files;
    /**
     * The constructor does not set this, so it must be assigned before any row is clicked, because
     * the click lambda calls it directly.
     */
    public OnPhotoClickListener clickListener;

    public interface OnPhotoClickListener {
        void onPhotoClicked(int position, File file);
    }

    public SavedImageAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        File file = files.get(position);
        // Decodes on the binding thread, downsampling when a side is over 1024 pixels: for
        // example, a file 4000 pixels wide gets inSampleSize max(1, 4000 / 1024) = 3.
        ImageLoader.with(context).load(file.getAbsolutePath()).into(holder.thumbnail);
        // A missing file has length 0, which shows as "0 B".
        holder.sizeText.setText(FileUtils.formatFileSize(file.length()));
        // The lambda captures the position and file of this bind, and a later bind of the same
        // holder replaces it.
        holder.itemView.setOnClickListener(view -> clickListener.onPhotoClicked(position, file));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView sizeText;

        public PhotoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivGallery);
            sizeText = view.findViewById(R.id.size);
        }
    }
}
