/*
 * Inflates the news tutorial layout and assembles its view binding by hand. It first inflates
 * without a parent and finds each required view under the root. It then finds the included news
 * item's views under that item and wraps them in a NewsItemBinding, which is nested into the
 * activity binding. Any missing view aborts with a NullPointerException naming the resource. As a
 * result, removing or renaming an ID in the layout fails at the first lookup that needs it, not
 * later when the view is used.
 */
package quatevio

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.orange.quatevio.R
import com.vanniktech.emoji.EmojiTextView
import com.orange.quatevio.databinding.ActivityTutorialNewsBinding
import com.orange.quatevio.databinding.NewsItemBinding

/**
 * The activity is used only for its layoutInflater, so every invocation builds a fresh, separate
 * view tree and binding.
 */
class TutorialNewsInflater3(private val activity: AppCompatActivity) : Function0<ActivityTutorialNewsBinding> {

    /**
     * Returns a binding only when every lookup succeeds; the first missing ID throws and nothing
     * partial is returned.
     */
    override fun invoke(): ActivityTutorialNewsBinding {

        // With a null parent and attachToRoot false, the inflated root itself is returned
        // unattached, so the caller must still display it, for example with setContentView.
        // Without a parent, the root's layout_* attributes are not applied.
        val root = activity.layoutInflater.inflate(R.layout.activity_tutorial_news, null, false)
        // Lookup order does not change the result; it only decides which missing ID is reported
        // first.
        val bottomNav = root.findViewById<BottomNavigationView>(R.id.bottom_nav)
            ?: throw missingView(root, R.id.bottom_nav)
        val btnCreate = root.findViewById<FloatingActionButton>(R.id.btn_create)
            ?: throw missingView(root, R.id.btn_create)
        val guideline = root.findViewById<Guideline>(R.id.guideline)
            ?: throw missingView(root, R.id.guideline)
        val highlightBottomBar = root.findViewById<RelativeLayout>(R.id.highlight_bottom_bar)
            ?: throw missingView(root, R.id.highlight_bottom_bar)
        val layoutItem = root.findViewById<FrameLayout>(R.id.layout_item)
            ?: throw missingView(root, R.id.layout_item)
        // Typed as a plain View because it is the root of the included news item. It is cast to
        // MaterialCardView when NewsItemBinding is built, which throws ClassCastException if the
        // include's root is another type.
        val newsView = root.findViewById<View>(R.id.news)
            ?: throw missingView(root, R.id.news)

        // Views of the included news item are looked up inside the included layout
        val btnActionMenu = newsView.findViewById<FloatingActionButton>(R.id.btn_action_menu)
            ?: throw missingView(newsView, R.id.btn_action_menu)
        // From here on, IDs are searched under newsView, so they must belong to the included item
        // and not to the outer layout.
        val btnShowMenuTutorial = newsView.findViewById<LinearLayout>(R.id.btn_show_menu_tutorial)
            ?: throw missingView(newsView, R.id.btn_show_menu_tutorial)
        val imgAuthor = newsView.findViewById<ShapeableImageView>(R.id.img_author)
            ?: throw missingView(newsView, R.id.img_author)
        val imgBtnFavorite = newsView.findViewById<ImageButton>(R.id.img_btn_favorite)
            ?: throw missingView(newsView, R.id.img_btn_favorite)
        val imgBtnShare = newsView.findViewById<ImageView>(R.id.img_btn_share)
            ?: throw missingView(newsView, R.id.img_btn_share)
        val layoutActions = newsView.findViewById<MaterialCardView>(R.id.layout_actions)
            ?: throw missingView(newsView, R.id.layout_actions)
        val layoutAuthor = newsView.findViewById<MaterialCardView>(R.id.layout_author)
            ?: throw missingView(newsView, R.id.layout_author)
        val layoutContent = newsView.findViewById<FrameLayout>(R.id.layout_content)
            ?: throw missingView(newsView, R.id.layout_content)
        val separatorUpVoteCount = newsView.findViewById<View>(R.id.separator_up_vote_count)
            ?: throw missingView(newsView, R.id.separator_up_vote_count)
        val spaceFakeActionMenu = newsView.findViewById<Space>(R.id.space_fake_action_menu)
            ?: throw missingView(newsView, R.id.space_fake_action_menu)
        val textView5 = newsView.findViewById<TextView>(R.id.textView5)
            ?: throw missingView(newsView, R.id.textView5)
        val txtAuthorName = newsView.findViewById<TextView>(R.id.txt_author_name)
            ?: throw missingView(newsView, R.id.txt_author_name)
        val txtComment = newsView.findViewById<TextView>(R.id.txt_comment)
            ?: throw missingView(newsView, R.id.txt_comment)
        val txtContent = newsView.findViewById<EmojiTextView>(R.id.txt_content)
            ?: throw missingView(newsView, R.id.txt_content)
        val txtInformation = newsView.findViewById<TextView>(R.id.txt_information)
            ?: throw missingView(newsView, R.id.txt_information)
        val txtUpVote = newsView.findViewById<TextView>(R.id.txt_up_vote)
            ?: throw missingView(newsView, R.id.txt_up_vote)
        val txtUpVoteInfo = newsView.findViewById<TextView>(R.id.txt_up_vote_info)
            ?: throw missingView(newsView, R.id.txt_up_vote_info)
        // Arguments are positional and must follow the NewsItemBinding constructor order. Swapping
        // two of the same type, such as txtComment and txtInformation, still compiles but binds
        // the wrong view.
        val newsItem = NewsItemBinding(
            newsView as MaterialCardView,
            btnActionMenu, btnShowMenuTutorial, imgAuthor, imgBtnFavorite, imgBtnShare,
            layoutActions, layoutAuthor, layoutContent, separatorUpVoteCount, spaceFakeActionMenu,
            textView5, txtAuthorName, txtComment, txtContent, txtInformation,
            txtUpVote, txtUpVoteInfo
        )

        // Back to root-level views: these are searched under root, not newsView, after the nested
        // binding is complete.
        val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
            ?: throw missingView(root, R.id.toolbar)
        val txtFilterBy = root.findViewById<TextView>(R.id.txt_filter_by)
            ?: throw missingView(root, R.id.txt_filter_by)
        val txtSortBy = root.findViewById<TextView>(R.id.txt_sort_by)
            ?: throw missingView(root, R.id.txt_sort_by)
        val viewSeparator = root.findViewById<View>(R.id.view_separator)
            ?: throw missingView(root, R.id.view_separator)

        // The cast requires the layout's top element to be a CoordinatorLayout; another type
        // throws ClassCastException here.
        return ActivityTutorialNewsBinding(
            root as CoordinatorLayout,
            bottomNav,
            btnCreate,
            guideline,
            highlightBottomBar,
            layoutItem,
            newsItem,
            toolbar,
            txtFilterBy,
            txtSortBy,
            viewSeparator,
        )
    }

    /**
     * The message uses the full resource name, such as "com.orange.quatevio:id/toolbar", rather than
     * the raw integer ID.
     */
    private fun missingView(parent: View, id: Int) =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
}
