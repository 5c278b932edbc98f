// Stands in for the modified PhotoView's vertical-scroll listener (photo.zoom.image.view): the unzoomed image was dragged far enough up or down to close.
package photo.zoom.image.view;

public interface OnVerticalScrollListener {
    void onClose();
}
