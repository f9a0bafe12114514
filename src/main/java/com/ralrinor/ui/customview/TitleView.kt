/*
 * Inflates a title bar with a back button and a separator and sets it up from the TitleView XML
 * attributes. The title colour defaults to black, the back-button tint defaults to blue_light, and
 * two flags can hide the back button or the separator. Back clicks go through one stored listener
 * that the host sets after construction.
 */
package com.ralrinor.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ralrinor.R
import com.ralrinor.databinding.ViewTitleBinding
import com.ralrinor.extension.setTintInt

class TitleView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ViewTitleBinding

    init {
        binding = ViewTitleBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        val typed = context.obtainStyledAttributes(attrs, R.styleable.TitleView)

        // Indices into R.styleable.TitleView
        val title = typed.getString(R.styleable.TitleView_title)
        binding.title.text = title

        val titleColor = typed.getColor(
            R.styleable.TitleView_titleColor,
            ContextCompat.getColor(context, R.color.black)
        )
        binding.title.setTextColor(titleColor)

        binding.ivBack.setOnClickListener {
            backClickListener?.invoke(it)
        }
        val dontShowBackButton = typed.getBoolean(
            R.styleable.TitleView_dontShowBackButton,
            false
        )
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        binding.ivBack.visibility = if (dontShowBackButton) View.INVISIBLE else View.VISIBLE

        val dontShowSeparator = typed.getBoolean(
            R.styleable.TitleView_dontShowSeparator,
            false
        )
        // As with the back button, a hidden separator still takes up its space.
        binding.vSeparator.visibility = if (dontShowSeparator) View.INVISIBLE else View.VISIBLE

        val tint = typed.getColor(
            R.styleable.TitleView_backTint,
            ContextCompat.getColor(context, R.color.blue_light)
        )
        binding.ivBack.setTintInt(tint)
    }

    /**
     * Declared after init, so its null initializer runs after the click handler is attached. The
     * handler reads it only when clicked, so a listener set later through setOnBackClickListener
     * is the one used.
     */
    private var backClickListener: ((View) -> Unit)? = null

    fun setTitle(value: String?) {
        binding.title.text = value
    }

    fun getTitle(): String = binding.title.text.toString()

    fun setOnBackClickListener(l: (View) -> Unit) {
        backClickListener = l
    }

}
