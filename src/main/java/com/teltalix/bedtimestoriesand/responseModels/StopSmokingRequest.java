/*
 * An empty type with no fields, constructors or methods of its own.
 */
package com.teltalix.bedtimestoriesand.responseModels;

public class StopSmokingRequest {
}
