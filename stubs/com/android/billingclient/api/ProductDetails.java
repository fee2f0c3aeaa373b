// Stand-in for the Play billing client (the version the code uses is not served here).
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    /** A one-time product ("inapp") with its formatted price. */
    public ProductDetails(String productId, String formattedPrice) {
        // Unlike the library's constructor, which parses the product JSON, this one takes the id
        // and price directly and always makes an "inapp" product, leaving subscription offers
        // null.
        this.productId = productId;
        this.productType = "inapp";
        this.oneTimeOffer = new OneTimePurchaseOfferDetails(formattedPrice);
        this.subscriptionOffers = null;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
