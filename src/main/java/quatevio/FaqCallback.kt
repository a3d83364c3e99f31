package quatevio

interface FaqCallback {

    /** An entry of the list was tapped: FaqFragment.FaqClickListener opens its answer. */
    fun onFaqAnswerClicked(holder: FaqViewHolder)
}
