/*
 * Signals that a hero block was not built through getContentView, which its toolbar animations
 * need.
 */
package app.bridge.renderer.text

class ToolbarAnimationSetupException : Exception("We must invoke `getContentView(parent: ViewGroup," +
        " viewLifecycleOwner: LifecycleOwner? = null, verticalOffset: MutableLiveData<Float>? = null," +
        " toolbarTitle: TextView? = null): View?` for Hero blocks to handle toolbar animations")
