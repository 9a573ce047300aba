/*
 * Opens ImagePreviewActivity for the tapped row, passing the file's absolute path, a size value
 * computed from its byte length, and its name. The path is looked up through the holder's adapter
 * at the position the holder has when tapped.
 */
package app.resizer.adapters;

import android.content.Intent;
import android.view.View;

import com.briritec.photoresizer.ImagePreviewActivity;

import java.io.File;

public class ImageItemClickListener implements View.OnClickListener {
    public final ImageListAdapter.ImageViewHolder viewHolder;

    public ImageItemClickListener(ImageListAdapter.ImageViewHolder holder, ImageListAdapter imageListAdapter) {
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        File imageFile = new File(viewHolder.adapter.paths[viewHolder.getAdapterPosition()]);
        Intent previewIntent = new Intent(viewHolder.adapter.context, ImagePreviewActivity.class);
        previewIntent.putExtra("imagePreview", imageFile.getAbsolutePath());
        previewIntent.putExtra("size", b.b.a.c.f.a(imageFile.length()));
        previewIntent.putExtra("name", imageFile.getName());
        viewHolder.adapter.context.startActivity(previewIntent);
    }
}
