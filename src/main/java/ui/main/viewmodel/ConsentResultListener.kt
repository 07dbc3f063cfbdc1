package ui.main.viewmodel

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.review.ReviewInfo

internal class ConsentResultListener<ResultT : Any?>(
    val viewModel: MainActivityViewModel
) : OnSuccessListener<ResultT> {
    /**
     * The cast assumes ResultT is a ReviewInfo or null, and any other result throws ClassCastException.
     */
    override fun onSuccess(result: ResultT) {
        viewModel.consentResult = result as ReviewInfo?
    }
}
