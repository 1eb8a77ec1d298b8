/*
 * Two empty types, an outer class and a nested Records, with no fields.
 */
package com.teltalix.bedtimestoriesand.responseModels;

public class StopSmokingResponse {

    public static class Records {
    }
}
