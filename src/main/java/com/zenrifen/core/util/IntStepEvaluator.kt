/*
 * Int evaluator that scales by steps, capped at the end value when rising and at the start value
 * when falling; null bounds give 0.
 */
package com.zenrifen.core.util

import android.animation.TypeEvaluator

internal class IntStepEvaluator(val steps: Int) : TypeEvaluator<Int> {
    override fun evaluate(fraction: Float, startValue: Int?, endValue: Int?): Int {
        if (startValue == null || endValue == null) return 0
        return if (startValue < endValue) {
            // For example, from 0 to 10 with steps 2, fraction 0.3 gives 6, and from fraction 0.5
            // on it gives 10.
            val newValue = (endValue * fraction * steps).toInt()
            if (newValue > endValue) endValue else newValue
        } else {
            val newValue = startValue * steps - (startValue * fraction * steps).toInt()
            if (newValue > startValue) startValue else newValue
        }
    }
}
