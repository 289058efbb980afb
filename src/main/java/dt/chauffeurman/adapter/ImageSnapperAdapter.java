/*
 * Shows a row of bitmaps, each loaded into its image view through Glide, with a delete button per
 * item. A click hands the item's position to the registered listener. The adapter never removes
 * anything itself. The caller must pass the updated list back through onListUpdated to redraw.
 */
package dt.chauffeurman.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import dt.chauffeurman.R;

import java.util.ArrayList;

public class ImageSnapperAdapter extends RecyclerView.Adapter<ImageSnapperAdapter.ImageSnapperViewHolder> {

    private ArrayList<Bitmap> imageList;

    private OnAttachmentClickListener attachmentClickListener;

    public ImageSnapperAdapter(ArrayList<Bitmap> imageList) {
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public ImageSnapperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_snapper, parent, false);
        return new ImageSnapperViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageSnapperViewHolder holder, final int position) {
        // Glide loads the in-memory Bitmap asynchronously into the holder's image view, tied to
        // the item view's context.
        Glide.with(holder.itemView.getContext()).load(imageList.get(position)).into(holder.attachmentIV);
        /**
         * Delete the image
         */
        holder.btnDelete.setOnClickListener(v -> {
            // With no listener set, delete clicks are ignored.
            if (attachmentClickListener != null) {
                attachmentClickListener.onDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built with null and filled later.
        return imageList != null && imageList.size() > 0 ? imageList.size() : 0;
    }

    public void setAttachmentClickListener(OnAttachmentClickListener attachmentClickListener) {
        this.attachmentClickListener = attachmentClickListener;
    }

    /**
     * Replaces the whole list and rebinds every row, which also refreshes the positions captured
     * by the delete buttons.
     */
    public void onListUpdated(ArrayList<Bitmap> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    class ImageSnapperViewHolder extends RecyclerView.ViewHolder {
        private ImageButton btnDelete;
        private AppCompatImageView attachmentIV;

        public ImageSnapperViewHolder(@NonNull View itemView) {
            super(itemView);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            attachmentIV = itemView.findViewById(R.id.attachmentIV);
        }

    }

    public interface OnAttachmentClickListener {
        void onDelete(int position);
    }
}
