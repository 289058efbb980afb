// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, not served here): what
// EasyImage.handleActivityResult reports back to the fragments.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public abstract class DefaultCallback {

    /**
     * The picked image could not be read or stored.
     */
    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);

    /**
     * imageFile is a copy of the picked image in the app's cache directory.
     */
    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);
}
