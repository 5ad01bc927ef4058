package com.valsaro.pr.mytmobile.onboarding

import android.animation.Animator
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.cardbuilder.DynamicCardBuilder
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.Analytics
import com.valsaro.pr.mytmobile.databinding.OnboardingYourPlanFragmentBinding
import com.valsaro.pr.mytmobile.extensions.toHtmlText

import kotlin.math.hypot

import kotlinx.coroutines.launch

/**
 * Onboarding page that shows the user's plan.
 * Use the [YourPlanFragment.newInstance] factory method to create
 * an instance of this fragment.
 */
@Keep
class YourPlanFragment : OnboardingFragment(), View.OnClickListener {

    // Conversation
    var conversation: Conversation = Conversation()
    private lateinit var binding: OnboardingYourPlanFragmentBinding
    private lateinit var card: CeCard
    private var runOnce = false
    private var animationTimer: AnimationTimer? = null

    /**
     * Figures out how long the conversation is going to take.
     */
    fun calculateConversationTime(conversation: Conversation): Long {
        var totalMillis: Long = 0
        for (elem in conversation.conversation_elements) {
            // Elements whose location is neither "left" nor "right" add no time, though
            // ConversationChatTimer still spends a tick on each of them.
            if (elem.location == "left") {
                totalMillis += ONE_SECOND
            } else if (elem.location == "right") {
                totalMillis += (elem.label.length * KEY_CLICK_TIME_MS)
            }
        }

        // The sum is doubled to match SimulatedTypingTimer, which runs for twice the label's
        // typing time. For example, one "left" bubble plus a 20-character "right" bubble gives
        // (1000 + 20 * 35) * 2 = 3400 ms.
        totalMillis *= 2
        return totalMillis
    }

    /**
     * Starts adding the chat bubbles of the conversation one after another.
     */
    fun animateChatBubblesFromList(conversation: Conversation) {
        // If the fragment has no context, the conversation is never started.
        context?.resources?.let { resources ->
            ConversationChatTimer(resources, conversation).start()
        }
    }

    companion object {
        const val ONE_SECOND = 1000L
        const val TAG = "YourPlanFragment"
        const val SHOW_NEXT_VIEW_COUNT = 1

        /**
         * Used for the simulated typing animation.
         */
        const val KEY_CLICK_TIME_MS = 35L

        const val CARD_BUNDLE_KEY = "CARD"
        const val NATIVE_BENEFIT_TEMPLATE_ID = "native_onboarding_benefits"

        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment YourPlanFragment.
         */
        fun newInstance(card: CeCard): YourPlanFragment {
            val fragment = YourPlanFragment()
            fragment.arguments = bundleOf(
                    CARD_BUNDLE_KEY to card
            )
            return fragment
        }


    }

    /**
     * Reads the card from the arguments and builds its benefits template into the given view.
     */

    private fun setFields(view: View) {
        val c = arguments?.getParcelable<CeCard>(CARD_BUNDLE_KEY)
        c?.let {
            card = it
        }
        // Only the first content element with id "cards" is used, and within it only the first
        // card with the benefits template id. If either is missing, no template is built.
        val content = c?.payload?.contentElements?.find { it.id == "cards" }
        val benefitCard = content?.cards?.find { it.templateId == NATIVE_BENEFIT_TEMPLATE_ID }

        benefitCard?.let { cardContent ->
            lifecycleScope.launch {
                // activity!! throws if the fragment is detached by the time the coroutine runs.
                DynamicCardBuilder.buildTemplate(activity!!, cardContent, view as ViewGroup)
            }
        }
    }

    /**
     * Pop scales a chat bubble in.
     */
    fun animateChatBubble(chatBubble: TextView) {
        val chatBubbleAnimation = AnimationUtils.loadAnimation(activity, R.anim.pop_scale)
        chatBubbleAnimation.reset()
        chatBubble.visibility = View.VISIBLE
        chatBubble.startAnimation(chatBubbleAnimation)
    }

