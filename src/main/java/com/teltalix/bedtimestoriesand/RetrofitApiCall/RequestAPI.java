/*
 * Declares Retrofit POST calls to one shared CloudKit public-records query path. Each method sends
 * the caller's API token as the ckAPIToken query parameter and the given request object as the
 * body, and returns an unexecuted Call that the caller must run or enqueue.
 */
package com.teltalix.bedtimestoriesand.RetrofitApiCall;

import com.teltalix.bedtimestoriesand.responseModels.CommonDataResponse;
import com.teltalix.bedtimestoriesand.responseModels.CommonRequest;
import com.teltalix.bedtimestoriesand.responseModels.StopSmokingRequest;
import com.teltalix.bedtimestoriesand.responseModels.StopSmokingResponse;
import com.teltalix.bedtimestoriesand.responseModels.StopSmokingVideoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RequestAPI {
    /**
     * Relative path shared by every method, resolved against the Retrofit base URL; the ckAPIToken
     * parameter is appended to its query string.
     */
    String key = "database/1/iCloud.com.BedTimeStories.app/production/public/records/query?";

    @POST(key)
    Call<CommonDataResponse> postRecordRequest(@Query("ckAPIToken")String apiToken, @Body CommonRequest request);
    /**
     * Same request type as the next method, but the response is parsed into a different class.
     */
    @POST(key)
    Call<StopSmokingResponse> postMeditateVideoRequest(@Query("ckAPIToken")String apiToken, @Body StopSmokingRequest request);
    @POST(key)
    Call<StopSmokingVideoResponse> postStopSmokingVideoRequest(@Query("ckAPIToken")String apiToken, @Body StopSmokingRequest request);
}
