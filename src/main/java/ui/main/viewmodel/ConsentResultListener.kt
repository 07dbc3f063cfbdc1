package ui.main.viewmodel

import b.f.b.e.a.e.a
import b.f.b.e.a.g.c

internal class ConsentResultListener<ResultT : Any?>(
    val viewModel: MainActivityViewModel
) : c<ResultT> {
    /**
     * The cast assumes ResultT is a or null, and any other result throws ClassCastException.
     */
    override fun onSuccess(result: ResultT) {
        viewModel.consentResult = result as a?
    }
}
