/*
 * Draws one row of an indexed lazy list of cart lines as a card, along with that line's error
 * messages. Messages come first from the quote line at the same index when it is not valid, one
 * per key of its errors object, mapped through a remembered function. Otherwise they come from the
 * last failed order's errors for this index, or else the list is empty. The messages, cart line,
 * quote JSON, repository, cart and editing state all go to the card content.
 */
package com.fenvoro.app.ui.order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.fenvoro.app.data.ApiException
import com.fenvoro.app.data.Repository
import com.fenvoro.app.ui.components.ComponentsKt
import org.json.JSONArray
import org.json.JSONObject
import W.j_2

class ItemsIndexedContentLambda(
    private val items: List<CartLine>,
    private val qLines: JSONArray?,
    private val placeError: MutableState<ApiException?>,
    private val repo: Repository,
    private val cart: CartVm,
    private val editing: MutableState<MenuItem?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(lazyItemScope2: LazyItemScope, i: Int, composer2: Composer, i2: Int) {
        // Adds 4 if the item scope changed and 2 if not, unless the caller already set bits 1 and
        // 2 (mask 6).
        var i3: Int = if ((i2 and 6) == 0) {
            i2 or (if (composer2.changed(lazyItemScope2)) 4 else 2)
        } else {
            i2
        }
        if ((i2 and 48) == 0) {
            // Does the same for the index: 32 if changed, 16 if not.
            i3 = i3 or (if (composer2.changed(i)) 32 else 16)
        }

        // The row runs unless the masked bits equal 146, which has the unchanged bits 2 and 16 set
        // and bit 0 clear.
        if (composer2.shouldExecute((i3 and 147) != 146, i3 and 1)) {
            // items[i] throws if i is out of range, but optJSONObject gives null for a missing
            // index, so a shorter quote array only loses its errors.
            val line = items[i]
            composer2.startReplaceGroup(-333286499)
            val lineJson: JSONObject? = if (qLines != null) qLines.optJSONObject(i) else null
            // Errors are only read from a quote line that is not valid.
            val errors: JSONObject? = if (lineJson != null) {
                // optBoolean gives false when "valid" is missing, so such a line counts as
                // invalid.
                val invalidLine = if (!lineJson.optBoolean("valid")) lineJson else null
                invalidLine?.optJSONObject("errors")
            } else {
                null
            }
            composer2.startReplaceGroup(-564938422)
            var list: List<String>? = if (errors == null) {
                null
            } else {
                val keys = errors.keys().asSequence()
                composer2.startReplaceGroup(5004770)
                val changed = composer2.changedInstance(errors)
                var cached = composer2.rememberedValue()
                // The mapping function is rebuilt only for a different errors object; for example,
                // an errors object with keys qty and size gives two messages.
                if (changed || cached === Composer.Empty) {
                    cached = `CheckoutScreenKt$CheckoutScreen$3$4$1$2$errs$2$1$1`(errors)
                    composer2.updateRememberedValue(cached)
                }
                @Suppress("UNCHECKED_CAST")
                val toMessage = cached as (String) -> String
                composer2.endReplaceGroup()
                keys.map(toMessage).toList()
            }
            composer2.endReplaceGroup()
            // An errors object that is present but empty yields an empty list rather than null, so
            // this fallback is skipped.
            if (list == null) {
                // Fall back to the errors of the last failed order for this line.
                val o: ApiException? = placeError.value
                // If lineErrors returns null, or there is no stored error, the list ends up empty.
                val list2 = if (o != null) lineErrors(o, i)?.values?.toList() else null
                list = list2 ?: emptyList()
            }
            ComponentsKt.AppCard_942rkJo(
                null,
                null,
                14,
                j_2.d(
                    -979652684,
                    `CheckoutScreenKt$CheckoutScreen$3$4$1$2$1`(list, line, lineJson, repo, cart, editing),
                    composer2
                ),
                composer2,
                3456,
                3
            )
            composer2.endReplaceGroup()
        } else {
            composer2.skipToGroupEnd()
        }
    }
}
