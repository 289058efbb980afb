// Stand-in for RxImagePicker (com.mlsdev.rximagepicker, not served here): where an image is
// picked from.
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA, GALLERY
}
