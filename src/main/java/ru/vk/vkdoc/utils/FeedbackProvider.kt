/*
 * Starts the Play in-app review flow for the given activity. It first asks for a ReviewInfo
 * asynchronously and launches the flow only from that request's completion callback, and only when
 * the request succeeded. A failed request is only logged, and nothing is reported back to the
 * caller.
 */
package ru.vk.vkdoc.utils

import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import ru.vk.doc.utils.providers.AppFeedbackProvider
import ru.vk.vkdoc.ui.HrTekActivity

class FeedbackProvider(val hrTekActivity: HrTekActivity) : AppFeedbackProvider {
    override fun requestFeedback() {
        val manager = ReviewManagerFactory.create(hrTekActivity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result
                // Completion is only logged, and the flow's outcome is not passed on.
                manager.launchReviewFlow(hrTekActivity, reviewInfo)
                    .addOnCompleteListener { _ -> Log.w("ReviewApiLog", "Complete") }
            } else {
                Log.w(
                    "ReviewApiLog",
                    "There was a problem requesting the review flow ${request.exception}"
                )
            }
        }
    }
}
