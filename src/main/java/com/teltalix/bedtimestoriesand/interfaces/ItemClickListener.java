/*
 * Callback for when a list item holding a StopSmokingVideoResponse.Record is chosen.
 */
package com.teltalix.bedtimestoriesand.interfaces;

import com.teltalix.bedtimestoriesand.responseModels.StopSmokingVideoResponse;

public interface ItemClickListener {
    void itemClicked(StopSmokingVideoResponse.Record model, int pos);
}
