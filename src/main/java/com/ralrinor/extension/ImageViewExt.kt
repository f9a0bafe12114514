/*
 * Loads images into ImageViews through Glide, with circle crop, rounded corners or cross-fade,
 * blurs them with Blurry, and tints them. Most Glide loaders show the spinning gray placeholder
 * from createPlaceholder while the request runs. The public loadRound overloads for resource ids
 * and URLs only build a request and hand it to the private loadRound, which adds the circle crop
 * and placeholder and starts the load.
 */
package com.ralrinor.extension

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.blurry.Blurry
import java.io.File

fun ImageView.loadRound(res: Int) {
    val glide = Glide.with(this)
        .load(res)

    loadRound(glide)
}

/**
 * The file is decoded into a Bitmap on the calling thread before Glide sees it; any exception here
 * is swallowed and the view keeps its old image.
 */
fun ImageView.loadRound(res: File) {
    try {
        val image = BitmapFactory.decodeFile(res.absolutePath)

        Glide.with(this)
            .load(image)
            .apply(RequestOptions().circleCrop())
            .placeholder(createPlaceholder())
            .into(this)
    } catch (e: Exception) {
    }
}

fun ImageView.loadRound(url: String?) {
    // A null URL leaves the view untouched.
    if (url != null) {
        val glide = Glide.with(this)
            .load(url)

        loadRound(glide)
    }
}

fun ImageView.load(url: String?, loadCallback: (() -> Unit)? = null) {
    // Only an empty string is skipped; a null url still goes to Glide.
    if (url == "") {
        return
    }

    Glide.with(this)
        .load(url)
        .placeholder(createPlaceholder())
        .listener(object : RequestListener<Drawable> {
            // Returning false leaves failure handling to Glide's target.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false

            // Glide calls this before handing the drawable to the view, so the callback runs just
            // before the image appears; its exceptions are swallowed, and returning false lets
            // Glide still set the drawable.
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                try {
                    loadCallback?.invoke()
                } catch (e: Exception) {
                }
                return false
            }

        })
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * The caller's thumbnail is the placeholder; a null thumbnail means no placeholder.
 */
fun ImageView.loadThumbnail(url: String?, thumbnail: Drawable? = null) {
    if (url == "") {
        return
    }

    Glide.with(this)
        .load(url)
        .placeholder(thumbnail)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Sets the resource directly on the calling thread, bypassing Glide.
 */
fun ImageView.load(res: Int) {
    setImageResource(res)
}

/**
 * MultiTransformation applies CenterCrop first, so corners are rounded on the cropped image; the
 * dp radius goes through context.getDp and is truncated to whole pixels.
 */
fun ImageView.loadRoundCorner(url: String, radiusDp: Int) {
    Glide.with(context)
        .load(url)
        .transform(MultiTransformation(CenterCrop(), RoundedCorners(context.getDp(radiusDp).toInt())))
        .placeholder(createPlaceholder())
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadRoundCorner(res: Int, radiusDp: Int) {
    Glide.with(context)
        .load(res)
        .transform(MultiTransformation(CenterCrop(), RoundedCorners(context.getDp(radiusDp).toInt())))
        .placeholder(createPlaceholder())
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Decodes the whole resource on the calling thread, then Blurry blurs it with radius 15.
 */
fun ImageView.loadBlurRes(res: Int) {
    val bitmap = BitmapFactory.decodeResource(context.resources, res)
    Blurry.with(context).radius(15).from(bitmap).into(this)
}

fun ImageView.enableBlur(root: ViewGroup) {
    try {
        // Captures what the view currently shows and puts a blurred copy back into it; exceptions
        // are swallowed.
        Blurry.with(context).capture(this).into(this)
    } catch (e: Exception) {
    }
}

private fun ImageView.loadRound(glideBuilder: RequestBuilder<Drawable>) {
    glideBuilder
        .apply(RequestOptions().circleCrop())
        .placeholder(createPlaceholder())
        .into(this)
}

/**
 * Takes a color resource id and resolves it against the context; setTintInt takes an already
 * resolved ARGB color.
 */
fun ImageView.setTintRes(color: Int) {
    val colorRes = ContextCompat.getColor(context, color)
    setColorFilter(colorRes)
}

fun ImageView.setTintInt(color: Int) {
    setColorFilter(color)
}

/**
 * A new drawable is made on each call and started at once so it spins; stroke and radius are in
 * pixels.
 */
private fun ImageView.createPlaceholder(): Drawable {
    return CircularProgressDrawable(context).let {
        it.strokeWidth = 5f
        it.centerRadius = 30f
        it.setColorSchemeColors(Color.GRAY)
        it.start()

        return@let it
    }
}
