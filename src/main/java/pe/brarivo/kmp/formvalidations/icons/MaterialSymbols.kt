/*
 * Builds 24-by-24 vector icons for a password-visibility toggle and a dropdown arrow. Each
 * accessor wraps the private placeholder builder in remember, so the ImageVector is built once per
 * call site and reused on recomposition. The two eye icons share one circle path, and the arrows
 * draw their triangles inline. Every shape is filled with a solid colour.
 */
package pe.brarivo.kmp.formvalidations.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Placeholder icons: the icon art is missing, so each icon is one solid shape. Without a tint the
 * colours tell the two states of a control apart: green for a shown password and grey for a hidden
 * one, blue for an open menu and grey for a closed one.
 */
object MaterialSymbols {
    object Normal {
        @Composable
        fun rememberVisibility(): ImageVector = remember { placeholder("visibility", Color(0xFF2E7D32), circle) }

        @Composable
        fun rememberVisibilityOff(): ImageVector = remember { placeholder("visibility_off", Color(0xFF757575), circle) }

        @Composable
        fun rememberArrowDropUp(): ImageVector = remember {
            // Upward triangle in the 24-unit viewport: its base runs from (7,14) to (17,14) and
            // its apex is at (12,9).
            placeholder("arrow_drop_up", Color(0xFF1565C0)) { moveTo(7f, 14f); lineTo(12f, 9f); lineTo(17f, 14f); close() }
        }

        @Composable
        fun rememberArrowDropDown(): ImageVector = remember {
            // Mirror of the up arrow: its base lies at y 10 and its apex is at (12,15).
            placeholder("arrow_drop_down", Color(0xFF757575)) { moveTo(7f, 10f); lineTo(12f, 15f); lineTo(17f, 10f); close() }
        }
    }
}

/**
 * Full circle of radius 8 centred on (12,12). It starts at the left edge, x 4; one relative arc
 * goes 16 units right and a second comes back, because under SVG path rules an arc that ends on
 * its own start point draws nothing.
 */
private val circle: PathBuilder.() -> Unit = {
    moveTo(4f, 12f)
    arcToRelative(8f, 8f, 0f, true, true, 16f, 0f)
    arcToRelative(8f, 8f, 0f, true, true, -16f, 0f)
    close()
}

/**
 * The viewport is 24 by 24 units drawn at 24 dp, so one path unit maps to one dp; the name only
 * labels the vector.
 */
private fun placeholder(name: String, color: Color, shape: PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(color), pathBuilder = shape)
        .build()
