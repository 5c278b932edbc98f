/*
 * Holds one onboarding brand cell: a vendor id and two image paths, one for the background and one
 * for the alpha logo, with plain accessors.
 */
package com.spring.model;

import com.spring.model.interfaces.MultiplePodsPerRow;

public class PodMyBrandsOnboardingBrandCell extends Pod implements MultiplePodsPerRow
{
    /**
     * Defaults to 0 until setVendorId is called.
     */
    private int vendor_id;
    private ImgixPath background_imgix_data;
    private ImgixPath alpha_logo_imgix_data;

    public int getVendorId() {
        return vendor_id;
    }

    public void setVendorId(int vendorId) {
        this.vendor_id = vendorId;
    }

    public ImgixPath getBackgroundImgixData() {
        return background_imgix_data;
    }

    public void setBackgroundImgixData(ImgixPath backgroundImgixData) {
        this.background_imgix_data = backgroundImgixData;
    }

    public ImgixPath getAlphaLogoImgixData() {
        return alpha_logo_imgix_data;
    }

    public void setAlphaLogoImgixData(ImgixPath alphaLogoImgixData) {
        this.alpha_logo_imgix_data = alphaLogoImgixData;
    }

    // MultiplePodsPerRow interface
    @Override
    public int getNumColumnsForScreenLayoutSize(MultiplePodsPerRow.ScreenLayoutSize screenLayoutSize) {
        // The screen layout size argument is ignored, so every size gets two columns per row.
        return 2;
    }

}
