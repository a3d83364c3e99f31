package quatevio

/** The actions of a comment's popup menu ([NewsItemPopupMenu]). */
interface CommentMenuListener {
    fun showDeleteDialog()
    fun showReportDialog()
    fun openEditScreen()
}
