/*
 * Resolves this module's resource files: readBytes and getUri put the module's composeResources
 * directory in front of a relative path, then pass the result to the Compose resource loader.
 */
package pe.brarivo.kmp.formvalidations.formvalidations.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  @OptIn(InternalResourceApi::class)
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/pe.brarivo.kmp.formvalidations.formvalidations.generated.resources/" + path)

  @OptIn(InternalResourceApi::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/pe.brarivo.kmp.formvalidations.formvalidations.generated.resources/" + path)

  /**
   * These empty objects act as namespaces that extension properties attach to, as
   * Res.array.label_months does.
   */
  public object drawable

  public object string

  public object array

  public object plurals

  public object font
}