    override fun onClick(view: View) {
        // A click on bottomBar skips the analytics event and the activity type check, and goes
        // straight to the cast below. That cast throws if the activity is not an
        // OnBoardingActivity.
        if (view != binding.bottomBar) {
            YourPlanFragment::class.qualifiedName?.let {
                Analytics.cardClickEvent(
                        getString(R.string.card), view::class.java.simpleName, card.cardId, it, card.variantId, null, OnBoardingActivity::class.java
                )
            }
            // For any other clicked view, this check keeps the cast below from throwing.
            if (activity !is OnBoardingActivity) {
                TmoLog.w("Next Page onclick failed, Activity is not instance of OnBoardingActivity")
                return
            }
        }
        (activity as OnBoardingActivity).showNextPage()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment

        binding = OnboardingYourPlanFragmentBinding.inflate(inflater, container, false)
        binding.lowerText.text = getText(R.string.show_terms_conditions).toString().toHtmlText()
        binding.lowerText.contentDescription = getText(R.string.show_terms_conditions).toString()
        binding.lowerText.paintFlags = binding.lowerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.bottomBar.setOnClickListener(this)
        footerContainer = binding.nextPage
        footerContainer.setOnClickListener(this)

        setFields(binding.root)
        return binding.root

    }

    override fun onResume() {
        super.onResume()
        // runOnce keeps the opening animation from replaying each time the fragment resumes.
        if (!runOnce) {
            animationTimer = AnimationTimer().also { it.start() }
            runOnce = true
        }

        // card is lateinit and is only set when the arguments hold a CeCard. Without one, reading
        // it here throws.
        YourPlanFragment::class.qualifiedName?.let {
            Analytics.contentViewEvent(
                    it, card, OnBoardingActivity::class.java
            )
        }
    }

    override fun onPause() {
        animationTimer?.let {
            it.cancel()
            runOnce = false
        }
        animationTimer = null
        super.onPause()
    }

    /**
     * Performs the circular reveal animation using the topLayer element dimensions. Once the circular reveal animation is complete,
     * the account details slide in.
     */

