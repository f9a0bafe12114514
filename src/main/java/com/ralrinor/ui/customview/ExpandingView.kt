/*
 * Combines an inflated layout (a progress bar, an avatar image and two text labels) into one
 * LinearLayout that shows a percentage. Assigning value first runs setBiasPercent, which writes
 * the percent label and moves it by constraint biases from getBias. It then runs setProgress,
 * which sets the bar in tenths and tints it by range. Attributes read once in init set the text
 * visibility and the avatar padding and size. binding is declared before init, so it is ready
 * there and in the setters.
 */
package com.ralrinor.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrinor.R
import com.ralrinor.databinding.ExpandingViewBinding
import com.ralrinor.extension.setProgressColorFilter
import com.ralrinor.extension.setSize

class ExpandingView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    /**
     * The initial 0 is stored without running the setter, so the label and bar stay as inflated
     * until value is first assigned.
     */
    var value: Int = 0
        set(value) {
            setBiasPercent(value)
            setProgress(value)
            field = value
        }

    var title: String = ""
        set(value) {
            binding.tvExpanding.text = value
            field = value
        }

    val binding = ExpandingViewBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)

        val array = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandingView)
        val hideText = array.getBoolean(R.styleable.ExpandingView_hideText, false)
        binding.tvExpanding.visibility = if (hideText) View.INVISIBLE else View.VISIBLE
        val padding = array.getDimensionPixelOffset(R.styleable.ExpandingView_avatarPadding, 0)
        binding.ivAvatar.setPadding(padding, padding, padding, padding)
        val size = array.getDimensionPixelOffset(R.styleable.ExpandingView_avatarSize, 0).toFloat()
        // A size of 0, the default when avatarSize is absent, leaves both views at their layout
        // sizes.
        if (size != 0f) {
            binding.pbExpanding.setSize(size, size)
            binding.ivAvatar.setSize(size, size)
        }
    }

    val image: ImageView get() = binding.ivAvatar

    private fun setBiasPercent(value: Int) {
        // Integer division picks a tenth: 57 gives 5, so the label shows "57 %" with biases 0.5
        // and 1.0.
        val bias = getBias(value / 10)
        binding.tvPercent.text = "$value %"
        val params = binding.tvPercent.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = bias.h
        params.verticalBias = bias.v
        binding.tvPercent.layoutParams = params
    }

    private fun setProgress(value: Int) {
        binding.pbExpanding.progress = value / 10

        // Values outside 0..100 match no branch and keep the previous tint.
        when (value) {
            in 0..33 -> {
                binding.pbExpanding.setProgressColorFilter(R.color.gold)
            }

            in 34..66 -> {
                binding.pbExpanding.setProgressColorFilter(R.color.greenGold)
            }

            in 67..100 -> {
                binding.pbExpanding.setProgressColorFilter(R.color.green)
            }
        }
    }

    // Placement of the percent label for each tenth of progress
    private fun getBias(value: Int): Bias {
        return when (value) {
            10 -> Bias(0.5f, 0.0f)
            9 -> Bias(0.3f, 0.0f)
            8 -> Bias(0.0f, 0.4f)
            7 -> Bias(0.0f, 0.6f)
            6 -> Bias(0.3f, 1.0f)
            5 -> Bias(0.5f, 1.0f)
            4 -> Bias(0.9f, 0.9f)
            3 -> Bias(1f, 0.6f)
            2 -> Bias(1.0f, 0.25f)
            1 -> Bias(0.8f, 0.1f)
            0 -> Bias(0.5f, 0.0f)
            else -> Bias(0.0f, 0.0f)
        }
    }

    data class Bias(val h: Float, val v: Float)
}
