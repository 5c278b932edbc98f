package com.spring.model;

import java.util.List;

/**
 * Credits applied to a cart: a titled total, in text and in cents, and the single adjustments.
 */
public class SpringAdjustments extends ModelType {
    private String title;
    private String total_amount;
    private String total_amount_cents;
    private List<Adjustment> adjustments;

    public String getTitle() {
        return title;
    }

    public String getTotalAmount() {
        return total_amount;
    }

    public String getTotalAmountCents() {
        return total_amount_cents;
    }

    public List<Adjustment> getAdjustments() {
        return adjustments;
    }

    /**
     * One credit, with an optional details link shown only when both its text and link are set.
     */
    public static class Adjustment {
        private String title;
        private String description;
        private String details_text;
        private String details_link;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDetailsText() {
            return details_text;
        }

        public String getDetailsLink() {
            return details_link;
        }
    }
}
