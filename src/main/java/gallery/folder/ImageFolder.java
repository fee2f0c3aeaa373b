/*
 * Named group of images whose list is created on first use.
 */
package gallery.folder;

import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

public final class ImageFolder {
    private String name;
    private ArrayList<Image> images;

    /**
     * Skips null images and images with a null or empty path. The list is created when the first
     * image is accepted, so a folder built with only a name returns null from getImages until
     * then.
     */
    public final void addImage(Image image) {
        if (image != null) {
            String imagePath = image.getPath();
            if (!(imagePath == null || imagePath.length() <= 0)) {
                if (images == null) {
                    images = new ArrayList<>();
                }
                images.add(image);
            }
        }
    }

    public ImageFolder(String name) {
        this.name = name;
    }

    public ImageFolder(String name, ArrayList<Image> images) {
        this.name = name;
        this.images = images;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it affect this folder.
     */
    public final ArrayList<Image> getImages() {
        return this.images;
    }

    public final String getName() {
        return this.name;
    }

    public final String toString() {
        return "Folder{name='" + this.name + '\'' + ", images=" + this.images + '}';
    }
}
