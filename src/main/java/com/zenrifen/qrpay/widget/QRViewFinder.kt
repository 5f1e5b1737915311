/*
 * Draws a scanner overlay: a translucent mask over the whole view with a square hole, plus four
 * rounded corner brackets around that hole. updateFramingRect sizes and places the hole whenever
 * measure or layout runs, and onDraw reads it back through getFramingRect. The setters change only
 * paint or size fields and then redraw. Each draw records the hole's bottom edge in
 * frameBottomPosition and then runs block, so callers can place content relative to the frame.
 */
package com.zenrifen.qrpay.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import androidx.annotation.FloatRange
import androidx.annotation.Px
import camera.ViewFinder
import com.zenrifen.app.R
import com.zenrifen.core.util.dpToPx
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class QRViewFinder(context: Context) : ViewFinder(context) {

    /**
     * Unset until updateFramingRect sees a positive width and height. Reading it earlier, through
     * onDraw or getFramingRect, throws because it is lateinit.
     */
    private lateinit var mFramingRect: Rect

    /**
     * Length in px of each bracket arm along an edge.
     */
    private var frameCornersSize: Int = 0
    /**
     * Corner radius in px. onDraw clamps it below frameCornersSize.
     */
    private var frameCornersRadius: Int = 0

    /**
     * Bottom y of the framing rect at the last draw; 0 before the first draw.
     */
    var frameBottomPosition = 0f
        private set

    /**
     * A 1:1 ratio, so the framing rect is always square.
     */
    private val aspectRatioWidth = 1f
    private val aspectRatioHeight = 1f

    /**
     * Fraction of the view's shorter side that becomes the square's side.
     */
    private var frameSize = DEFAULT_FRAME_SIZE

    /**
     * Fixed offset from the view's top in dp. The rect is centred horizontally only.
     */
    private val framingTopDp = 150

    /**
     * Runs at the end of every onDraw call.
     */
    var block: () -> Unit = {}

    private lateinit var mMaskPaint:Paint
    private lateinit var mFramePaint:Paint
    private lateinit var mPath:Path

    companion object {
        const val DEFAULT_FRAME_THICKNESS_DP = 4

        const val DEFAULT_FRAME_CORNER_SIZE_DP = 40

        const val DEFAULT_FRAME_CORNERS_RADIUS_DP = 4

        const val DEFAULT_FRAME_SIZE = 0.75f // 75%
    }

    /**
     * Example: for a 1080 x 1920 view with frameSize 0.75, the ratio 0.5625 is at most 1, so the
     * side is 1080 * 0.75 = 810 and left is (1080 - 810) / 2 = 135. A 1920 x 1080 view takes the
     * else branch and sizes from the height, also giving 810. Non-positive sizes leave the
     * previous rect unchanged.
     */
    fun updateFramingRect(viewWidth: Int, viewHeight: Int) {
        if (viewWidth > 0 && viewHeight > 0) {
            val framingRectWidth: Int
            val framingRectHeight: Int
            if (viewWidth.toFloat() / viewHeight.toFloat() <= aspectRatioWidth.toFloat() / aspectRatioHeight.toFloat()) {
                framingRectWidth = (viewWidth * frameSize).roundToInt()
                framingRectHeight = (framingRectWidth / (aspectRatioWidth / aspectRatioHeight)).roundToInt()
            } else {
                framingRectHeight = (viewHeight * frameSize).roundToInt()
                framingRectWidth = (framingRectHeight * (aspectRatioWidth / aspectRatioHeight)).roundToInt()
            }
            // Integer division: an odd leftover rounds the left edge down by half a pixel.
            val framingRectLeftX = (viewWidth - framingRectWidth) / 2
            val framingRectTopY = resources.dpToPx(framingTopDp)
            mFramingRect = Rect(framingRectLeftX, framingRectTopY, framingRectLeftX + framingRectWidth, framingRectTopY + framingRectHeight)
        }
    }

    override fun getFramingRect(): Rect {
        return mFramingRect
    }

    override fun onDraw(canvas: Canvas) {
        val frame: Rect = getFramingRect()
        val viewTop = 0f
        val viewLeft = 0f
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val framingRectTopY = frame.top.toFloat()
        val framingRectLeftX = frame.left.toFloat()
        val framingRectRightX = frame.right.toFloat()
        val framingRectBottomY = frame.bottom.toFloat()
        frameBottomPosition = framingRectBottomY
        val path = mPath
        // Example: radius 12 with corner size 120 stays 12. Corner size 0 gives max(-1, 0) = 0, so
        // there is no rounding. Radius 200 with size 120 becomes 119.
        val clampedFrameCornerRadius = min(frameCornersRadius, max(frameCornersSize - 1, 0))
        val framingRectTopRightBottomLeftYOffsetToCornerRadius = framingRectTopY + clampedFrameCornerRadius
        val framingRectTopLeftXOffsetToCornerRadius = framingRectLeftX + clampedFrameCornerRadius
        val framingRectTopRightXOffsetFromCornerRadius = framingRectRightX - clampedFrameCornerRadius
        val framingRectBottomLeftYOffsetFromCornerRadius = framingRectBottomY - clampedFrameCornerRadius
        // First shape: the rounded frame outline, then the whole view rectangle as a second
        // contour. With the EVEN_ODD fill set in init, the area inside both is left unfilled,
        // which leaves the window clear.
        path.reset()
        path.moveTo(framingRectLeftX, framingRectTopRightBottomLeftYOffsetToCornerRadius)
        path.quadTo(framingRectLeftX, framingRectTopY, framingRectTopLeftXOffsetToCornerRadius, framingRectTopY)
        path.lineTo(framingRectTopRightXOffsetFromCornerRadius, framingRectTopY)
        path.quadTo(framingRectRightX, framingRectTopY, framingRectRightX, framingRectTopRightBottomLeftYOffsetToCornerRadius)
        path.lineTo(framingRectRightX, framingRectBottomLeftYOffsetFromCornerRadius)
        path.quadTo(framingRectRightX, framingRectBottomY, framingRectTopRightXOffsetFromCornerRadius, framingRectBottomY)
        path.lineTo(framingRectTopLeftXOffsetToCornerRadius, framingRectBottomY)
        path.quadTo(framingRectLeftX, framingRectBottomY, framingRectLeftX, framingRectBottomLeftYOffsetFromCornerRadius)
        path.lineTo(framingRectLeftX, framingRectTopRightBottomLeftYOffsetToCornerRadius)
        path.moveTo(viewLeft, viewTop)
        path.lineTo(viewWidth, viewTop)
        path.lineTo(viewWidth, viewHeight)
        path.lineTo(viewLeft, viewHeight)
        path.lineTo(viewLeft, viewTop)
        canvas.drawPath(path, mMaskPaint)
        // Second shape: four open sub-paths, one per corner. Each starts frameCornersSize along
        // one edge, curves round the corner and ends the same distance along the other edge. They
        // are stroked with mFramePaint.
        path.reset()
        path.moveTo(framingRectLeftX, framingRectTopY + frameCornersSize)
        path.lineTo(framingRectLeftX, framingRectTopRightBottomLeftYOffsetToCornerRadius)
        path.quadTo(framingRectLeftX, framingRectTopY, framingRectTopLeftXOffsetToCornerRadius, framingRectTopY)
        path.lineTo(framingRectLeftX + frameCornersSize, framingRectTopY)
        path.moveTo(framingRectRightX - frameCornersSize, framingRectTopY)
        path.lineTo(framingRectTopRightXOffsetFromCornerRadius, framingRectTopY)
        path.quadTo(framingRectRightX, framingRectTopY, framingRectRightX, framingRectTopRightBottomLeftYOffsetToCornerRadius)
        path.lineTo(framingRectRightX, framingRectTopY + frameCornersSize)
        path.moveTo(framingRectRightX, framingRectBottomY - frameCornersSize)
        path.lineTo(framingRectRightX, framingRectBottomLeftYOffsetFromCornerRadius)
        path.quadTo(framingRectRightX, framingRectBottomY, framingRectTopRightXOffsetFromCornerRadius, framingRectBottomY)
        path.lineTo(framingRectRightX - frameCornersSize, framingRectBottomY)
        path.moveTo(framingRectLeftX + frameCornersSize, framingRectBottomY)
        path.lineTo(framingRectTopLeftXOffsetToCornerRadius, framingRectBottomY)
        path.quadTo(framingRectLeftX, framingRectBottomY, framingRectLeftX, framingRectBottomLeftYOffsetFromCornerRadius)
        path.lineTo(framingRectLeftX, framingRectBottomY - frameCornersSize)
        canvas.drawPath(path, mFramePaint)
        block()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Recomputes the rect from the new bounds on every layout pass.
        updateFramingRect(right - left, bottom - top)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super sets the measured size first, so the rect can exist before the first draw.
        updateFramingRect(measuredWidth, measuredHeight)
    }

    fun setFrameThickness(@Px thickness: Int) {
        mFramePaint.strokeWidth = thickness.toFloat()
        // Before layout the new width is only stored and takes effect at the first draw.
        if (isLaidOut) {
            invalidate()
        }
    }

    fun setFrameCornersCapRounded(rounded: Boolean) {
        // Round caps extend each bracket's open ends by half the stroke width. This setter
        // invalidates even before layout.
        mFramePaint.strokeCap = if (rounded) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }

    fun setFrameCornersRadius(@Px cornerRadius: Int) {
        frameCornersRadius = cornerRadius
        if (isLaidOut) {
            invalidate()
        }
    }

    fun setFrameCornersSize(@Px size: Int) {
        frameCornersSize = size
        if (isLaidOut) {
            invalidate()
        }
    }

    /**
     * The range is an annotation only and is not checked. The rect is rebuilt at once, which does
     * nothing while width or height is still 0.
     */
    fun setFrameSize(@FloatRange(from = 0.1, to = 1.0) size: Float) {
        frameSize = size
        updateFramingRect(width, height)
        if (isLaidOut) {
            invalidate()
        }
    }

    /**
     * The paints and path are created before the setters run, because the setters write to
     * mFramePaint. The dp defaults are converted to px with the display density.
     */
    init {
        mMaskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.appBlack50)
        }

        mFramePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.appWhite)
            style = Paint.Style.STROKE
        }

        mPath = Path()
        mPath.fillType = Path.FillType.EVEN_ODD
        // Example: at density 3.0, the 4 dp thickness becomes 12 px, the 40 dp arms 120 px and the
        // 4 dp radius 12 px.
        setFrameThickness(Math.round(resources.displayMetrics.density * DEFAULT_FRAME_THICKNESS_DP.toFloat()))
        setFrameCornersSize(Math.round(resources.displayMetrics.density * DEFAULT_FRAME_CORNER_SIZE_DP.toFloat()))
        setFrameCornersRadius(Math.round(resources.displayMetrics.density * DEFAULT_FRAME_CORNERS_RADIUS_DP.toFloat()))
        setFrameCornersCapRounded(true)
        // During construction width and height are 0, so this only stores the fraction. The rect
        // is first built in onMeasure or onLayout.
        setFrameSize(DEFAULT_FRAME_SIZE)
    }
}
