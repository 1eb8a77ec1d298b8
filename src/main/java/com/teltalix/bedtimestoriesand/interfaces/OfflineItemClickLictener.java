/*
 * Callback for when an offline list row is chosen, with its position.
 */
package com.teltalix.bedtimestoriesand.interfaces;

import com.teltalix.bedtimestoriesand.responseModels.OfflineRecords;

public interface OfflineItemClickLictener {
    void itemClicked(OfflineRecords records, int position);
}
