package com.spring.model;

/**
 * An image on imgix: bucket and path build the URL, fit, crop and invert are its options and
 * width and height the image's own size. Without a bucket, fallback_url is the image URL.
 */
public class ImgixPath {
    private String bucket;
    private String path;
    private String fit;
    private String crop;
    private boolean invert;
    private String fallback_url;
    private int width;
    private int height;

    public String getBucket() {
        return bucket;
    }

    public String getPath() {
        return path;
    }

    public String getFit() {
        return fit;
    }

    public String getCrop() {
        return crop;
    }

    public boolean getInvert() {
        return invert;
    }

    public String getFallbackUrl() {
        return fallback_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
