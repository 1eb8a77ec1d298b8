/*
 * Two empty types, an outer class and a nested Record, with no fields.
 */
package com.teltalix.bedtimestoriesand.responseModels;

public class StopSmokingVideoResponse {

    public static class Record {
    }
}
