package app.util

import okhttp3.internal.parseHexDigit

/**
 * Parser for textual IPv6 addresses, including addresses that end in an embedded IPv4 part.
 */
object Ipv6Parser {
    /** Matches text that looks like an IPv6 or an IPv4 literal. */
    val ADDRESS_PATTERN =
        "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)".toRegex()

    /** Returns a 16-bytes array, or `null` if [input] `[start, end)` is not valid IPv6. */
    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth", "LongMethod")
    fun parseIpv6(start: Int, end: Int, input: String): ByteArray? {
        var cursor = start
        // New arrays are zero-filled, so the group reserved by "::" needs no write.
        val result = ByteArray(16)
        var bytesWritten = 0
        var compressionIndex = -1
        var groupStart = -1
        while (cursor < end) {
            // Input left over after 16 bytes means more than eight groups.
            if (bytesWritten == 16) return null
            // The length check keeps the "::" match inside end, not just inside input.
            if (cursor + 2 <= end && input.startsWith("::", cursor)) {
                // Compressed "::" stands for a run of zero groups; only one is allowed.
                if (compressionIndex != -1) return null
                cursor += 2
                // The "::" reserves one zero group itself, so compressionIndex marks the byte
                // after it and "1:2:3:4:5:6:7::" fills exactly 16 bytes.
                bytesWritten += 2
                compressionIndex = bytesWritten
                if (cursor == end) break
                groupStart = cursor
            } else {
                if (bytesWritten != 0) {
                    // Groups after the first one are separated with ':'.
                    if (input.startsWith(":", cursor)) {
                        cursor++
                    } else if (input.startsWith(".", cursor)) {
                        // The previous group was the first octet of a trailing IPv4 address.
                        // Parse again from its start, overwriting the two bytes it was stored in.
                        val ipv4Start = bytesWritten - 2
                        var i = ipv4Start
                        var octetStart = groupStart
                        while (octetStart < end) {
                            if (i == 16) return null
                            if (i != ipv4Start) {
                                // require . for second, third and four byte
                                if (input[octetStart] != '.') return null
                                octetStart++
                            }
                            var value = 0
                            var digitEnd = octetStart
                            while (digitEnd < end) {
                                val c = input[digitEnd]
                                if (c !in '0'..'9') break
                                // No leading 0's.
                                if (value == 0 && octetStart != digitEnd) return null
                                value = value * 10 + (c - '0')
                                if (value > 255) return null
                                digitEnd++
                            }
                            if (digitEnd - octetStart == 0) return null
                            result[i] = value.toByte()
                            i++
                            octetStart = digitEnd
                        }
                        // IPv4 uses exactly 4 bytes.
                        if (i != bytesWritten + 2) return null
                        bytesWritten += 2
                        break
                    } else {
                        return null
                    }
                }
                groupStart = cursor
            }
            var value = 0
            while (cursor < end) {
                val digit = input[cursor].parseHexDigit()
                if (digit == -1) break
                value = (value shl 4) + digit
                cursor++
            }
            val hexDigitCount = cursor - groupStart
            // One to four hex digits per group, so an accepted value always fits in 16 bits.
            if (hexDigitCount == 0 || hexDigitCount > 4) return null
            result[bytesWritten++] = ((value ushr 8) and 0xff).toByte()
            result[bytesWritten++] = (value and 0xff).toByte()
        }
        // Move the groups after "::" to the end and fill the gap with zeros.
        if (bytesWritten != 16) {
            if (compressionIndex == -1) return null
            // Example "1::2": groups end with bytesWritten 6 and compressionIndex 4, so bytes 4–5
            // move to 14–15 and bytes 4–13 are zeroed. The ranges may overlap; copyInto copies as
            // if through a temporary array.
            result.copyInto(
                destination = result,
                destinationOffset = 16 - (bytesWritten - compressionIndex),
                startIndex = compressionIndex,
                endIndex = bytesWritten,
            )
            result.fill(0, compressionIndex, 16 - bytesWritten + compressionIndex)
        }
        return result
    }
}
