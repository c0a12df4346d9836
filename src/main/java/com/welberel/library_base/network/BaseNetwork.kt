package com.welberel.library_base.network

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.exc.InvalidDefinitionException
import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Retrofit on OkHttp for one base url. Subclasses add their interceptors in configOkHttp; services
 * come from create(). The Retrofit is built on first use, so the url may be set up after the instance.
 * Replies are read with Jackson (the beans carry Jackson annotations, unknown keys are skipped),
 * Gson JsonObject/JsonElement replies with Gson, and beans Jackson cannot construct (Kotlin classes
 * without a no-argument constructor) fall back to Gson.
 */
abstract class BaseNetwork(private val url: String?, private val debug: Boolean) {

    private val retrofit: Retrofit by lazy {
        val baseUrl = url ?: throw IllegalStateException("BaseNetwork: no base url set")
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        configOkHttp(builder)
        if (debug) {
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(builder.build())
            .addConverterFactory(JacksonGsonConverterFactory(gson))
            .build()
    }

    abstract fun configOkHttp(builder: OkHttpClient.Builder)

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        private val gson = Gson()
        val mapper: ObjectMapper = ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    private class JacksonGsonConverterFactory(private val gson: Gson) : Converter.Factory() {
        private val gsonFactory = GsonConverterFactory.create(gson)

        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            if (type is Class<*> && JsonElement::class.java.isAssignableFrom(type)) {
                return gsonFactory.responseBodyConverter(type, annotations, retrofit)!!
            }
            val javaType: JavaType = mapper.typeFactory.constructType(type)
            return Converter<ResponseBody, Any?> { body ->
                body.use {
                    val text = it.string()
                    try {
                        mapper.readValue<Any?>(text, javaType)
                    } catch (e: InvalidDefinitionException) {
                        gson.fromJson<Any?>(text, type)
                    }
                }
            }
        }

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
}
