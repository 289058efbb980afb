/*
 * Base view plus two no-argument display calls, one for normal images and one for enlarged images.
 */
package dt.chauffeurman.view;

public interface IVehicleImagesView extends IBaseView {
    void showVehicleImages();
    void showEnlargedImages();
}
