/*
 * Shows one article by hosting an ArticleFragment in a fragment container inflated from a layout.
 * On first creation it reads the ids, language and toolbar state from the launching intent and
 * adds the fragment; after recreation the fragment manager restores the existing one.
 */
package com.cysanix.bridge.ui.components

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.bridge.ui.article.ArticleFragment
import app.bridge.ui.feature.databinding.BridgeActivityArticleBinding
import com.dalrelia.EcbCricket.R

class BridgeArticleActivity : AppCompatActivity() {
  private lateinit var binding: BridgeActivityArticleBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val rootView = layoutInflater.inflate(R.layout.bridge_activity_article, null, false)
      ?: throw NullPointerException("rootView")
    val view = rootView as FragmentContainerView
    binding = BridgeActivityArticleBinding(view, view)

    setContentView(view)

    // Skipping this on recreation keeps a second fragment from being added over the restored one.
    if (savedInstanceState == null) {
      supportFragmentManager.commit {
        // Both ids are required and a missing one throws, while language may stay null.
        val articleId = intent.getStringExtra("articleId")
          ?: throw IllegalArgumentException("Required value was null.")

        val clientId = intent.getStringExtra("clientId")
          ?: throw IllegalArgumentException("Required value was null.")

        val language = intent.getStringExtra("language")

        // The cast throws unless the intent carries a ToolbarState under this key.
        val toolbarState = intent.getSerializableExtra(
          "TOOLBAR_STATE_KEY"
        ) as ArticleFragment.ToolbarState

        replace(
          R.id.bridgeArticleFragment,
          ArticleFragment.newInstance(
            articleId = articleId,
            clientId = clientId,
            language = language,
            toolbarState = toolbarState
          )
        )
      }
    }
  }
}
