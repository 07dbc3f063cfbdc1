/*
 * Builds a LinkedIdsParam through nested lambdas: each addSourceSystem runs an IdBuilder to
 * collect that system's IDs, and build wraps the collected map with the optional operator.
 */
package com.cysanix.bridge.core.domain.models

class LinkedIdsParamBuilder {
    private var operator: BridgeLinkedIdsOperator? = null
    private var data: MutableMap<String, List<String>> = mutableMapOf()

    fun addSourceSystem(sourceSystem: String, idBuilderAction: IdBuilder.() -> Unit) {
        val ids = IdBuilder().apply(idBuilderAction).build()
        // Repeating a source system replaces its earlier IDs rather than merging them.
        data[sourceSystem] = ids
    }

    fun withOperator(operator: BridgeLinkedIdsOperator) {
        this.operator = operator
    }

    fun build() = LinkedIdsParam(
        data = data,
        operator = operator
    )

    @LinkedIdParamDsl
    class IdBuilder {
        private var data: MutableList<String> = mutableListOf()

        fun addId(id: String) = data.add(id)

        fun build(): List<String> = data.toList()
    }
}
