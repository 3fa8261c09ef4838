/*
 * Retrofit API that fetches the preparator database from a full URL given on each call and returns
 * it as LiveData of an ApiResponse; instance is built on first use.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.lifecycle.LiveData
import com.android.example.github.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface CityguideClient {

    @GET
    fun importDatabase(@Url url: String): LiveData<ApiResponse<CityguidePreparatorResponse>>

    companion object {
        val instance by lazy(CityguideClientInstanceInitializer)
    }
}
