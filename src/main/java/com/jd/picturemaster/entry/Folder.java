package com.jd.picturemaster.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of pictures (a directory of the device, or all pictures).
 */
public class Folder {

    private final String name;
    private final List<Image> images;

    public Folder(String name) {
        this(name, new ArrayList<Image>());
    }

    public Folder(String name, List<Image> images) {
        this.name = name;
        this.images = images == null ? new ArrayList<Image>() : images;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }

    public void addImage(Image image) {
        images.add(image);
    }
}
