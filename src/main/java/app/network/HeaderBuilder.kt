/*
 * Collects headers in one flat list in which each name is followed by its value, and turns the
 * pairs into okhttp3 Headers in build. Only add validates through HeaderValidator before storing.
 */
package app.network

class HeaderBuilder {
    @JvmField
    val namesAndValues = ArrayList<String>(20)

    fun add(name: String, value: String) {
        validation.HeaderValidator.checkName(name)
        validation.HeaderValidator.checkValue(value, name)
        addLenient(name, value)
    }

    fun addLenient(name: String, value: String) {
        namesAndValues.add(name)
        namesAndValues.add(value.trim())
    }

    fun build(): okhttp3.Headers {
        return okhttp3.Headers.of(*namesAndValues.toTypedArray())
    }

    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                namesAndValues.removeAt(i) // name
                namesAndValues.removeAt(i) // value
                // Stepping back two cancels the advance, so the pair that shifts into slot i is
                // checked too; e.g. with [A,1,a,2], removing "a" empties the list.
                i -= 2
            }
            i += 2
        }
    }
}
