/*
 * Opens ImagePreviewActivity for the tapped gallery row, passing its absolute path, a size value
 * computed from its byte length, its name and a title flag set to true.
 */
package app.resizer.adapters;

import android.content.Intent;
import android.view.View;

import com.briritec.photoresizer.ImagePreviewActivity;

import java.io.File;

public class TitledItemClickListener implements View.OnClickListener {
    public final GalleryAdapter.GalleryViewHolder holder;

    public TitledItemClickListener(GalleryAdapter.GalleryViewHolder holder, GalleryAdapter galleryAdapter) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        File imageFile = new File(holder.adapter.paths[holder.getAdapterPosition()]);
        Intent previewIntent = new Intent(holder.adapter.context, ImagePreviewActivity.class);
        previewIntent.putExtra("imagePreview", imageFile.getAbsolutePath());
        previewIntent.putExtra("size", b.b.a.c.f.a(imageFile.length()));
        previewIntent.putExtra("name", imageFile.getName());
        // This extra is the only one that differs from what ImageItemClickListener sends for the
        // list screen.
        previewIntent.putExtra("title", true);
        holder.adapter.context.startActivity(previewIntent);
    }
}
