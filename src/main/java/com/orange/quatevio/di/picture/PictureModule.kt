package com.orange.quatevio.di.picture

import android.content.Context
import android.util.Log
import com.bumptech.glide.Registry
import com.orange.quatevio.R
import java.io.InputStream
import java.util.concurrent.TimeUnit
import quatevio.AppGlideModule
import quatevio.Builder
import quatevio.DecodeFormat
import quatevio.Glide
import quatevio.GlideBuilder
import quatevio.GlideUrl
import quatevio.OkHttpClient
import quatevio.OkHttpUrlLoader
import quatevio.RequestOptions
import quatevio.TaggedSocketFactory
import quatevio.et0
import quatevio.hb0
import quatevio.kba

/**
 * Glide module to configure global image options
 */
class PictureModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val glideOptions = RequestOptions().apply {
            g()
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, so a 1000x1000 bitmap
            // takes about 2 MB rather than 4 MB.
            k(DecodeFormat.PREFER_RGB_565)
            j(R.drawable.ll_default_image_error)
            s(R.drawable.ll_default_image_placeholder)
        }

        // Log errors only
        builder.l = Log.ERROR
        // These options become the default for every request once the factory is stored on the
        // builder.
        val requestOptionsFactory = et0(builder, glideOptions)
        hb0.E(requestOptionsFactory, "Argument must not be null")
        builder.m = requestOptionsFactory
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // 10 second timeouts
        val client = Builder().apply {
            y = kba.f("timeout", 10L, TimeUnit.SECONDS)
            z = kba.f("timeout", 10L, TimeUnit.SECONDS)
            A = kba.f("timeout", 10L, TimeUnit.SECONDS)
            a(TaggedSocketFactory())
        }
        // Loads keyed by GlideUrl go through the OkHttp client built above.
        registry.i(
            GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(OkHttpClient(client)))
    }

}
