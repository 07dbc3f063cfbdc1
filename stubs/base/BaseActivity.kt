// Stand-in for the Blaze SDK's activity base class (base.BaseActivity), missing from the tree: inflates the binding
// given to it and shows its root; contentCallback is run when the shown content asks to close.
package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import databinding.BlazeBinding

abstract class BaseActivity(private val inflate: (LayoutInflater) -> BlazeBinding) : AppCompatActivity() {
    lateinit var binding: BlazeBinding
        private set
    var contentCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
    }
}
