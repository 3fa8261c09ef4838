/*
 * Darkens or lightens a color by moving its HSL lightness. It uses Android's HSV conversions and
 * the private hsv2hsl and hsl2hsv helpers in between.
 */
package cz.jalmevel.eculturepisek.utils

import android.graphics.Color

object ColorUtil {
    /**
     * Darken (decrement lightness) a color by [amount]% (0-100).
     */
    fun darken(base: Int, amount: Int): Int {
        val hsl = FloatArray(3).apply {
            Color.colorToHSV(base, this)
        }.let {
            // convert to hsl
            hsv2hsl(it)
        }

        // Amount is a percentage of full lightness: pure red is HSL (0, 1, 0.5), and darkening by
        // 20 gives lightness 0.3, which hsl2hsv turns into HSV (0, 1, 0.6).
        hsl[2] -= (amount / 100.0f)
        if (hsl[2] < 0) {
            hsl[2] = 0f
        }
        // HSVToColor sets alpha to 0xFF, so any transparency in base is dropped.
        return Color.HSVToColor(hsl2hsv(hsl))
    }
    fun lighten(base: Int, amount: Int): Int {
        val hsl = FloatArray(3).apply {
            Color.colorToHSV(base, this)
        }.let {
            // convert to hsl
            hsv2hsl(it)
        }

        hsl[2] += (amount / 100.0f)
        if (hsl[2] > 1) {
            hsl[2] = 1f
        }
        return Color.HSVToColor(hsl2hsv(hsl))
    }

    private fun hsv2hsl(hsv: FloatArray): FloatArray {
        val h = hsv[0]
        var s = hsv[1]
        val v = hsv[2]
        var newL = (2f - s) * v

        s *= v
        if (newL < 1f) {
            // Zero lightness (black) gives saturation 0 instead of dividing by zero.
            val newS = if (newL > 0f) s / newL else 0f
            newL /= 2f
            return floatArrayOf(h, if (newS > 1f) 1f else newS, newL)
        } else {
            s = if (newL < 2f) s / (2f - newL) else 0f
            newL /= 2f
            return floatArrayOf(h, if (s > 1f) 1f else s, newL)
        }
    }
    private fun hsl2hsv(hsl: FloatArray): FloatArray {
        val h = hsl[0]
        var s = hsl[1]
        val l = hsl[2]
        s *= if (l < 0.5) l else (1 - l)

        return floatArrayOf(h, if (l + s > 0f) 2f * s / (l + s) else 0f, l + s)
    }
}
