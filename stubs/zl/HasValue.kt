// Stand-in for the Blaze SDK's HasValue interface (zl.HasValue), missing from the tree.
package zl

interface HasValue {
    val value: String
}
