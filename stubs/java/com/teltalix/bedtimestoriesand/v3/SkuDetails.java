/*
 * Stand-in for Google Play billing's product details (see BillingProcessor): only the price text.
 */
package com.teltalix.bedtimestoriesand.v3;

public class SkuDetails {
    public String priceText;
}
