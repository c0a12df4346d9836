/*
 * Draws a row of BARS rounded bars centred vertically, each sized as a fraction of the inner
 * height. The public start and reset methods only set the state and restart its clock, and
 * setCurrentDBLevelMeter stores the level. onDraw turns state, level and time since the state
 * began into heights through a sine wave shifted per bar. It keeps asking for frames while the
 * state is anything but IDLE.
 */
package com.elritia.cc.library_baiduspeech.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.elritia.cc.library_baiduspeech.R
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * The level meter of the speech dialog: a row of bars that pulse while the engine initialises or
 * prepares, follow the voice level (0-100) while recording, and lie flat when idle.
 */
class SDKAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.baseColor)
    }
    private var state = IDLE
    private var level = 0f
    /**
     * Uptime at which the current state began; the wave phase counts from here, so each new state
     * starts its pulse afresh.
     */
    private var stateStart = 0L

    fun startInitializingAnimation() = enter(INITIALIZING)

    fun startPreparingAnimation() = enter(PREPARING)

    fun startRecordingAnimation() = enter(RECORDING)

    fun resetAnimation() {
        level = 0f
        enter(IDLE)
    }

    /** The current voice level in percent; drawn while recording. */
    fun setCurrentDBLevelMeter(percent: Int) {
        // Out-of-range input is clamped: 150 gives 1.0 and -5 gives 0.0. The level only shows in
        // RECORDING.
        level = percent.coerceIn(0, 100) / 100f
        invalidate()
    }

    private fun enter(newState: Int) {
        state = newState
        stateStart = SystemClock.uptimeMillis()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = BARS
        // Each bar gets an equal slot of the inner width and fills its middle half: width 180 with
        // no padding gives slot 20, bar 10, and bar i starts at 20i + 5.
        val slot = (width - paddingLeft - paddingRight) / bars.toFloat()
        val barWidth = slot * 0.5f
        val maxHeight = (height - paddingTop - paddingBottom).toFloat()
        val centerY = paddingTop + maxHeight / 2f
        val phase = (SystemClock.uptimeMillis() - stateStart) / 1000f
        for (i in 0 until bars) {
            // abs(sin) repeats every half second, and the 0.6 radian offset per bar makes the
            // pulse travel along the row.
            val wave = abs(sin(phase * 2 * PI + i * 0.6)).toFloat()
            val fraction = when (state) {
                INITIALIZING -> 0.1f + 0.15f * wave
                PREPARING -> 0.1f + 0.3f * wave
                // Level 0 leaves the bar flat at 0.08. Level 1 swings between 0.08 + 0.92 * 0.6 ≈
                // 0.63 and 1.0 of the height as the wave moves.
                RECORDING -> 0.08f + 0.92f * level * (0.6f + 0.4f * wave)
                else -> 0.08f
            }
            // Never shorter than its width, so a flat bar still draws as a round dot, since the
            // corner radius is half the width.
            val h = maxOf(barWidth, maxHeight * fraction)
            val left = paddingLeft + slot * i + (slot - barWidth) / 2f
            canvas.drawRoundRect(left, centerY - h / 2f, left + barWidth, centerY + h / 2f, barWidth / 2f, barWidth / 2f, paint)
        }
        // In IDLE no further frames are requested; only a later call that invalidates redraws the
        // bars.
        if (state != IDLE) postInvalidateOnAnimation()
    }

    companion object {
        private const val BARS = 9
        private const val IDLE = 0
        private const val INITIALIZING = 1
        private const val PREPARING = 2
        private const val RECORDING = 3
    }
}
