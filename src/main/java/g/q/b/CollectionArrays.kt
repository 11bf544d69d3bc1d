@file:JvmName("a_2")
package g.q.b

/**
 * Every empty result is this same shared zero-length instance.
 */
private val a = arrayOfNulls<Any>(0)

/**
 * size is only a hint; the iterator may yield more or fewer elements, and the result matches what
 * it yields.
 */
fun a(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size == 0) return a
    
            val it = collection.iterator()
            if (!it.hasNext()) return a
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    // check if there are more elements
                    if (!it.hasNext()) return result
    
                    // Grows by about 1.5x, e.g. i=10 gives 31>>>1 = 15. Once 3i+1 passes 2^32 it
                    // wraps below i, which the next check catches.
                    var newSize = ((i * 3) + 1).ushr(1)
                    if (newSize <= i) {
                        // overflow
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // Fewer elements than size: trim to the count actually read.
                    return result.copyOf(i)
                }
            }
        }

fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
            if (array == null) throw NullPointerException()
            val size = collection.size
            if (size == 0) {
                // For an empty collection, nulling slot 0 marks the end; a zero-length array is
                // returned untouched.
                if (array.size > 0) array[0] = null
                return array
            }
    
            val it = collection.iterator()
            if (!it.hasNext()) {
                if (array.size > 0) array[0] = null
                return array
            }
    
            // The caller's array is reused when large enough; otherwise a new one of the same
            // component type is made.
            var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    // check if there are more elements
                    if (!it.hasNext()) return result
    
                    var newSize = ((i * 3) + 1).ushr(1)
                    if (newSize <= i) {
                        // overflow
                        if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    return if (result === array) {
                        // Reached only with i < array.size, so the slot after the last element
                        // exists.
                        array[i] = null // null-terminate
                        array
                    } else {
                        result.copyOf(i)
                    }
                }
            }
        }
