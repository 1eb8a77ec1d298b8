/*
 * Gson model of the records service's reply, {"records":[{"recordName":…,"fields":{…}}]}. Each
 * field is an object whose "value" key holds the actual data. Gson fills the private fields by
 * reflection, and the getters hand them back unchanged. A key missing from the JSON leaves its
 * field null, so callers chaining getValue() rely on the service sending that key.
 */
package com.teltalix.bedtimestoriesand.responseModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The records service's answer: each record's fields are objects that hold a "value".
 */
public class CommonDataResponse {
    private ArrayList<Record> records;

    /**
     * This is null, not empty, when the reply has no "records" key.
     */
    public ArrayList<Record> getRecords() {
        return records;
    }

    public static class Record {
        private String recordName;
        private Fields fields;

        public String getRecordName() {
            return recordName;
        }

        public Fields getFields() {
            return fields;
        }

        public static class Fields {
            @SerializedName("ID")
            private Value<Integer> id;
            @SerializedName("AudioName")
            private Value<String> audioName;
            @SerializedName("AudioDesc")
            private Value<String> audioDesc;
            @SerializedName("InAppPlans")
            private Value<String> inAppPlans;
            @SerializedName("Length")
            private Value<String> length;
            @SerializedName("AudioImage")
            private AudioImage audioImage;
            @SerializedName("AudioLink")
            private Value<String> audioLink;
            @SerializedName("IsFree")
            private Value<Integer> isFree;

            public Value<Integer> getID() {
                return id;
            }

            public Value<String> getAudioName() {
                return audioName;
            }

            public Value<String> getAudioDesc() {
                return audioDesc;
            }

            public Value<String> getInAppPlans() {
                return inAppPlans;
            }

            public Value<String> getLength() {
                return length;
            }

            public AudioImage getAudioImage() {
                return audioImage;
            }

            public Value<String> getAudioLink() {
                return audioLink;
            }

            public Value<Integer> getIsFree() {
                return isFree;
            }

            /**
             * Gson resolves T from the declared field type. For example, ID's {"value":3} becomes
             * an Integer 3 and AudioName's becomes a String.
             */
            public static class Value<T> {
                private T value;

                public T getValue() {
                    return value;
                }
            }

            /**
             * Because it extends Value<String>, getValue() on the image returns the string that
             * sits under its "value" key.
             */
            public static class AudioImage extends Value<String> {
            }
        }
    }
}
