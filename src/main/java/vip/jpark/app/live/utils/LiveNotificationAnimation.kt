/*
 * Plays queued live-room notices one at a time in a single banner view. enqueue adds a message and
 * tries to play; showNext takes the queue head, clears enabled, binds the message into upView and
 * starts the one AnimatorSet built in init, whose end listener sets enabled again and pulls the
 * next message. enabled therefore keeps two notices from overlapping.
 */
package vip.jpark.app.live.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.LinkedList
import vip.jpark.app.common.uitls.ScreenUtils3
import vip.jpark.app.live.bean.LiveMessage
import vip.jpark.app.res.DrawableIds
import vip.jpark.app.res.DrawableRes
import vip.jpark.app.res.ResourceIds2

class LiveNotificationAnimation(private val upView: ViewGroup) : LifecycleObserver {
    private  var animatorSet: AnimatorSet? = null
    /**
     * Each notice slides in for 600 ms, stays 5000 ms, then fades for 600 ms, about 6.2 s in all.
     */
    private val animDuration = 600;
    private val showDelay = 5000
    var enabled: Boolean = true
        private set

    /**
     * Only LiveMessage entries change the banner's content; other entries still run the animation
     * over whatever was bound last.
     */
    val messageQueue = LinkedList<Any>()

    private var tagIcon: Drawable =
        ScreenUtils3.getDrawable(DrawableIds.ic_shopping_cart_white)


    init {
        buildAnimatorSet(upView)
        val context = upView.context
        // Cleanup on destroy is hooked up only when the view's context is a LifecycleOwner.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        animatorSet?.apply {
            cancel()
            removeAllListeners()
        }
    }

    private fun playNext() {
        if (!enabled) {
            return
        }
        // animatorSet is assigned by buildAnimatorSet during init, so it is non-null here.
        showNext(upView, animatorSet!!)
    }
    private fun resumeGroup(group: ViewGroup) {
        if (upView == group) {
            enabled = true
        }
        playNext()
    }


    fun enqueue(message: Any) {
        messageQueue.add(message)
        playNext()
    }


    private fun pauseGroup(group: ViewGroup) {
        if (upView == group) {
            enabled = false
        }
    }
    private fun showNext(group: ViewGroup, it: AnimatorSet) {
        val element = messageQueue.poll()
        if (element != null) {
            // Playback is disabled before starting, so enqueue calls during the animation only
            // queue their message.
            pauseGroup(group)
            bindMessage(element, group)
            // The previous fade-out left alpha at 0, so it is restored before the slide-in.
            group.alpha = 1f
            group.visibility = View.VISIBLE
            it.start()
        }
    }

    private fun slideIn(view: View, duration: Long): ObjectAnimator {
        // Starts 300 px left of the resting position; the overshoot interpolator passes 0 slightly
        // and settles back.
        val animator = ObjectAnimator.ofFloat(view, "translationX", -300F, 0F)
            .setDuration(duration)
        animator.interpolator = OvershootInterpolator()
        return animator
    }

    private fun buildAnimatorSet(group: ViewGroup): AnimatorSet {
        val ain = slideIn(group, animDuration.toLong())
        val aout = fadeOut(group, animDuration.toLong())
        aout.startDelay = showDelay.toLong()
        return AnimatorSet().also {
            animatorSet = it
            animatorSet!!.setTarget(group)
            animatorSet!!.playSequentially(ain, aout)
            animatorSet!!.addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Ending one notice re-enables playback and starts the next, chaining until
                    // the queue is empty.
                    resumeGroup(group)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }

    }

    private fun fadeOut(view: View, duration: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1F, 0F)
            .setDuration(duration)
        return animator
    }
    @SuppressLint("SetTextI18n")
    private fun bindMessage(it: Any, group: ViewGroup) {
        val nameTv = group.findViewById<TextView>(ResourceIds2.audience_name)!!
        val tagTv = group.findViewById<View>(ResourceIds2.tagTv)!!
        when (it) {
            is LiveMessage -> {
                val memberName = it.name
                val type = it.count
                // count selects the layout: 1 is an arrival notice, 2 adds the cart icon, 3 uses
                // the follow background; any other value leaves the views as last bound.
                when (type) {
                    1 -> {
                        // The views are reused, so the icon set for type 2 is cleared here.
                        nameTv.setCompoundDrawables(null,null,null,null)
                        tagTv.visibility = View.VISIBLE
                        group.background = ScreenUtils3.getDrawable(DrawableRes.audience_comming)
                        // An empty name leaves the previous text in place.
                        if (!TextUtils.isEmpty(memberName)) {
                            //隐藏手机号中间四位
                            nameTv.text = (if (Regex("^1\\d{10}$").matches(memberName)) {
                                memberName.replace(Regex("(\\d{3})\\d{4}(\\d{3})"), "$1****$2")
                            } else {
                                memberName
                            }) + "来了"
                        }
                    }
                    2 -> {
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first.
                        tagIcon.setBounds(0, 0, tagIcon.minimumWidth, tagIcon.minimumHeight)
                        nameTv.compoundDrawablePadding = ScreenUtils3.dp2px(2f)
                        nameTv.setCompoundDrawables(tagIcon,null,null,null)
                        tagTv.visibility = View.GONE
                        nameTv.text=memberName
                        group.background = ScreenUtils3.getDrawable(DrawableRes.audience_shopping)
                    }
                    3 -> {
                        nameTv.setCompoundDrawables(null,null,null,null)

                        tagTv.visibility = View.GONE
                        nameTv.text=memberName
                        group.background = ScreenUtils3.getDrawable(DrawableRes.audience_follow)
                    }
                }
            }
        }
    }
}
