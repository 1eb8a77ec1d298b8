/*
 * Callback for when a list item holding a CommonDataResponse.Record is chosen.
 */
package com.teltalix.bedtimestoriesand.interfaces;

import com.teltalix.bedtimestoriesand.responseModels.CommonDataResponse;

public interface ItemClickListenerhypno {
    void itemClicked(CommonDataResponse.Record model, int pos);
}
