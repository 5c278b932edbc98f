/*
 * A brand record read through getters only; unlike the pod and response models, it extends no base
 * type.
 */
package com.spring.model;

import java.util.List;

/**
 * A brand as author of products and head of its own page.
 */
public class Vendor {
    /**
     * An int, the same type as the Integer brand ids in User's follow list.
     */
    private int id;
    private String name;
    private String avatar_url;
    private String tagline;
    private ImgixPath alpha_logo;
    /**
     * The backgrounds for the brand's page header, null unless set.
     */
    private List<ImgixPath> header_background_paths;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public String getTagline() {
        return tagline;
    }

    public ImgixPath getAlphaLogo() {
        return alpha_logo;
    }

    public List<ImgixPath> getHeaderBackgroundPaths() {
        return header_background_paths;
    }
}
