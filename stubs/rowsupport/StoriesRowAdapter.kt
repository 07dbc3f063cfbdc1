// Stand-in for the Blaze SDK's stories row adapter (rowsupport.StoriesRowAdapter), missing from the tree.
package rowsupport

import android.content.Context
import sizing.ContainerSizeProvider
import widgetsupport.WidgetItemsAdapter

class StoriesRowAdapter(context: Context, sizeProvider: () -> ContainerSizeProvider, onAttached: () -> Unit) :
    WidgetItemsAdapter(context, sizeProvider, onAttached)
