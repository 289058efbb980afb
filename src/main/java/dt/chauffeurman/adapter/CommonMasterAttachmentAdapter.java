/*
 * RecyclerView adapter over a list of attachment items that the caller owns. Each row shows the
 * item's name and a bitmap decoded from its base64 image, and the row's remove button passes the
 * row's current position to a ClickListener.
 */
package dt.chauffeurman.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dt.chauffeurman.R;
import dt.chauffeurman.model.CommonMaster;

import java.util.ArrayList;

/**
 * Shows attachments held as CommonMaster items: the picture decoded from its base64 image file and
 * its name. The remove button reports the row to the listener; the caller changes the list, which
 * this adapter shares, and calls notifyDataSetChanged.
 */
public class CommonMasterAttachmentAdapter extends RecyclerView.Adapter<CommonMasterAttachmentAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed in, so getItemCount and binding read it as it
     * is at that moment.
     */
    private final ArrayList<CommonMaster> attachments;
    private final Context context;
    private ClickListener clickListener;

    public CommonMasterAttachmentAdapter(ArrayList<CommonMaster> attachments, Context context) {
        this.attachments = attachments;
        this.context = context;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.new_screens_attachment_row, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommonMaster attachment = attachments.get(position);
        holder.name.setText(attachment.CommonMasterName);
        // Decoding runs on every bind, on the UI thread. A string that is not valid base64 makes
        // Base64.decode throw IllegalArgumentException, and bytes that are not an image make
        // decodeByteArray return null, which clears the picture.
        byte[] image = Base64.decode(attachment.getCommonMasterImageFile(), Base64.DEFAULT);
        holder.image.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View row) {
            super(row);
            image = row.findViewById(R.id.attachmentImage);
            name = row.findViewById(R.id.attachmentName);
            ImageButton remove = row.findViewById(R.id.btnRemoveAttachment);
            remove.setOnClickListener(v -> {
                // The position is read when the button is tapped, not captured at bind time, so it
                // stays correct after rows above are removed. NO_POSITION means the row is being
                // removed or is not laid out yet, and the tap is dropped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // A listener must be set through setOnItemClickListener before any remove tap
                    // reaches here.
                    clickListener.onItemClick(position, v);
                }
            });
        }
    }

    /**
     * onItemClick gets the adapter position of the row to remove and the tapped button.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
