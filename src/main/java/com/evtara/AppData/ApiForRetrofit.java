/*
 * Retrofit endpoints. Each is a form-encoded POST that sends the given package name as the
 * packageName field and returns the response body as a String.
 */
package com.evtara.AppData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiForRetrofit {

    @FormUrlEncoded
    @POST("/QuestBase/advertisedata/decolabs/my11expert.json")
    public Call<String> getad(@Field("packageName") String id);

    @FormUrlEncoded
    @POST("/QuestBase/questfiles/getappgrid.php")
    public Call<String> getdata(@Field("packageName") String id);

    @FormUrlEncoded
    @POST("/QuestBase/questfiles/saveapp.php")
    public Call<String> postdwn(@Field("packageName") String id);

}
