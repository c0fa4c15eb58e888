/*
 * Models parsed content blocks as a closed set of immutable variants and turns a JSON array of
 * block objects into them. Block.list walks the array in order, picks a variant from each object's
 * "type" string, and uses the private strings helper for any string arrays.
 */
package com.fenvoro.app.data

import org.json.JSONArray

/**
 * One structured content block, parsed from JSON.
 */
sealed interface Block {
    data class Paragraph(val text: String) : Block
    data class Heading(val level: Int, val text: String) : Block
    data class Quote(val text: String) : Block
    data class ListBlock(val ordered: Boolean, val items: List<String>) : Block
    data class Image(val src: String, val alt: String) : Block
    data class Table(val header: List<String>, val rows: List<List<String>>) : Block

    companion object {
        /**
         * A null array gives an empty list. Otherwise every index maps to one entry, so the result
         * keeps the array's length.
         */
        private fun strings(a: JSONArray?): List<String> =
            if (a == null) emptyList() else (0 until a.length()).map { a.optString(it) }

        fun list(a: JSONArray?): List<Block> {
            if (a == null) return emptyList()
            val out = ArrayList<Block>()
            for (i in 0 until a.length()) {
                // Entries that are not objects are skipped, so the output can be shorter than the
                // input. For example, [{"type":"quote"}, 5] yields a single Quote.
                val o = a.optJSONObject(i) ?: continue
                val b: Block? = when (o.optString("type")) {
                    "heading" -> Heading(o.int("level", 2), o.optString("text"))
                    "quote" -> Quote(o.optString("text"))
                    "list" -> ListBlock(o.bool("ordered"), strings(o.optJSONArray("items")))
                    "image" -> Image(o.optString("src"), o.optString("alt"))
                    "table" -> {
                        // Each row is its own array. A row that is not an array becomes an empty
                        // list, so the number of rows still matches the input.
                        val rowsArr = o.optJSONArray("rows")
                        Table(
                            strings(o.optJSONArray("header")),
                            if (rowsArr == null) emptyList() else (0 until rowsArr.length()).map { strings(rowsArr.optJSONArray(it)) },
                        )
                    }
                    // Unknown or missing types fall back to a paragraph.
                    else -> Paragraph(o.optString("text"))
                }
                if (b != null) out.add(b)
            }
            return out
        }
    }
}