    fun openingAnimation() {
        /*
         * Reveal the top layer elements (which are initially hidden)
         */
        val finalRadius = hypot(binding.pageContainer.height.toDouble(), binding.pageContainer.width.toDouble()).toInt() / 2

        // The container's width and height must already be laid out. With zero sizes, the reveal
        // is centred at 0,0 with radius 0 and shows nothing.
        val doneAnimator = ViewAnimationUtils.createCircularReveal(
                binding.topLayer, binding.pageContainer.width / 2, binding.pageContainer.height / 2, 0f, finalRadius.toFloat()
        )
        doneAnimator.duration = 500
        doneAnimator.interpolator = AccelerateDecelerateInterpolator()
        doneAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                //Slide the account detail container into it's position above the animationContainer
                val slideAnimation = TranslateAnimation(0.0f, 0.0f, binding.accountDetailWrapper.height.toFloat(), 0.0f)
                slideAnimation.duration = 400
                slideAnimation.reset()
                slideAnimation.setAnimationListener(TranslationAnimationListener())
                binding.accountDetailWrapper.startAnimation(slideAnimation)
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })
        // topLayer is made visible just before start, so the reveal, not a plain show, is the
        // first thing that appears.
        binding.topLayer.visibility = View.VISIBLE
        doneAnimator.start()
    }

    /**
     * Opening animation is dependent upon height and width, so we need to wait for the layout
     * to be loaded before the animation will play correctly.
     */
    inner class AnimationTimer(
            millisInFuture: Long = 3000, countDownInterval: Long = 100
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            animationTimer = null
            openingAnimation()
        }

        /**
         * The reveal runs as soon as the conversation has elements and subText has text, and the
         * timer is then cancelled. Otherwise onFinish starts the reveal anyway after 3000 ms.
         */
        override fun onTick(millisUntilFinished: Long) {
            /*
             * Check that the layout is complete
             * Make sure we have the content
             */
            if (!conversation.conversation_elements.isEmpty() && binding.subText.text.isNotEmpty()) {
                animationTimer = null
                openingAnimation()
                cancel()
            }

        }
    }

    /**
     * This timer appends characters from a string to a text view simulate a user typing.
     */
    inner class SimulatedTypingTimer(
            val string: String, val textView: TextView, countDownInterval: Long = KEY_CLICK_TIME_MS,
            // Twice as long because we are calculating for the user and the text is appended over the duration
            // so we need to wait double
            millisInFuture: Long = string.length * countDownInterval * 2
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        var count = 1
        /**
         * finished is set by whichever comes first: the tick after the full text is shown, or
         * onFinish. ConversationChatTimer polls this flag before adding the next bubble.
         */
        var finished = false
        override fun onFinish() {
            finished = true
        }

        override fun onTick(millisUntilFinished: Long) {
            val currentActivity = activity
            // Cancelling does not return, so the code below still runs once on this final tick.
            if (currentActivity == null || currentActivity.isFinishing) {
                cancel()
            }
            // count starts at 1, so the first tick already shows one character. Ticks after the
            // full string is shown set finished, so a waiting ConversationChatTimer can move on.
            if (count <= string.length) {
                textView.text = string.subSequence(0, count++)
            } else {
                finished = true
                cancel()
            }
        }
    }

    inner class ConversationChatTimer(
            val resources: Resources, private val conversation: Conversation,
            // Default to the calculated duration
            // Default to the delay between adding chat bubbles
            millisInFuture: Long = calculateConversationTime(conversation), countDownInterval: Long = 500L
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        private var elementIndex = 0
        private var typingTimer: SimulatedTypingTimer? = null

        override fun onFinish() {

        }

        override fun onTick(millisUntilFinished: Long) {
            if (elementIndex < conversation.conversation_elements.size) {
                // While a typed bubble is still filling in, this tick is skipped without advancing
                // elementIndex. Each skipped tick uses up part of the fixed total duration, and
                // once that runs out onFinish fires and any remaining bubbles are never shown.
                typingTimer?.let {
                    // If the user is currently typing, wait
                    if (!it.finished) {
                        // Don't finish until we are finished typing
                        return
                    }
                }
                // Need to check if the activity has been "destroyed" yet
                activity?.let { currentActivity ->
                    if (currentActivity.isFinishing) {
                        cancel()
                    } else {
                        val textView = TextView(activity)

                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                        val chatBubble = conversation.conversation_elements[elementIndex++]

                        textView.setTextAppearance(R.style.OnboardingTextMed)
                        textView.contentDescription = chatBubble.label

                        // The margin is in raw pixels, not dp.
                        layoutParams.topMargin = 24
                        // The view is added before its layout params are set. Only "left" and
                        // "right" bubbles get params, text and a background; any other location
                        // leaves an empty TextView in the container.
                        binding.conversationContainer.addView(textView)
                        // Determine which side the chat bubble is on
                        if (chatBubble.location == "left") {
                            val leftChatBubble = resources?.let { ResourcesCompat.getDrawable(it, R.drawable.bubble_out, null) }
                            textView.text = chatBubble.label
                            textView.setTextColor(Color.BLACK)
                            textView.background = leftChatBubble
                            textView.layoutParams = layoutParams
                            // Pop-scale the chat bubble in
                            animateChatBubble(textView)

                        } else if (chatBubble.location == "right") {
                            // A "right" bubble starts empty; SimulatedTypingTimer fills in its
                            // text.
                            textView.background = resources?.let { ResourcesCompat.getDrawable(it, R.drawable.bubble_in, null) }
                            layoutParams.gravity = Gravity.END
                            textView.layoutParams = layoutParams
                            // Simulate key typing in
                            typingTimer = SimulatedTypingTimer(chatBubble.label, textView)
                            typingTimer?.start()

                        }
                        // The scroll is posted so it runs after the new bubble has been laid out.
                        binding.conversationScrollview.post { binding.conversationScrollview.fullScroll(View.FOCUS_DOWN) }
                    }
                }
                // This fires once, on the tick that adds the first bubble, because elementIndex
                // only ever grows past SHOW_NEXT_VIEW_COUNT. If the activity is null on that tick,
                // elementIndex stays at 0 and the check waits for a later tick.
                if (elementIndex == SHOW_NEXT_VIEW_COUNT) {
                    showNextPageView()
                }
            } else {
                cancel()
            }

        }
    }


    /**
     * Shows the account details and the conversation once the slide animation ends, then starts the conversation.
     */
    inner class TranslationAnimationListener : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            binding.accountDetailWrapper.visibility = View.VISIBLE
            binding.conversationContainer.visibility = View.VISIBLE
            animateChatBubblesFromList(conversation)
        }

        override fun onAnimationStart(animation: Animation?) {

        }
    }
}
