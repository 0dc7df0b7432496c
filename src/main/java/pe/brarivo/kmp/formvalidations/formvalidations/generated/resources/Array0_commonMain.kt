/*
 * Exposes the label_months string array as a lazily built StringArrayResource reachable through
 * Res.array, and registers that same instance in a caller-supplied map under its name.
 */
package pe.brarivo.kmp.formvalidations.formvalidations.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringArrayResource

private const val MD: String = "composeResources/pe.brarivo.kmp.formvalidations.formvalidations.generated.resources/"

/**
 * Built on first access and reused afterwards; the empty qualifier set lets the single
 * strings.commonMain.cvr item apply in every configuration.
 */
private val label_monthsDelegate: Lazy<StringArrayResource> = lazy {
      StringArrayResource("string-array:label_months", "label_months", setOf(
          ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 157),
        )
      )
    }

public val Res.array.label_months: StringArrayResource
  get() = label_monthsDelegate.value

@InternalResourceApi
internal fun _collectCommonMainArray0Resources(map: MutableMap<String, StringArrayResource>) {
  map.put("label_months", Res.array.label_months)
}
