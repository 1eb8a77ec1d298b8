/*
 * Request body naming one record type in one zone. When Gson writes it, the field names become
 * keys, for example {"zoneID":{"zoneName":…},"query":{"recordType":…}}. Both parts are fixed at
 * construction, and there are no getters.
 */
package com.teltalix.bedtimestoriesand.responseModels;

/**
 * The records query: every record of one record type in one zone.
 */
public class CommonRequest {
    private final ZoneID zoneID;
    private final Query query;

    public CommonRequest(String recordType, String zoneName) {
        this.zoneID = new ZoneID(zoneName);
        this.query = new Query(recordType);
    }

    public static class ZoneID {
        private final String zoneName;

        ZoneID(String zoneName) {
            this.zoneName = zoneName;
        }
    }

    public static class Query {
        private final String recordType;

        Query(String recordType) {
            this.recordType = recordType;
        }
    }
}
