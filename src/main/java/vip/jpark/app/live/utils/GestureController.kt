/*
 * Turns touches into zoom steps for zoomListener: pinches go through a ScaleGestureDetector that
 * moves an internal level clamped between 1 and maxScale, and double taps go through a
 * GestureDetector that sends -1. onTouchEvent feeds the scale detector only while two or more
 * pointers are down, and the gesture detector always.
 */
package vip.jpark.app.live.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import vip.jpark.app.live.callback.IndexListener2

class GestureController constructor(context: Context, maxScale: Int) {
    var scaleDetector: ScaleGestureDetector? = null
        private set
    private var gestureDetector: GestureDetector? = null
    var zoomListener: IndexListener2? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }
    /**
     * Fractional zoom level; the listener receives only its integer part.
     */
    private var scale = 1f

    private var scaleListener: ScaleGestureDetector.OnScaleGestureListener = object : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleDetector?.scaleFactor?.let {
                // Each callback moves a fixed step by direction, not by the factor's size: +0.5
                // when spreading, −2 otherwise. From 1, two spread events give 1.5 then 2.0,
                // reported as 1 then 2; one pinch event from 3.5 gives 1.5, reported as 1.
                scale = if (it > 1) {
                    scale + 1f/2
                } else scale - 2f
                // Levels at or below 1 are reset to 1.
                if (scale > 1F) {

                } else {
                    scale = 1f
                }
                try {
                    when {
                        // With maxScale 4, a level of 4.5 is cut to 4 before it is reported.
                        scale >= maxScale -> {
                            scale = maxScale.toFloat()
                        }
                    }
                    zoomListener?.onIndexChanged(scale.toInt())
                } catch (e: IllegalStateException) {
                }
            }
            // Returning false leaves the detector's reference span unchanged, so scaleFactor stays
            // relative to the span at the gesture's start and the direction is judged from where
            // the pinch began.
            return false
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
        }
    }

    private val doubleTapListener = object : GestureDetector.OnDoubleTapListener {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // -1 cannot be confused with a zoom level, which is always at least 1.
            zoomListener?.onIndexChanged(-1)
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

    }

    private val gestureListener = object : GestureDetector.OnGestureListener {
        override fun onLongPress(e: MotionEvent) {

        }

        override fun onDown(e: MotionEvent): Boolean {

            return false
        }

        override fun onShowPress(e: MotionEvent) {
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return false
        }

    }


    init {
        scaleDetector = ScaleGestureDetector(context, scaleListener)
        gestureDetector = GestureDetector(context, gestureListener)
        gestureDetector!!.setOnDoubleTapListener(doubleTapListener)
    }

    fun onTouchEvent(motionEvent: MotionEvent) {
        if (motionEvent.pointerCount >= 2) {
            scaleDetector?.onTouchEvent(motionEvent)
        }
        gestureDetector?.onTouchEvent(motionEvent)
    }
}
