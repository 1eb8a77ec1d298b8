/*
 * Stand-in for Google Play billing's purchase details (see BillingProcessor); it is never filled,
 * as the stand-in sells nothing.
 */
package com.teltalix.bedtimestoriesand.v3;

public class TransactionDetails {
}
