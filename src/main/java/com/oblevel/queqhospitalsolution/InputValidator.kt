package com.oblevel.queqhospitalsolution

// Validates remote configuration parameters and provides default values.

/**
 * Validate a set of "key:value" pairs separated by commas.
 * For keys "hide_keyinput", "read_qrcode", "queue_format", "lang_code" only allow listed values.
 */
fun isValidParams(parameter: String): Boolean {
    // An empty input splits to a single empty item that matches no key, so it passes.
    val params = parameter.trim().split(",")
    for (item in params) {
        val pair = item.trim().split(":")
        // Keys not listed here are accepted with any value. For a listed key, only the part after
        // the first colon is compared; a listed key with no colon has no value and is refused.
        val value = pair.getOrNull(1)
        when (pair[0]) {
            "hide_keyinput" -> if (value != "true" && value != "false") return false
            "read_qrcode" -> if (value != "front" && value != "back" && value != "disable" && value != "hardware") return false
            "queue_format" -> if (value != "A A000" && value != "A A00" && value != "AA A000" && value != "AA A0000" && value != "AA A00000" && value != "AAAA") return false
            "lang_code" -> if (value != "th" && value != "en") return false
        }
    }
    return true
}

/**
 * Get a parameter value from a comma-separated string, or return a default value if not present.
 */
fun getParam(remoteParams: String, targetParam: String): String {
    val params = remoteParams.split(",")
    // This is a cheap prefix filter on the trimmed item. The exact-key check below also rejects
    // longer keys such as "lang_code_x" that share the prefix.
    val matched = params.filter { it.trim().startsWith(targetParam) }
    for (item in matched) {
        val pair = item.split(":")
        // The item must have exactly one colon. The first item whose trimmed key matches wins.
        if (pair.size == 2 && pair[0].trim() == targetParam) {
            return pair[1].trim()
        }
    }
    // Used when the key is absent or every candidate is malformed.
    return getDefaultParam(targetParam)
}

/**
 * Get the default value for a given parameter key.
 */
fun getDefaultParam(targetParam: String): String {
    val defaultColor = "#0C3B79"
    // Unknown keys return an empty string, the same as "board_title".
    return when (targetParam) {
        "lang_code" -> "en"
        "color_text_status_bg" -> defaultColor
        "color_text_status" -> "#FFFFFF"
        "color_text_call_bg" -> "#C2272F"
        "color_text" -> defaultColor
        "color_text_call" -> "#FFFFFF"
        "queue_format" -> "AAA000"
        "hide_keyinput" -> "false"
        "show_only_room" -> "-1"
        "room_type" -> "room"
        "board_style" -> "ver"
        "board_title" -> ""
        "sound" -> "women"
        "read_qrcode" -> "disable"
        else -> ""
    }
}
