/*
 * Sets app-wide Glide behaviour. Glide calls applyOptions while it builds its instance: there,
 * logging is cut to errors and one shared RequestOptions becomes the default for every load. Glide
 * then calls registerComponents, which swaps the network loader for one backed by an OkHttp client
 * with fixed timeouts and a custom socket factory.
 */
package com.orange.quatevio.di.picture

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.orange.quatevio.R
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import quatevio.TaggedSocketFactory

/**
 * Glide module to configure global image options
 */
@GlideModule
class PictureModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val glideOptions = RequestOptions().apply {
            centerCrop()
            // RGB_565 uses 2 bytes per pixel instead of 4 and keeps no alpha, so transparent
            // images may lose their transparency.
            format(DecodeFormat.PREFER_RGB_565)
            error(R.drawable.ll_default_image_error)
            placeholder(R.drawable.ll_default_image_placeholder)
        }

        // Log errors only
        builder.setLogLevel(Log.ERROR)
        // These options become the default for every request.
        builder.setDefaultRequestOptions(glideOptions)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 10 second timeouts
        val client = OkHttpClient.Builder().apply {
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(10L, TimeUnit.SECONDS)
            writeTimeout(10L, TimeUnit.SECONDS)
            socketFactory(TaggedSocketFactory())
        }
        // Replacing the GlideUrl to InputStream loader sends every URL fetch through this client;
        // build() runs once here, so all image requests share one client.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client.build()))
    }

}
