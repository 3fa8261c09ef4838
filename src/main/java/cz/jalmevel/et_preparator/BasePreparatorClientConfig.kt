/*
 * Builds, on first access, one Retrofit instance that reads XML with TikXml and wraps each call in
 * a LiveData. The TikXml builder gets converters for Float, Date and StringPath, with dates and
 * paths going through PreparatorConverter. The subclass hook interceptTikXml runs next, and then
 * the builder is built. The call adapter factory accepts only the return type
 * LiveData<ApiResponse<T>>, and each LiveData starts its call when it is first observed.
 */
package cz.jalmevel.et_preparator

import androidx.lifecycle.LiveData
import com.android.example.github.api.ApiResponse
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.TypeConverter
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Retrofit for the preparator server: XML bodies read by TikXml, calls returned as
 * LiveData<ApiResponse<T>>. Every call names its full URL with @Url, so the base URL is never used.
 */
open class BasePreparatorClientConfig {

    /**
     * lazy builds the instance once, on first read, using Kotlin's default synchronized
     * initialisation.
     */
    val retrofit: Retrofit by lazy {
        val converter = PreparatorConverter()
        // Unread XML elements and attributes are skipped instead of throwing.
        val builder = TikXml.Builder()
            .exceptionOnUnreadXml(false)
            .addTypeConverter(Float::class.javaObjectType, object : TypeConverter<Float> {
                // Text that is not a number throws NumberFormatException.
                override fun read(value: String) = value.toFloat()
                override fun write(value: Float) = value.toString()
            })
            .addTypeConverter(Date::class.java, object : TypeConverter<Date> {
                // Date text must match PreparatorConverter's "yyyy-MM-dd HH:mm:ss" pattern; other
                // text makes parsing fail.
                override fun read(value: String) = converter.stringToDate(value)
                override fun write(value: Date) = converter.dateToString(value)
            })
            .addTypeConverter(StringPath::class.java, object : TypeConverter<StringPath> {
                override fun read(value: String) = converter.stringToPath(value)
                override fun write(value: StringPath) = converter.pathToString(value)
            })
        // Runs after the built-in converters are added and before build, so subclass additions end
        // up in the TikXml instance.
        interceptTikXml(builder)

        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(TikXmlConverterFactory.create(builder.build()))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
    }

    /**
     * Called once while [retrofit] is built, to add type adapters or converters.
     */
    open fun interceptTikXml(builder: TikXml.Builder) {
    }

    private class LiveDataCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null tells Retrofit to try its other call adapter factories for this
            // method.
            if (getRawType(returnType) != LiveData::class.java) return null
            // A raw LiveData with no type argument fails this cast.
            val apiResponseType = getParameterUpperBound(0, returnType as ParameterizedType)
            require(getRawType(apiResponseType) == ApiResponse::class.java) { "LiveData must hold an ApiResponse" }
            // For LiveData<ApiResponse<Content>>, the body type handed to the converter is
            // Content.
            return LiveDataCallAdapter<Any>(getParameterUpperBound(0, apiResponseType as ParameterizedType))
        }
    }

    /**
     * The call starts when the LiveData gets its first active observer and posts one ApiResponse.
     */
    private class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {
        override fun responseType() = responseType

        override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> = object : LiveData<ApiResponse<R>>() {
            // Prevents a second enqueue when the LiveData becomes active again after losing all
            // its observers.
            private val started = AtomicBoolean(false)

            override fun onActive() {
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            // postValue can be called from any thread and delivers the value on
                            // the main thread.
                            postValue(ApiResponse.create(response))
                        }

                        override fun onFailure(call: Call<R>, t: Throwable) {
                            postValue(ApiResponse.create(t))
                        }
                    })
                }
            }
        }
    }
}
